/*
 * Shows the user's news alarms and reloads them whenever the fragment resumes or the network comes
 * back. NewsAlarmListView does the loading and deleting and reports through the AlarmListView
 * callbacks here. An empty list opens the add screen, and deletes are confirmed with the dialog
 * from buildRequest. Delete results are reported using the symbol's description from
 * symbolRepository, falling back to the raw symbol code.
 */
package com.evrozo.mobileiq.view.alarm;

import android.view.View;

import com.solrera.mtx_alarm.ui.newsAlarm.view.NewsAlarmListView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobile.framework.ui.popup.toggle.ToggleItem;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import app.alarm.ui.view.AlarmListView;
import app.auth.session.MarketDataRequester;

import java.util.ArrayList;

/**
 * News alarm list. It reloads after every super.onResume() and after the network comes back.
 */
public class NewsAlarmListFragment extends BaseChildFragment implements AlarmListView {

    private MtxLoaderView loaderView;
    private NewsAlarmListView newsAlarmListView;

    /**
     * Package-private so NewsAlarmListInjector can set it; it must be set before buildRequest or
     * any delete callback runs, as those dereference it.
     */
    MarketDataRequester symbolRepository;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the add screen reloads the list.
        newsAlarmListView.getNewsAlarmList();
    }

    @Override
    public void showLoading() {
        loaderView.show();
    }

    @Override
    public void hideLoading() {
        loaderView.hide();
    }

    @Override
    public void onAlarmsCleared() {


    }

    @Override
    public void showEmptyState() {
        // An empty list opens the add screen straight away, passing on this fragment's arguments
        // and with them any preselected symbol.
        startChildActivity(AddNewsAlarmFragment.class, getArguments());
    }

    @Override
    public void showAlert(DialogData data) {
        DialogUtils.showDialog(getActivity(), data);
    }

    @Override
    public void onAlarmDeleted(Alarm alarm) {
        // The lookup falls back to the raw code when the symbol is unknown: "XYZ" gives "XYZ
        // <delete text>", while a known symbol shows its description instead.
        String message = (symbolRepository.getSymbol(alarm.getSymbol()) != null ? symbolRepository.getSymbol(alarm.getSymbol()).getDescription() : alarm.getSymbol()) + " " + getString(R.string.str_new_alarm_delete);
        DialogUtils.showInfoDialog(getActivity(), message,
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    @Override
    public void showItem(ToggleItem item) {
        loaderView.hide();
    }

    @Override
    public DialogData buildRequest(Alarm alarm) {
        DialogData dialogData = new DialogData();
        dialogData.setTitle(getString(R.string.delete_price_alarm_alert_model_title));
        // The news message format gets the description or raw code for its placeholder; the title
        // and button labels reuse the price alarm strings.
        dialogData.setMessage(String.format(getString(R.string.delete_news_alarm_alert_model_message), symbolRepository.getSymbol(alarm.getSymbol()) != null ? symbolRepository.getSymbol(alarm.getSymbol()).getDescription() : alarm.getSymbol()));
        ArrayList<DialogItem> dialogItemList = new ArrayList<>();
        // Confirm comes before cancel, each tagged with its ButtonType.
        dialogItemList.add(new DialogItem(getString(R.string.delete_price_alarm_alart_model_delete), ButtonType.ButtonTypeConfirm));
        dialogItemList.add(new DialogItem(getString(R.string.delete_price_alarm_alart_model_cancel), ButtonType.ButtonTypeCancel));
        dialogData.setButtons(dialogItemList);
        return dialogData;
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // Reloads once the base class has handled the restored network.
        newsAlarmListView.getNewsAlarmList();
    }

    @Override
    public void showAlarm(Alarm alarm) {

    }

    @Override
    public void showAlarms(ArrayList<Alarm> alarmList) {
    }

    @Override
    public void onAlarmUpdated(Alarm alarm) {

    }

    @Override
    public void onAlarmUpdateFailed(Alarm alarm, Throwable error) {
        // The dialog shows only the error's own message.
        DialogUtils.showInfoDialog(getActivity(), error.getMessage(),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showError(Throwable error) {
        // The fixed "not all" text comes first, then a dash and the error message.
        String message = getString(R.string.str_not_all_new_alarm) + " - " + error.getMessage();
        DialogUtils.showErrorDialog(getActivity(), message,
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onAlarmDeleteFailed(Alarm alarm, Throwable error) {
        // Same description fallback as onAlarmDeleted, followed by the not-deleted text and the
        // error message.
        String message = (symbolRepository.getSymbol(alarm.getSymbol()) != null ? symbolRepository.getSymbol(alarm.getSymbol()).getDescription() : alarm.getSymbol()) + " " + getString(R.string.str_new_alarm_not_delete) + " - " + error.getMessage();
        DialogUtils.showInfoDialog(getActivity(), message,
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_new_list_alarm_view;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        loaderView = view.findViewById(R.id.loaderView);
        newsAlarmListView = view.findViewById(R.id.newsAlarmListView);
        // Views are found before attach so the loader is ready for the first callback.
        newsAlarmListView.attach(this, null,this);
    }

    @Override
    public <CV extends CustomView> void attachView(CV alarmView) {
        if (alarmView instanceof NewsAlarmListView) {
            // Each call builds a new component; other view types are not injected.
            BaseApplication.getAppComponent().newsAlarmListBuilder().build().inject((NewsAlarmListView) alarmView);
        }
    }
}
