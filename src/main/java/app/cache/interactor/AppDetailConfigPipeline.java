/*
 * Downloads a detail config from a full URL and keeps the last good one in a shared
 * DetailCongfigProperty. fetchRemote passes the URL to the data source. handleResponse parses the
 * UTF-8 JSON into an AppConfig, stamps it with the injected version code and the source URL,
 * stores it in the property, and answers with the stored value. Every failure path goes through
 * reportError, which answers with the previously stored config when one exists, and logs and
 * reports an error only when none does. No local handlers or observers are supplied.
 */
package app.cache.interactor;

import com.google.gson.Gson;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.DetailCongfigProperty;

import app.data.remote.FileDataSourceImpl;
import app.logging.LogLevel;
import app.logging.Logger;
import net.soltevik.AsyncResult;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;

import java.nio.charset.Charset;

/**
 * Retrieves app detail config
 * Data pipeline : fetchRemote -> handleResponse
 */
public class AppDetailConfigPipeline extends RequestPipeline<FileDataSourceImpl, String, AppConfig> {
    // region :: Constructors
    public AppDetailConfigPipeline(FileDataSourceImpl repository, DetailCongfigProperty detailConfig, Logger logger, int versionCode) {
        super(repository);
        this.logger = logger;
        this.versionCode = versionCode;
        gson = new Gson();
        detailConfigProperty = detailConfig;
    }
    // endregion

    // region :: Members
    private int versionCode;
    private DetailCongfigProperty detailConfigProperty;
    private Gson gson;
    private Logger logger;
    // endregion

    // region :: Methods
    private void handleResponse(String url, ResultCallback<AppConfig> result, AsyncResult<byte[]> r) {
        // The catch covers parse errors and any exception from the setters or the property, so all
        // of them take the same fallback path as a failed download.
        try {
            if (r.isSuccess()) {
                String jsonString = new String(r.getValue(), Charset.forName("UTF-8"));
                AppConfig appConfig = gson.fromJson(jsonString, AppConfig.class);
                // Gson yields null for empty input, and that case is treated as a failed read.
                if (appConfig != null) {
                    appConfig.setVersionCode(versionCode);
                    appConfig.setDetailConfig(url);
                    detailConfigProperty.setValue(appConfig);
                    // The answer is read back from the property instead of passing appConfig
                    // directly, so the caller gets whatever the property holds after setValue.
                    result.onResult(new CallResult<AppConfig>(detailConfigProperty.getValue()));
                } else {
                    reportError(result, url, new Exception("App Detail Config not read"));
                }
            } else {
                reportError(result, url, new Exception("App Detail Config not read"));
            }
        } catch (Exception e) {
            reportError(result, url, e);
        }
    }

    private void reportError(ResultCallback<AppConfig> result, String url, Exception e) {
        // Falls back to the last stored detail config before reporting the error
        if(detailConfigProperty.getValue() != null){
            result.onResult(new CallResult<AppConfig>(detailConfigProperty.getValue()));
        }else{
            logger.logMessage(LogLevel.ERROR, "AppDetailConfigServicePipeline", "URL = " + url);
            logger.logWithThrowable(LogLevel.ERROR, "AppDetailConfigServicePipeline", e.getMessage(), e);
            result.onResult(new CallResult<AppConfig>(new Throwable(e)));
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
    protected void fetchRemote(String url, ResultCallback<AppConfig> result) {
        getRepository().downloadFileFromUrl(url, (r) -> handleResponse(url, result, r));
    }
    // endregion
}
