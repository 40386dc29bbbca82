/*
 * Fills the three package-private collaborators of the depth booklet fragment: the booklet list,
 * the screen presenter and the update checker used as navigator. They must be set before the
 * fragment's view is created, because that step attaches the presenter and inflates the booklet,
 * and onPause and onResume use the booklet too.
 */
package com.evrozo.mobileiq.view.depthbooklet;

import com.evrozo.mobile.depthlibrary.booklet.BookletAdapterViewHolder;
import com.evrozo.mobile.depthlibrary.booklet.BookletPresenter;
import com.evrozo.mobile.depthlibrary.booklet.BookletScreenHolder;
import com.evrozo.mobileiq.settings.UpdateChecker;

public final class DepthBookletFragmentInjector {
    public static void injectBookletPresenter(DepthBookletFragment depthBookletFragment, BookletPresenter<BookletScreenHolder, BookletAdapterViewHolder> bookletPresenter) {
        depthBookletFragment.bookletPresenter = bookletPresenter;
    }

    public static void injectPresenter(DepthBookletFragment depthBookletFragment, DepthBookletPresenter depthBookletPresenter) {
        depthBookletFragment.presenter = depthBookletPresenter;
    }

    public static void injectNavigator(DepthBookletFragment depthBookletFragment, UpdateChecker updateChecker) {
        depthBookletFragment.navigator = updateChecker;
    }
}
