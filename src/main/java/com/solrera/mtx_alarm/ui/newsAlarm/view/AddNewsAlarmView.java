/*
 * Lets the user pick a symbol and create a news alarm for it. setupView inflates the layout, binds
 * the symbol label, the clear icon and two buttons, and wires their clicks. setSelectedSymbol must
 * run before a create, because it fills selectedSymbol, symbolDescription and keepUntil from the
 * symbol repository. The create button runs createNewsAlarm, which checks for a symbol and a
 * license before calling sendCreateRequest. That method observes the view model's LiveData, and
 * onCreateNewsResponse turns each status into calls on the AlarmBaseView interface.
 */
package com.solrera.mtx_alarm.ui.newsAlarm.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonClickListener;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.alarm.res.AlarmLayouts;
import app.alarm.AlarmStrings;
import app.alarm.res.AlarmViewIds;
import app.alarm.request.AlarmRequestDispatcher;
import app.alarm.model.AlarmCategory;
import app.alarm.model.AlertType;
import app.alarm.model.DefaultAlarmItem;
import app.alarm.viewmodel.AddNewsAlarmViewModel;
import app.alarm.ui.view.AlarmBaseView;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.auth.session.ConfigManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class AddNewsAlarmView extends CustomView<AddNewsAlarmViewModel, AlarmBaseView> {

    private TextView symbolNameView;
    private TextView createButton;
    private TextView listButton;
    /**
     * The three injected fields are package-private so that AddNewsAlarmViewInjector can set them.
     * They are read only in later callbacks and setters, never in setupView.
     */
    @Inject
    ConfigManager sessionData;
    @Inject
    MarketDataRequester symbolRepository;
    @Inject
    LoginManager ruleValidator;
    private ImageView clearIcon;
    private MAKSymbol selectedSymbol;
    private String symbolDescription;
    /**
     * Holds the maturity time for futures, options and warrants, or null for other symbols. It is
     * sent with every create request and can also be set through setKeep_until.
     */
    private Long keepUntil;
    /**
     * Sent unchanged with each create request. It stays true unless setWait_until_threshold
     * changes it.
     */
    private boolean waitUntilThreshold = true;


    public AddNewsAlarmView(Context context) {
        super(context);
    }

    public AddNewsAlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddNewsAlarmView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /**
     * setupClickListeners runs right after this and uses all four fields, so each id must be
     * present in the inflated layout.
     */
    private void bindViews(View root) {
        symbolNameView = root.findViewById(AlarmViewIds.symbolName);
        clearIcon = root.findViewById(AlarmViewIds.clearIcon);
        createButton = root.findViewById(AlarmViewIds.createButton);
        listButton = root.findViewById(AlarmViewIds.listButton);

    }

    /**
     * Runs once per LiveData emission. Null, ERROR and success all reset the shown item to the
     * default one first. LOADING only shows the spinner and leaves the current item in place.
     */
    private void onCreateNewsResponse(Resource<String> result) {
        if (result == null) {
            getViewInterface().showItem(DefaultAlarmItem.createDefault(getContext()));
            Log.e("AddNewsA.View", "create news response null");
            getViewInterface().onAlertFailed(symbolDescription, AlertType.AlertTypeNews, new Throwable("RESPONSE IS NULL"));
            return;
        }
        if (result.status == ResourceStatus.LOADING) {
            getViewInterface().showLoading();
            Log.i("AddNewsA.View", "create news loading");
            return;
        }
        if (result.status == ResourceStatus.ERROR) {
            getViewInterface().showItem(DefaultAlarmItem.createDefault(getContext()));

            // The message is lower-cased before any comparison. For example, "Rule Exists" becomes
            // "rule exists" and routes to onCategorySelected(News) instead of a failure report.
            if (result.throwable != null && result.throwable.getMessage() != null) {
                String errorMessage = result.throwable.getMessage().toLowerCase();
                if (errorMessage.equals("rule exists")) {
                    getViewInterface().onCategorySelected(AlarmCategory.News);
                } else if (errorMessage.equals("Maximum number of rules exceeded".toLowerCase())) {
                    getViewInterface().showAlarmCategory(AlarmCategory.News);
                } else {
                    getViewInterface().onAlertFailed(symbolDescription, AlertType.AlertTypeNews, result.throwable);
                }
            } else {
                getViewInterface().onAlertFailed(symbolDescription, AlertType.AlertTypeNews, result.throwable);
            }
            Log.e("AddNewsA.View", "create news error");
            return;
        }
        // Any status other than LOADING and ERROR is treated as success.
        getViewInterface().showItem(DefaultAlarmItem.createDefault(getContext()));
        getViewInterface().onAlertSaved(symbolDescription, AlertType.AlertTypeNews);
        Log.i("AddNewsA.View", "create news success");
    }

    /**
     * Both the symbol label and the clear icon only hide the loading indicator.
     */
    private void onSymbolNameClick(View view) {
        getViewInterface().hideLoading();
    }

    private void onCloseClick(View view) {
        getViewInterface().hideLoading();
    }

    private void onCreateClick(View view) {
        createNewsAlarm();
    }

    private void onListClick(View view) {
        // The list button calls showSuccess on the view interface.
        getViewInterface().showSuccess();
    }

    private void setupClickListeners() {

        symbolNameView.setOnClickListener(v -> onSymbolNameClick(v));
        clearIcon.setOnClickListener(v -> onCloseClick(v));
        createButton.setOnClickListener(v -> onCreateClick(v));
        listButton.setOnClickListener(v -> onListClick(v));


    }

    /**
     * Only the confirm-type button acts: it shows the call-center phone from the app config as a
     * toast. Any exception thrown while reading the config is caught and ignored, so the dialog
     * closes with no toast.
     */
    private void onCallCenterAlertConfirm(ButtonType buttonType) {
        if (buttonType.equals(ButtonType.ButtonTypeConfirm)) {
            try {
                if (sessionData.getAppConfig() != null)
                    viewInterface.showToast(sessionData.getAppConfig().getK001().getCallCenterPhone());
            }
            catch (Exception e){

            }
        }
    }

    /**
     * canceledOnTouchOutside is passed straight to setCancelable. The dialog itself is built here
     * but shown by the view interface.
     */
    private void showAlert(
            String title,
            String message,
            com.evrozo.mobile.framework.ui.popup.alert.AlertType dialogType,
            boolean canceledOnTouchOutside,
            ArrayList<DialogItem> buttons,
            ButtonClickListener buttonListener
    ) {

        DialogData dialogData = new DialogData();
        dialogData.setTitle(title);
        dialogData.setMessage(message);
        dialogData.setType(dialogType);
        dialogData.setCancelable(canceledOnTouchOutside);
        dialogData.setButtons(buttons);
        dialogData.setButtonListener(buttonListener);

        getViewInterface().showAlert(dialogData);
    }

    /**
     * Builds two buttons. The first is labelled ok but carries the cancel type; the second is
     * labelled confirm and carries the confirm type, so only the second reaches the toast in
     * onCallCenterAlertConfirm. The cast on the list holds because it was created as an ArrayList.
     */
    private void showCancelConfirmAlert(int messageResId) {

        List<DialogItem> buttons = new ArrayList<>();

        DialogItem c = new DialogItem();
        c.setText(getString2(AlarmStrings.ok));
        c.setType(ButtonType.ButtonTypeCancel);
        buttons.add(c);

        DialogItem ll = new DialogItem();
        ll.setText(getString2(AlarmStrings.confirm));
        ll.setType(ButtonType.ButtonTypeConfirm);
        buttons.add(ll);

        showAlert(getString2(AlarmStrings.title), getString2(messageResId), com.evrozo.mobile.framework.ui.popup.alert.AlertType.AlertTypeNotice, true, (ArrayList<DialogItem>) buttons, (buttonType) -> onCallCenterAlertConfirm(buttonType));
    }

    /**
     * Goes through AlarmRequestDispatcher rather than showAlert. It offers one ok button of
     * confirm type and a null listener, so dismissing the dialog triggers nothing else.
     */
    private void setWarnAlertModel(int messageStringId) {
        AlarmRequestDispatcher.dispatch(getViewInterface(), getString2(AlarmStrings.title), getString2(messageStringId), com.evrozo.mobile.framework.ui.popup.alert.AlertType.AlertTypeNotice, true, new ArrayList<DialogItem>(Collections.singletonList(new DialogItem(getString2(AlarmStrings.ok), ButtonType.ButtonTypeConfirm))), null);
    }

    /**
     * The checks run in order. A null symbolDescription means setSelectedSymbol has not run with a
     * code, so a warning asks for a symbol. Otherwise an index or an equity license lets the
     * request go. With neither license, a dialog offers the call-center number.
     */
    public void createNewsAlarm() {
        if (symbolDescription == null) {
            setWarnAlertModel(AlarmStrings.selectSymbolMessage);
        } else if (ruleValidator.hasIndexLicense() || ruleValidator.hasEquityLicense()) {
            sendCreateRequest();
        } else {
            showCancelConfirmAlert(AlarmStrings.licenseRequiredMessage);
        }
    }

    public void sendCreateRequest() {
        // Each call registers a new observer, tied to owner, on the LiveData returned by
        // addNewsAlarm, and results arrive in onCreateNewsResponse. It reads selectedSymbol's
        // code, so it relies on setSelectedSymbol having run first.
        getViewModel().addNewsAlarm(selectedSymbol.getSymbolCode(), waitUntilThreshold, keepUntil).observe(owner, result -> onCreateNewsResponse(result));
    }

    public Long getKeep_until() {
        return keepUntil;
    }

    /**
     * The argument passes straight through despite its name: true makes the symbol label and clear
     * icon clickable, and false blocks them. The create and list buttons are left alone.
     */
    @Override
    public void setClickable(boolean disable) {
        symbolNameView.setClickable(disable);
        clearIcon.setClickable(disable);
    }

    public void setKeep_until(Long keep_until) {
        this.keepUntil = keep_until;
    }

    /**
     * A null code is ignored and leaves the previous selection in place. For example, a future
     * contract sets keepUntil to its maturity timestamp, while a plain equity resets it to null,
     * so an earlier derivative's date is never reused.
     */
    public void setSelectedSymbol(String symbolCode) {
        if (symbolCode != null) {
            selectedSymbol = symbolRepository.getSymbol(symbolCode);
            symbolDescription = selectedSymbol.getDescription();
            symbolNameView.setText(symbolDescription);
            if (selectedSymbol.isFuture() || selectedSymbol.isOption() || selectedSymbol.isWarrant())
                setKeep_until(selectedSymbol.getMaturityTimestamp());
            else
                setKeep_until(null);
        }
    }

    public void setWait_until_threshold(boolean wait_until_threshold) {
        this.waitUntilThreshold = wait_until_threshold;
    }

    @Override
    protected Class<AddNewsAlarmViewModel> getViewModelClass() {
        return AddNewsAlarmViewModel.class;
    }

    @Override
    public void setupView(Context context, Bundle arguments) {
        // The third argument true attaches the layout to this view. Views must be bound before the
        // listeners are wired.
        View root = LayoutInflater.from(context).inflate(AlarmLayouts.addNewsAlarmLayout, this, true);
        bindViews(root);
        setupClickListeners();
    }
}
