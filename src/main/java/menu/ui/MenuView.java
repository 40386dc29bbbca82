/*
 * View side of the menu presenter. It receives the filtered menu list to display.
 */
package menu.ui;

import app.nav.View2;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import java.util.List;

public interface MenuView extends View2 {
    void showMenus(List<ActionMenu> menus);
}
