package app.storage;

import java.io.File;

import app.core.livedata.Serializer;

/**
 * Argument order differs between methods: read takes path, folder, fileName, while exists2 takes
 * filename, path, folder. Match each signature.
 */
public interface FileStorage2 extends StoreBase {
    void writeText(String location, String text);

    byte[] readBytes(String fileName, String path);

    void write(Object value, Serializer serializer, String filename, String path, String folder);

    boolean exists2(String filename, String path, String folder);

    boolean isReady();

    <T> T read(Class<T> type, Serializer serializer, String path, String folder, String fileName);

    File getFile(String fileName);

    byte[] readBytesFrom(String path, String folder, String fileName);

    boolean delete(String folder, String fileName, String dataType);

    void writeBytes(byte[] bytes, String fileName, String path, String dataType);
}
