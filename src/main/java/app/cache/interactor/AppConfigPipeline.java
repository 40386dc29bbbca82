/*
 * Downloads a named configuration file through the file data source and turns its bytes into an
 * AppConfig. fetchRemote starts the download and hands the asynchronous result to handleResponse,
 * which decodes the bytes as UTF-8 JSON with a Gson instance and passes either the parsed object
 * or the error to the caller's callback. No local handlers or observers are supplied, so nothing
 * here reads from or writes to a cache.
 */
package app.cache.interactor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;

import app.data.remote.FileDataSource;
import net.soltevik.AsyncResult;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;

import java.nio.charset.Charset;

/**
 * Retrieves app config
 * Data pipeline : fetchRemote -> handleResponse
 */
public class AppConfigPipeline extends RequestPipeline<FileDataSource, String, AppConfig> {
    // region :: Constructors
    public AppConfigPipeline(FileDataSource repository) {
        super(repository);
    }
    // endregion

    // region :: Members
    private Gson gson = new Gson();
    // endregion

    // region :: Methods
    private void handleResponse(ResultCallback<AppConfig> callback, AsyncResult<byte[]> result) {
        if (result.isSuccess()) {
            String jsonString = new String(result.getValue(), Charset.forName("UTF-8"));
            AppConfig appConfig;
            try {
                appConfig = gson.fromJson(
                        jsonString,
                        AppConfig.class
                );
            } catch (JsonParseException e) {
                callback.onResult(new CallResult(e));
                // Returning here keeps a parse failure from also being followed by a success
                // result on the same callback.
                return;
            }
            callback.onResult(new CallResult(appConfig));
        } else {
            callback.onResult(new CallResult(result.getError()));
        }
    }

    @Override
    protected HandlerChain<String, AppConfig> getLocalHandlers() {
        return null;
    }

    @Override
    protected HandlerChain<String, AppConfig> getObservers() {
        return null;
    }

    @Override
    protected void fetchRemote(String configurationFileName, ResultCallback<AppConfig> result) {
        getRepository().downloadFile(configurationFileName, (r) -> handleResponse(result, r));
    }
    // endregion
}
