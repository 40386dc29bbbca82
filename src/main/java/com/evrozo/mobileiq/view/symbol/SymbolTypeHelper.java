/*
 * True only when the symbol's type is exactly "V"; a null type throws.
 */
package com.evrozo.mobileiq.view.symbol;

import com.belmenex.dumrul.rest.models.MAKSymbol;

public class SymbolTypeHelper {

    public static boolean isVSymbol(MAKSymbol symbol) {
        return symbol.getSymbolType().equals("V");
    }

}
