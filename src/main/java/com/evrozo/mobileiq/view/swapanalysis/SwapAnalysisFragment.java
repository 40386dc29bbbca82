/*
 * Hosts two swap-analysis tabs, by stock and by company, in a FragmentTabHost that uses the child
 * fragment manager. Both tabs get the same arguments bundle, which may carry a "SYMBOL" string
 * from argsForSymbol. The tab host must be found and set up before tabs are added, and is then
 * passed to the base class.
 */
package com.evrozo.mobileiq.view.swapanalysis;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.f.tabs.TabModel;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.swapanalysis.company.CompanySwapAnalysisFragment;
import com.evrozo.mobileiq.view.swapanalysis2.SwapAnalysisSymbolFragment;

import java.util.ArrayList;

public class SwapAnalysisFragment extends BaseChildFragment {

    private FragmentTabHost tabHost3;

    public static Bundle argsForSymbol(String memberSymbol) {
        Bundle bundle = new Bundle();
        // A null symbol leaves the key out, so the tabs see no "SYMBOL" entry at all.
        if (memberSymbol != null) {
            bundle.putString("SYMBOL", memberSymbol);
        }
        return bundle;
    }

    private void setupTabs(Bundle bundle) {
        // setup must come before addTab; each tab's tag is its index as a string, "0" then "1".
        tabHost3.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        ArrayList<TabModel> tabs = buildTabs(bundle);
        for (int i = 0; i < tabs.size(); i++) {
            TabModel tab = tabs.get(i);
            tabHost3.addTab(tabHost3.newTabSpec("" + i).setIndicator(createTitleView(tab.getTitle())), tab.getTabClass(), tab.getBundle());
        }
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        tabHost3 = view.findViewById(android.R.id.tabhost);
        // getArguments may be null, and that null is passed to both tabs unchanged.
        setupTabs(getArguments());
        setTabHost(tabHost3);
    }

    private ArrayList<TabModel> buildTabs(Bundle bundle) {
        ArrayList<TabModel> arrayList = new ArrayList<>();
        // The stock tab comes first, so it holds tag "0".
        arrayList.add(new TabModel(SwapAnalysisSymbolFragment.class, getString(R.string.swap_analysis_stock), bundle));
        arrayList.add(new TabModel(CompanySwapAnalysisFragment.class, getString(R.string.swap_analysis_company), bundle));
        return arrayList;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.swap_analysis_main;
    }
}
