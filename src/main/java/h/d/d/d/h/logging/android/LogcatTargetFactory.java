/*
 * Dagger factory whose single instance is created lazily by the holder class; each get returns a
 * new LogcatTarget.
 */
package h.d.d.d.h.logging.android;

import dagger.internal.Factory;

public final class LogcatTargetFactory implements Factory<LogcatTarget> {
    @Override
    public LogcatTarget get() {
        return provideInstance();
    }

    public static LogcatTarget provideInstance() {
        return new LogcatTarget();
    }

    public static LogcatTargetFactory create() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final LogcatTargetFactory INSTANCE = new LogcatTargetFactory();
    }
}
