/*
 * Checks the order id layout. An id is 74 characters: the first 10 hex digits hold the date as a
 * yyyyMMdd number, and the next 10 hold the time digits, so 10:15:30-250 reads back as 101530250.
 * The last 5 are a CRC32 checksum of the first 69. An empty input is dated today, the same as the
 * text form.
 */
package app.request.ids;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.CRC32;

public class OrderIdGeneratorTest {

    @Test
    public void idFromNowCarriesTodayAsTheTextPathDoesAndEndsWithItsChecksum() {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String id = OrderIdGenerator.generate("");
        String fromText = OrderIdGenerator.generate("ID:" + today + "-10:15:30-250");

        assertEquals(74, id.length());
        assertEquals(Long.parseLong(today), Long.parseLong(id.substring(0, 10), 16));
        assertEquals(fromText.substring(0, 10), id.substring(0, 10));
        assertEquals(101530250L, Long.parseLong(fromText.substring(10, 20), 16));
        CRC32 crc = new CRC32();
        crc.update(id.substring(0, 69).getBytes());
        // Zero padding keeps five digits when the checksum's hex is short.
        String hex = "0000000000" + Long.toHexString(crc.getValue());
        assertEquals(hex.substring(hex.length() - 5), id.substring(69));
    }
}
