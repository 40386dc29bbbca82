/*
 * Declares no members; it only extends BusinessFragmentListener under a converter-specific type.
 */
package com.belmenex.mtxcurrencyconverterlibrary.view;

import h.d.d.d.h.business.BusinessFragmentListener;

public interface CurrencyConverterContract extends BusinessFragmentListener {
}
