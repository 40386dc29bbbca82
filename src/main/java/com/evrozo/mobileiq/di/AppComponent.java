/*
 * Application-level component: pass the Application to its Builder, then call build(); inject
 * takes the MatriksIqApplication instance.
 */
package com.evrozo.mobileiq.di;

import android.app.Application;

import com.evrozo.mobileiq.infrastructure.app.MatriksIqApplication;

public interface AppComponent extends DataTableController {

    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }

    void inject(MatriksIqApplication app);
}
