/*
 * Resources base that gives the detail fragment the header text colors for rising and falling
 * trends.
 */
package com.evrozo.mobile.mtxformationanalysis.view.detail;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

public abstract class FormationAnalysisDetailColorScheme extends BusinessResources {
  public FormationAnalysisDetailColorScheme(final Context context) {
    super(context);
  }
  public abstract int getRisingColor();

  public abstract int getFallingColor();
}
