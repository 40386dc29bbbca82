/*
 * Option calculator presenter configured as a full-screen symbol list dialog. It adds a back entry
 * and a title to the dialog builder, shows error messages in a warning dialog, and supplies its
 * layout and style resources. Only the back entry's tag is handled on click, by refreshing the
 * host.
 */
package com.evrozo.mobileiq.view.warrant;

import android.content.DialogInterface;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;

import app.warrant.calculator.OptionCalculatorPresenter;
import app.warrant.calculator.OptionCalculatorViewHolder;
import app.warrant.calculator.WarrantCalculatorPresenter;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;

public class WarrantSymbolListDialog extends OptionCalculatorPresenter<OptionCalculatorViewHolder>
{
    /**
     * Tag given to the back button entry in showDialog and matched in onActionClicked.
     */
    private static final String BACK_BTN_TAG = "BACK_BTN_TAG";
    public WarrantSymbolListDialog(WarrantCalculatorPresenter presenter, OptionCalculatorViewHolder viewHolder)
    {
        super(presenter, viewHolder);
    }
    @Override
    protected FragmentBuilder showDialog(FragmentBuilder builder)
    {
        builder.setTransitionStyle(R.id.tv_search);
        builder.addEntry(R.id.btn_back, BACK_BTN_TAG);
        builder.addOption(R.id.tv_title, getContext2().getString(R.string.symbol_list));
        return builder;
    }
    @Override
    protected void showError(String message)
    {
        DialogUtils.showWarnDialog(getContext2(),
                message,
                (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                });
    }
    @Override
    public void onActionClicked(String tag, FragmentHost host)
    {
        // Any other tag is ignored. Because equals is called on the constant, a null tag simply
        // falls through.
        if (BACK_BTN_TAG.equals(tag))
        {
            host.refresh();
        }
    }
    @Override
    protected int getDialogLayoutRes() {
        return R.layout.simple_list_dialog;
    }
    @Override
    protected int getDialogStyleRes() {
        return R.layout.simple_list_dialog_cell_with_title;
    }
    @Override
    protected int getDialogThemeRes() {
        return  R.style.Dialog_FullScreen;
    }
}
