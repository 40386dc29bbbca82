/*
 * KeyedLiveData of MAKSymbol that keys each symbol by its symbol code and uses an empty MAKSymbol
 * as the placeholder.
 */
package app.symbol.detail.model;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.core.livedata.KeyedLiveData;

public class SymbolCodeAdapter extends KeyedLiveData<MAKSymbol> {
    @Override
    protected MAKSymbol createPlaceholder() {
        return new MAKSymbol();
    }

    @Override
    protected String keyOf(MAKSymbol makSymbol) {
        return makSymbol.getSymbolCode();
    }
}
