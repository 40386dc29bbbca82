package app.request.ids;

import java.util.zip.CRC32;

/**
 * CRC-32 of the bytes OrderIdGenerator has built so far.
 */
final class Checksum {

    private Checksum() {
    }

    static long compute(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes, 0, bytes.length);
        return crc.getValue();
    }
}
