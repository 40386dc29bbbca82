/*
 * Shows a portfolio summary report for the exchange of the ActionMenu passed in the arguments. On
 * view creation it configures the injected report presenter with this config, the loader view and
 * the container, then requests the report. The refresh menu item, a restored network and an
 * account change each request it again, and destroying the view recycles the presenter.
 * getPageSize picks the row layout from the user's portfolio view type.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.AccountSelectionListener;
import com.evrozo.mobileiq.view.security.SecurityMarker;

import app.auth.session.UserSettings;
import app.menu.sort.MenuFinder;
import app.report.list.ReportListConfig;
import app.report.list.ReportListFragment;
import app.report.list.ReportListHolder;
import app.settings.enums.OrderViewType;
import app.task.ResultException;
import app.trading.codes.CodeCategory;

/**
 * Fields without modifiers are filled by PortfolioSummaryInjector and must stay package-visible.
 * The menu is read in onCreate, so every loadData call depends on it having run.
 */
public class PortfolioSummaryFragment extends BaseChildFragment implements ReportListConfig, SecurityMarker, AccountSelectionListener {

    /*
     * Injections
     * */
    UserSettings settings;

    MenuFinder formatter;

    ReportListFragment<ReportListHolder> presenter;
    private ActionMenu menu;

    /**
     * The "MENU" key must match the one read back in onCreate.
     */
    @SuppressWarnings({"SameParameterValue", "WeakerAccess", "unused"})
    public static Bundle createArguments(ActionMenu menu) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MENU", menu);
        return bundle;
    }

    private void loadData(CacheType cacheType) {
        // Every request uses code category F and the menu's exchange id, and differs only in cache
        // type. APPPEAR is used on view creation, network restore and account change; REFRESH
        // comes from the menu item.
        presenter.requestReport(menu.getExchangeId(), CodeCategory.F, cacheType);
    }

    @Override
    public void onDestroyView() {
        // Recycles the presenter before the base class tears the view down.
        presenter.onRecycle();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            loadData(CacheType.REFRESH);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getPageSize() {
        // Returns a layout id, not a count: the card layout when the stored view type equals
        // CARD's code, and the list layout otherwise.
        if (settings.getPortfolioViewType() == OrderViewType.CARD.getCode()) {
            return R.layout.portfolio_summary_item_card;
        }
        return R.layout.portfolio_summary_item;
    }

    @Override
    public void handleError(ResultException error) {
        // Errors surface only as a long toast, and no retry is made.
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        loadData(CacheType.APPPEAR);
    }

    @Override
    public void onAccountChanged(String accountCode) {
        loadData(CacheType.APPPEAR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if no arguments were set, which makes this line throw, so the
        // fragment must be created with the bundle from createArguments.
        menu = (ActionMenu) getArguments().getSerializable("MENU");
    }

    @Override
    public String getSubtitle() {
        return formatter.getMenuTitle(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh_menu, menu);
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        // Needed so that onCreateOptionsMenu is called and the refresh item appears.
        setHasOptionsMenu(true);
        LinearLayout container = view.findViewById(R.id.container);
        MtxLoaderView loaderView = view.findViewById(R.id.loaderView);
        // These three calls come before loadData, so the first request finds the presenter
        // configured.
        presenter.setConfig(this);
        presenter.setLoaderView(loaderView);
        presenter.inflate2(container);
        loadData(CacheType.APPPEAR);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_portfolio_summary_view;
    }
}
