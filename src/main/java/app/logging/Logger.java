/*
 * Entry point for logging a tagged message at a level, with or without a throwable.
 */
package app.logging;

public interface Logger {
    void logWithThrowable(LogLevel level, String tag, String message, Throwable throwable);
    void logMessage(LogLevel level, String tag, String message);
}
