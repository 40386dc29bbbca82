/*
 * Loads the chart API config through ApiConfigLoader, using the executor and file helper that the
 * ChartModule factories build, then checks the parsed hosts and themes. The load runs on the pool.
 * The test waits for the pool to finish and then idles the main looper, so a result posted there
 * is delivered before it is read.
 */
package app.chart.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.chart.di.ChartModule;
import app.chart.di.ExecutorServiceFactory;
import app.chart.di.FileHelperFactory;
import app.task.TaskResult;

import com.veldefen.common.NDChartApiConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiConfigLoaderTest {

    @Test
    public void loadsTheChartApiConfigFromAssetsOnThePool() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChartModule module = new ChartModule();
        ExecutorService pool = ExecutorServiceFactory.provideExecutorService(module);
        ApiConfigLoader loader = new ApiConfigLoader(pool, FileHelperFactory.provideFileHelper(module, ctx));
        AtomicReference<TaskResult<NDChartApiConfig>> out = new AtomicReference<>();

        // out::set receives the TaskResult once the load hands it over; until then out holds null.
        loader.load(out::set);
        // shutdown still lets the submitted load finish. awaitTermination returning true within 10
        // s shows that the task has ended.
        pool.shutdown();
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        // Without idling the main looper, a result posted there would not yet be in out, and
        // out.get() would be null.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(out.get().isSuccess());
        NDChartApiConfig config = out.get().getValue();
        assertEquals(1, config.getHosts().getHosts().size());
        assertEquals("Black", config.getThemes().getDefaultTheme().getName());
        assertEquals(2, config.getThemes().size());
        // 0xFF121417 is an ARGB int with full alpha, compared with the colour as it was parsed.
        assertEquals(0xFF121417, config.getThemes().getTheme("Black").getBackgroundColor());
    }
}
