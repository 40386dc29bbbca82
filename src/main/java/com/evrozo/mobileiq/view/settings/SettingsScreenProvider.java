package com.evrozo.mobileiq.view.settings;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.settings.notification.NotificationSettingsFragment;

/**
 * The settings screen of the side menu and the voice command: each row opens one settings
 * screen (push notifications, notification settings, order quantity bar) in a child activity.
 */
public class SettingsScreenProvider extends BaseChildFragment {

    @Override
    public String getSubtitle() {
        return getString(R.string.strSetting);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.settings_screen;
    }

    @Override
    protected void onFragmentViewCreated(View rootView) {
        super.onFragmentViewCreated(rootView);

        rootView.findViewById(R.id.settingsPushRow).setOnClickListener(v -> startChildActivity(PushNotificationSettingsFragment.class, null));
        rootView.findViewById(R.id.settingsNotificationRow).setOnClickListener(v -> startChildActivity(NotificationSettingsFragment.class, null));
        rootView.findViewById(R.id.settingsOrderQuantityBarRow).setOnClickListener(v -> startChildActivity(OrderQuantityBarFragment.class, null));
    }
}
