/*
 * Menu presenter contract that adds loadMenu, which the fragment calls after a session timeout.
 */
package com.evrozo.mobileiq.view.warrantmenu;

import com.evrozo.mobileiq.view.menu.MenuPresenter;

public interface WarrantMenuPresenter extends MenuPresenter<WarrantMenuView> {
    void loadMenu();
}
