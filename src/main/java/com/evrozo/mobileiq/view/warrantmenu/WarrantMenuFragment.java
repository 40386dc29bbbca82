/*
 * Shows a menu list and passes item clicks to its presenter. It gives MenuBaseFragment the list
 * container, the loader, the presenter and this screen. The base class's view setup runs only
 * after the container and loader have been looked up. A session timeout makes the presenter reload
 * the menus.
 */
package com.evrozo.mobileiq.view.warrantmenu;

import android.view.View;
import android.widget.LinearLayout;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.menu.MenuPresenter;
import com.evrozo.mobileiq.view.menu.MenuBaseFragment;

import app.menu.sort.MenuFinder;
import menu.ui.MenuAdapter;

public class WarrantMenuFragment extends MenuBaseFragment implements WarrantMenuView, MenuAdapter.OnMenuClickListener {
    /**
     * Set by WarrantMenuFragmentInjector; no code shown here reads it.
     */
    MenuFinder factory;
    WarrantMenuPresenter presenter;
    private MtxLoaderView loaderView;
    private LinearLayout container;

    /**
     * Detaches the presenter before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        presenter.detach();

        super.onDestroyView();
    }

    @Override
    public void onMenuClick(ActionMenu menu) {
        presenter.openMenu(menu);
    }

    @Override
    protected MtxLoaderView getLoader() {
        return loaderView;
    }

    @Override
    protected void onSessionTimeout() {
        presenter.loadMenu();
    }

    @Override
    protected MenuPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected LinearLayout getListContainer() {
        return container;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.strTabFour);
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        // These lookups run before super.onFragmentViewCreated, so the container and loader are
        // already set if the base setup asks for them.
        container = (LinearLayout) view.findViewById(R.id.ll_container);
        loaderView = (MtxLoaderView) view.findViewById(R.id.loader_view);

        super.onFragmentViewCreated(view);

        // Attached only after the base setup, and detached again in onDestroyView.
        presenter.attachView(this);
    }

    @Override
    protected BaseChildFragment getScreen() {
        return this;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.warrant_menu_fragment;
    }

}
