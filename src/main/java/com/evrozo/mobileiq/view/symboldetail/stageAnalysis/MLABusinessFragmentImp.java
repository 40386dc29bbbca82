/*
 * Supplies the app-specific pieces that a base level analysis fragment asks for: the string model
 * class, presenter class, view-id class, layout and list adapter. The fragment itself serves as
 * the view contract. Its number formatter is set from outside before the adapter is first built.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.levelanalysislibrary.view.defaults.DistributionAdapter;
import com.evrozo.mobile.levelanalysislibrary.view.defaults.MLABusinessFragment;
import com.evrozo.mobile.levelanalysislibrary.view.defaults.LevelAnalysisView;
import com.evrozo.mobile.levelanalysislibrary.view.defaults.DistributionViewHolder;
import com.evrozo.mobileiq.R;

import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessView;

public class MLABusinessFragmentImp extends MLABusinessFragment implements LevelAnalysisView {

    /**
     * Package-private so the injector class in this package can set it; it is read only when
     * createAdapter builds the adapter.
     */
    NumberFormatter numberFormatter;

    @Override
    protected Class<MLAStringProvider> getModelClass() {
        return MLAStringProvider.class;
    }

    @Override
    public void showBusinessAlert(DialogData alert) {
    }

    private MLABusinessAdapter adapter;

    @Override
    protected DistributionAdapter<? extends DistributionViewHolder> createAdapter() {
        // Built once and cached: later calls return the same adapter, which keeps whatever
        // formatter was set at the first call, even null.
        if (adapter == null) {
            adapter = new MLABusinessAdapter(numberFormatter);
        }
        return adapter;
    }

    @Override
    protected Class<MLABusinessPresenter> getPresenterClass() {
        return MLABusinessPresenter.class;
    }

    protected BusinessView getBusinessView() {
        getContract();
        return this;
    }

    @Override
    protected LevelAnalysisView getContract() {
        return this;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.level_analysis_view;
    }

    @Override
    protected Class<MLABusinessViewIds> getViewHolderClass() {
        return MLABusinessViewIds.class;
    }
}
