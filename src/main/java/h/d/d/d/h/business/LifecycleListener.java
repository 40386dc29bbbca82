/*
 * Interface with start and stop methods for a lifecycle callback.
 */
package h.d.d.d.h.business;

public interface LifecycleListener {
    void start();
    void stop();
}
