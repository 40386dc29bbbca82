/*
 * Dagger factory that builds a ContentViewModel with its no-argument constructor and then injects
 * a ContentService from the provider. Every get() call yields a new view model.
 */
package com.belmenex.cmsuilibrary.ui;

import app.content.service.ContentService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentViewModel_Factory implements Factory<ContentViewModel> {
  private final Provider<ContentService> serviceProvider;

  public ContentViewModel_Factory(Provider<ContentService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ContentViewModel get() {
    // newInstance alone leaves service null; only get() performs the injection that the request
    // methods rely on.
    ContentViewModel instance = newInstance();
    ContentViewModelInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static ContentViewModel_Factory create(Provider<ContentService> serviceProvider) {
    return new ContentViewModel_Factory(serviceProvider);
  }

  public static ContentViewModel newInstance() {
    return new ContentViewModel();
  }
}
