/*
 * Sets NewsFragment's package-private presenter field from outside the fragment.
 */
package com.evrozo.mobileiq.view.news2;

public final class NewsFragmentInjector {
  public static void injectPresenter(NewsFragment fragment, NewsPresenter presenter) {
    fragment.presenter = presenter;
  }
}
