/*
 * Shows a report described by an ActionMenu through an injected ReportFilterFragment presenter,
 * which does the request, loading and display. onCreate reads the arguments built by newArguments.
 * onFragmentViewCreated then configures the presenter and sends the first request with the stored
 * symbol. Refresh, a restored network, an account change and a symbol picked on the selection
 * screen each send the request again with the current requestSymbol. Tapping an item that has a
 * symbol opens a new copy of this fragment for the menu's detail type and that symbol.
 */
package com.evrozo.mobileiq.view.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.AccountSelectionListener;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReportItem;

import app.nav.View2;
import app.report.filter.ReportFilterFragment;
import app.report.filter.ReportFilterHolder;
import app.settings.errors.SessionException;

import java.util.Objects;

public class MenuReportFragment extends BaseChildFragment implements View2, SecurityMarker, AccountSelectionListener {

    ReportFilterFragment<ReportFilterHolder> presenter;
    ReportTitleProvider titleProvider;

    private ActionMenu actionMenu;
    private String subType;
    private String requestSymbol;

    public static Bundle newArguments(ActionMenu actionMenu, String subType, String requestSymbol) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MENU", actionMenu);
        bundle.putSerializable("SUBTYPE", subType);
        // A null symbol is stored as an empty string, so arguments built here always carry the
        // key, and the presenter gets "" rather than null.
        bundle.putString("REQUEST_SYMBOL", requestSymbol != null ? requestSymbol : "");
        return bundle;
    }

    private void openDetailForItem(final MTXBridgeReportItem bridgeReportItem) {
        // Only an exactly empty symbol is skipped. A null symbol fails this equals check, so it
        // opens the detail screen and newArguments turns it into "".
        if (!Objects.equals(bridgeReportItem.getSymbol(), "")) {
            startChildActivity(MenuReportFragment.class, newArguments(actionMenu, actionMenu.getDetailType(), bridgeReportItem.getSymbol()));
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the title provider and the presenter before super.onDestroyView(). This mirrors attachView
        // in onFragmentViewCreated.
        titleProvider.detach();
        presenter.onRecycle();
        super.onDestroyView();
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        presenter.sendRequest(requestSymbol);
    }

    @Override
    public void onAccountChanged(String companyCode) {
        presenter.sendRequest(requestSymbol);
    }

    @Override
    public void onActivityResult(int rq, int rs, Intent item) {
        super.onActivityResult(rq, rs, item);

        // Result of the symbol selection screen opened from the search menu
        if (rs == -1 && rq == 101) {
            // The guard above accepts only Activity.RESULT_OK (-1) for request code 101. The
            // picked symbol replaces the one from the arguments, so later refreshes use it too.
            // The title becomes, for example, "ABC - " followed by the menu title.
            requestSymbol = item.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
            String titleAndSymbol = String.format("%s - %s", requestSymbol, titleProvider.titleOf(actionMenu));
            setPageTitle(titleAndSymbol);
            presenter.sendRequest(requestSymbol);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        // Without arguments, actionMenu, subType and requestSymbol keep their null defaults.
        if (getArguments() == null)
            return;
        actionMenu = (ActionMenu) getArguments().getSerializable("MENU");
        subType = getArguments().getString("SUBTYPE");

        if (getArguments().containsKey("REQUEST_SYMBOL")) {
            requestSymbol = getArguments().getString("REQUEST_SYMBOL");
        }
    }

    @Override
    public String getSubtitle() {
        return titleProvider.titleOf(actionMenu);
    }

    @Override
    public void onCreateOptionsMenu(Menu md, MenuInflater mi) {
        // The search item appears only when subType equals the menu's own type and the menu allows
        // symbol selection. Detail screens opened by openDetailForItem carry the detail type, so
        // they get it only when the two types match.
        if (actionMenu.getType().equals(subType) && actionMenu.isSymbolSelection()) {
            mi.inflate(R.menu.search_refresh_menu, md);
        } else {
            mi.inflate(R.menu.refresh_menu, md);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.refresh) {
            presenter.sendRequest(requestSymbol);
            return true;
        } else if (item.getItemId() == R.id.search) {
            // Opens the symbol picker filtered to the menu's exchange. The request code 101 is
            // matched in onActivityResult.
            startActivityForResult(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createFilteredArguments(getString(R.string.str_symbol_selected), true, "exchangeId=?", new String[]{actionMenu.getExchangeId()}), 101);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onFragmentViewCreated(View rootView) {
        super.onFragmentViewCreated(rootView);

        // Attached here and detached in onDestroyView. titleOf supplies both the subtitle and the
        // symbol title.
        titleProvider.attachView(this);
        setHasOptionsMenu(true);

        final MtxLoaderView loaderView = rootView.findViewById(R.id.loaderView);
        presenter.setLoaderView(loaderView);
        presenter.setColumnCount(actionMenu.getColumnCount());

        presenter.setItemListener(this::openDetailForItem);
        presenter.setListener(new ReportFilterFragment.ReportFilterListener() {
        });

        presenter.setErrorHandler(new ReportFilterFragment.ErrorHandler() {
            @Override
            public boolean isHandled(Exception throwable) {
                // Session errors show a dialog and count as handled. Returning false leaves every
                // other exception to the presenter.
                if (throwable instanceof SessionException) {
                    DialogUtils.showErrorDialog(getActivity(), getString(R.string.date_validation_error), (dialog, which) -> dialog.dismiss());
                    return true;
                }
                return false;
            }

            @Override
            public boolean hasPermission() {
                return false;
            }
        });
        presenter.setMenu(actionMenu);
        presenter.setMailType(subType);
        presenter.inflate2(rootView.findViewById(R.id.rlViewContainer));
        // The request is sent last, after the presenter has its loader, listeners, menu, mail type
        // and container.
        presenter.sendRequest(requestSymbol);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }
}
