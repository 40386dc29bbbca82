/*
 * Shows the user's price alarms in a RecyclerView and runs a confirmed "delete all" over them.
 * getPriceAlarmList observes the view model's alarm list. A non-empty success result is copied
 * into the local alarms list and the adapter, and an empty one switches to the empty layout.
 * Delete-all asks for confirmation through an alert, then sends one delete per alarm and counts
 * outstanding answers in pendingDeletes. When that count reaches zero, onDeleteAllFinished shows
 * an error if any alarm is left, or a result dialog if none is. setupView must run first, because
 * the widgets and the adapter are only assigned there.
 */
package com.solrera.mtx_alarm.ui.priceAlarm.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import app.alarm.model.DefaultAlarmItem;
import app.alarm.ui.PriceAlarmAdapter;
import app.alarm.ui.view.AlarmDetailView;
import app.alarm.ui.view.AlarmItemListView;
import alarm.viewmodel.AlarmViewModel;
import app.auth.session.MarketDataRequester;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.alarm.res.AlarmLayouts;
import app.alarm.AlarmStrings;
import app.alarm.res.AlarmViewIds;

import java.util.ArrayList;
import java.util.List;

public class PriceAlarmListView extends CustomView<AlarmViewModel, AlarmItemListView> implements AlarmDetailView {
    private RecyclerView recyclerView;
    private PriceAlarmAdapter alarmAdapter;

    /**
     * Stays null until a non-empty success result arrives. The delete-all button is only enabled
     * at that same point, so deleteAllAlarms cannot read this list earlier through the button.
     */
    private ArrayList<Alarm> alarms;
    private RelativeLayout emptyLayout;
    private TextView addButton;
    private TextView deleteAllButton;
    /**
     * Number of delete requests from deleteAllAlarms that have not yet produced a final,
     * non-loading result.
     */
    private int pendingDeletes;


    /**
     * Assigned by PriceAlarmListViewInjector. The adapter built in initViews receives whatever
     * value this holds when setupView runs.
     */
    MarketDataRequester alarmRepository;


    public PriceAlarmListView(Context context) {
        super(context);
    }

    public LifecycleOwner getLifeCycleOwner() {
        return this.owner;
    }

    public void getPriceAlarmList() {
        // Every emitted resource, including loading states, is passed to onGetAllAlarmsResponse.
        viewModel.getAlarms().observe(this.owner, resource -> this.onGetAllAlarmsResponse((Resource<ArrayList<Alarm>>) resource));
    }

    @Override
    public void setupView(Context context, Bundle params) {
        // Inflating with attachToRoot set to true places the layout inside this view itself.
        View rootView = LayoutInflater.from(context).inflate(AlarmLayouts.price_alarm_list_view, this, true);
        this.initViews(rootView);
        this.setClickListeners();
    }

