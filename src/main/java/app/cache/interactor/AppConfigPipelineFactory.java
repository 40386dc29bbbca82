/*
 * Dagger factory for AppConfigPipeline. It holds a provider of the file data source; each get call
 * asks that provider for a source and builds a new pipeline through the static provide method,
 * which callers can also use directly.
 */
package app.cache.interactor;

import app.data.remote.FileDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigPipelineFactory implements Factory<AppConfigPipeline> {
    private final Provider<FileDataSource> configPipelineProvider;

    public AppConfigPipelineFactory(Provider<FileDataSource> configPipelineProvider) {
        this.configPipelineProvider = configPipelineProvider;
    }

    public static AppConfigPipelineFactory create(Provider<FileDataSource> configPipelineProvider) {
        return new AppConfigPipelineFactory(configPipelineProvider);
    }

    public static AppConfigPipeline provide(FileDataSource configPipeline) {
        return new AppConfigPipeline(configPipeline);
    }

    @Override
    public AppConfigPipeline get() {
        return provide(configPipelineProvider.get());
    }
}
