/*
 * Declares a storage contract whose files are addressed by a directory name, a file name and an
 * extension. It covers raw bytes, serialized objects through a caller-supplied Serializer,
 * existence checks, deletion and a readiness flag.
 */
package app.storage;

import java.io.File;

import app.core.livedata.Serializer;

/**
 * Files live at dirname/filename.extension under the root directory; readBytes reads from the cache directory.
 */
public interface FileStore extends StoreBase {
    void writeText(String text, String location);

    /**
     * Unlike read, it takes no directory name, so it cannot address files by the same three parts
     * the other methods use.
     */
    byte[] readBytes(String fileName, String extension);

    void write(Object value, Serializer serializer, String dirname, String filename, String extension);

    boolean exists(String dirname, String filename, String extension);

    boolean isReady();

    <T> T readObject(Class<T> type, Serializer serializer, String dirname, String filename, String extension);

    File getFile(String dirname);

    byte[] read(String dirname, String filename, String extension);

    boolean delete(String dirname, String filename, String extension);

    void writeBytes(byte[] bytes, String dirname, String filename, String extension);
}
