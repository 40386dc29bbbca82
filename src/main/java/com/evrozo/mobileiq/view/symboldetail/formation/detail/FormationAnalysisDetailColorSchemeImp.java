/*
 * Color scheme for the formation analysis screen that maps falling values to the theme's ask color
 * and rising values to its bid color. Both colors are looked up with getColorByTheme, so they
 * follow the active theme.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.detail;

import android.content.Context;

import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailColorScheme;
import com.evrozo.mobileiq.R;

public class FormationAnalysisDetailColorSchemeImp extends FormationAnalysisDetailColorScheme {

  public FormationAnalysisDetailColorSchemeImp(Context context) {
    super(context);
  }

  @Override
  public int getFallingColor() {
    return getColorByTheme(R.attr.ask);
  }

  @Override
  public int getRisingColor() {
    return getColorByTheme(R.attr.bid);
  }
}
