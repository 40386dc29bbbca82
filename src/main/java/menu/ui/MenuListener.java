/*
 * Receives the ActionMenu the user picked from the menu list.
 */
package menu.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

public interface MenuListener {

    void onMenuSelected(ActionMenu menus);
}
