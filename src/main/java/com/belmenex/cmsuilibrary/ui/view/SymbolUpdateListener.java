/*
 * Callback notified with a ContentSlot after that portfolio item changes.
 */
package com.belmenex.cmsuilibrary.ui.view;

import app.model.content.ContentSlot;

public interface SymbolUpdateListener {
    void onPortfolioItemUpdated(ContentSlot item);
}
