/*
 * Supplies the executor and file helper that the Dagger factories in this package call.
 */
package app.chart.di;

import android.content.Context;

import com.veldefen.common.NDChartFileHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChartModule {

    ExecutorService provideExecutorService() {
        // Each call creates a new pool that starts threads on demand and reuses idle ones.
        return  Executors.newCachedThreadPool();
    }

    NDChartFileHelper provideFileHelper(Context context) {
        return NDChartFileHelper.instance(context);
    }
}
