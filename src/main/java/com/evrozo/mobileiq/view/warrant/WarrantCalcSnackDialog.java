/*
 * Calculator fragment shown as a snack-style popup. It labels each graph type row from a string
 * array and reports service errors with a warning dialog before passing them on to the base class.
 * It also supplies its style, layouts and priority to the framework.
 */
package com.evrozo.mobileiq.view.warrant;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;

import app.task.ResultException;
import warrant.calculator.ui.CalculatorFragment;
import warrant.calculator.ui.CalculatorPresenter;
import warrant.calculator.ui.CalculatorViewHolder;
import warrant.calculator.ui.GraphType;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.SelectionItem;

public class WarrantCalcSnackDialog extends CalculatorFragment<CalculatorViewHolder>
{
    public WarrantCalcSnackDialog(CalculatorPresenter presenter, CalculatorViewHolder viewHolder)
    {
        super(presenter, viewHolder);
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost host) {
        // The row view must contain an MtxTextView with id tv_desc, otherwise this cast throws.
        final TextView tvDesc = (MtxTextView) view.findViewById(R.id.tv_desc);

        final GraphType graphType = (item.getValue(GraphType.class));
        // The array is indexed by enum position, so its entries must follow GraphType's
        // declaration order. For example, a constant with ordinal 2 reads the third entry, and an
        // array shorter than the enum throws ArrayIndexOutOfBoundsException.
        final String description = (getContext2().getResources().getStringArray(R.array.warrantCalcGraphTypeList)[graphType.ordinal()]);
        tvDesc.setText(description);
    }

    @Override
    public void showError(ResultException error) {
        DialogUtils.showWarnDialog(getContext2(),
                getContext2().getString(R.string.warrantCalcServiceError),
                (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                });

        // The base class's error handling still runs after the warning dialog is shown.
        super.showError(error);
    }

    @Override
    protected int getPopupX() {
        return R.style.DialogSnack;
    }
    @Override
    protected int getPopupY() {
        return R.layout.simple_snack_dialog;
    }
    @Override
    protected int getPopupWidth() {
        return R.layout.simple_snack_dialog_cell;
    }
    @Override
    protected FragmentBuilder configureDialog(FragmentBuilder builder)
    {
        // Sets priority 80 on the builder and returns that same builder rather than a new one.
        builder.setPriority(80);
        return builder;
    }
}
