package com.evrozo.mobileiq.view.cmsdetail;

import app.nav.Presenter;

/**
 * Presenter for CMS detail view
 */
public interface CmsDetailPresenter extends Presenter<CmsDetailView> {

    /**
     * Loads the details of an item, using its id
     *
     * @param id Identifier of the item
     */
    void loadDetail(String id);
}
