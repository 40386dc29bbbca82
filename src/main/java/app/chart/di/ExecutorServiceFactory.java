/*
 * Dagger factory that asks ChartModule for an executor on every get, with no caching, so each get
 * yields a new pool, and rejects a null result.
 */
package app.chart.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class ExecutorServiceFactory implements Factory<ExecutorService> {
    private final ChartModule module;

    public ExecutorServiceFactory(ChartModule module) {
        this.module = module;
    }

    public static ExecutorServiceFactory create(ChartModule module) {
        return new ExecutorServiceFactory(module);
    }

    public static ExecutorService provideExecutorService(ChartModule module) {
        ExecutorService executorService = module.provideExecutorService();
        // A null from the module fails here rather than reaching the injected consumer.
        Preconditions.checkNotNullFromProvides(executorService);
        return executorService;
    }

    @Override
    public ExecutorService get() {
        return provideExecutorService(module);
    }
}
