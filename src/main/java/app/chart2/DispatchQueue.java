package app.chart2;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The feed's delivery thread: callbacks posted from any thread run here one by one, in order.
 * run() is the thread's body (given to an executor); it ends when the thread is interrupted.
 */
public class DispatchQueue implements Runnable {
    public final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();
    public volatile Thread worker;

    public void post(Runnable action) {
        tasks.add(action);
    }

    /** Used as the lock series reads are made under; nothing to wait for. */
    public void acquire() {
    }

    @Override
    public void run() {
        worker = Thread.currentThread();
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Runnable task = tasks.take();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
