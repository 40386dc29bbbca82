/*
 * Log target that maps each level to an android.util.Log priority and prints on one background
 * thread. Text longer than 4000 characters is split into 4000-character pieces.
 */
package h.d.d.d.h.logging.android;

import android.util.Log;

import app.logging.LogLevel;
import app.logging.LogTarget;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogcatTarget implements LogTarget {

    /**
     * A single thread keeps the pieces of one message together and in order with other messages
     * from this target.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean enabled = true;

    // Logcat truncates long entries, so messages are printed in chunks of 4000 characters
    private void printChunked(final int priority, final String tag, String message, Throwable throwable) {
        if (throwable != null) {
            // String concatenation turns a null message into the text null here, so only a null
            // message without a throwable reaches the next check.
            message += "\n" + Log.getStackTraceString(throwable);
        }

        if (message == null) {
            message = "Gelen message null";
        }

        final String finalMessage = message;

        Runnable runnable = () -> {
            String tParam = finalMessage;

            if (tParam.length() > 4000) {
                // Example: 9000 characters give chunkCount 2 and print 0 to 4000, 4000 to 8000 and
                // 8000 to 9000; 8000 characters give 1 and print two full pieces.
                int chunkCount = (tParam.length() - 1) / 4000;
                for (int i = 0; i <= chunkCount; i++) {
                    int max = 4000 * (i + 1);
                    // The last piece takes the rest of the string, so no index runs past the end.
                    if (max >= tParam.length()) {
                        Log.println(priority, tag, tParam.substring(4000 * i));
                    } else {
                        Log.println(priority, tag, tParam.substring(4000 * i, max));
                    }
                }
            } else {
                Log.println(priority, tag, tParam);
            }
        };
        executor.execute(runnable);
    }

    @Override
    public void writeWithThrowable(LogLevel level, String tag, String message, Throwable throwable) {
        int priority;
        switch (level) {
            case VERBOSE:
                priority = Log.VERBOSE;
                break;
            case ERROR:
                priority = Log.ERROR;
                break;
            case WARNING:
                priority = Log.WARN;
                break;
            case INFO:
                priority = Log.INFO;
                break;
            // DEBUG takes the default and prints at Log.DEBUG.
            default:
                priority = Log.DEBUG;
        }

        printChunked(priority, tag, message, throwable);
    }

    @Override
    public void writeMessage(LogLevel level, String tag, String message) {
        this.writeWithThrowable(level, tag, message, null);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
