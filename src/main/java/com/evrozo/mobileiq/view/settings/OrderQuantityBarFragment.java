/*
 * Settings screen where the user edits nine order preset numbers and turns an order quantity bar
 * option on or off, acting as the view for a SettingsDialogPresenter. After the layout is inflated
 * it looks up the fields, attaches itself to the presenter and asks it to fill them. The Done
 * button sends all nine texts back to the presenter, which answers through the show* methods. The
 * presenter must be injected before the view is created, and it is detached when the view is
 * destroyed.
 */
package com.evrozo.mobileiq.view.settings;

import android.view.View;
import android.widget.CheckBox;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;

import app.ui.click.DebouncedClickListener;

public class OrderQuantityBarFragment extends BaseChildFragment implements SettingsDialogView {
    /**
     * Package-private so the binder in the same package can set it. It is used from
     * onFragmentViewCreated onward, so it must be set before then.
     */
    SettingsDialogPresenter presenter;

    private MtxLoaderView loaderView;
    private MtxEditText orderQuantity1Field;
    private MtxEditText orderQuantity2Field;
    private MtxEditText orderQuantity3Field;
    private MtxEditText orderAmount1Field;
    private MtxEditText orderAmount2Field;
    private MtxEditText orderAmount3Field;
    private MtxEditText viopOrderQuantity1Field;
    private MtxEditText viopOrderQuantity2Field;
    private MtxEditText viopOrderQuantity3Field;
    private CheckBox orderQuantityBarCheckBox;

    // Moves the cursor to the end of the text when a field gains focus.
    private View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
        // Only MtxEditText views get their cursor moved. Any other view passed here is ignored.
        if (hasFocus && v instanceof MtxEditText) {
            MtxEditText editText = (MtxEditText) v;
            editText.setSelection(editText.getText().length());
        }
    };

    @Override
    public String getSubtitle() {
        return getString(R.string.str_order_quantity_bar_settings);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.order_quantity_bar_settings;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        loaderView = view.findViewById(R.id.loaderView);

        orderQuantity1Field = view.findViewById(R.id.et_order_quantity_1);
        orderQuantity2Field = view.findViewById(R.id.et_order_quantity_2);
        orderQuantity3Field = view.findViewById(R.id.et_order_quantity_3);
        orderAmount1Field = view.findViewById(R.id.et_order_amount_1);
        orderAmount2Field = view.findViewById(R.id.et_order_amount_2);
        orderAmount3Field = view.findViewById(R.id.et_order_amount_3);
        viopOrderQuantity1Field = view.findViewById(R.id.et_viop_order_quantity_1);
        viopOrderQuantity2Field = view.findViewById(R.id.et_viop_order_quantity_2);
        viopOrderQuantity3Field = view.findViewById(R.id.et_viop_order_quantity_3);

        // One shared listener serves all nine fields, since it acts on whichever view gained
        // focus.
        orderQuantity1Field.setOnFocusChangeListener(focusListener);
        orderQuantity2Field.setOnFocusChangeListener(focusListener);
        orderQuantity3Field.setOnFocusChangeListener(focusListener);
        orderAmount1Field.setOnFocusChangeListener(focusListener);
        orderAmount2Field.setOnFocusChangeListener(focusListener);
        orderAmount3Field.setOnFocusChangeListener(focusListener);
        viopOrderQuantity1Field.setOnFocusChangeListener(focusListener);
        viopOrderQuantity2Field.setOnFocusChangeListener(focusListener);
        viopOrderQuantity3Field.setOnFocusChangeListener(focusListener);

        // Sends the raw texts in a fixed order: quantity 1-3, amount 1-3, VIOP 1-3. The
        // presenter's nine parameters are read in this same sequence, so reordering either side
        // mixes up values.
        view.findViewById(R.id.btn_done).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.showSettingsText(
                        orderQuantity1Field.getText().toString(),
                        orderQuantity2Field.getText().toString(),
                        orderQuantity3Field.getText().toString(),
                        orderAmount1Field.getText().toString(),
                        orderAmount2Field.getText().toString(),
                        orderAmount3Field.getText().toString(),
                        viopOrderQuantity1Field.getText().toString(),
                        viopOrderQuantity2Field.getText().toString(),
                        viopOrderQuantity3Field.getText().toString());
            }
        });

        orderQuantityBarCheckBox = view.findViewById(R.id.ch_order_quantity_bar);
        // Reads isChecked inside the handler. A CheckBox has already toggled when its click is
        // delivered, so this passes the new state.
        orderQuantityBarCheckBox.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.setOptionEnabled(orderQuantityBarCheckBox.isChecked());
            }
        });

        // attachView has to come before confirmSettings, which writes into the view through
        // getView().
        presenter.attachView(this);
        presenter.confirmSettings();
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view goes away means a save callback that arrives later finds no
        // view and skips its updates.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void showLoader() {
        loaderView.show();
    }

    @Override
    public void hideLoader() {
        loaderView.hide();
    }

    /**
     * Each show* method fills one fixed field, whatever its name. showTitle fills VIOP quantity 3,
     * showSubtitle amount 3, showWarning VIOP 2, showAgreement quantity 1, showDescription amount
     * 2, showNotification VIOP 1, showInfo amount 1, showMessage quantity 2 and showAlert quantity
     * 3. The presenter pairs them the same way, so each value returns to the field it came from.
     */
    @Override
    public void showTitle(String titleAmount) {
        viopOrderQuantity3Field.setText(titleAmount);
    }

    @Override
    public void showSubtitle(String subtitleAmount) {
        orderAmount3Field.setText(subtitleAmount);
    }

    @Override
    public void showWarning(String warningAmount) {
        viopOrderQuantity2Field.setText(warningAmount);
    }

    @Override
    public void showAgreement(String valueAmount) {
        orderQuantity1Field.setText(valueAmount);
    }

    @Override
    public void showDescription(String descriptionAmount) {
        orderAmount2Field.setText(descriptionAmount);
    }

    /**
     * Only sets the box. setChecked does not fire the click listener, so this never writes back to
     * the presenter.
     */
    @Override
    public void setOptionEnabled(Boolean checked) {
        orderQuantityBarCheckBox.setChecked(checked);
    }

    @Override
    public void showNotification(String notificationAmount) {
        viopOrderQuantity1Field.setText(notificationAmount);
    }

    @Override
    public void showInfo(String infoAmount) {
        orderAmount1Field.setText(infoAmount);
    }

    @Override
    public void showMessage(String messageAmount) {
        orderQuantity2Field.setText(messageAmount);
    }

    @Override
    public void showAlert(String alertAmount) {
        orderQuantity3Field.setText(alertAmount);
    }
}
