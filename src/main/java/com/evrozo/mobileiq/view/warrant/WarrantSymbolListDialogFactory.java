/*
 * Dagger factory that builds WarrantSymbolListDialog from a calculator presenter provider and an
 * option view holder provider. A static create method builds the dialog from plain arguments.
 */
package com.evrozo.mobileiq.view.warrant;

import dagger.internal.Factory;
import app.warrant.calculator.OptionCalculatorViewHolder;
import app.warrant.calculator.WarrantCalculatorPresenter;

public final class WarrantSymbolListDialogFactory implements Factory<WarrantSymbolListDialog>
{
    private final javax.inject.Provider<WarrantCalculatorPresenter> presenterProvider;
    private final javax.inject.Provider<OptionCalculatorViewHolder> viewHolderProvider;

    public WarrantSymbolListDialogFactory(javax.inject.Provider<WarrantCalculatorPresenter> presenterProvider, javax.inject.Provider<OptionCalculatorViewHolder> viewHolderProvider) {
        this.presenterProvider = presenterProvider;
        this.viewHolderProvider = viewHolderProvider;
    }

    @Override
    public WarrantSymbolListDialog get() {
        // Each call reads both providers and constructs a new dialog, so callers get a fresh
        // dialog instance every time.
        return create(presenterProvider.get(), viewHolderProvider.get());
    }

    public static WarrantSymbolListDialog create(WarrantCalculatorPresenter presenter, OptionCalculatorViewHolder viewHolder)
    {
        return new WarrantSymbolListDialog(presenter, viewHolder);
    }
}
