/*
 * Keeps the last menu array it was given and, when asked, pushes a filtered list to the attached
 * MenuView. An entry survives only if it has an action. Entries marked after-login also need an
 * active session. Filtering reads the session state at that moment, so it must run again after a
 * login change.
 */
package menu.ui;

import app.auth.session.LoginManager;
import app.nav.BasePresenter;
import app.menu.sort.MenuFinder;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import java.util.ArrayList;
import java.util.List;

public class MenuPresenterImpl extends BasePresenter<MenuView> implements MenuPresenter {
    private LoginManager session;
    private ActionMenu[] menus;
    private MenuFinder repository;

    public MenuPresenterImpl(LoginManager session, MenuFinder repository) {
        this.session = session;
        this.repository = repository;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public MenuFinder getRepository() {
        return repository;
    }

    @Override
    public void setMenus(ActionMenu[] menus) {
        this.menus = menus;
    }

    @Override
    public void filterMenus() {
        // With no menus stored, the view is not touched and keeps its previous list.
        if (menus == null) {
            return;
        }
        List<ActionMenu> filtered = new ArrayList<>();
        for (ActionMenu menu : menus) {
            // Example: entry A has no action; B has an action and is after-login; C has an action
            // and is not. With no active session the result is [C], and with one it is [B, C].
            if (menu.getAction() != null) {
                if (menu.isAfterLogin()) {
                    if (session.isSessionActive()) {
                        filtered.add(menu);
                    }
                } else {
                    filtered.add(menu);
                }
            }
        }
        // A view must already be attached through attachView before this runs.
        getView().showMenus(filtered);
    }


}
