/*
 * Passes every log call on to each target given to the constructor, in that order, skipping
 * targets whose isEnabled returns false at that moment.
 */
package app.logging;

import java.util.ArrayList;
import java.util.Arrays;

public class CompositeLogger implements Logger {
    private ArrayList<LogTarget> targets = new ArrayList<>();

    public CompositeLogger(LogTarget... targets) {
        this.targets.addAll(Arrays.asList(targets));
    }

    @Override
    public void logWithThrowable(LogLevel level, String tag, String message, Throwable throwable) {
        // With no targets a call writes nothing, and a disabled target is skipped rather than
        // queued.
        for (LogTarget target : targets) {
            if (target.isEnabled()) {
                target.writeWithThrowable(level, tag, message, throwable);
            }
        }
    }

    @Override
    public void logMessage(LogLevel level, String tag, String message) {
        for (LogTarget target : targets) {
            if (target.isEnabled()) {
                target.writeMessage(level, tag, message);
            }
        }
    }
}
