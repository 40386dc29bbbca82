/*
 * Dagger factory that builds an AppDetailConfigPipeline from four providers: the concrete file
 * data source, the detail config property, a logger and the version code. get draws one value from
 * each provider per call and passes them to the static provide method, so each call produces a new
 * pipeline.
 */
package app.cache.interactor;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.DetailCongfigProperty;

import app.data.remote.FileDataSourceImpl;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDetailConfigPipelineFactory implements Factory<AppDetailConfigPipeline> {
    private final Provider<FileDataSourceImpl> serviceProvider;
    private final Provider<DetailCongfigProperty> detailConfigPropertyProvider;
    private final Provider<Logger> loggerProvider;
    /**
     * This is a boxed Integer provider. The value is unboxed when it is passed to provide, so a
     * null from this provider throws a NullPointerException.
     */
    private final Provider<Integer> versionCodeProvider;

    public AppDetailConfigPipelineFactory(
            Provider<FileDataSourceImpl> serviceProvider,
            Provider<DetailCongfigProperty> detailConfigPropertyProvider,
            Provider<Logger> loggerProvider,
            Provider<Integer> versionCodeProvider
    ) {
        this.serviceProvider = serviceProvider;
        this.detailConfigPropertyProvider = detailConfigPropertyProvider;
        this.loggerProvider = loggerProvider;
        this.versionCodeProvider = versionCodeProvider;
    }

    public static AppDetailConfigPipelineFactory create(
            Provider<FileDataSourceImpl> serviceProvider,
            Provider<DetailCongfigProperty> detailConfigPropertyProvider,
            Provider<Logger> loggerProvider,
            Provider<Integer> versionCodeProvider
    ) {
        return new AppDetailConfigPipelineFactory(serviceProvider, detailConfigPropertyProvider, loggerProvider, versionCodeProvider);
    }

    public static AppDetailConfigPipeline provide(FileDataSourceImpl service, DetailCongfigProperty detailConfigProperty, Logger logger, int versionCode) {
        return new AppDetailConfigPipeline(service, detailConfigProperty, logger, versionCode);
    }

    @Override
    public AppDetailConfigPipeline get() {
        // The argument order matches the pipeline constructor: data source, property, logger,
        // version code.
        return provide(serviceProvider.get(), detailConfigPropertyProvider.get(), loggerProvider.get(), versionCodeProvider.get());
    }
}
