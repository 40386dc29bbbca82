package com.evrozo.mobile.mtxbussinessinteractions.data;

/** Asks for the symbol code named in a spoken text. */
public class GetSymbolCodeFromTextRequest {
    private final String text;

    public GetSymbolCodeFromTextRequest(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
