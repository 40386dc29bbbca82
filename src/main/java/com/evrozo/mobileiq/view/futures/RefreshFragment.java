/*
 * Shows futures-segment rows fetched by a RefreshPresenter and reloads them on the toolbar refresh
 * item, on network restore and on account change. The package-private presenter and adapter fields
 * are set from outside by RefreshFragmentInjector and must be set before the view is created.
 * onFragmentViewCreated puts the adapter into the layout container, gives it the loader view,
 * attaches this fragment to the presenter and starts the first load. The presenter then calls back
 * through the RefreshView methods to toggle the loader and to deliver rows or an error.
 */
package com.evrozo.mobileiq.view.futures;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.evrozo.mobileiq.view.AccountSelectionListener;

import app.task.ResultException;
import app.order.loader.OrderLoaderFragment;
import app.order.loader.OrderLoaderViewHolder;
import app.trading.codes.MarketSegment;

import java.util.List;

public class RefreshFragment extends BaseChildFragment implements RefreshView, SecurityMarker, AccountSelectionListener {

    RefreshPresenter presenter;

    OrderLoaderFragment<OrderLoaderViewHolder> adapter;

    private ActionMenu menu;

    private MtxLoaderView loaderView;

    /**
     * Every reload path uses this method, so the market segment is fixed to ISE_Futures for all of
     * them.
     */
    private void loadData() {
        presenter.loadData(MarketSegment.ISE_Futures);
    }

    /**
     * Builds only the arguments bundle. The "MENU" key must match the one read back in onCreate.
     */
    public static Bundle newInstance(ActionMenu menu) {
        // Callers set this bundle as the fragment's arguments; without it, onCreate fails on
        // getArguments().
        Bundle bundle = new Bundle();
        bundle.putSerializable("MENU", menu);
        return bundle;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, so a pending response finds no view and stops before
        // touching the adapter that is recycled next.
        presenter.detach();
        adapter.onRecycle();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh item comes from R.menu.refresh_menu, which onCreateOptionsMenu inflates once
        // setHasOptionsMenu(true) has run.
        if (item.getItemId() == R.id.refresh) {
            loadData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showItems(List<String[]> items) {
        adapter.setOrders(items);
    }

    @Override
    public void showError(ResultException error) {
        // The error message is shown as is, and the button only dismisses the dialog; it does not
        // retry.
        DialogUtils.showErrorDialog(getActivity(), error.getMessage(), (s, i) -> {
            s.dismiss();
        });
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        loadData();
    }

    @Override
    public void hideLoader() {
        loaderView.hide();
    }

    @Override
    public void onAccountChanged(String name) {
        loadData();
    }

    @Override
    public void showLoader() {
        loaderView.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored ActionMenu is only used to build the subtitle through the presenter.
        menu = (ActionMenu) getArguments().getSerializable("MENU");
    }

    @Override
    public String getSubtitle() {
        return presenter.getMenuKey(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh_menu, menu);
    }

    @Override
    protected void onFragmentViewCreated(View v) {
        super.onFragmentViewCreated(v);
        // The order matters: loaderView must exist before attachLoader. attachView must come
        // before loadData, because RefreshPresenterImpl.loadData calls getView().showLoader()
        // without a null check.
        setHasOptionsMenu(true);
        loaderView = (MtxLoaderView) v.findViewById(R.id.loaderView);
        adapter.inflate2((ViewGroup) v.findViewById(R.id.rlViewContainer));
        adapter.attachLoader(loaderView);
        presenter.attachView(this);
        loadData();
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }

}
