/*
 * Hosts the price alarm form, which adds condition and operator choices, a threshold and extra
 * quantity and volume fields to the symbol. Setup and symbol picking follow the same path as the
 * news form, with request code 100. showMessageDialog turns a list of condition or operator
 * objects into a titled list dialog and hands the chosen object back to the caller's listener.
 * onPause and onResume forward visibility to the form, and the save callbacks close the screen
 * once the user confirms.
 */
package com.evrozo.mobileiq.view.alarm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solrera.mtx_alarm.ui.priceAlarm.view.AddPriceAlarmView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.selection.SelectionData;
import com.evrozo.mobile.framework.ui.popup.toggle.ToggleItem;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import app.alarm.model.AlarmCategory;
import app.alarm.model.AlarmOperator;
import app.alarm.model.AlertType;
import app.alarm.ui.view.AlarmFormView;

public class AddPriceAlarmFragment extends BaseChildFragment implements AlarmFormView {

    private MtxLoaderView loaderView;
    private AddPriceAlarmView addPriceAlarmView;
    /**
     * Empty means no preselection; onCreate replaces it only when the arguments hold the
     * "AlarmSymbol" key.
     */
    private String symbol = "";

    /**
     * The "AlarmSymbol" key must match the one read in onCreate.
     */
    public static Bundle createArguments(String alarmSymbol) {
        Bundle bundle = new Bundle();
        bundle.putString("AlarmSymbol",alarmSymbol);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null without a bundle, so both checks guard the read before the view
        // is built.
        if (getArguments() != null && getArguments().containsKey("AlarmSymbol")) {
            symbol = getArguments().getString("AlarmSymbol");
        }
    }


    @Override
    public String getSubtitle() {
        return getString(R.string.str_price_alarm);
    }


    @Override
    public void showAlarmCategory(AlarmCategory category) {
    }

    @Override
    public void onCategorySelected(AlarmCategory category) {

        // The category is ignored; the fixed "alarm exists" dialog only dismisses itself.
        DialogUtils.showInfoDialog(getActivity(), getString(R.string.price_alarm_alarm_exists),
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_price_add_alarm_view;
    }

    @Override
    public void showLoading() {
        loaderView.show();
    }

    // Opens the single-symbol picker, preselecting the current symbol.
    @Override
    public void hideLoading() {
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createSingleSelectArguments(symbol, true), 100);
    }

    @Override
    public void onAlertSaved(String message, AlertType alertType) {
        // The caller's message is prefixed with a space, for example "ABC" gives "ABC <saved
        // text>".
        DialogUtils.showInfoDialog(getActivity(), message + " " + getString(R.string.str_price_add_alarm_saved),
                (dialog, which) -> {
                    onSavedConfirm(dialog, which);
                });
    }

    @Override
    public void onAlertFailed(String message, AlertType alertType, Throwable error) {
        // Failure also uses the info dialog; a missing error message shows as "null" after the
        // dash.
        DialogUtils.showInfoDialog(getActivity(), message + " " + getString(R.string.str_price_add_alarm_not_saved) + " - " + error.getMessage(),
                (dialog, which) -> {
                    onNotSavedConfirm(dialog, which);
                });
    }

    /**
     * Confirming either result dialog presses back on the activity, leaving the form.
     */
    private void onSavedConfirm(DialogInterface dialog, int which) {
        getActivity().onBackPressed();
    }

    private void onNotSavedConfirm(DialogInterface dialog, int which) {
        getActivity().onBackPressed();
    }

    @Override
    public void fillForm(String symbol, String quantity, String price, String volume, String condition, String operator) {

    }

