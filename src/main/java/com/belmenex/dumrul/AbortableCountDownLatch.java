package com.belmenex.dumrul;

import com.belmenex.dumrul.rest.models.exception.InitializationException;

import java.util.concurrent.CountDownLatch;

/** A CountDownLatch whose waiter can also be released by abort(reason), which await rethrows. */
public class AbortableCountDownLatch extends CountDownLatch {

    private volatile InitializationException reason;

    public AbortableCountDownLatch(int count) {
        super(count);
    }

    /** Releases the waiter with the given reason; the first reason wins. */
    public void abort(InitializationException reason) {
        synchronized (this) {
            if (this.reason == null) this.reason = reason;
        }
        while (getCount() > 0) countDown();
    }

    @Override
    public void await() throws InterruptedException {
        super.await();
        if (reason != null) throw new AbortedException(reason);
    }

    public static class AbortedException extends InterruptedException {

        private final InitializationException reason;

        AbortedException(InitializationException reason) {
            super(reason.getMessage());
            this.reason = reason;
        }

        public InitializationException getReason() {
            return reason;
        }
    }
}
