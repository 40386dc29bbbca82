package com.belmenex.dumrul.rest.models;

/** Settlement (swap) type of a symbol, as MAKSymbol.getSwapType carries it; BRUT is gross settlement. */
public enum SwapType {
    BRUT("BRUT");

    private final String text;

    SwapType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
