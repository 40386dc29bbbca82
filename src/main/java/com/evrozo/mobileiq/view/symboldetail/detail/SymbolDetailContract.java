/*
 * Presenter contract for the symbol detail page, adding access to its page-definition JSON.
 */
package com.evrozo.mobileiq.view.symboldetail.detail;

import com.google.gson.JsonObject;
import app.nav.Presenter;
import app.nav.View2;

public interface SymbolDetailContract extends Presenter<View2> {
  JsonObject getDetailPage();
}
