/*
 * Log target that queues every entry on one background thread. There it first makes sure a file
 * named after today's date as yyyy-MM-dd with a txt extension exists under the FileStore's log
 * folder, then skips ignored tags and hands the message and any stack trace to a DebugLogger.
 * Creating that file writes the DebugLogger's head, records its path in the session store and
 * deletes all but the newest keepCount files. The constructor records the folder paths in the
 * session store up front.
 */
package h.d.d.d.h.logging.android;

import android.util.Log;

import app.storage.FileStore;
import app.storage.StorageLocations;
import app.logging.LogLevel;
import app.logging.LogTarget;
import app.support.DebugLogger;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLogTarget implements LogTarget {

    /**
     * One worker thread, so entries are handled in submit order and never at the same time, and
     * rotation and logging need no lock.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean enabled = true;
    /**
     * Copy-on-write, so ignoreTags can add from any thread while the worker reads.
     */
    private List<String> ignoredTags = new CopyOnWriteArrayList<>();
    private String logName;
    private int keepCount;
    private FileStore fileStorage;
    private DebugLogger logger;
    private StorageLocations preferences;

    public FileLogTarget(String logName, int keepCount, File logFolderFile,
                         FileStore fileStorage2, StorageLocations preferences, DebugLogger debugLogger) {
        this.logName = logName;
        this.keepCount = keepCount;
        this.fileStorage = fileStorage2;
        this.preferences = preferences;
        this.logger = debugLogger;
        File file = new File(logFolderFile, "log");
        preferences.getSessionStore().putString("freamwork_log_path", file.getAbsolutePath());
        preferences.getSessionStore().putString("freamwork_file_path", logFolderFile.getAbsolutePath());
    }

    // Creates today's log file if needed and keeps only the newest keepCount files
    private void rotateLogFiles(){
        String format = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR")).format(new Date());
        String s = String.format("%s.%s", format, "txt");
        // Creation and pruning happen only while today's file is missing.
        if (!fileStorage.exists("log",format, "txt")){
            fileStorage.writeBytes(logger.getLogHead().getBytes(), "log",format, "txt");
            File logFile = fileStorage.getFile("log");
            File newFile = new File(logFile, s);
            preferences.getSessionStore().putString("freamwork_log_full_path", newFile.getAbsolutePath());
            File[] files = logFile.listFiles();
            // Sorted newest first, so the indexes from keepCount onward are the oldest. Example:
            // keepCount 3 with five files keeps three files and deletes two.
            Arrays.sort(files, (logFile1, logFile2) -> compareByDate(logFile1,logFile2));

            for (int i = keepCount; i < files.length; i++) {
                File file = files[i];
                boolean b = file.delete();
                Log.d("FileLogMethod", file.getName() + " log dosyasi silindi: " + b);
            }

        }
    }

    private long getFileTimestamp(File file) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr","TR"));
        long timestamp = 0;
        String name = file.getName();
        // Drops the four-character extension, such as .txt, before parsing the date.
        name = name.substring(0, name.length() - 4);
        try {
            Date date = dateFormat.parse(name);
            timestamp = date.getTime();
        } catch (ParseException ignored) {
        }
        return timestamp;
    }

    // Sorts newest first
    private int compareByDate(File file1, File file2) {
        long fileTimestamp = getFileTimestamp(file1);
        long fileTimestamp2 = getFileTimestamp(file2);
        // Returns 1 when file2 is newer. Timestamps 100 for file1 and 200 for file2 give l = 100,
        // so file1 sorts after file2.
        long l = fileTimestamp2 - fileTimestamp;
        if (l > 0) {
            return 1;
        } else if (l < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    private void writeLog(String tag, LogLevel level, String message, Throwable throwable) {

        // Rotation runs before the tag check, so even an ignored entry can create today's file.
        rotateLogFiles();
        if (ignoredTags.contains(tag)) {
            return;
        }

        int aPriority;
        switch (level) {
            case VERBOSE:
                aPriority = Log.VERBOSE;
                break;
            case ERROR:
                aPriority = Log.ERROR;
                break;
            case WARNING:
                aPriority = Log.WARN;
                break;
            case INFO:
                aPriority = Log.INFO;
                break;
            // DEBUG takes the default and maps to Log.DEBUG.
            default:
                aPriority = Log.DEBUG;
        }

        logger.log(aPriority, tag, message);
        if (throwable != null) {
            StringWriter stringWriter = new StringWriter();
            // The trace goes out as a second entry with the same priority and tag.
            throwable.printStackTrace(new PrintWriter(stringWriter, true));
            String st = stringWriter.getBuffer().toString();
            logger.log(aPriority, tag, st);
        }
    }

    @Override
    public void writeWithThrowable(LogLevel level, String tag, String message, Throwable throwable) {
        // The caller returns at once, and the work runs later on the worker thread.
        Runnable task = () -> writeLog(tag, level, message, throwable);
        executor.execute(task);
    }

    @Override
    public void writeMessage(LogLevel level, String tag, String message) {
        this.writeWithThrowable(level, tag, message, null);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void ignoreTags(String... tags) {
        for (String tag : tags) {
            // Tags already present are skipped, so the list holds no duplicates.
            if (!ignoredTags.contains(tag)) {
                ignoredTags.add(tag);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        // CompositeLogger reads enabled before each write; entries already queued are still
        // written.
        this.enabled = enabled;
        if (enabled) {
            logger.setEncryptionKey(this.logName);
        }
    }
}
