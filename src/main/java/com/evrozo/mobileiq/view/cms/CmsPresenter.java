package com.evrozo.mobileiq.view.cms;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import app.nav.Presenter;

public interface CmsPresenter extends Presenter<Object> {
    /**
     * Returns an empty string when the app config holds no CMS id.
     */
    String getCmsId();
    String getMenuTitle(ActionMenu menu);
}
