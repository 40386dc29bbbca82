package com.veldefen.ui.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.veldefen.core.utils.concurrent.threads.CheckThread;

import java.util.concurrent.Executor;

/**
 * Background task of the chart: executeInBackground runs on the given executor, progress and the
 * outcome (result or exception) are delivered on the main thread.
 */
public abstract class AbstractAsyncTask<Progress, Result> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final CheckThread checkThread = new CheckThread();

    public abstract Result executeInBackground(CheckThread checkThread) throws Exception;

    /** The outcome, on the main thread; a task that reports nothing (ChartInterestTask) keeps this. */
    public void onPostExecute(Exception exception, Result result) {
    }

    public void onProgressUpdate(Progress progress) {
    }

    public String getExceptionMessageToLog() {
        return "Exception in background task.";
    }

    public final void publishProgressAsync(final Progress progress) {
        MAIN.post(() -> {
            if (!checkThread.isCancelled()) onProgressUpdate(progress);
        });
    }

    public void cancel() {
        checkThread.cancel();
    }

    public final void executeAsync(Executor executor) {
        executor.execute(() -> {
            Result result = null;
            Exception error = null;
            try {
                result = executeInBackground(checkThread);
            } catch (Exception e) {
                Log.e("NDChart", getExceptionMessageToLog(), e);
                error = e;
            }
            final Result r = result;
            final Exception x = error;
            MAIN.post(() -> onPostExecute(x, r));
        });
    }
}
