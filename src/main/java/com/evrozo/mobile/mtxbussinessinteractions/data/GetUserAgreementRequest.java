package com.evrozo.mobile.mtxbussinessinteractions.data;

/** Asks for the user agreement text in a language ("tr" or "en"). */
public class GetUserAgreementRequest {
    private final String languageCode;

    public GetUserAgreementRequest(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
