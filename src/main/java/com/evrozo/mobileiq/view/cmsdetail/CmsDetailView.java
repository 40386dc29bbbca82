package com.evrozo.mobileiq.view.cmsdetail;

import app.models.content.ContentResponse;
import app.nav.View2;

/**
 * View for CMS detail screen
 */
public interface CmsDetailView extends View2 {
    /**
     * Shows the details of the item
     *
     * @param response Response containing the details of the item
     */
    void showDetail(ContentResponse response);

    /**
     * Shows the loader icon
     */
    void showLoader();

    /**
     * Hides the loader icon
     */
    void hideLoader();
}
