/*
 * Supplies RetrofitRequestTagger instances to the dependency graph from a Logger provider.
 */
package com.evrozo.mobileiq.network.tagging;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitRequestTaggerFactory implements Factory<RetrofitRequestTagger> {
  private final Provider<Logger> loggerProvider;

  public RetrofitRequestTaggerFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static RetrofitRequestTaggerFactory create(Provider<Logger> loggerProvider) {
    return new RetrofitRequestTaggerFactory(loggerProvider);
  }

  /**
   * Builds a tagger directly when a Logger is already at hand.
   */
  public static RetrofitRequestTagger newInstance(Logger logger) {
    return new RetrofitRequestTagger(logger);
  }

  @Override
  public RetrofitRequestTagger get() {
    return newInstance(loggerProvider.get());
  }
}
