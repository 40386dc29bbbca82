/*
 * Adapts the shared balance list presenter to this screen by naming its layout and divider and
 * building its two adapters, both given the one injected number formatter. Result errors are
 * routed to a short toast on the UI thread.
 */
package com.evrozo.mobileiq.view.balanceanalysis.balanceview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evrozo.mobileiq.R;

import app.balance.ui.BalanceFilterController;
import app.balance.ui.BalanceItemViewHolder;
import app.balance.ui.BalanceListPresenter;
import app.balance.ui.BalanceSummaryAdapter;
import app.balance.adapter.BalanceCategoryAdapter;
import app.balance.adapter.BalanceCategoryViewHolder;
import app.format.NumberFormatter;
import app.task.ResultException;

/**
 * Balance list for the analysis screen. setActivity must run before any error arrives, because
 * showMessage posts through the activity.
 */
public class BalanceViewPresenter extends BalanceListPresenter<BalanceViewIds> {
    /**
     * Set by the fragment after its view is created; getActivity returns it to the base class, and
     * showMessage uses it to reach the UI thread.
     */
    private Activity activity;
    /**
     * Injected number formatter handed to both the summary adapter and the category adapter.
     */
    private NumberFormatter dataSource;

    @Override
    protected int getLayoutResId() {
        return R.layout.balance_view;
    }

    public BalanceViewPresenter(BalanceViewIds balanceViewIds, BalanceFilterController balanceFilterController, NumberFormatter numberFormatter) {
        super(balanceViewIds, balanceFilterController);
        this.dataSource = numberFormatter;
    }

    // Errors are only shown once a symbol has been queried
    private void showErrorToast(ResultException resultException) {
        if (getSearchQuery() != null && getSearchQuery().length() > 0) {
            // The toast text is the exception's message, shown for the short duration on the
            // presenter's context.
            Toast.makeText(getContext2(), resultException.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Drawable getDivider() {
        // Divider drawn between rows, resolved from the presenter's context on each call.
        return ContextCompat.getDrawable(getContext2(), R.drawable.divider);
    }

    @Override
    public void showMessage(ResultException resultException) {
        // Errors may arrive off the main thread, so the toast is posted through the activity; a
        // null activity at this point throws.
        getActivity().runOnUiThread(() -> showErrorToast(resultException));
    }

    @Override
    protected BalanceSummaryAdapter<? extends BalanceItemViewHolder> createSummaryAdapter(BalanceListPresenter<BalanceViewIds> balanceListPresenter) {
        // Each call builds a new item adapter on the current context with the shared formatter.
        return new BalanceViewItemAdapter(getContext2(), this.dataSource);
    }

    @Override
    protected BalanceCategoryAdapter<? extends BalanceCategoryViewHolder> createBalanceAdapter(BalanceListPresenter<BalanceViewIds> balanceListPresenter) {
        return new BalanceViewAdapter(getContext2(), this.dataSource);
    }

    @Override
    public void bindHolder(BalanceViewIds balanceViewIds) {
        // Adds nothing to the base binding.
        super.bindHolder(balanceViewIds);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Activity getActivity() {
        return this.activity;
    }
}
