/*
 * Sets the fragment's public numberFormatHelper field from outside, for use by injection code.
 * Call it before bindViewHolder, because that is when the adapter picks up the formatter.
 */
package com.belmenex.mtxcapitalincreaselibrary.view;

import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessFragmentListener;

public final class NumberFormatHelperInjector {
   public static <RM extends LabelResources, VH extends DividendViewHolder, VC extends DividendView, BP extends DividendPresenter<VC, RM>, VE extends BusinessFragmentListener> void injectNumberFormatHelper(MCIBusinessFragment<RM, VH, VC, BP, VE> baseBusinessFragment, NumberFormatter numberFormatHelper) {
      baseBusinessFragment.numberFormatHelper = numberFormatHelper;
   }
}
