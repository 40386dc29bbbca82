/*
 * Callback for when a CmsUiDetailView is ready, with a nested factory that creates such callbacks.
 */
package app.ui.cms.listeners;

import com.belmenex.cmsuilibrary.ui.CmsUiDetailView;

public interface CmsUiDetailViewListener {
    void onDetailViewReady(CmsUiDetailView uiDetailView);

    interface Factory {
        CmsUiDetailViewListener create();
    }
}
