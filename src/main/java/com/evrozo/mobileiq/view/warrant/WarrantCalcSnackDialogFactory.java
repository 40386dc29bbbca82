/*
 * Builds WarrantCalcSnackDialog instances for Dagger by pulling a presenter and a view holder from
 * the two providers on each get call. The static create method performs the same construction from
 * plain arguments.
 */
package com.evrozo.mobileiq.view.warrant;

import dagger.internal.Factory;
import warrant.calculator.ui.CalculatorPresenter;
import warrant.calculator.ui.CalculatorViewHolder;

public final class WarrantCalcSnackDialogFactory implements Factory<WarrantCalcSnackDialog>
{
    private final javax.inject.Provider<CalculatorPresenter> presenterProvider;
    private final javax.inject.Provider<CalculatorViewHolder> viewHolderProvider;

    public WarrantCalcSnackDialogFactory(javax.inject.Provider<CalculatorPresenter> presenterProvider, javax.inject.Provider<CalculatorViewHolder> viewHolderProvider) {
        this.presenterProvider = presenterProvider;
        this.viewHolderProvider = viewHolderProvider;
    }

    @Override
    public WarrantCalcSnackDialog get() {
        // Both providers are called on every get, so each call yields a new dialog. Whether the
        // presenter and holder are shared depends on the providers.
        return create(presenterProvider.get(), viewHolderProvider.get());
    }

    public static WarrantCalcSnackDialog create(CalculatorPresenter presenter, CalculatorViewHolder viewHolder)
    {
        return new WarrantCalcSnackDialog(presenter, viewHolder);
    }
}
