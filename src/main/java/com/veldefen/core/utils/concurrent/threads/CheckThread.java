package com.veldefen.core.utils.concurrent.threads;

/** Stop flag handed to background work: long loops ask it whether their task was cancelled. */
public class CheckThread {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled || Thread.currentThread().isInterrupted();
    }
}
