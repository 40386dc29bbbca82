/*
 * Fills in the base filter fragment with this app's layout, view-id holder, presenter and model
 * classes, and the resources for its two option dialogs. When the base class reports a period or
 * symbol-type row with its item, the row's tv_desc text is set to the label the presenter gives
 * for that TimeSpan or ValueCode. Both dialogs start from the builder the superclass prepares and
 * gain animation plus OK and Cancel entries. The fragment serves as its own view contract, and
 * business alerts appear as long toasts.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter;

import android.view.View;
import android.widget.Toast;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesResourceProvider;
import com.evrozo.prime.view.moneyincomes.filter.MoneyIncomesFilterBusinessFragment;
import com.evrozo.prime.view.moneyincomes.filter.MoneyIncomesFilterView;

import app.moneyflow.model.TimeSpan;
import app.moneyflow.model.ValueCode;
import h.d.d.d.h.business.BusinessView;
import app.core.fragment.FragmentBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class MoneyIncomesFilterBusinessFragmentImp extends MoneyIncomesFilterBusinessFragment implements MoneyIncomesFilterView {
    @Override
    protected int getPeriodDialogItemLayout() {
        return R.layout.simple_snack_dialog_with_btn_two;
    }

    @Override
    protected int getPeriodDialogLayout() {
        // Returns a style id, not a layout; both dialogs share the DialogSnack style and the same
        // item and title layouts.
        return R.style.DialogSnack;
    }

    @Override
    protected int getPeriodDialogTitle() {
        return R.layout.cell_simple_dialog_5_with_check;
    }

    @Override
    protected int getSymbolTypesDialogItemLayout() {
        return R.layout.simple_snack_dialog_with_btn_two;
    }

    @Override
    protected int getSymbolTypesDialogLayout() {
        return R.style.DialogSnack;
    }

    @Override
    protected int getSymbolTypesDialogTitle() {
        return R.layout.cell_simple_dialog_5_with_check;
    }

    @Override
    protected Class<MoneyIncomesResourceProvider> getModelClass() {
        return MoneyIncomesResourceProvider.class;
    }

    @Override
    protected void onPeriodItemSelected(View view, TimeSpan timeSpan) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(timeSpan, "item");
        // The row must contain a tv_desc view that is an MtxTextView, or the cast below throws
        // ClassCastException. The presenter is cast to MoneyIncomesFilterPresenter, the class that
        // getPresenterClass names.
        View descriptionView = view.findViewById(R.id.tv_desc);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.tv_desc)");
        ((MtxTextView) descriptionView).setText(((MoneyIncomesFilterPresenter) getPresenter()).getPeriodLabel(timeSpan));
    }

    @Override
    protected void onSymbolTypeSelected(View view, ValueCode valueCode) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(valueCode, "item");
        View descriptionView = view.findViewById(R.id.tv_desc);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.tv_desc)");
        ((MtxTextView) descriptionView).setText(((MoneyIncomesFilterPresenter) getPresenter()).getSymbolTypeLabel(valueCode));
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        // A null DialogData still shows a toast, with null passed as the text.
        Toast.makeText(getContext(), dialogData != null ? dialogData.getMessage() : null, Toast.LENGTH_LONG).show();
    }

    @Override
    protected FragmentBuilder buildPeriodDialog() {
        FragmentBuilder builder = super.buildPeriodDialog();
        builder.setAnimated(true);
        Intrinsics.checkNotNullExpressionValue(builder, "super.getPeriodOptionsBu…setBtnClickDlgClose(true)");
        // Adds OK and Cancel entries for btn_ok and btn_cancel, with the values DIALOG_OK and
        // DIALOG_CANCEL and localized captions, to the builder the superclass returned.
        builder.addEntryWithValue(R.id.btn_ok, "DIALOG_OK", getString(R.string.ok));
        builder.addEntryWithValue(R.id.btn_cancel, "DIALOG_CANCEL", getString(R.string.str_cancel));
        return builder;
    }

    @Override
    protected FragmentBuilder buildSymbolTypesDialog() {
        // Built the same way as the period dialog: superclass builder, animation, then the same OK
        // and Cancel entries.
        FragmentBuilder builder = super.buildSymbolTypesDialog();
        builder.setAnimated(true);
        Intrinsics.checkNotNullExpressionValue(builder, "super.getSymbolTypeOptio…setBtnClickDlgClose(true)");
        builder.addEntryWithValue(R.id.btn_ok, "DIALOG_OK", getString(R.string.ok));
        builder.addEntryWithValue(R.id.btn_cancel, "DIALOG_CANCEL", getString(R.string.str_cancel));
        return builder;
    }

    @Override
    protected Class<MoneyIncomesFilterPresenter> getPresenterClass() {
        return MoneyIncomesFilterPresenter.class;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.money_incomes_filter_view;
    }

    @Override
    protected Class<MoneyIncomesFilterViewIds> getViewHolderClass() {
        return MoneyIncomesFilterViewIds.class;
    }

    protected MoneyIncomesFilterView asFilterContract() {
        return this;
    }

    @Override
    public BusinessView getContract() {
        return asFilterContract();
    }
}
