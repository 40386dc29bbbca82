/*
 * Supplies CmsRequestTagger instances to the dependency graph from a Logger provider.
 */
package com.evrozo.mobileiq.network.tagging;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CmsRequestTaggerFactory implements Factory<CmsRequestTagger> {
  private final Provider<Logger> loggerProvider;

  public CmsRequestTaggerFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static CmsRequestTaggerFactory create(Provider<Logger> loggerProvider) {
    return new CmsRequestTaggerFactory(loggerProvider);
  }

  /**
   * Builds a tagger directly when a Logger is already at hand.
   */
  public static CmsRequestTagger newInstance(Logger logger) {
    return new CmsRequestTagger(logger);
  }

  @Override
  public CmsRequestTagger get() {
    return newInstance(loggerProvider.get());
  }
}
