/*
 * Presenter that reads the symbol detail page definition from app configuration. getDetailPage
 * returns the configured JSON only when the config manager reports CONFIG_READY. In any other
 * state, or if reading the config throws, it returns null and logs the exception, and the fragment
 * then falls back to its bundled asset.
 */
package com.evrozo.mobileiq.view.symboldetail.detail;

import com.google.gson.JsonObject;
import app.auth.session.ConfigManager;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.BasePresenter;
import app.nav.View2;

public class SymbolDetailPresenter extends BasePresenter<View2> implements SymbolDetailContract {

  private ConfigManager configProvider;
  private Logger logger;

  public SymbolDetailPresenter(ConfigManager configProvider, Logger logger) {
    this.configProvider = configProvider;
    this.logger = logger;
  }

  @Override public JsonObject getDetailPage() {
    JsonObject object = null;
    try {
      if (configProvider.getState() == ConfigManager.ConfigState.CONFIG_READY) {
        object = configProvider.getAppConfig().getK007();
      }
    } catch (Exception e) {
      logger.logWithThrowable(LogLevel.ERROR,"SymbolDetailPresenter","",e);
    }

    return object;
  }

  @Override protected void onViewAttached2() {

  }

  @Override protected void onViewDetached2() {

  }
}