    // Opens the phone dialer with the given number.
    @Override
    public void showToast(String message) {
        // ACTION_DIAL only fills in the number in the dialer; the message text becomes the number
        // after "tel:".
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + message));
        startActivity(callIntent);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessageDialog(SelectionData data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(data.getTitle());
        String[] objectTitles = new String[0];
        // An empty list shows no dialog at all.
        if (data.getItems().size() > 0) {
            // Only the first item's type is checked; every item is then cast to that type, so the
            // list must hold one type throughout. Any other type leaves a zero-length title array
            // and shows a dialog with no rows.
            if (data.getItems().get(0) instanceof AlarmConditionType) {
                objectTitles = new String[data.getItems().size()];
                for (int i = 0; i < data.getItems().size(); i++) {
                    AlarmConditionType actualItem = (AlarmConditionType) data.getItems().get(i);
                    // Conditions use their screen name string and operators their writing string,
                    // both resolved through getString.
                    objectTitles[i] = getString(actualItem.getScreenNameStringId());
                }
            } else if (data.getItems().get(0) instanceof AlarmOperator) {
                objectTitles = new String[data.getItems().size()];
                for (int i = 0; i < data.getItems().size(); i++) {
                    AlarmOperator actualItem = (AlarmOperator) data.getItems().get(i);
                    objectTitles[i] = getString(actualItem.getWritingStringId());
                }
            }
            // Titles are built in list order, so the tapped row index maps straight back to the
            // object: tapping the second row gives which 1 and passes items.get(1) to the
            // listener.
            builder.setItems(objectTitles, (dialog, which) -> {
                data.getListener().onItemSelected(data.getItems().get(which));
            });
            builder.create().show();
        }
    }

    @Override
    public void showAlert(DialogData data) {
        DialogUtils.showDialog(getActivity(), data);
    }

    @Override
    public void showInfo() {
        // The dialog's only action dismisses it.
        DialogUtils.showInfoDialog(getContext(), getString(R.string.price_alarm_add_info), (dialogInterface, i) -> dialogInterface.dismiss());
    }

    @Override
    public void onThresholdValueChanged(String value) {
        // The view keeps the value in its own field; nothing to hold here.
    }

    @Override
    public void showItem(ToggleItem item) {
        // The item is ignored; this only hides the loader.
        loaderView.hide();
    }

    @Override
    public void showSuccess() {
        // Delegates to handlesBackPress and discards its boolean result.
        handlesBackPress();
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        // Views are looked up before attach so that callbacks from the form can reach loaderView.
        loaderView = view.findViewById(R.id.loaderView);
        addPriceAlarmView = view.findViewById(R.id.addPriceAlarmView);
        // Unlike the news form, this one gets an empty Bundle rather than null; the three setHide
        // flags are then set to false before any symbol is applied.
        addPriceAlarmView.attach(this, new Bundle(),this);
        addPriceAlarmView.setHideVolume(false);
        addPriceAlarmView.setHideQuantity(false);
        addPriceAlarmView.setHideLastQuantity(false);
        if (!symbol.isEmpty()) {
            addPriceAlarmView.setSelectedSymbol(symbol);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match; a cancelled picker keeps the current symbol. The extra key must
        // match the one the picker writes.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            symbol = data.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
            addPriceAlarmView.setSelectedSymbol(symbol);
        }
    }

    @Override
    public void clearForm() {
        // Despite its name, this leaves the form as it is and shows a warning with the
        // authentication text, dismissed by its button.
        DialogUtils.showWarnDialog(getActivity(), getString(R.string.str_alarm_needs_authentication),
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    @Override
    public void onPause() {
        // The view pauses before super.onPause() and resumes after super.onResume(), in mirrored order.
        addPriceAlarmView.onHide();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is told it is shown only after super.onResume() has run.
        addPriceAlarmView.onShow();
    }

    @Override
    public <CV extends CustomView> void attachView(CV alarmView) {
        if (alarmView instanceof AddPriceAlarmView) {
            // Each call builds a new component; views of other types are left alone.
            BaseApplication.getAppComponent().addPriceAlarmBuilder().build().inject((AddPriceAlarmView) alarmView);
        }
    }

}
