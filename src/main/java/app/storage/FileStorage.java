/*
 * Reads and writes whole files under rootDirectory/dirname as "filename.extension", and reads from
 * a separate cache directory. readObject decodes the bytes as UTF-8 before deserializing, while
 * write encodes with String.getBytes() in the platform default charset. Read failures are logged
 * and return an empty array, and write failures are logged and swallowed, so callers never see
 * these I/O exceptions. writeText writes to a path it is given directly.
 */
package app.storage;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;

import app.core.livedata.Serializer;
import app.logging.LogLevel;
import app.logging.Logger;
import dagger.Lazy;

public class FileStorage implements FileStore {

    private File rootDirectory;
    private File cacheDirectory;
    /**
     * Logger.get() is called only in the catch blocks, so the logger is obtained only when an
     * error is actually logged.
     */
    private Lazy<Logger> loggerProvider;

    public FileStorage(File rootDirectory, File cacheDirectory, Lazy<Logger> loggerProvider) {
        this.rootDirectory = rootDirectory;
        this.cacheDirectory = cacheDirectory;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public boolean isReady() {
        // Looks only at the external storage state, not at rootDirectory or cacheDirectory.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public <T> T readObject(Class<T> clazz, Serializer serializer, String dirname, String filename, String extension) {
        byte[] bytes = read(dirname, filename, extension);
        // A missing, unreadable or empty file gives an empty array from read, so readObject
        // returns null in all three cases.
        return bytes.length > 0 ? serializer.deserialize(new String(bytes, Charset.forName("UTF-8")), clazz) : null;
    }

    @Override
    public void write(Object object, Serializer serializer, String dirname, String filename, String extension) {
        // Failures are handled by writeBytes, so a failed directory or file write is logged or
        // skipped without an error reaching the caller.
        writeBytes(serializer.serialize(object).getBytes(), dirname, filename, extension);
    }

    @Override
    public File getFile(String dirname) {
        File dir = new File(rootDirectory, dirname);
        // Does not create the directory. A missing one gives null.
        return dir.exists() ? dir : null;
    }

    @Override
    public byte[] readBytes(String filename, String extension) {

        // Without a cache directory, every read gives an empty array.
        if (cacheDirectory == null)
            return new byte[0];

        File file;

        // An empty extension uses the filename unchanged; otherwise ("quotes", "json") becomes
        // "quotes.json".
        if (extension.equals("")) {
            file = new File(cacheDirectory, filename);
        } else {
            file = new File(cacheDirectory, String.format("%s.%s", filename, extension));
        }
        if (file.exists()) {
            // The buffer is sized once from the file length at this moment, cast to int.
            int size = (int) file.length();
            byte[] bytes = new byte[size];

            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                try {
                    buf.read(bytes, 0, bytes.length);
                } finally {
                    buf.close();
                }
                return bytes;

            } catch (Exception e) {
                // Logged under the storage tag. Execution then falls through to the empty array
                // below.
                loggerProvider.get().logWithThrowable(LogLevel.ERROR, "DefaultFileStorage", "File load error", e);
            }
        }
        return new byte[0];
    }

    @Override
    public void writeText(String text, String filename) {

        BufferedWriter bw = null;

        try {
            // The true flag opens the file in append mode. filename is used as a path directly and
            // is not resolved against rootDirectory or cacheDirectory.
            bw = new BufferedWriter(new FileWriter(filename, true));
            bw.write(text);
        } catch (IOException e) {
            // Printed to the error stream only, not sent to the injected logger.
            e.printStackTrace();
        } finally {
            // bw is still null when the FileWriter constructor threw. Otherwise it is closed here
            // even if the write failed.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean exists(String dirname, String filename, String extension) {
        File dir = new File(rootDirectory, dirname);
        // Always builds "name.ext", even for an empty extension, so ("a", "") looks for "a.".
        File file = new File(dir, String.format("%s.%s", filename, extension));

        return file.exists();
    }

    @Override
    public void writeBytes(byte[] bytes, String dirname, String filename, String extension) {

        File dir = new File(rootDirectory, dirname);

        if (!dir.exists()) {
            // mkdir creates only the last path level. If it fails, the method returns without
            // writing or logging.
            if (!dir.mkdir()) {
                return;
            }
        }

        try {
            File file = new File(dir, String.format("%s.%s", filename, extension));
            if (!file.exists()) {
                // createNewFile returns false when the file appeared after the exists check, and
                // then nothing is written.
                if (file.createNewFile()) {
                    FileOutputStream fout = new FileOutputStream(file);
                    try {
                        fout.write(bytes);
                    } finally {
                        fout.close();
                    }
                }
            } else {
                // An existing file is truncated by FileOutputStream and fully overwritten.
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    fout.write(bytes);
                } finally {
                    fout.close();
                }
            }
        } catch (Exception e) {
            // Any exception ends the write here. It is logged, not rethrown.
            loggerProvider.get().logWithThrowable(LogLevel.ERROR, "DefaultFileStorage", "File save error", e);
        }
    }

    @Override
    public boolean delete(String dirname, String filename, String extension) {
        File dir = new File(rootDirectory, dirname);
        File file = new File(dir, String.format("%s.%s", filename, extension));
        // Returns true when the file is absent or was deleted, and false only when an existing
        // file could not be removed. The directory is left in place.
        return !file.exists() || file.delete();
    }

    @Override
    public byte[] read(String dirname, String filename, String extension) {
        File dir = new File(rootDirectory, dirname);
        // Builds the same "name.ext" path under rootDirectory/dirname as exists and writeBytes, so
        // what writeBytes stores can be read back here.
        File file = new File(dir, String.format("%s.%s", filename, extension));
        if (file.exists()) {
            int size = (int) file.length();
            byte[] bytes = new byte[size];

            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                try {
                    buf.read(bytes, 0, bytes.length);
                } finally {
                    buf.close();
                }
                return bytes;

            } catch (Exception e) {
                loggerProvider.get().logWithThrowable(LogLevel.ERROR, "DefaultFileStorage", "File load error", e);
            }
        }
        return new byte[0];
    }
}
