/*
 * Loads and parses the chart API configuration on a background executor and hands the outcome to a
 * TaskCallback. load builds an anonymous ConfigLoadTask. Its executeInBackground opens the config
 * stream from the file helper and parses it. Its onPostExecute wraps either the parsed config or
 * the thrown exception in a TaskResult. The executor and file helper are fixed at construction and
 * shared by every load call.
 */
package app.chart.config2;

import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.task.AbstractAsyncTask;

import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

import org.xmlpull.v1.XmlPullParserException;

public class ApiConfigLoader extends ValueCell<TaskResult.TaskResultBuilder,NDChartApiConfig> {

    private ExecutorService executor;
    /**
     * Left abstract so the caller supplies onPostExecute, which receives whatever
     * executeInBackground returned or threw.
     */
    public abstract class ConfigLoadTask extends AbstractAsyncTask<Void, NDChartApiConfig> {
        private final NDChartFileHelper fileHelper;

        public ConfigLoadTask(NDChartFileHelper fileHelper) {
            this.fileHelper = fileHelper;
        }

        private NDChartApiConfig loadConfig() throws IOException, XmlPullParserException {
            InputStream configStream =
                    fileHelper.openNDChartApiConfigStream();
            // The finally block closes the stream whether parsing succeeds or throws, so a
            // malformed file does not leave it open; if opening itself throws, there is no stream
            // to close.
            try {
                return new NdChartApiConfigParser().parse(configStream);
            } finally {
                configStream.close();
            }
        }

        @Override
        public final String getExceptionMessageToLog() {
            return "Exception while loading the initial configuration data.";
        }

        @Override
        public NDChartApiConfig executeInBackground(CheckThread checkThread) throws Exception {
            return loadConfig();
        }

    }

    private class ConfigException extends ResultException {
        public ConfigException(Throwable cause) {
            super(cause);
        }
    }

    private NDChartFileHelper fileHelper;

    public ApiConfigLoader(ExecutorService executor, NDChartFileHelper fileHelper) {
        this.executor = executor;
        this.fileHelper = fileHelper;
    }

    /**
     * The callback is used without a null check, so it must be non-null. Each call starts a new
     * task, and that task reports either the config or the error wrapped in ConfigException.
     */
    public void load(final TaskCallback<NDChartApiConfig> callback) {
        new ConfigLoadTask(fileHelper) {
            @Override
            public void onPostExecute(Exception exception, NDChartApiConfig result) {
                if (exception == null) {
                    callback.onResult(new TaskResult<>( result));
                } else {
                    callback.onResult(
                            new TaskResult<NDChartApiConfig>(
                                    new ConfigException(exception)));
                }
            }
        }.executeAsync(executor);
    }

}
