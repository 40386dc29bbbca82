/*
 * A ChildActivity without a toolbar that closes itself when the device turns to portrait, unless
 * it was started with a true "LockScreen" extra.
 */
package com.evrozo.mobileiq.view;

import android.content.res.Configuration;
import android.os.Bundle;

public class LandscapeChildActivity extends ChildActivity {

    private boolean lockScreen = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // While LockScreen is unset, a change to portrait finishes the activity.
        if(!lockScreen) {

            if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                finish();//kapat
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideToolbar();

        Bundle b = getIntent().getExtras();
        if(b != null){
            // A missing extra leaves lockScreen false, so the close-on-portrait rule applies.
            lockScreen = b.getBoolean("LockScreen",false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
