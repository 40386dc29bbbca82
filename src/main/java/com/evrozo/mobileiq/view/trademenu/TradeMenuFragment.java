/*
 * Base screen for the trade menu, acting as the view side of a TradeMenuPresenter.
 * onFragmentViewCreated binds the widgets before the superclass runs and then attaches the
 * presenter, which onDestroyView detaches. On each resume the fragment either loads the menu or,
 * after a return from login, loads the company and clears that flag. The presenter calls back
 * through TradeMenuView to fill the list container, logo and company name, and to show or hide the
 * selector row and the change button.
 */
package com.evrozo.mobileiq.view.trademenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.logging.LogLevel;
import app.task.ResultException;
import app.ui.click.DebouncedClickListener;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.menu.MenuBaseFragment;
import com.evrozo.mobileiq.view.menu.MenuPresenter;

/**
 * BaseTradeMenuFragment
 * <p>
 * It is base fragment for trade menu
 */

public abstract class TradeMenuFragment extends MenuBaseFragment implements TradeMenuView {

    /**
     * Package-private for TradeMenuFragmentInjector. It must be set before onFragmentViewCreated,
     * which attaches this fragment to it.
     */
    TradeMenuPresenter presenter;

    private ImageView companyLogo;

    private MtxLoaderView loaderView;

    private LinearLayout container;

    private LinearLayout companySelector;

    private TextView companyNameText;

    private TextView changeCompanyButton;

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_trade_main_menu_view;
    }

    @Override
    public void onDestroyView() {
        // Detaching before the superclass teardown mirrors attachView at the end of
        // onFragmentViewCreated.
        presenter.detach();

        super.onDestroyView();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.strTabfive);
    }

    @Override
    protected void onFragmentViewCreated(View rootView) {
        // Fields are assigned before the superclass call, so getListContainer() and getLoader()
        // already return real widgets if the superclass uses them.
        companyLogo = (ImageView) rootView.findViewById(R.id.ivCompany);
        loaderView = (MtxLoaderView) rootView.findViewById(R.id.loaderView);
        container = (LinearLayout) rootView.findViewById(R.id.ll_container);
        companySelector = (LinearLayout) rootView.findViewById(R.id.llSelectedCompany);
        companyNameText = (TextView) rootView.findViewById(R.id.tvCompanyName);
        changeCompanyButton = (TextView) rootView.findViewById(R.id.tvChangeCompany);

        super.onFragmentViewCreated(rootView);

        // A tap on change company only asks the presenter to reload its items.
        changeCompanyButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.reloadItems();
            }
        });

        // Attaching last means any view callback made during attach finds every widget bound.
        presenter.attachView(this);
    }

    @Override
    protected BaseChildFragment getScreen() {
        return this;
    }

    @Override
    public void showCompanyLogo(String cCode, Bitmap bitmap) {
        companyLogo.setImageBitmap(bitmap);
    }

    @Override
    protected LinearLayout getListContainer() {
        return container;
    }

    @Override
    protected MtxLoaderView getLoader() {
        return loaderView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void updateMenus(ActionMenu[] menus) {
        super.updateMenus(menus);
        // The list container is revealed once a list of menus arrives.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // For example, with the flag true the company is loaded and the flag is cleared, so the
        // next resume goes back to loadMenu. While it stays false, the menu is reloaded on every
        // resume.
        if (!returnedFromLogin) {
            presenter.loadMenu();
        } else {
            presenter.loadCompany();
            returnedFromLogin = false;
        }
    }

    @Override
    public void updateMenu(ActionMenu menu) {
        super.updateMenu(menu);
        // When a single parent menu is shown, as TradeMenuPresenterImpl.loadMenu does first, the
        // company selector row is removed.
        companySelector.setVisibility(View.GONE);
    }

    @Override
    public void showError(ResultException e) {
        getLogger().logWithThrowable(LogLevel.ERROR, "BaseTradeMenuFragment", e.getMessage(), e);
    }

    @Override
    public void showCompanyName(String accountName) {
        companyNameText.setText(accountName);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 100 counts as a company selection; any other
        // result reaches only the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            presenter.onCompanySelected();
        }
    }

    @Override
    public void hideChangeCompanyButton() {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the selector
        // row.
        changeCompanyButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onSessionTimeout() {
        // After a session timeout, the menu is rebuilt through the same decision chain that
        // onResume normally uses.
        presenter.loadMenu();
    }

    @Override
    protected MenuPresenter getPresenter() {
        return presenter;
    }
}
