/*
 * Shows warrant movers in three tabs (raising, falling and volume). Each tab is a
 * RaisingFallingVolumeFragment built with the same ActionMenu and a different RaisingFallingVolume
 * type. Callers pass createArguments, onCreate reads the menu back under the same key, and
 * onFragmentViewCreated builds a FragmentTabHost on the child fragment manager and registers it
 * with setTabHost. Each tab change logs the tab's localized title at INFO level.
 */
package com.evrozo.mobileiq.view.warrantraising;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.raisingfallingvolume.RaisingFallingVolumeFragment;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;

import app.logging.LogLevel;

public class WarrantRaisingFallingFragment extends BaseChildFragment {
    private ActionMenu menu;


    public static Bundle createArguments(ActionMenu menu) {
        Bundle args = new Bundle();
        // The "WARRANT_MENU" key must match the lookup in onCreate, and the menu is stored as a
        // Serializable.
        args.putSerializable("WARRANT_MENU", menu);
        return args;
    }

    private void logTabSelected(String tag) {
        // The cases match the tab tags given in onFragmentViewCreated. An unknown tag logs
        // nothing.
        switch (tag) {
            case "Raising":
                getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format(" %s ", getString(R.string.raising_falling_raising)));
                break;
            case "Falling":
                getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format(" %s ", getString(R.string.raising_falling_falling)));
                break;
            case "MostProcess":
                getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format(" %s ", getString(R.string.raising_falling_volume)));
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = LayoutInflater.from(getContext());
        // Needs non-null arguments, so the fragment must be created with a bundle such as the one
        // from createArguments.
        menu = (ActionMenu) getArguments().get("WARRANT_MENU");
    }


    @Override
    protected int provideLayoutRes() {
        return R.layout.raising_falling_volume_fragment;
    }


    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        final FragmentTabHost tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
        // setup must come before addTab. The tab fragments are placed in the tabcontent container
        // and are managed by the child fragment manager.
        tabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);

        // All three tabs pass the same menu and false, and differ only in the RaisingFallingVolume
        // type and the tag.
        tabHost.addTab(tabHost.newTabSpec("Raising").setIndicator(createTitleView(getString(R.string.raising_falling_raising))), RaisingFallingVolumeFragment.class, RaisingFallingVolumeFragment.newInstance(menu, RaisingFallingVolume.WARRANT_RAISING, false));
        tabHost.addTab(tabHost.newTabSpec("Falling").setIndicator(createTitleView(getString(R.string.raising_falling_falling))), RaisingFallingVolumeFragment.class, RaisingFallingVolumeFragment.newInstance(menu, RaisingFallingVolume.WARRANT_FALLING, false));
        tabHost.addTab(tabHost.newTabSpec("MostProcess").setIndicator(createTitleView(getString(R.string.raising_falling_volume))), RaisingFallingVolumeFragment.class, RaisingFallingVolumeFragment.newInstance(menu, RaisingFallingVolume.WARRANT_VOLUME, false));
        tabHost.setOnTabChangedListener(s -> logTabSelected(s));

        setTabHost(tabHost);
    }
}
