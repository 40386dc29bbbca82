/*
 * Fits BasePositionFragment to the empty-portfolio screen. It supplies the layout, the adapter,
 * the divider, the button labels, the active and inactive backgrounds, and the dialogs for fixed
 * points of the selling flow. The base class decides when each hook runs; this class only returns
 * resources from getContext2 and shows dialogs. Agreeing to the dialog shown in onSelectionEnabled
 * finishes the whole activity.
 */
package com.evrozo.mobileiq.view.emptyportfolio;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.positions.BasePositionFragment;
import app.positions.PositionListAdapter;
import app.positions.PositionPresenter;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;

public class EmptyPortfolioFragment extends BasePositionFragment<EmptyPortfolioIds> {

    public EmptyPortfolioFragment(EmptyPortfolioIds emptyPortfolioIds, PositionPresenter presenter, MarketDataRequester requester, NumberFormatter formatter) {
        super(emptyPortfolioIds, presenter, requester, formatter);
    }

    @Override
    protected PositionListAdapter createAdapter(MarketDataRequester requester, NumberFormatter formatter) {
        // Note that the argument order is swapped for the adapter's constructor, which takes the
        // formatter first.
        return new EmptyPortfolioAdapter(formatter, requester);
    }

    @Override
    protected Drawable getDividerDrawable() {
        return getContext2().getDrawable(R.drawable.divider);
    }

    @Override
    protected void onSelectionEnabled() {
        // Only the agree button has a listener; the other two button slots get empty labels and
        // null listeners.
        DialogUtils.buildDialog(getContext2(), getContext2().getString(R.string.dialog_title_info), getContext2().getString(R.string.std_empty_portfolio_dialog_text),
                false, getContext2().getString(R.string.str_empty_portfolio_btn_agree), (d, w) -> dismissAndClose(d, w), "", null, "", null);

    }

    /**
     * getContext2 must be an Activity here, or the cast throws ClassCastException.
     */
    private void dismissAndClose(DialogInterface d, int w) {
        d.dismiss();
        ((android.app.Activity) getContext2()).finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.empty_portfolio_view;
    }

    @Override
    protected String getSellLabel() {
        return getContext2().getString(R.string.str_empty_portfolio_btn_active);
    }

    @Override
    protected String getCancelLabel() {
        return getContext2().getString(R.string.str_empty_portfolio_btn_passive);
    }

    @Override
    protected void onEmptySelection() {

        // Each of these info dialogs simply dismisses itself when its button is pressed.
        DialogUtils.showInfoDialog(getContext2(), getContext2().getString(R.string.std_empty_portfolio_no_selection_dialog_text), (d, w) -> d.dismiss());
    }

    @Override
    public void onSellFinished() {

        DialogUtils.showInfoDialog(getContext2(), getContext2().getString(R.string.std_empty_portfolio_order_send_text), (d, w) -> d.dismiss());
    }

    @Override
    protected Drawable getActiveBackground() {
        // The red image is the active background and the grey one the inactive background.
        return getContext2().getDrawable(R.drawable.img_portfoy_empty_red);
    }

    @Override
    protected Drawable getInactiveBackground() {
        return getContext2().getDrawable(R.drawable.img_portfoy_empty_grey);
    }
}
