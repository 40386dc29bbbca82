/*
 * Hosts the news alarm form and lets it take an optional symbol passed in the arguments. onCreate
 * reads the symbol, onFragmentViewCreated finds the loader and form views, attaches the form with
 * this fragment as its callback, and pushes the symbol into it. The form then calls back through
 * the AlarmBaseView methods to show the loader, dialogs and save results. Picking another symbol
 * goes out with request code 101 and comes back through onActivityResult. attachView is where the
 * app component injects the form's dependencies.
 */
package com.evrozo.mobileiq.view.alarm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solrera.mtx_alarm.ui.newsAlarm.view.AddNewsAlarmView;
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
import app.alarm.model.AlarmCategory;
import app.alarm.model.AlertType;
import app.alarm.ui.view.AlarmBaseView;

public class AddNewsAlarmFragment extends BaseChildFragment implements AlarmBaseView {
    private MtxLoaderView loaderView;
    private AddNewsAlarmView addNewsAlarmView;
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
        bundle.putString("AlarmSymbol", alarmSymbol);
        return bundle;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made without a bundle, so both checks guard
        // the read; this runs before the view exists, so the symbol is ready for
        // onFragmentViewCreated.
        if (getArguments() != null && getArguments().containsKey("AlarmSymbol")) {
            symbol = getArguments().getString("AlarmSymbol");
        }
    }
    @Override
    public String getSubtitle() {
        return getString(R.string.str_new_alarm);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_new_add_alarm_view;
    }

    @Override
    public void showAlarmCategory(AlarmCategory category) {

    }

    @Override
    public void onCategorySelected(AlarmCategory category) {

        // The category is ignored; the dialog shows the fixed "alarm exists" text and its button
        // only dismisses it.
        DialogUtils.showInfoDialog(getActivity(), getString(R.string.news_alarm_alarm_exists),
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    @Override
    public void showLoading() {
        loaderView.show();
    }

    // Opens the single-symbol picker, preselecting the current symbol.
    @Override
    public void hideLoading() {
        // Request code 101 must match the check in onActivityResult, or the picked symbol is
        // dropped.
        startActivityForResult(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createSingleSelectArguments(symbol, true), 101);
    }

    @Override
    public void onAlertSaved(String message, AlertType alertType) {
        // The caller's text comes first, then a space and the saved text, so "ABC" gives "ABC
        // <saved text>".
        message = message + " " + getString(R.string.str_news_alarm_saved);
        DialogUtils.showInfoDialog(getActivity(), message,
                (dialog, which) -> {
                    onSavedConfirm(dialog, which);
                });
    }

    @Override
    public void onAlertFailed(String message, AlertType alertType, Throwable error) {
        // If the error has no message, string concatenation appends "null" after the dash.
        message = message + " " + getString(R.string.str_news_alarm_not_saved) + " - " + error.getMessage();
        DialogUtils.showErrorDialog(getActivity(), message,
                (dialog, which) -> {
                    onNotSavedConfirm(dialog, which);
                });
    }

    /**
     * Both confirm handlers call the activity's back press, so the form closes after the user
     * confirms, whether the save worked or failed.
     */
    private void onSavedConfirm(DialogInterface dialog, int which) {
        getActivity().onBackPressed();
    }

    private void onNotSavedConfirm(DialogInterface dialog, int which) {
        getActivity().onBackPressed();
    }

    // Opens the phone dialer with the given number.
    @Override
    public void showToast(String toastMsg) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the number in the dialer and places no call; the text is used
        // as the number after "tel:".
        callIntent.setData(Uri.parse("tel:" + toastMsg));
        startActivity(callIntent);
    }

    @Override
    public void showMessageDialog(SelectionData data) {
    }

    @Override
    public void showAlert(DialogData data) {
        DialogUtils.showDialog(getActivity(), data);
    }

    @Override
    public void showItem(ToggleItem item) {
        // The item is ignored; this only hides the loader that showLoading showed.
        loaderView.hide();
    }

    @Override
    public void showSuccess() {
        // Delegates to handlesBackPress and discards the boolean it returns.
        handlesBackPress();
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        // Both views are looked up before attach, so callbacks such as showLoading that may come
        // from the form find loaderView already set.
        loaderView = view.findViewById(R.id.loaderView);
        addNewsAlarmView = view.findViewById(R.id.addNewsAlarmView);
        addNewsAlarmView.attach(this, null,this);
        // The preselection is applied after attach, so the form already has its callback when it
        // receives the symbol.
        if (!symbol.isEmpty()) {
            addNewsAlarmView.setSelectedSymbol(symbol);
        }
    }

    @Override
    public boolean handlesBackPress() {
        return super.handlesBackPress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and request code must match; a cancelled picker leaves symbol and
        // the form unchanged. The extra key must match the one the picker writes.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            symbol = data.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
            addNewsAlarmView.setSelectedSymbol(symbol);
        }
    }

    @Override
    public <CV extends CustomView> void attachView(CV alarmView) {
        if (alarmView instanceof AddNewsAlarmView) {
            // Each call builds a new component from the app component; views of any other type get
            // no injection.
            BaseApplication.getAppComponent().addNewsAlarmBuilder().build().inject((AddNewsAlarmView) alarmView);
        }
    }

    }
