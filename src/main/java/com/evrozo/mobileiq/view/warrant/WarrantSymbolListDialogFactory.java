package com.evrozo.mobileiq.view.warrant;

import dagger.internal.Factory;
import app.warrant.calculator.OptionCalculatorViewHolder;
import app.warrant.calculator.WarrantCalculatorPresenter;

public final class WarrantSymbolListDialogFactory implements Factory<WarrantSymbolListDialog>
{
    /**
     * Returns a fresh dialog per call, wrapping the given presenter and view holder.
     */
    public static WarrantSymbolListDialog create(WarrantCalculatorPresenter presenter, OptionCalculatorViewHolder viewHolder)
    {
        return new WarrantSymbolListDialog(presenter, viewHolder);
    }
}
