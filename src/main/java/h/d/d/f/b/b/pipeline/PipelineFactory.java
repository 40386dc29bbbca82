/*
 * Dagger factory that creates PipelineData from five providers: a CompanyLoginManager, a
 * UtcDateClient, an SsoCheckClient, a LocaleFormatter and a Logger. The constructor and create
 * only store the providers. get resolves each provider on every call and hands the values to
 * newPipeline, which passes them to the PipelineData constructor in that same order.
 */
package h.d.d.f.b.b.pipeline;

import app.auth.session.CompanyLoginManager;
import app.sso.check.SsoCheckClient;
import app.sso.check.UtcDateClient;
import app.logging.Logger;
import app.format.LocaleFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for PipelineData
 * @see PipelineData
 */
public final class PipelineFactory implements Factory<PipelineData> {
    private final Provider<CompanyLoginManager> configProvider;
    /**
     * Supplies the UtcDateClient, which is passed as the second constructor argument.
     */
    private final Provider<UtcDateClient> symbolProvider;
    private final Provider<SsoCheckClient> storeProvider;
    private final Provider<LocaleFormatter> settingsProvider;
    private final Provider<Logger> logProvider;

    public PipelineFactory(
            Provider<CompanyLoginManager> configProvider,
            Provider<UtcDateClient> symbolProvider,
            Provider<SsoCheckClient> storeProvider,
            Provider<LocaleFormatter> settingsProvider,
            Provider<Logger> logProvider
    ) {
        this.configProvider = configProvider;
        this.symbolProvider = symbolProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.logProvider = logProvider;
    }

    public static PipelineFactory create(
            Provider<CompanyLoginManager> configProvider,
            Provider<UtcDateClient> symbolProvider,
            Provider<SsoCheckClient> storeProvider,
            Provider<LocaleFormatter> settingsProvider,
            Provider<Logger> logProvider
    ) {
        return new PipelineFactory(configProvider, symbolProvider, storeProvider, settingsProvider, logProvider);
    }

    /**
     * newPipeline builds from ready values without providers; its parameters keep the order of the
     * PipelineData constructor.
     */
    public static PipelineData newPipeline(
            CompanyLoginManager appConfig,
            UtcDateClient symbolService,
            SsoCheckClient symbolStore,
            LocaleFormatter settings,
            Logger log
    ) {
        return new PipelineData(appConfig, symbolService, symbolStore, settings, log);
    }

    @Override
    public PipelineData get() {
        // A new PipelineData is built on each call, and this factory keeps no instance of its own.
        return newPipeline(configProvider.get(), symbolProvider.get(), storeProvider.get(), settingsProvider.get(), logProvider.get());
    }
}
