/*
 * Presenter contract for the menu list: it stores menus, filters them into the view and exposes
 * the MenuFinder used for titles.
 */
package menu.ui;

import app.nav.Presenter;
import app.menu.sort.MenuFinder;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

public interface MenuPresenter extends Presenter<MenuView> {

    MenuFinder getRepository();

    void setMenus(ActionMenu[] menus);

    void filterMenus();
}
