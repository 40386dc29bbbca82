/*
 * Drops clicks that come within 500 ms of the previous accepted one and forwards the rest to
 * onDebouncedClick.
 */
package app.ui.click;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime;
    /**
     * Static, so an accepted click on any instance blocks every instance until the posted reset
     * runs 500 ms later.
     */
    private static boolean clickInProgress;

    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();

        if (currentTime - lastClickTime <= 500) {
            return;
        }

        if (clickInProgress)
            return;

        clickInProgress = true;

        lastClickTime = currentTime;

        scheduleReset();

        onDebouncedClick(v);
    }

    private void scheduleReset() {
        new Handler().postDelayed(() -> clickInProgress = false, 500);
    }

    public abstract void onDebouncedClick(View v);
}
