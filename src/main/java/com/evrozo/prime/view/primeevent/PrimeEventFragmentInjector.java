/*
 * Assigns the date formatter of an events fragment from outside the class. It must run before the
 * fragment binds its views, because that is when the adapter is created with the formatter.
 */
package com.evrozo.prime.view.primeevent;

import app.format.LocaleFormatter;

public final class PrimeEventFragmentInjector {
  public static < RM extends PrimeEventModel,
          VH extends PrimeEventStateView,
          VC extends PrimeEventView,
          BP extends PrimeEventsPresenter<VC, RM>,
          VE extends h.d.d.d.h.business.BusinessFragmentListener>  void setDateFormatHelper(PrimeEventBusinessFragment<RM,VH,VC,BP,VE>  target,
          LocaleFormatter value) {
    target.dateFormatHelper = value;
  }
}
