/*
 * Keyed live data of market symbols, each keyed by its symbol code, with a new empty symbol used
 * as the placeholder.
 */
package app.alarm.adapter;

import app.core.livedata.KeyedLiveData;

import com.belmenex.dumrul.rest.models.MAKSymbol;

public class SymbolAdapter extends KeyedLiveData<MAKSymbol> {
    @Override protected MAKSymbol createPlaceholder() {

        return new MAKSymbol();
    }

    @Override
    protected String keyOf(MAKSymbol item) {

        return item.getSymbolCode();
    }
}
