/*
 * Builds a two-tab screen with a FragmentTabHost, a Dashboard tab holding PrimeDashboardFragment
 * and an Events tab holding PrimeEventContainerFragment. It logs the screen name each time the tab
 * changes. logTabEvent compares against the tab ids given to newTabSpec.
 */
package com.evrozo.mobileiq.view.prime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.prime.event.PrimeEventContainerFragment;
import app.logging.LogLevel;

public class PrimeMainFragment extends BaseChildFragment  {
    /**
     * Any id other than Dashboard or Events logs nothing.
     */
    private void logTabEvent(String tabId) {
        if (tabId.equals("Dashboard")) {
            getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format(" %s ", getString(R.string.strPrimeDashboard2)));
        } else if (tabId.equals("Events")) {
            getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format(" %s ", getString(R.string.strEvents)));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.prime_main_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        FragmentTabHost tabHost = view.findViewById(android.R.id.tabhost);
        // setup must come before addTab; the child fragment manager keeps the tab fragments nested
        // inside this fragment.
        tabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);
        // Because the arguments are null, PrimeDashboardFragment gets no SYMBOL and starts with an
        // empty symbol.
        tabHost.addTab(
                tabHost.newTabSpec("Dashboard")
                        .setIndicator(createTitleView(getString(R.string.strPrimeDashboard2))),
                PrimeDashboardFragment.class,
                null
        );

        tabHost.addTab(
                tabHost.newTabSpec("Events")
                        .setIndicator(createTitleView(getString(R.string.strEvents))),
                PrimeEventContainerFragment.class,
                null
        );

        // Registered after the tabs are added, so the first tab selected during addTab is not
        // logged by it.
        tabHost.setOnTabChangedListener(tabId -> logTabEvent(tabId));
        setTabHost(tabHost);
    }
}
