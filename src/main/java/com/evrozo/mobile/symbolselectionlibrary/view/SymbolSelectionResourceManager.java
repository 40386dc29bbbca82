/*
 * Supplies the texts, icons and colours for the symbol selection screen, all provided by
 * subclasses. The adapter marks each row by tinting the selected or unselected drawable with its
 * paired colour from here.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import h.d.d.d.h.business.BusinessResources;

public abstract class SymbolSelectionResourceManager extends BusinessResources {

  public SymbolSelectionResourceManager(Context context) {
    super(context);
  }

  public abstract String getHeaderText();

  public abstract String getAllSymbolsString();

  public abstract String getExchangeName();

  public abstract String getFilterTitle();

  public abstract String getFilterKey();

  public abstract Drawable getUnselectedIcon();

  /**
   * Colour ints such as this one go to DrawableTintHelper.tintDrawable together with the matching
   * drawable.
   */
  public abstract int getUnselectedIconColor();

  public abstract int getUnselectedIconAlt();

  public abstract Drawable getDefaultIcon();

  public abstract int getDefaultIconColor();

  public abstract Drawable getSelectedIcon();

  public abstract int getSelectedIconColor();

  public abstract int getSelectedIconColorAlt();

  public abstract int getDefaultColor();
}
