package com.evrozo.mobileiq.view.symboldetail.detail;

import com.google.gson.JsonObject;
import app.nav.Presenter;

/**
 * Presenter for the symbol detail page. It supplies the page definition as JSON.
 */
public interface SymbolDetailContract extends Presenter<Object> {
  JsonObject getDetailPage();
}
