/*
 * View type for this menu screen; it adds nothing to MenuView.
 */
package com.evrozo.mobileiq.view.warrantmenu;

import com.evrozo.mobileiq.view.menu.MenuView;

public interface WarrantMenuView extends MenuView {
}
