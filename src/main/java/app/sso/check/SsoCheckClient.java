/*
 * Asks a remote SSOCheckState page whether an SSO client state token is accepted and, if so,
 * returns the URT and HAS values sent back. fetchRemote builds the URL from the request's base
 * URL, its token and the bridge session's source id, then downloads the raw bytes through
 * FileDataSource. It decodes the bytes as UTF-8 and scans the CRLF-separated lines. Every outcome,
 * success or failure, is delivered through the one ResultCallback. Both handler chain methods
 * return null instead of a chain.
 */
package app.sso.check;

import com.evrozo.mobile.mtxbussinessinteractions.data.sso.GarantiCredentialRequest;
import com.evrozo.mobile.mtxbussinessinteractions.data.sso.GarantiCredentialResponse;

import app.bridge.BridgeSession;
import app.data.remote.FileDataSource;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;

import java.io.UnsupportedEncodingException;

public class SsoCheckClient extends RequestPipeline<FileDataSource, GarantiCredentialRequest, GarantiCredentialResponse> {


    public SsoCheckClient(FileDataSource apiProvider) {
        super(apiProvider);
    }


    @Override
    protected HandlerChain<GarantiCredentialRequest, GarantiCredentialResponse> getLocalHandlers() {
        return null;
    }


    @Override
    protected void fetchRemote(GarantiCredentialRequest param, ResultCallback<GarantiCredentialResponse> callback) {

        // The base URL is joined with no separator, so it must already end with a slash: a base X/
        // and token abc give X/SSOCheckState.aspx?client_state=abc&sourceID=<id>&r=1. The token is
        // inserted as is, with no URL encoding here.
        getRepository().downloadFileRaw(String.format("%sSSOCheckState.aspx?client_state=%s&sourceID=%s&r=1",
                param.getUrl(),
                param.getToken(),
                         BridgeSession.getInstance().getSourceId()), callResult -> {

            if (callResult.isSuccess()) {

                // An empty body is reported as a No Data error rather than parsed.
                if (callResult.getValue().length > 0) {


                    try {
                        String responseStr = new String(callResult.getValue(), "UTF-8");

                        // Response lines are "COD:<code>", "URT:<value>" and "HAS:<value>"
                        String[] separated = responseStr.split("\r\n");

                        // split drops trailing empty strings, so a body made only of CRLF pairs
                        // gives an empty array and is reported as an invalid response.
                        if (separated.length > 0) {

                            // Success is assumed until a COD line says otherwise. A body with no
                            // COD line at all still succeeds, with URT and HAS left empty if they
                            // are absent.
                            boolean isSuccess = true;
                            String urt = "";
                            String has = "";

                            for (int i = 0; i < separated.length; i++) {

                                if(separated[i].startsWith("COD")){
                                    String[] sps = separated[i].split(":");
                                    // Only a COD line that splits into exactly two parts with 0 as
                                    // the second keeps success: COD:0 passes, while COD:7, a bare
                                    // COD or COD:1:2 fail.
                                    if(sps.length == 2 && !sps[1].equals("0")){
                                        isSuccess = false;
                                    } else if(sps.length != 2){
                                        isSuccess = false;
                                    }
                                } else if(separated[i].startsWith("URT")){
                                    String[] sps = separated[i].split(":");
                                    // A value containing a colon splits into more than two parts
                                    // and is ignored, as is an empty URT:. A later URT line
                                    // overwrites an earlier one; HAS lines below follow the same
                                    // rule.
                                    if(sps.length == 2){
                                        urt = sps[1];
                                    }
                                } else if(separated[i].startsWith("HAS")){
                                    String[] sps = separated[i].split(":");
                                    if(sps.length == 2){
                                        has = sps[1];
                                    }
                                }
                            }

                            if(isSuccess) {

                                // Example: the lines COD:0, URT:abc and HAS:xyz give a response
                                // with urt abc and has xyz.
                                callback.onResult(new CallResult<>(new GarantiCredentialResponse(urt, has)));

                            } else {

                                callback.onResult(new CallResult<>(new Exception("Unauthorized")));
                            }

                        } else {

                            callback.onResult(new CallResult<>(new Exception("Invalid response")));
                        }


                    } catch (UnsupportedEncodingException e) {

                        e.printStackTrace();

                        // The encoding exception itself goes to the callback, so the caller is
                        // still answered.
                        callback.onResult(new CallResult<>(e));
                    }

                } else {

                    callback.onResult(new CallResult<>(new Exception("No Data")));
                }


            } else {

                // The download's own error is replaced by a generic Download failed exception.
                callback.onResult(new CallResult<>(new Exception("Download failed")));
            }

        });

    }

    @Override
    protected HandlerChain<GarantiCredentialRequest, GarantiCredentialResponse> getObservers() {
        return null;
    }
}
