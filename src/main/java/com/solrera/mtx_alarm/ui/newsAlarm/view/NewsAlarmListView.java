/*
 * Shows the user's news alarms and lets them delete all of them. setupView inflates the layout,
 * binds the list, the empty state and two buttons, and wires the clicks. getNewsAlarmList then
 * observes the view model, and onAlarmListResponse either fills the adapter or shows the empty
 * state. The alarms field is shared by the load, delete and delete-all paths, and it is assigned
 * only when a non-empty list arrives; that is also the only place the delete-all button is
 * enabled. Delete-all goes through a confirm dialog, then deleteAllAlarms, then one
 * onDeleteAlarmResponse per alarm.
 */
package com.solrera.mtx_alarm.ui.newsAlarm.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import app.alarm.res.AlarmLayouts;
import app.alarm.AlarmStrings;
import app.alarm.res.AlarmViewIds;
import app.alarm.ui.NewsAlarmAdapter;
import app.alarm.model.DefaultAlarmItem;
import app.alarm.viewmodel.AlarmListViewModel;
import app.alarm.ui.view.AlarmDetailView;
import app.alarm.ui.view.AlarmListView;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.auth.session.MarketDataRequester;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsAlarmListView extends CustomView<AlarmListViewModel, AlarmListView> implements AlarmDetailView {
    /**
     * Set by NewsAlarmListViewInjector. It is passed to the adapter in bindViews, so it must be
     * set before setupView runs.
     */
    @Inject
    MarketDataRequester repository;

    private RecyclerView alarmRecyclerView;
    private NewsAlarmAdapter alarmAdapter;
    private RelativeLayout emptyStateLayout;
    private MtxTextView addButton;
    private MtxTextView deleteAllButton;
    /**
     * Null until the first non-empty list response arrives.
     */
    private ArrayList<Alarm> alarms;

    public NewsAlarmListView(Context context) {
        super(context);

    }

    public NewsAlarmListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsAlarmListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onViewAttached() {

    }

    @Override
    protected void onViewDetached() {

    }

    private void deleteAlarm(Alarm alarm) {
        // Each call observes its own LiveData. The alarm is captured so the response handler can
        // remove that exact object.
        viewModel.deleteAlarm(alarm).observe(getLifeCycleOwner(), result -> onDeleteAlarmResponse(alarm, result));
    }

    /**
     * Sends one delete per alarm without waiting for the replies. It then clears the local list
     * and shows the empty state right away. A failed delete shows an error alert whose button
     * reloads the list.
     */
    private void deleteAllAlarms() {
        for (Alarm alarm : alarms) {
            deleteAlarm(alarm);
        }

        alarms.clear();

        alarmRecyclerView.setVisibility(GONE);
        emptyStateLayout.setVisibility(VISIBLE);

        alarmAdapter.setAlarms(alarms);

        showEmptyState(ButtonType.ButtonTypeConfirm);
    }

    /**
     * The single button has the cancel type, but the listener ignores the type, so closing the
     * dialog always reloads the list through getNewsAlarmList.
     */
    private void showDeleteError() {
        List<DialogItem> buttons = new ArrayList<>();


        DialogItem tamam = new DialogItem();
        tamam.setText(getResources().getString(AlarmStrings.ok));
        tamam.setType(ButtonType.ButtonTypeCancel);
        buttons.add(tamam);
        DialogData dialogData = new DialogData();

        dialogData.setTitle(getResources().getString(AlarmStrings.errorTitle));
        dialogData.setMessage(getString2(AlarmStrings.errorMessage));
        dialogData.setType(AlertType.AlertTypeError);
        dialogData.setButtons((ArrayList<DialogItem>) buttons);
        dialogData.setButtonListener((buttonType) -> {
            getNewsAlarmList();
        });

        getViewInterface().showAlert(dialogData);

    }


    @Override
    public void setupView(Context context, Bundle arguments) {

        View root = LayoutInflater.from(context).inflate(AlarmLayouts.newsAlarmListLayout, this, true);
        bindViews(root);
        setupClickListeners();
    }

    @Override
    protected Class<AlarmListViewModel> getViewModelClass() {
        return AlarmListViewModel.class;
    }

    /**
     * The adapter receives this view for both of its first two parameters. The delete-all button
     * starts disabled and stays so until a non-empty list loads.
     */
    private void bindViews(View root) {
        alarmRecyclerView = root.findViewById(AlarmViewIds.recyclerView);
        alarmRecyclerView.setHasFixedSize(true);
        alarmRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        alarmAdapter = new NewsAlarmAdapter(this, this, repository);
        alarmRecyclerView.setAdapter(alarmAdapter);
        emptyStateLayout = root.findViewById(AlarmViewIds.emptyState);
        addButton = root.findViewById(AlarmViewIds.addButton);
        deleteAllButton = root.findViewById(AlarmViewIds.deleteAllButton);
        deleteAllButton.setEnabled(false);
    }

    /**
     * Only a success response removes the alarm from the local list. Null and loading responses
     * are only logged; an error shows an alert whose button reloads the list.
     */
    private void onDeleteAlarmResponse(Alarm alarm, Resource<Void> result) {

        if (result == null) {
            Log.e("news_alarm_LIST", "delete response null");
            return;
        }
        if (result.status == ResourceStatus.LOADING) {
            Log.i("news_alarm_LIST", "delete loading");
            return;
        }
        if (result.status == ResourceStatus.ERROR) {
            Log.e("news_alarm_LIST", "delete error");
            showDeleteError();
            return;
        }
        // Removal relies on Alarm equality. Once deleteAllAlarms has cleared the list, this finds
        // nothing to remove.
        alarms.remove(alarm);

        Log.i("news_alarm_LIST", "delete success");
    }


    /**
     * Runs the same steps as dismiss, and the interface is told that the alarms are gone.
     */
    private void showEmptyState(ButtonType buttonType) {
        deleteAllButton.setEnabled(false);
        deleteAllButton.setVisibility(GONE);
        alarmRecyclerView.setVisibility(GONE);
        emptyStateLayout.setVisibility(VISIBLE);
        getViewInterface().onAlarmsCleared();
    }


    /**
     * Null and ERROR both show the default item and an error, while LOADING only shows the
     * spinner. On success the full data goes to showAlarms before this view chooses between the
     * list and the empty state.
     */
    private void onAlarmListResponse(Resource<ArrayList<Alarm>> result) {

        if (result == null) {
            Log.e("news_alarm_LIST", "get all new alarm response null");
            viewInterface.showItem(DefaultAlarmItem.createDefault(getContext()));
            viewInterface.showError(new Throwable("RESPONSE IS NULL"));
            return;
        }
        if (result.status == ResourceStatus.LOADING) {
            Log.i("news_alarm_LIST", " get all new alarm response loading");
            viewInterface.showLoading();
            return;
        }

        if (result.status == ResourceStatus.ERROR) {
            Log.e("news_alarm_LIST", "get all new alarm response error");
            viewInterface.showItem(DefaultAlarmItem.createDefault(getContext()));
            viewInterface.showError(result.throwable);
            return;
        }

        // get all alarm success
        Log.e("news_alarm_LIST", "get all new alarm response success");
        viewInterface.showItem(DefaultAlarmItem.createDefault(getContext()));

        viewInterface.showAlarms(result.data);

        // An empty response leaves alarms as it was and keeps delete-all disabled and hidden.
        if (result.data.size() == 0) {
            deleteAllButton.setEnabled(false);
            deleteAllButton.setVisibility(GONE);
            alarmRecyclerView.setVisibility(GONE);
            emptyStateLayout.setVisibility(VISIBLE);

        } else {
            // Takes a fresh copy, so the adapter and later deletes work on a list that the
            // response object does not share.
            alarms = new ArrayList<>();
            alarms.addAll(result.data);
            deleteAllButton.setVisibility(VISIBLE);
            deleteAllButton.setEnabled(true);


            alarmRecyclerView.setVisibility(VISIBLE);
            emptyStateLayout.setVisibility(GONE);
            alarmAdapter.setAlarms(alarms);

        }


        Log.i("news_alarm_LIST", "success" + result.data.size());
    }

    private void onAddClick(View view) {
        // The add button asks the interface for its empty state; this view's own layout does not
        // change.
        getViewInterface().showEmptyState();
    }

    private void onDeleteAllClick(View view) {
        showDeleteAllConfirm();
    }


    /**
     * The cancel-type button does nothing; only the confirm type starts the deletion.
     */
    private void onDeleteAllConfirm(ButtonType buttonType) {
        if (buttonType.equals(ButtonType.ButtonTypeConfirm)) {
            deleteAllAlarms();


        }
    }

    private void setupClickListeners() {
        addButton.setOnClickListener(v -> onAddClick(v));
        deleteAllButton.setOnClickListener(v -> onDeleteAllClick(v));


    }

    /**
     * Shows cancel first, then ok with the confirm type. Both route through onDeleteAllConfirm.
     */
    private void showDeleteAllConfirm() {
        List<DialogItem> buttons = new ArrayList<>();
        DialogItem f = new DialogItem();
        f.setText(getResources().getString(AlarmStrings.cancel));
        f.setType(ButtonType.ButtonTypeCancel);
        buttons.add(f);
        DialogItem t = new DialogItem();
        t.setText(getResources().getString(AlarmStrings.ok));
        t.setType(ButtonType.ButtonTypeConfirm);
        buttons.add(t);

        DialogData dialogData = new DialogData();
        dialogData.setTitle(getResources().getString(AlarmStrings.title));
        dialogData.setMessage(getString2(AlarmStrings.deleteAllMessage));
        dialogData.setType(AlertType.AlertTypeInfo);
        dialogData.setButtons((ArrayList<DialogItem>) buttons);
        dialogData.setButtonListener((buttonType) -> {
            onDeleteAllConfirm(buttonType);
        });

        viewInterface.showAlert(dialogData);
    }

    /**
     * Called from the adapter and forwarded to the list interface.
     */
    @Override
    public void showAlarm(Alarm alarm) {
        getViewInterface().showAlarm(alarm);
    }

    /**
     * Hides the list and the delete-all button and reports that the alarms are cleared. The local
     * alarms list and the adapter are left unchanged.
     */
    @Override
    public void dismiss() {
        deleteAllButton.setEnabled(false);
        deleteAllButton.setVisibility(GONE);
        alarmRecyclerView.setVisibility(GONE);
        emptyStateLayout.setVisibility(VISIBLE);
        getViewInterface().onAlarmsCleared();
    }


    /**
     * owner comes from CustomView, and every LiveData observer in this view binds to it.
     */
    public LifecycleOwner getLifeCycleOwner() {
        return owner;
    }


    /**
     * Adds a new observer on every call, including each reload from the delete error dialog.
     */
    public void getNewsAlarmList() {
        viewModel.getAlarms().observe(getLifeCycleOwner(), result -> onAlarmListResponse(result));
    }

    public RecyclerView getNewsAlarmRecyclerView() {

        return alarmRecyclerView;
    }
}
