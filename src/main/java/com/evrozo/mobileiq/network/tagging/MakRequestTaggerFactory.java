/*
 * Supplies MakRequestTagger instances to the dependency graph from a Logger provider.
 */
package com.evrozo.mobileiq.network.tagging;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakRequestTaggerFactory implements Factory<MakRequestTagger> {
  private final Provider<Logger> loggerProvider;

  public MakRequestTaggerFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MakRequestTaggerFactory create(Provider<Logger> loggerProvider) {
    return new MakRequestTaggerFactory(loggerProvider);
  }

  /**
   * Builds a tagger directly when a Logger is already at hand.
   */
  public static MakRequestTagger newInstance(Logger logger) {
    return new MakRequestTagger(logger);
  }

  @Override
  public MakRequestTagger get() {
    return newInstance(loggerProvider.get());
  }
}
