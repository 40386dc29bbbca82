/*
 * Binds DefaultMAKSymbolModifier as the implementation injected wherever a MAKSymbolModifier is
 * needed.
 */
package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;

public abstract class MAKSymbolModifierModule {

    public abstract MAKSymbolModifier bindsConverter(DefaultMAKSymbolModifier defaultMAKSymbolModifier);
}
