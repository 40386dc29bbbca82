/*
 * Delivers values to observers on the main thread and merges posts by key. Values with the same
 * keyOf result that are posted before the main thread runs collapse into one setValue of the
 * latest. Values with different keys each get their own delivery. One lock guards the pending-task
 * map, the creation of the handler and each task's value.
 */
package app.core.livedata;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyedLiveData<T> extends MutableLiveData<T> {

    /**
     * Holds, for each key, the task still waiting to run, or placeholderTask once that task has
     * run. keyOf must not return null, because ConcurrentHashMap rejects null keys.
     */
    private volatile Map<String, PostTask> pendingTasks;
    private volatile Handler mainHandler;
    private final Object lock = new Object();
    private final T placeholder;
    /**
     * Works only as a marker in pendingTasks and is never posted.
     */
    private final PostTask placeholderTask;

    public KeyedLiveData() {
        // Runs inside the superclass constructor, so a subclass's own fields are not yet set when
        // createPlaceholder is called.
        this.placeholder = createPlaceholder();
        this.placeholderTask = new PostTask(placeholder);
        pendingTasks = new ConcurrentHashMap<>();
    }

    protected abstract T createPlaceholder();

    protected abstract String keyOf(T value);

    private void postToMainThread(Runnable task) {
        if (mainHandler == null) {
            /*
               double checked locking
             */
            synchronized(lock) {
                // The lock is reentrant, so postValue can call in while already holding it.
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(task);
    }

    @Override
    public void postValue(T value) {
        synchronized (lock) {
            PostTask oldTask = pendingTasks.get(keyOf(value));

            // Example: posting A and then B for key "1" before the main thread runs. The first
            // call creates and posts a task, and the second only swaps that task's value to B, so
            // observers see B once.
            if (oldTask == placeholderTask || oldTask == null) {
                PostTask newTask = new PostTask(value);
                pendingTasks.put(keyOf(value), newTask);
                postToMainThread(newTask);
                return;
            }
            oldTask.setValue(value);
        }
    }

    private class PostTask implements Runnable {

        private Object value;

        @Override
        public void run() {
            T current;
            synchronized (lock) {
                // Putting the marker back under the lock means a racing postValue either changes
                // the value before it is read here or starts a fresh task.
                pendingTasks.put(keyOf((T)value), placeholderTask);
                current = (T) value;
            }
            // Runs outside the lock, so observers can post again without contending.
            KeyedLiveData.this.setValue(current);
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public PostTask(Object value) {
            this.value = value;
        }


    }

}
