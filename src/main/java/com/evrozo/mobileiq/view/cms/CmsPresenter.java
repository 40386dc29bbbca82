/*
 * Presenter contract for the CMS screen: it supplies the CMS id from configuration and a title for
 * a menu.
 */
package com.evrozo.mobileiq.view.cms;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import app.nav.Presenter;
import app.nav.View2;

public interface CmsPresenter extends Presenter<View2> {
    String getCmsId();
    String getMenuTitle(ActionMenu menu);
}