    private void initViews(View view) {
        this.recyclerView = view.findViewById(AlarmViewIds.price_alarm_recycler_view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.alarmAdapter = new PriceAlarmAdapter(this, (AlarmDetailView) this, this.alarmRepository);
        this.recyclerView.setAdapter(this.alarmAdapter);
        this.emptyLayout = view.findViewById(AlarmViewIds.empty_layout);
        this.addButton = view.findViewById(AlarmViewIds.add_button);
        this.deleteAllButton = view.findViewById(AlarmViewIds.delete_all_button);
        // Stays disabled until a non-empty alarm list has been received.
        this.deleteAllButton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {

    }

    public void deleteAlarm(Alarm alarm) {
        // The alarm is captured with each result so the handler knows which entry to drop. Single
        // deletes started outside delete-all also pass through onDeleteAlarmResponse.
        viewModel.deleteAlarm(alarm).observe(this.owner, resource -> this.onDeleteAlarmResponse(alarm, resource));
    }

    @Override
    public void showAlarm(Alarm alarm) {
        this.getViewInterface().showAlarm(alarm);
    }

    @Override
    public void dismiss() {
        // Switches to the same empty state that onAlertButtonClicked produces.
        this.deleteAllButton.setEnabled(false);
        this.deleteAllButton.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.getViewInterface().hideLoading();
    }

    /**
     * A null, loading or error result is logged and keeps the alarm. Any other status counts as success and drops
     * the alarm from the local list.
     */
    private void onDeleteAlarmResponse(Alarm alarm, Resource response) {
        if (response == null) {
            Log.e("PRICE_ALARM_LIST", "delete response null");

        } else {
            if (response.status == ResourceStatus.LOADING) {
                Log.i("PRICE_ALARM_LIST", "delete loading");

            } else if (response.status == ResourceStatus.ERROR) {
                Log.e("PRICE_ALARM_LIST", "delete error");

            } else {
                this.alarms.remove(alarm);
                Log.i("PRICE_ALARM_LIST", "delete success");
            }
        }
        // Only final answers count: loading is skipped, while null is treated as final. The
        // greater-than-zero guard means a single delete, made while the counter is zero, never
        // decrements it or triggers the finish. Example: with three alarms the counter goes 3, 2,
        // 1, 0, and the third final answer calls onDeleteAllFinished.
        if ((response == null || response.status != ResourceStatus.LOADING) && this.pendingDeletes > 0 && --this.pendingDeletes == 0) {
            this.onDeleteAllFinished();
        }
    }

    private void onGetAllAlarmsResponse(Resource<ArrayList<Alarm>> response) {
        if (response == null) {
            Log.e("PRICE_ALARM_LIST", "get all price alarm response null");

            // Null and error responses both hide the loader (showItem) before showError.
            this.viewInterface.showItem(DefaultAlarmItem.createDefault(this.getContext()));
            this.viewInterface.showError(new Throwable("RESPONSE IS NULL"));
        } else {
            if (response.status == ResourceStatus.LOADING) {
                Log.i("PRICE_ALARM_LIST", " get all price alarm response loading");

                // While loading, the loader is shown.
                this.viewInterface.showLoading();
            } else if (response.status == ResourceStatus.ERROR) {
                Log.e("PRICE_ALARM_LIST", "get all price alarm response error");
                this.viewInterface.showItem(DefaultAlarmItem.createDefault(this.getContext()));
                this.viewInterface.showError(response.throwable);
            } else {
                // Logged at error level even though this is the success branch.
                Log.e("PRICE_ALARM_LIST", "get all price alarm response success");
                this.viewInterface.showItem(DefaultAlarmItem.createDefault(this.getContext()));
                this.viewInterface.showAlarms(response.data);
                // For an empty list the alarms field and the adapter are left untouched; only the
                // visibility changes.
                if(response.data.size() == 0){
                    this.deleteAllButton.setEnabled(false);
                    this.deleteAllButton.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.GONE);
                    this.emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    // A fresh copy, so removals made by delete callbacks change this list and not
                    // the resource's data.
                    this.alarms = new ArrayList<>();
                    this.alarms.addAll(response.data);
                    this.deleteAllButton.setVisibility(View.VISIBLE);
                    this.deleteAllButton.setEnabled(true);
                    this.recyclerView.setVisibility(View.VISIBLE);
                    this.emptyLayout.setVisibility(View.GONE);
                    this.alarmAdapter.setAlarms(this.alarms);
                }
                Log.i("PRICE_ALARM_LIST", "success" + response.data.size());

            }
        }
    }

    private void onAddButtonClicked(View view) {
        this.viewInterface.showEmptyState();
    }

    private void onDeleteAllClicked(View view) {
        this.showDeleteAllDialog();
    }

    /**
     * Builds a two-button confirmation. Only the confirm button leads to deletion.
     */
    public void showDeleteAllDialog() {
        List<DialogItem> buttonList = new ArrayList<>();
        DialogItem dialogItemCancel = new DialogItem();
        dialogItemCancel.setText(getResources().getString(AlarmStrings.cancel_button));
        dialogItemCancel.setType(ButtonType.ButtonTypeCancel);
        buttonList.add(dialogItemCancel);
        DialogItem dialogItemYes = new DialogItem();
        dialogItemYes.setText(getResources().getString(AlarmStrings.confirm_button));
        dialogItemYes.setType(ButtonType.ButtonTypeConfirm);
        buttonList.add(dialogItemYes);
        DialogData dialogData = new DialogData();
        dialogData.setTitle(this.getResources().getString(AlarmStrings.delete_all_title));
        dialogData.setMessage(this.getString2(AlarmStrings.delete_all_message));
        dialogData.setType(AlertType.AlertTypeInfo);
        dialogData.setButtons(buttonList);
        dialogData.setButtonListener((buttonType) -> this.onDeleteAllDialogButton(buttonType));
        this.viewInterface.showAlert(dialogData);
    }

    private void onDeleteAllDialogButton(ButtonType type) {
        // Cancel, or any other button type, does nothing.
        if (type.equals(ButtonType.ButtonTypeConfirm)) {
            this.deleteAllAlarms();
        }
    }

    /**
     * Sends one delete request per alarm. onDeleteAllFinished shows the outcome once every
     * request has answered.
     */
    private void deleteAllAlarms() {
        // The counter is set to the full count before the first request goes out, so every answer
        // decrements from the right total.
        this.pendingDeletes = this.alarms.size();
        // Iterates a copy so success callbacks can remove from this.alarms during the loop.
        for (Alarm alarm : new ArrayList<>(this.alarms)) {
            this.deleteAlarm(alarm);
        }
    }

    private void onDeleteAllFinished() {
        // Whatever is left here got a null or error answer. Example: if one of three deletes
        // errors, the adapter is reloaded with that one alarm and the error is shown.
        if (!this.alarms.isEmpty()) {
            this.alarmAdapter.setAlarms(this.alarms);
            this.viewInterface.showError(new Throwable("DELETE ALL FAILED"));
            return;
        }
        List<DialogItem> buttonList = new ArrayList<>();
        DialogItem dialogItemYes = new DialogItem();
        dialogItemYes.setText(getResources().getString(AlarmStrings.confirm_button));
        // The only button uses the cancel type. Its listener ignores the type and always runs
        // onAlertButtonClicked.
        dialogItemYes.setType(ButtonType.ButtonTypeCancel);
        buttonList.add(dialogItemYes);
        DialogData dialogData = new DialogData();
        // The list is hidden and the adapter is given the now-empty list before the dialog
        // appears.
        this.recyclerView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.alarmAdapter.setAlarms(this.alarms);
        dialogData.setTitle(getResources().getString(AlarmStrings.delete_all_result_title));
        dialogData.setMessage(getString2(AlarmStrings.delete_all_result_message));
        dialogData.setType(AlertType.AlertTypeError);
        dialogData.setButtons(buttonList);
        dialogData.setButtonListener(buttonType -> this.onAlertButtonClicked(buttonType));
        this.getViewInterface().showAlert(dialogData);
    }

    private void onAlertButtonClicked(ButtonType buttonType) {
        // Leaves the view in the same state as dismiss.
        this.deleteAllButton.setEnabled(false);
        this.deleteAllButton.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.getViewInterface().hideLoading();
    }

    private void setClickListeners() {
        this.addButton.setOnClickListener(view -> this.onAddButtonClicked(view));
        this.deleteAllButton.setOnClickListener(view -> this.onDeleteAllClicked(view));
    }

    public RecyclerView getPriceAlarmRecyclerView() {
        return this.recyclerView;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    protected void onViewAttached() {

    }

    @Override
    protected void onViewDetached() {

    }

    /**
     * The inflation constructors only pass their arguments through, because the layout is built in
     * setupView.
     */
    public PriceAlarmListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceAlarmListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Class<AlarmViewModel> getViewModelClass() {
        return AlarmViewModel.class;
    }
}
