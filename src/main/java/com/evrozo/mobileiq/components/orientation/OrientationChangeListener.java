/*
 * Debounces raw orientation degrees into a single callback once the device has stayed in a given
 * band relative to the orientation the UI had at construction. That starting orientation is read
 * once from the configuration and never updated. A consecutive counter must pass 5 in-range
 * readings before the matching abstract hook fires, and it then restarts from zero.
 */
package com.evrozo.mobileiq.components.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

public abstract class OrientationChangeListener extends OrientationEventListener {

    private int orientation;
    private int consecutiveCount = 0;

    public OrientationChangeListener(Context context) {
        super(context);
        orientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    public void onOrientationChanged(int i) {

        // In portrait, readings strictly between 80 and 120 or between 240 and 280 count; six in a
        // row (counter 6 > 5) call onPortraitDetected and reset the counter, and any reading
        // outside these bands, including -1 for unknown, resets it.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if ((i > 80 && i < 120) || (i < 280 && i > 240)) {
                consecutiveCount++;
                if (consecutiveCount > 5) {
                    consecutiveCount = 0;
                    onPortraitDetected();
                }
            } else {
                consecutiveCount = 0;
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, only readings strictly between 0 and 10 or above 350 count, so a
            // reading of exactly 0 breaks a run.
            if ((i > 0 && i < 10) || i > 350) {
                consecutiveCount++;
                if (consecutiveCount > 5) {
                    consecutiveCount = 0;
                    onLandscapeDetected();
                }
            } else {
                consecutiveCount = 0;
            }
        }
    }

    protected abstract void onPortraitDetected();

    protected abstract void onLandscapeDetected();
}
