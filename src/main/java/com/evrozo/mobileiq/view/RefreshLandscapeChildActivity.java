/*
 * A ChildActivity that starts with its toolbar hidden and shows it again when the
 * "ToolbarVisibility" extra is true. It checks the orientation each time it resumes and closes
 * itself in portrait unless the "LockScreen" extra is true.
 */
package com.evrozo.mobileiq.view;

import android.content.res.Configuration;
import android.os.Bundle;

public class RefreshLandscapeChildActivity extends ChildActivity {

    private boolean lockScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideToolbar();

        Bundle b = getIntent().getExtras();
        if(b != null){
            lockScreen = b.getBoolean("LockScreen",false);
            if(b.getBoolean("ToolbarVisibility"))
                showToolbar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Checked on every resume, so the activity also closes when it comes back to the front
        // while the device is in portrait.
        if(!lockScreen) {
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();//kapat
            }
        }
    }

}
