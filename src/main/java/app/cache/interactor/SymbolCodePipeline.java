/*
 * Looks up a symbol code for a piece of text and caches answers in key-value storage, using the
 * text itself as the key. The local handler returns the stored string for the text, and the
 * observer writes a returned value under the same key. fetchRemote posts the text to the K002
 * symbol-in-text address from the app config and decodes a non-empty response as UTF-8.
 */
package app.cache.interactor;

import com.evrozo.mobile.mtxbussinessinteractions.data.GetSymbolCodeFromTextRequest;

import app.auth.session.ConfigManager;
import app.data.remote.FileDataSource;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.soltevik.ServiceHandler;
import net.soltevik.ServiceObserver;

import java.io.UnsupportedEncodingException;

public class SymbolCodePipeline extends RequestPipeline<FileDataSource, GetSymbolCodeFromTextRequest, String> {
    // region :: Constructors
    public SymbolCodePipeline(FileDataSource repository, StorageLocations imageStore, ConfigManager appSession)
    {
        super(repository);
        this.imageStore = imageStore;
        this.appSession = appSession;
    }
    // endregion

    // region :: Members
    private StorageLocations imageStore;
    private ConfigManager appSession;
    // endregion

    // region :: Methods
    @Override
    protected HandlerChain<GetSymbolCodeFromTextRequest, String> getLocalHandlers() {
        return new HandlerChain<>(new ServiceHandler<GetSymbolCodeFromTextRequest, String, KeyValueStore>(imageStore.getSharedPreferences()) {
            @Override
            public String handle(GetSymbolCodeFromTextRequest query) {
                // null is passed as the default value, for a text with no stored entry.
                return getService().getString(query.getText(), null);
            }
        });
    }

    @Override
    protected HandlerChain<GetSymbolCodeFromTextRequest, String> getObservers() {
        return new HandlerChain<>(new ServiceObserver<GetSymbolCodeFromTextRequest, String, KeyValueStore>(imageStore.getSharedPreferences()) {
            @Override
            public void observe(GetSymbolCodeFromTextRequest query, String value) {
                // The raw text is the key, so two requests with the same text share one cached
                // symbol, and a later write replaces the earlier one.
                getService().putString(query.getText(), value);
            }
        });
    }

    @Override
    protected void fetchRemote(GetSymbolCodeFromTextRequest query, ResultCallback<String> result) {
        FileDataSource service = getRepository();
        // The app config and its K002 section are read here without checks, so both must be set
        // before a remote lookup.
        service.postFileData(
                appSession.getAppConfig().getK002().getSymbolInText(),
                query.getText(),
                (r) -> {
                    if (r.isSuccess()) {
                        byte[] bytes = r.getValue();
                        // An empty body is reported as a "Symbol not found" error instead of an
                        // empty string.
                        if (bytes.length > 0)
                            try {
                                result.onResult(new CallResult(new String(bytes, "UTF-8") ));
                            } catch (UnsupportedEncodingException e) {
                                result.onResult(new CallResult(e));
                            }
                        else
                            result.onResult(new CallResult(new Exception("Symbol not found")));
                    } else
                        result.onResult(new CallResult(r.getError()));
                }
        );
    }
}
// endregion
