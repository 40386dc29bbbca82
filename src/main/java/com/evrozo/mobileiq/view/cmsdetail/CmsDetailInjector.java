/*
 * Sets CmsDetailFragment's package-private presenter field from outside the class.
 */
package com.evrozo.mobileiq.view.cmsdetail;

public final class CmsDetailInjector {
    public static void setPresenter(CmsDetailFragment _this, CmsDetailPresenter presenter) {
        _this.presenter = presenter;
    }
}
