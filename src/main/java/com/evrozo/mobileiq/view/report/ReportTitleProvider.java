/*
 * Presenter for a View2 that also resolves the display title of an ActionMenu.
 */
package com.evrozo.mobileiq.view.report;

import app.nav.View2;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import app.nav.Presenter;

public interface ReportTitleProvider extends Presenter<View2> {
    String titleOf(ActionMenu actionMenu);
}
