/*
 * Retries a call once when the server answers 401 and the URL lacks "topach". The second token of
 * the Authorization header is passed to DumrulManager.reAuthenticate. On success the request is
 * replayed with the same method and body under "jwt " plus the manager's current token.
 */
package com.belmenex.dumrul.rest.services.auth;

import com.belmenex.dumrul.DumrulManager;

import app.logging.LogLevel;
import app.logging.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MtxAnalystAuthInterceptor implements Interceptor {

    private static final String TAG = "MtxAnalystAuthInterceptor";

    private DumrulManager dumrulManager;
    private Logger logger;

    public MtxAnalystAuthInterceptor(DumrulManager dumrulManager, Logger logger) {
        this.dumrulManager = dumrulManager;
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        Request request = chain.request();

        if (response.code() == 401 && !request.url().toString().contains("topach")) {
            logger.logMessage(LogLevel.INFO, TAG, "TOKEN EXPIRED!");
            // TOKEN EXPIRED!
            String wfid = request.header("Authorization");
            // For "jwt abc" the split yields ["jwt", "abc"], so "abc" is used; a header with a
            // single token gives an empty id.
            String workflowId = wfid.split("\\s+").length > 1 ? wfid.split("\\s+")[1] : "";
            boolean isSuccess = dumrulManager.reAuthenticate(workflowId);
            if (isSuccess) {
                Request newRequest = request.newBuilder()
                        .header("Authorization", "jwt " + dumrulManager.getToken())
                        .method(request.method(), request.body())
                        .build();
                // Closing the first response frees its connection before the replay; if
                // re-authentication fails, the 401 response is returned as it is.
                response.close();
                response = chain.proceed(newRequest);
            }
        }

        return response;
    }
}
