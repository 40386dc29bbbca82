package app.chart.di;

import i.c.e_2;
import i.c.i_2;

import java.util.concurrent.ExecutorService;

/**
 * Provider for the chart executor. Every get() asks the module again, so each call yields a new
 * thread pool.
 */
public final class ExecutorServiceFactory implements e_2<ExecutorService> {
    private final ChartModule module;

    public ExecutorServiceFactory(ChartModule module) {
        this.module = module;
    }

    public static ExecutorServiceFactory create(ChartModule module) {
        return new ExecutorServiceFactory(module);
    }

    public static ExecutorService provideExecutorService(ChartModule module) {
        ExecutorService executorService = module.provideExecutorService();
        i_2.e(executorService);
        return executorService;
    }

    @Override
    public ExecutorService get() {
        return provideExecutorService(module);
    }
}
