/*
 * Dagger factory for PdfViewModel, which needs no dependencies. create() returns one shared
 * factory held lazily by the nested holder class, while each get() still builds a new view model.
 */
package com.belmenex.cmsuilibrary.ui;

import dagger.internal.Factory;

public final class PdfViewModel_Factory implements Factory<PdfViewModel> {
  @Override
  public PdfViewModel get() {
    return newInstance();
  }

  public static PdfViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PdfViewModel newInstance() {
    return new PdfViewModel();
  }

  private static final class InstanceHolder {
    private static final PdfViewModel_Factory INSTANCE = new PdfViewModel_Factory();
  }
}
