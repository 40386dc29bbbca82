/*
 * One log destination that writes entries, optionally with a throwable, and reports whether it is
 * enabled.
 */
package app.logging;

public interface LogTarget {
    void writeWithThrowable(LogLevel level, String tag, String message, Throwable throwable);
    void writeMessage(LogLevel level, String tag, String message);
    boolean isEnabled();
}
