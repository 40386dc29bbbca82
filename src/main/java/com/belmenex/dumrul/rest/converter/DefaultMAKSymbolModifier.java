/*
 * Default symbol modifier that copies the symbol code into the description.
 */
package com.belmenex.dumrul.rest.converter;

import com.belmenex.dumrul.rest.models.MAKSymbol;

public class DefaultMAKSymbolModifier implements MAKSymbolModifier {

  DefaultMAKSymbolModifier() {

  }

  @Override
  public void modify(MAKSymbol symbol) {
    symbol.setDescription(symbol.getSymbolCode());
  }
}
