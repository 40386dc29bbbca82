/*
 * Dagger factory for CompanyLogoPipeline. It keeps six providers, one for each constructor
 * argument: the file data source, the config manager, the storage locations, the theme property,
 * the logo version property and the logger. create and the constructor only store the providers,
 * so no dependency is resolved until get runs. get asks every provider for a value on each call
 * and passes the values to the static provide method, which builds a new pipeline.
 */
package app.cache.interactor;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CompanyLogoVersionProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;

import app.auth.session.ConfigManager;
import app.data.remote.FileDataSource;
import app.storage.StorageLocations;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyLogoPipelineFactory implements Factory<CompanyLogoPipeline> {
    /**
     * The provider fields are final and set once, so a factory always builds from the same six
     * providers.
     */
    private final Provider<FileDataSource> serviceProvider;
    private final Provider<ConfigManager> appSessionProvider;
    private final Provider<StorageLocations> imageStoreProvider;
    private final Provider<ThemeProperty> themeProvider;
    private final Provider<CompanyLogoVersionProperty> logoVersionProvider;
    private final Provider<Logger> loggerProvider;

    public CompanyLogoPipelineFactory(
            Provider<FileDataSource> serviceProvider,
            Provider<ConfigManager> appSessionProvider,
            Provider<StorageLocations> imageStoreProvider,
            Provider<ThemeProperty> themeProvider,
            Provider<CompanyLogoVersionProperty> logoVersionProvider,
            Provider<Logger> loggerProvider) {
        this.serviceProvider = serviceProvider;
        this.appSessionProvider = appSessionProvider;
        this.imageStoreProvider = imageStoreProvider;
        this.themeProvider = themeProvider;
        this.logoVersionProvider = logoVersionProvider;
        this.loggerProvider = loggerProvider;
    }

    public static CompanyLogoPipelineFactory create(
            Provider<FileDataSource> serviceProvider,
            Provider<ConfigManager> appSessionProvider,
            Provider<StorageLocations> imageStoreProvider,
            Provider<ThemeProperty> themeProvider,
            Provider<CompanyLogoVersionProperty> logoVersionProvider,
            Provider<Logger> loggerProvider) {

        return new CompanyLogoPipelineFactory(serviceProvider,
                appSessionProvider,
                imageStoreProvider,
                themeProvider,
                logoVersionProvider,
                loggerProvider);
    }

    /**
     * provide builds a pipeline from ready values without any providers; its parameter order is
     * the pipeline constructor's order.
     */
    public static CompanyLogoPipeline provide(FileDataSource repository,
                                              ConfigManager appSession,
                                              StorageLocations imageStore,
                                              ThemeProperty themeProperty,
                                              CompanyLogoVersionProperty logoVersionProperty,
                                              Logger logger) {
        return new CompanyLogoPipeline(repository, appSession, imageStore, themeProperty, logoVersionProperty, logger);
    }

    @Override
    public CompanyLogoPipeline get() {
        // Each call resolves all six providers anew, so the pipeline gets whatever instances the
        // providers hand out at that moment.
        return provide(serviceProvider.get(),
                appSessionProvider.get(),
                imageStoreProvider.get(),
                themeProvider.get(),
                logoVersionProvider.get(),
                loggerProvider.get());
    }
}
