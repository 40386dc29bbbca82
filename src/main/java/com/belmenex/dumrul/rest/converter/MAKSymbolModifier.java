package com.belmenex.dumrul.rest.converter;

import com.belmenex.dumrul.rest.models.MAKSymbol;

/** Adjusts a symbol after it is read from the server or from an MQTT meta update. */
public interface MAKSymbolModifier {

    void modify(MAKSymbol symbol);
}
