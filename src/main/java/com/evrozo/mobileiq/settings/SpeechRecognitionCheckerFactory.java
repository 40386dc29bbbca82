/*
 * Dagger factory that builds a new SpeechRecognitionChecker on every get(), fetching a Logger from
 * the injected provider each time; no instance is cached here. create wraps a provider, and
 * newChecker constructs a checker directly from a Logger.
 */
package com.evrozo.mobileiq.settings;

import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SpeechRecognitionCheckerFactory implements Factory<SpeechRecognitionChecker> {
    private final Provider<Logger> provider;

    public SpeechRecognitionCheckerFactory(Provider<Logger> provider) {
        this.provider = provider;
    }

    @Override
    public SpeechRecognitionChecker get() {
        return newChecker(provider.get());
    }

    public static SpeechRecognitionCheckerFactory create(Provider<Logger> provider) {
        return new SpeechRecognitionCheckerFactory(provider);
    }

    public static SpeechRecognitionChecker newChecker(Logger logger) {
        return new SpeechRecognitionChecker(logger);
    }
}
