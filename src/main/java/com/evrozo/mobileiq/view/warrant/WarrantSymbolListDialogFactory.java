package com.evrozo.mobileiq.view.warrant;

import i.c.e_2;
import app.warrant.calculator.OptionCalculatorViewHolder;
import app.warrant.calculator.WarrantCalculatorPresenter;

public final class WarrantSymbolListDialogFactory implements e_2<WarrantSymbolListDialog>
{
    /**
     * Returns a fresh dialog per call, wrapping the given presenter and view holder.
     */
    public static WarrantSymbolListDialog create(WarrantCalculatorPresenter presenter, OptionCalculatorViewHolder viewHolder)
    {
        return new WarrantSymbolListDialog(presenter, viewHolder);
    }
}
