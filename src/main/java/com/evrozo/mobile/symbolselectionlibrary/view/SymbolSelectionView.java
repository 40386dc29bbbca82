/*
 * Calls the presenter and adapter make on the screen: load progress, search results, the exchange
 * picker, error text and selection changes.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.util.ArrayList;
import java.util.List;

import h.d.d.d.h.business.BusinessView;

public interface SymbolSelectionView extends BusinessView {
  /**
   * isAll is true when the results came from empty search text; searchString is the text that was
   * searched.
   */
  void setSymbolListSearched(boolean isAll, ArrayList<MAKSymbol> models, String searchString);

  void showLoader();

  void hideLoader();

  void showObjectPickerDialog(List<Exchange> serializableData);

  void showDialog(String data);

  void updateSelectedSymbolList(ArrayList<String> selectedSymbols);
}
