/*
 * Displays price alarms through a PriceAlarmListView and serves as that view's AlarmItemListView
 * callback, turning each Alarm into row text and dialogs. onFragmentViewCreated finds the loader
 * and list views and attaches this fragment to the list. getPriceAlarmList is then called again on
 * resume, when the network is restored, and when an enabled AnalystEvent arrives through EventBus.
 * bindAlarmRow, buildRequest and the delete callbacks read the injected fields, so those fields
 * must be set before any of these run. Delete results and errors appear as DialogUtils dialogs
 * whose click listener dismisses them.
 */
package com.evrozo.mobileiq.view.alarm;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.solrera.mtx_alarm.ui.priceAlarm.view.PriceAlarmListView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobile.framework.ui.popup.toggle.ToggleItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import app.alarm.model.AlarmOperator;
import app.alarm.ui.view.AlarmItemListView;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import h.d.e.push.PushNotificationManager.AnalystEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PriceAlarmListFragment extends BaseChildFragment implements AlarmItemListView {

    /**
     * Assigned in onFragmentViewCreated and used by onResume, onNetworkRestored and the delayed
     * refresh, so it is null until the view exists.
     */
    private PriceAlarmListView priceAlarmListView;
    private MtxLoaderView loaderView;
    /**
     * Package-private so that PriceAlarmFieldInjector can assign it. It resolves an alarm's symbol
     * to a MAKSymbol for dialog text.
     */
    MarketDataRequester symbolRepository;
    NumberFormatter priceFormatter;
    /**
     * Selects the argument order used when the row text is formatted in bindAlarmRow.
     */
    SelectedLanguageProperty languageProperty;


    /**
     * Checks isEnabled again when the delayed runnable runs. The check in onAlarmListRefresh
     * happens one second earlier.
     */
    private void refreshPriceAlarms(AnalystEvent event) {
        if (event.isEnabled()) {
            priceAlarmListView.getPriceAlarmList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void bindAlarmRow(TextView alarmDesc, Alarm alarm) {
        // These defaults stay in place for any condition type that the switch does not list: the
        // limit shows as "0" and the price wording is used.
        String limit = "0";
        int informationText = R.string.price_alarm_list_info;
        switch (alarm.getAlarmConditionType()) {

            case LAST_PRICE:
            case SELLING:
            case BUYING:
                // Uses the symbol's fraction as the number of decimals, or 2 when the symbol or
                // its fraction is null. For example, fraction 4 gives formatFixed(limit, 4).
                limit = priceFormatter.formatFixed(alarm.getLimit(), (alarm.getMakSymbol() != null && alarm.getMakSymbol().getFraction() != null) ? alarm.getMakSymbol().getFraction() : 2);
                break;

            case TOTAL_LOT:
            case TOTAL_VOLUME:
            case LAST_PROCESS_COUNT:
                // Lot, volume and count conditions are whole amounts, so they are formatted with 0
                // decimals and use the amount wording.
                limit = priceFormatter.formatFixed(alarm.getLimit(), 0);
                informationText = R.string.price_alarm_list_info_amount;
                break;
        }

        // Stays empty for condition types that are not listed, which still fills the first format
        // slot.
        String symbolDescription = "";
        switch (alarm.getAlarmConditionType()) {
            case LAST_PRICE:
                symbolDescription = getString(R.string.str_price_alarm_list_last_price);
                break;
            case SELLING:
                symbolDescription = getString(R.string.str_price_alarm_list_sell_price);
                break;
            case BUYING:
                symbolDescription = getString(R.string.str_price_alarm_list_buy_price);
                break;
            case TOTAL_LOT:
                symbolDescription = getString(R.string.str_price_alarm_list_total_lot);
                break;
            case TOTAL_VOLUME:
                symbolDescription = getString(R.string.str_price_alarm_list_total_volume);
                break;
            case LAST_PROCESS_COUNT:
                symbolDescription = getString(R.string.str_price_alarm_list_last_process_count);
                break;
        }


        // The Turkish text places the limit before the operator
        if (languageProperty.getValue().equals(SelectedLanguageProperty.Language.TR)) {
            // The format string must take three string arguments. The operator text comes from the
            // AlarmOperator that is mapped from the alarm type.
            alarmDesc.setText(String.format(getString(informationText), symbolDescription, limit, getString(AlarmOperator.fromAlarmType(alarm.getAlarmType()).getWritingStringId())));
        } else {
            alarmDesc.setText(String.format(getString(informationText), symbolDescription, getString(AlarmOperator.fromAlarmType(alarm.getAlarmType()).getWritingStringId()), limit));
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onFragmentViewCreated, so the list
        // is requested each time the fragment returns to the foreground.
        priceAlarmListView.getPriceAlarmList();
    }

    @Override
    public void showLoading() {
        loaderView.show();
    }

    @Override
    public void showEmptyState() {
        // Opens the add-alarm screen in place of an empty list and passes this fragment's own
        // arguments to it unchanged.
        startChildActivity(AddPriceAlarmFragment.class, getArguments());
    }

    @Override
    public void showAlert(DialogData dialogData) {
        DialogUtils.showDialog(getActivity(), dialogData);
    }

    @Override
    public void onAlarmDeleted(Alarm alarm) {
        // Falls back to the raw symbol value when the repository has no MAKSymbol for it.
        MAKSymbol symbolData = symbolRepository.getSymbol(alarm.getSymbol());
        String priceAlarmItemText = (symbolData != null ? symbolData.getDescription() : String.valueOf(alarm.getSymbol())) + " " + getString(R.string.str_price_alarm_delete);
        DialogUtils.showInfoDialog(getActivity(), priceAlarmItemText, (dialogInterface, i) -> dialogInterface.dismiss());

    }

    @Override
    public DialogData buildRequest(Alarm alarm) {
        DialogData deleteRequest = new DialogData();

        deleteRequest.setTitle(getString(R.string.delete_price_alarm_alert_model_title));

        // The first message argument is the raw limit from String.valueOf, so it is not formatted
        // with priceFormatter as the row text is.
        String symbol = String.valueOf(alarm.getLimit());

        String symbolName = "";

        MAKSymbol symbolData = symbolRepository.getSymbol(alarm.getSymbol());

        // Prefers the description, then the symbol code, and leaves the name empty when both are
        // null or no symbol is found.
        if(symbolData  != null){
            if(symbolData.getDescription() != null){
                symbolName= symbolData.getDescription();
            }else {
                if(symbolData.getSymbolCode() != null){
                    symbolName = symbolData.getSymbolCode();
                }
            }
        }

        deleteRequest.setMessage(String.format(getString(R.string.delete_price_alarm_alert_model_message), symbol, getString(AlarmOperator.fromAlarmType(alarm.getAlarmType()).getWritingStringId()), symbolName));
        ArrayList<DialogItem> deletePriceAlarm = new ArrayList<>();
        // The buttons are added in order: confirm first, then cancel.
        deletePriceAlarm.add(new DialogItem(getString(R.string.delete_price_alarm_alart_model_delete), ButtonType.ButtonTypeConfirm));
        deletePriceAlarm.add(new DialogItem(getString(R.string.delete_price_alarm_alart_model_cancel), ButtonType.ButtonTypeCancel));
        deleteRequest.setButtons(deletePriceAlarm);
        return deleteRequest;
    }


    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        priceAlarmListView.getPriceAlarmList();
    }

    @Override
    public void onAlarmUpdated(Alarm alarm) {
        //nothing
    }

    @Override
    public void onAlarmUpdateFailed(Alarm alarm, Throwable t) {
        // Shows the throwable's message as the error text, so a null message produces a dialog
        // with that null text.
        DialogUtils.showErrorDialog(getActivity(), t.getMessage(), (dialogInterface, i) -> dialogInterface.dismiss());
    }

    @Override
    public void showAlarm(Alarm alarm) {

    }

    @Override
    public void showAlarms(ArrayList<Alarm> AlarmList) {
        //nothing
    }

    @Override
    public void showError(Throwable th) {

        DialogUtils.showErrorDialog(getActivity(), th.getMessage(), (dialogInterface, i) -> dialogInterface.dismiss());
    }

    @Override
    public void onAlarmDeleteFailed(Alarm alarm, Throwable t) {
        MAKSymbol symbolData = symbolRepository.getSymbol(alarm.getSymbol());
        // Builds the error text from the symbol description or raw symbol, the failure text and
        // the exception message, separated by " - ".
        String priceAlarmItemText = (symbolData != null ? symbolData.getDescription() : String.valueOf(alarm.getSymbol())) + " " + getString(R.string.str_price_alarm_not_delete) + " - " + t.getMessage();
        DialogUtils.showErrorDialog(getActivity(), priceAlarmItemText, (dialogInterface, i) -> dialogInterface.dismiss());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmListRefresh(AnalystEvent alarmEvent) {
        // EventBus delivers this on the main thread because of ThreadMode.MAIN, so the new Handler
        // posts to the main looper. The runnable holds this fragment until it runs.
        if (alarmEvent.isEnabled()) {
            // Reload the list one second after the event arrives
            new Handler().postDelayed(() -> refreshPriceAlarms(alarmEvent), 1000);
        }
    }

    @Override
    public <CV extends CustomView> void attachView(CV cv) {
        // Only a PriceAlarmListView is injected through the alarm component, and any other
        // CustomView is ignored.
        if (cv instanceof PriceAlarmListView) {
            BaseApplication.getAppComponent().getScreenComponent()
                    .getAlarmComponent().inject((PriceAlarmListView) cv);
        }
    }

    @Override
    public void showItem(ToggleItem toggleItem) {
        // Hides the loader that showLoading displays. hideLoading leaves it as it is.
        loaderView.hide();
    }

    @Override
    public void hideLoading() {
        //nothing
    }


    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_price_list_alarm_view;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        this.loaderView = view.findViewById(R.id.loaderView);
        this.priceAlarmListView = view.findViewById(R.id.priceAlarmListView);
        // Must run after both findViewById calls. It hands this fragment to the list view, which
        // must exist in the layout.
        priceAlarmListView.attach(this, null, this);
    }

}
