/*
 * Callback for when a CmsUiView is ready, with a nested factory that creates such callbacks.
 */
package app.ui.cms.listeners;

import com.belmenex.cmsuilibrary.ui.CmsUiView;

public interface CmsUiViewListener {
    void onViewReady(CmsUiView uiView);

    public interface Factory {
        CmsUiViewListener create();
    }

}
