/*
 * Base fragment for the license info screen. It supplies the subtitle and layout, and once the
 * view exists it gives an injected list adapter a vertical divider and the container to fill. The
 * adapter field must be set through LicenseFragmentInjector before onFragmentViewCreated runs,
 * because that method calls it without a null check.
 */
package com.evrozo.mobileiq.view.license;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import app.license.ui.LicenseListFragment;
import app.license.ui.LicenseListViewHolder;

public abstract class LicenseFragmentBase extends BaseChildFragment {

    @Override
    public String getSubtitle() {
        return getString(R.string.strLicanceInfo);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.license_fragment;
    }

    /**
     * Package-private so that LicenseFragmentInjector, in the same package, can write it from
     * outside.
     */
    LicenseListFragment<LicenseListViewHolder> adapter;

    @Override
    protected void onFragmentViewCreated(@NonNull View view) {
        super.onFragmentViewCreated(view);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The divider drawable replaces the decoration's default one before the decoration is
        // passed to the adapter.
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        adapter.setItemDecoration(itemDecoration);
        // The decoration is already set on the adapter when inflate2 receives the container.
        adapter.inflate2((ViewGroup) view.findViewById(R.id.licenseFragment_linearLayout_container));
    }
}
