/*
 * Live data of symbols that merges pending posts by symbol code, so symbols sharing a code
 * collapse to the last one posted before the main thread runs.
 */
package app.symbol.model;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.core.livedata.KeyedLiveData;

public class DummySymbolSource extends KeyedLiveData<MAKSymbol> {

    @Override
    protected MAKSymbol createPlaceholder() {
        MAKSymbol makSymbol = new MAKSymbol();
        // KeyedLiveData keeps this object only inside its marker task, so it is never delivered
        // through the shown posting path.
        makSymbol.setSymbolCode("DUMMY");
        return makSymbol;
    }

    @Override
    protected String keyOf(MAKSymbol makSymbol) {
        return makSymbol.getSymbolCode();
    }
}
