/*
 * Fetches the server's UTC date text from a UTCDate.aspx page under a given base URL. fetchRemote
 * appends the page name and downloads the raw bytes through FileDataSource. It passes the UTF-8
 * decoded body to the callback unparsed; empty bodies and failed downloads come back as errors.
 * Both handler chain methods return null instead of a chain.
 */
package app.sso.check;

import app.data.remote.FileDataSource;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;

import java.io.UnsupportedEncodingException;

public class UtcDateClient extends RequestPipeline<FileDataSource, String, String> {


    public UtcDateClient(FileDataSource apiProvider) {
        super(apiProvider);
    }

    @Override
    protected HandlerChain<String, String> getLocalHandlers() {
        return null;
    }


    @Override
    protected void fetchRemote(String parameters, ResultCallback<String> callback) {

        String url;

        // Adds a slash only when one is missing, so the bases X and X/ both give X/UTCDate.aspx;
        // the parameter must not be null.
        if (parameters.endsWith("/")) {

            url = parameters + "UTCDate.aspx";

        } else {

            url = parameters + "/UTCDate.aspx";
        }

        getRepository().downloadFileRaw(url, callResult -> {

            if (callResult.isSuccess()) {

                if (callResult.getValue().length > 0) {

                    try {
                        String responseStr = new String(callResult.getValue(), "UTF-8");
                        callback.onResult(new CallResult<>(responseStr));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                } else {

                    // A successful download with no bytes is turned into a No data! error rather
                    // than an empty string.
                    callback.onResult(new CallResult<>(new Exception("No data!")));
                }

            } else {

                // Unlike the empty-body case, a failed download passes the underlying error
                // through unchanged.
                callback.onResult(new CallResult<>(callResult.getError()));
            }

        });

    }

    @Override
    protected HandlerChain<String, String> getObservers() {
        return null;
    }
}
