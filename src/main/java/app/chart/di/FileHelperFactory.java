package app.chart.di;

import android.content.Context;

import com.veldefen.common.NDChartFileHelper;

import i.c.e_2;
import i.c.i_2;

import j.a.a_2;

/**
 * Provider for the chart file helper. The Context is read from contextProvider on every get(), not
 * when the factory is built.
 */
public final class FileHelperFactory implements e_2<NDChartFileHelper> {
    private final ChartModule module;
    private final a_2<Context> contextProvider;

    public FileHelperFactory(ChartModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static FileHelperFactory create(ChartModule module, a_2<Context> contextProvider) {
        return
                new FileHelperFactory(module, contextProvider);
    }

    public static NDChartFileHelper provideFileHelper(ChartModule module, Context context) {
        // Whether the instance is reused depends on NDChartFileHelper.instance; this factory keeps
        // no copy.
        NDChartFileHelper fileHelper = module.provideFileHelper(context);
        i_2.e(fileHelper);
        return fileHelper;
    }

    @Override
    public NDChartFileHelper get() {
        return provideFileHelper(module, contextProvider.get());
    }
}
