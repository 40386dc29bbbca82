/*
 * Specializes KeyedLiveData for MAKSymbol. It keys each symbol by its symbol code and supplies a
 * new empty MAKSymbol whenever the base class asks for a placeholder.
 */
package app.ui.adapters;

import app.core.livedata.KeyedLiveData;

import com.belmenex.dumrul.rest.models.MAKSymbol;

public class SymbolPickerAdapter extends KeyedLiveData<MAKSymbol> {

    @Override
    protected String keyOf(MAKSymbol makSymbol) {
        return makSymbol.getSymbolCode();
    }

    @Override
    protected MAKSymbol createPlaceholder() {
        return new MAKSymbol();
    }
}
