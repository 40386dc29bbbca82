/*
 * Dagger factory for the file helper. On each get it pulls a Context from the provider, passes it
 * to ChartModule and rejects a null result. The static provideFileHelper lets callers that already
 * hold a Context skip the provider.
 */
package app.chart.di;

import android.content.Context;

import com.veldefen.common.NDChartFileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileHelperFactory implements Factory<NDChartFileHelper> {
    private final ChartModule module;
    private final Provider<Context> contextProvider;

    public FileHelperFactory(ChartModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static FileHelperFactory create(ChartModule module, Provider<Context> contextProvider) {
        return
                new FileHelperFactory(module, contextProvider);
    }

    public static NDChartFileHelper provideFileHelper(ChartModule module, Context context) {
        NDChartFileHelper fileHelper = module.provideFileHelper(context);
        Preconditions.checkNotNullFromProvides(fileHelper);
        return fileHelper;
    }

    @Override
    public NDChartFileHelper get() {
        // The Context is resolved at call time, not at construction, so the provider is consulted
        // on every get.
        return provideFileHelper(module, contextProvider.get());
    }
}
