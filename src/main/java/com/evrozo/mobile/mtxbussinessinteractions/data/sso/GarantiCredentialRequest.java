package com.evrozo.mobile.mtxbussinessinteractions.data.sso;

/**
 * SSO state check: the service URL (ending in "/") and the client state (key) the login page
 * handed back.
 */
public class GarantiCredentialRequest {
    private final String url;
    private final String token;

    public GarantiCredentialRequest(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
