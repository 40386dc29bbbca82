/*
 * Provides the user agreement text for a language code, reading a cached copy from document
 * storage before downloading. The local handler reads the file named by buildCacheKey with a txt
 * extension and decodes it as ISO-8859-9. The observer encodes a returned string in the same
 * charset and writes it to the same file. fetchRemote picks the Turkish or English agreement URL
 * from the K002 section and downloads it through downloadFileAlt. Empty files and empty downloads
 * count as no agreement.
 */
package app.cache.interactor;

import com.evrozo.mobile.mtxbussinessinteractions.data.GetUserAgreementRequest;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;

import app.auth.session.ConfigManager;
import app.data.remote.FileDataSource;
import app.storage.FileStore;
import app.storage.StorageLocations;
import app.logging.LogLevel;
import app.logging.Logger;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.soltevik.ServiceHandler;
import net.soltevik.ServiceObserver;

import java.io.UnsupportedEncodingException;

/**
 * Retrieves user agreement string
 * Data path : local -> remote
 */
public class UserAgreementPipeline extends RequestPipeline<FileDataSource, GetUserAgreementRequest, String> {
    // region :: Constructors
    public UserAgreementPipeline(FileDataSource repository, ConfigManager appSession, StorageLocations store, Logger logger)
    {
        super(repository);
        this.appSession = appSession;
        this.store = store;
        this.logger = logger;
    }
    // endregion

    // region :: Members
    private StorageLocations store;
    private ConfigManager appSession;
    private Logger logger;
    // endregion

    // region :: Methods
    @Override
    protected HandlerChain<GetUserAgreementRequest, String> getLocalHandlers() {
        // Returns null when the file is missing or empty, or when the charset is unsupported;
        // decoding errors are logged, not thrown.
        return new HandlerChain<>(new ServiceHandler<GetUserAgreementRequest, String, FileStore>(store.getFileStorage()) {
            @Override
            public String handle(GetUserAgreementRequest query) {
                byte[] bytes = getService().read(
                        store.getDocumentsFolderName(),
                        buildCacheKey(query),
                        "txt");

                if (bytes != null && bytes.length > 0) {
                    try {
                        // The same ISO-8859-9 charset is used for reading, writing and the
                        // download, so cached text and fresh text decode the same way.
                        String value = new String(bytes, "ISO-8859-9");
                        logger.logMessage(LogLevel.INFO, "GetUserAgreementPipeline", "UserAgreement loaded from disk");
                        return value;
                    } catch (UnsupportedEncodingException e) {
                        logger.logWithThrowable(LogLevel.ERROR, "GetUserAgreementPipeline", e.getMessage(), e);
                        return null;
                    }
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * For example, language code "en" gives the file name "UserAgreement-en", stored with the txt
     * extension.
     */
    private String buildCacheKey(GetUserAgreementRequest query) {
        return "UserAgreement-" + query.getLanguageCode();
    }

    @Override
    protected HandlerChain<GetUserAgreementRequest, String> getObservers() {
        return new HandlerChain<>(new ServiceObserver<GetUserAgreementRequest, String, FileStore>(store.getFileStorage()) {
            @Override
            public void observe(GetUserAgreementRequest query, String value) {
                try {
                    // If the charset is unsupported, the error is logged and no file is written
                    // for that language. Characters outside ISO-8859-9 are replaced during
                    // encoding, so they do not survive a round trip through the cache.
                    byte[] bytes = value.getBytes("ISO-8859-9");
                    getService().writeBytes(
                        bytes,
                        store.getDocumentsFolderName(),
                        buildCacheKey(query),
                        "txt");


                } catch (UnsupportedEncodingException e) {
                    logger.logWithThrowable(LogLevel.ERROR, "GetUserAgreementPipeline", e.getMessage(), e);
                }
            }
        });
    }

    @Override
    protected void fetchRemote(GetUserAgreementRequest query, ResultCallback<String> result) {
        AppConfig appConfig = appSession.getAppConfig();
        // Without an app config or a K002 section, no download starts and the callback receives
        // an error.
        if (appConfig != null && appConfig.getK002() != null) {
            // Only the exact code "tr" selects the Turkish URL; any other code, including "TR",
            // gets the English one. A null language code throws here.
            String url = query.getLanguageCode().equals("tr") ?
                    appSession.getAppConfig().getK002().getAgreement().getTr() : appSession.getAppConfig().getK002().getAgreement().getEn();
            // The result is decoded only when the download succeeded and returned at least one
            // byte; an empty body becomes an "Agreement not found" error.
            getRepository().downloadFileAlt(url, (r) -> {
                if (r.isSuccess()) {
                    byte[] bytes = r.getValue();
                    if (bytes.length > 0)
                        try {
                            result.onResult(new CallResult(new String(bytes, "ISO-8859-9") ));
                        } catch (UnsupportedEncodingException e) {
                            result.onResult(new CallResult(e));
                        }
                    else
                        result.onResult(new CallResult(new Exception("Agreement not found")));
                } else {
                    result.onResult(new CallResult(r.getError()));
                }
            });
        } else {
            result.onResult(new CallResult(new Exception("Agreement config not available")));
        }
    }
}
// endregion
