/*
 * Assigns a ContentService into ContentViewModel's package-private field after construction, as
 * ContentViewModel_Factory does.
 */
package com.belmenex.cmsuilibrary.ui;

import app.content.service.ContentService;

public final class ContentViewModelInjector {
  public static void injectService(ContentViewModel instance, ContentService service) {
    instance.service = service;
  }
}
