/*
 * Hosts an EmptyPortfolioFragment inside rlViewContainer and connects it to the screen. The
 * ActionMenu from the launch arguments chooses the market segment and the subtitle, the screen's
 * loader view is handed to the child, and risk alerts raised during a sell become dialogs. The
 * view and model fields are set through EmptyPortfolioInjector before the fragment's view is
 * created. inflate2 is called only after all the setters. An account change reloads the child's
 * positions.
 */
package com.evrozo.mobileiq.view.emptyportfolio;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import h.d.d.resourceids.StringIds;

import app.menu.sort.MenuFinder;
import app.trade.order.panel.AlertType;
import app.trading.codes.MarketSegment;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.AccountSelectionListener;

public class EmptyPortfolioContainerFragment extends BaseChildFragment implements AccountSelectionListener {
    EmptyPortfolioFragment view;
    MenuFinder model;
    private ActionMenu menu;

    /**
     * Builds the arguments that onCreate reads back, with the menu stored under the key MENU.
     */
    public static Bundle createArguments(ActionMenu item) {
        Bundle args = new Bundle();
        args.putSerializable("MENU", item);
        return args;
    }

    @Override
    public void onAccountChanged(String accountId) {
        view.reloadPositions();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, menu stays null.
        if (getArguments() != null) {
            menu = (ActionMenu) getArguments().getSerializable("MENU");
        }
    }

    @Override
    public String getSubtitle() {
        return model.getMenuTitle(menu);
    }

    @Override
    protected void onFragmentViewCreated(View view1) {
        super.onFragmentViewCreated(view1);

        MtxLoaderView sharesPositionsLoaderView = view1.findViewById(R.id.loaderView);
        view.setLoaderView(sharesPositionsLoaderView);

        // Any exchange id other than the ISE_Shares value, a futures id for example, maps to
        // ISE_Futures.
        view.setMarketType(menu.getExchangeId().equals(MarketSegment.ISE_Shares.getValue()) ? MarketSegment.ISE_Shares : MarketSegment.ISE_Futures);

        // A risk alert during a sell asks the user: BRUT_SWAP gets a single-button warning that
        // goes on with the sell, other alerts let the user cancel (skip the row) or accept.
        view.setRiskHandler((message, alertType, listener) -> {
            // Returns false without showing anything when there is no activity to show a dialog
            // on; it returns true once a dialog has been shown.
            if (getActivity() == null) {
                return false;
            }
            if (alertType.equals(AlertType.BRUT_SWAP)) {
                DialogUtils.showWarnDialog(getActivity(), getString(StringIds.brutSwapWarning), (dialog, which) -> {
                    listener.start();
                    dialog.dismiss();
                });
            } else {
                DialogUtils.buildDialog(getActivity(), getString(R.string.dialog_title_warn), message, false,
                        getString(R.string.str_cancel_2), (dialog, which) -> {
                            listener.stop();
                            dialog.dismiss();
                        }, getString(R.string.ok), (dialog, which) -> {
                            listener.start();
                            dialog.dismiss();
                        }, null, null);
            }
            return true;
        });

        // Runs last, so the child already has its loader, market type and risk handler.
        view.inflate2((ViewGroup) view1.findViewById(R.id.rlViewContainer));

    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.empty_portfolio_container_view;
    }
}
