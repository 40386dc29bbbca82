package com.evrozo.mobileiq.view.warrant;

import dagger.internal.Factory;
import warrant.calculator.ui.CalculatorPresenter;
import warrant.calculator.ui.CalculatorViewHolder;

/**
 * Every call builds a new dialog. No instance is cached or shared.
 */
public final class WarrantCalcSnackDialogFactory implements Factory<WarrantCalcSnackDialog>
{
    public static WarrantCalcSnackDialog create(CalculatorPresenter presenter, CalculatorViewHolder viewHolder)
    {
        return new WarrantCalcSnackDialog(presenter, viewHolder);
    }
}
