/*
 * Fragment listener that receives a list of selected symbol codes.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import java.util.ArrayList;

import h.d.d.d.h.business.BusinessFragmentListener;

public interface SymbolSelectionListener extends BusinessFragmentListener {

  void updateSelectedSymbolList(ArrayList<String> selectedSymbolCodes);
}
