/*
 * Static setters that assign the fragment's package-level presenter and list dialog fields
 * directly. The presenter must be set before getSubtitle runs, and the list dialog before any view
 * setup or picker callback.
 */
package com.evrozo.mobileiq.view.warrant;

import app.menu.sort.MenuFinder;

public final class WarrantCalculatorFragmentInjector
{
    public static void setPresenter(WarrantCalculatorFragment fragment, MenuFinder presenter)
    {
        fragment.presenter = presenter;
    }

    public static void setListDialog(WarrantCalculatorFragment fragment, WarrantSymbolListDialog listDialog)
    {
        fragment.listDialog = listDialog;
    }
}
