package app.depth.listener;

import com.evrozo.mobile.depthlibrary.ui.DepthView;

/**
 * Contract for a listener bound to a depth view, with a nested factory.
 */
public interface DepthViewListener {

    interface DepthViewProvider {
        DepthViewListener create();
    }

    void attach(DepthView view);

}
