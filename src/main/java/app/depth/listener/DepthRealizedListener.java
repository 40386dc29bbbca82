package app.depth.listener;

import com.evrozo.mobile.depthlibrary.ui.DepthRealizedView;

/**
 * Contract for a listener bound to a realized depth view, with a nested factory.
 */
public interface DepthRealizedListener {

    interface DepthRealizedProvider {
        DepthRealizedListener create();
    }

    void attach(DepthRealizedView view);

}
