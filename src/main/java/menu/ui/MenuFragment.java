/*
 * Menu screen that binds a RecyclerView to MenuAdapter and routes data through MenuPresenter.
 * setMenus and openSubMenu only store menus in the presenter. The list reaches the adapter when
 * filterMenus runs, which happens on onDetach and calls back into showMenus. A click is passed to
 * the MenuListener, so setListener must be called before any menu is tapped.
 */
package menu.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import h.d.d.resourceids.LayoutIds;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import java.util.List;

public class MenuFragment<VH extends MenuFragmentBase> extends BaseHolderBinder<VH> implements MenuView, MenuAdapter.OnMenuClickListener {
    private final MenuPresenter presenter;
    private MenuAdapter adapter;

    private androidx.recyclerview.widget.DividerItemDecoration itemDecoration;

    private MenuListener listener;


    public MenuFragment(VH holder, MenuPresenter presenter) {
        super(holder);
        this.presenter = presenter;
    }


    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMenuClick(ActionMenu menu) {
        listener.onMenuSelected(menu);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.menuList;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        presenter.filterMenus();
    }

    public void setMenus(ActionMenu[] menus) {
        presenter.setMenus(menus);
    }


    @Override
    public void bindHolder(VH holder) {
        // The presenter gets this view first, because filterMenus sends its result to the attached
        // view.
        presenter.attachView(this);

        adapter = new MenuAdapter(getContext2(), this, presenter.getRepository());
        getHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        // The decoration only takes effect if setItemDecoration was called before bindHolder.
        if (itemDecoration != null) {
            getHolder().getRecyclerView().addItemDecoration(itemDecoration);
        }
        getHolder().getRecyclerView().setAdapter(adapter);

    }


    @Override
    public void showMenus(List<ActionMenu> menus) {
        adapter.setItems(menus);
    }

    public void setItemDecoration(androidx.recyclerview.widget.DividerItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    public void openSubMenu(ActionMenu menu) {
        // The submenu replaces the stored menus but shows only after the next filterMenus.
        presenter.setMenus(menu.getSubMenu());
    }


}
