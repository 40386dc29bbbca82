package com.evrozo.mobile.mtxbussinessinteractions.data.sso;

/**
 * The URT (user reference) and HAS (user hash) lines of an SSO state check; they sign in at the
 * bridge as user name and password.
 */
public class GarantiCredentialResponse {
    private final String userReference;
    private final String userHash;

    public GarantiCredentialResponse(String userReference, String userHash) {
        this.userReference = userReference;
        this.userHash = userHash;
    }

    public String getUserReference() {
        return userReference;
    }

    public String getUserHash() {
        return userHash;
    }
}
