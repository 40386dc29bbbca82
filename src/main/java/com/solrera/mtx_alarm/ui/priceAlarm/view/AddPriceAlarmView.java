/*
 * Drives a form for creating a price alarm on one market symbol: the user picks which quote field
 * to watch, a comparison operator and a threshold, then submits. setupView inflates the layout and
 * wires the clicks. onShow loads the stored symbol code through the symbol provider and subscribes
 * to live quotes, and onHide drops that subscription. Each quote update refreshes the displayed
 * prices, and right after setSelectedSymbol it also fills the threshold field from the watched
 * quote. submitAlarm checks the input and licences, then createAlarm sends the request, and
 * handleCreateResponse passes each of its LiveData states to the AlarmFormView callbacks.
 */
package com.solrera.mtx_alarm.ui.priceAlarm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.InjectedArgument;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonClickListener;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobile.framework.ui.popup.selection.SelectionData;
import com.evrozo.mobile.framework.ui.popup.selection.SelectionListener;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.EverLoggedInProperty;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;

import app.alarm.res.AlarmLayouts;
import app.alarm.AlarmStrings;
import app.alarm.res.AlarmViewIds;
import app.alarm.model.AlarmCategory;
import app.alarm.model.AlarmOperator;
import app.alarm.model.AlertType;
import app.alarm.model.DefaultAlarmItem;
import app.alarm.ui.view.AlarmFormView;
import alarm.viewmodel.SymbolSubscriptionViewModel;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.format.NumberFormatter;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class AddPriceAlarmView extends CustomView<SymbolSubscriptionViewModel, AlarmFormView> {

    /**
     * Holds the quote object: first the one the symbol provider returns in loadSymbol, then each
     * live update from symbolListener.
     */
    private MAKSymbol selectedSymbolData;
    /**
     * Sent unchanged as the wait flag of createAlarm; only setWait_until_threshold sets it.
     */
    private boolean waitUntilThreshold;
    /**
     * Expiry time passed to createAlarm. loadSymbol overwrites it on every load, with the maturity
     * timestamp for futures, options and warrants and null for other symbols, so a value set
     * earlier through setKeep_until is replaced at the next onShow.
     */
    private Long keepUntil;

    /**
     * Condition choices offered by the condition picker. bindViews fills it with every
     * AlarmConditionType and the setHide methods remove entries, so it stays null until setupView
     * has run.
     */
    private List<AlarmConditionType> alarmConditionTypes;
    /**
     * Gives the initial symbol object for a code in loadSymbol.
     */
    MarketDataRequester symbolProvider;
    /**
     * Answers the pool licence checks for quantity and volume conditions in submitAlarm.
     */
    LoginManager marketPermissions;
    /**
     * Source of the call centre phone shown after the licence dialog's call button is pressed.
     */
    ConfigManager configManager;
    /**
     * Formats quote values for display and parses the threshold text in submitAlarm and
     * createAlarm.
     */
    NumberFormatter priceFormatter;
    /**
     * Lets submitAlarm choose what a missing licence does: a user who has never logged in gets the
     * form cleared, any other user gets the call dialog.
     */
    EverLoggedInProperty everLoggedInProperty;

    private TextView descriptionView;
    private TextView conditionView;
    private TextView criteriaView;
    private TextView submitView;
    private TextView infoView;

    private TextView lastPriceView;
    private TextView bidView;
    private TextView askView;


    private TextView lastQuantityView;
    private TextView dailyQuantityView;
    private TextView dailyVolumeView;

    private ImageView symbolIcon;
    private ImageView conditionIcon;
    private ImageView criteriaIcon;

    private EditText valueField;

    /**
     * Code of the symbol to load. setupView may replace it from the bundle, setSelectedSymbol sets
     * it, and loadSymbol stores the loaded code back here.
     */
    @InjectedArgument
    private String selectedSymbol;

    /**
     * Receives every live quote for the subscribed symbol. A null update is skipped. Otherwise the
     * quote becomes selectedSymbolData and the quote views refresh. If a symbol was newly set, the
     * threshold field is filled once, and updateValueFromSymbol then clears the flag.
     */
    private Observer<MAKSymbol> symbolListener = new Observer<MAKSymbol>() {
        @Override
        public void onChanged(MAKSymbol symbol) {
            if (symbol == null) {
                return;
            }
            selectedSymbolData = symbol;

            updateQuoteViews();

            if (alarmCondition != null) {
                if (pendingValueUpdate) {
                    updateValueFromSymbol();
                }
            }
        }
    };

    /**
     * Defaults: a new form watches the last price with greater-or-equal until the pickers change
     * them.
     */
    private AlarmConditionType alarmCondition = AlarmConditionType.LAST_PRICE;
    private AlarmOperator alarmCriteria = AlarmOperator.GREATER_EQUAL;
    /**
     * Set by setSelectedSymbol and cleared when updateValueFromSymbol runs with a quote available.
     * While it is set, loadSymbol resets the condition and criteria labels and empties the value
     * field, and the next quote fills in the value.
     */
    private boolean pendingValueUpdate = false;

    public AddPriceAlarmView(Context context) {
        super(context);
    }

    public AddPriceAlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPriceAlarmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Class<SymbolSubscriptionViewModel> getViewModelClass() {
        return SymbolSubscriptionViewModel.class;
    }

    @Override
    public void setupView(Context context, Bundle param) {
        // The layout attaches to this view first, then views are bound, then listeners, because
        // bindClickListeners needs the views that bindViews finds.
        View view = LayoutInflater.from(context).inflate(AlarmLayouts.add_price_alarm_view, this, true);
        bindViews(view);
        bindClickListeners();
        // The bundle replaces selectedSymbol only when it carries this key; the symbol itself is
        // loaded later, in onShow.
        if (param.containsKey("KEY_ALARM_SYMBOL"))
            selectedSymbol = param.getString("KEY_ALARM_SYMBOL");
    }


    private void bindViews(View view) {
        descriptionView = view.findViewById(AlarmViewIds.symbol_name);
        symbolIcon = view.findViewById(AlarmViewIds.symbol_icon);
        conditionView = view.findViewById(AlarmViewIds.condition_text);
        conditionIcon = view.findViewById(AlarmViewIds.condition_icon);
        criteriaView = view.findViewById(AlarmViewIds.criteria_text);
        // Shows the default operator's label before any pick; the condition label is set only by
        // loadSymbol or setAlarmCondition.
        criteriaView.setText(getString2(alarmCriteria.getSymbolStringId()));
        criteriaIcon = view.findViewById(AlarmViewIds.criteria_icon);
        valueField = view.findViewById(AlarmViewIds.value_input);
        submitView = view.findViewById(AlarmViewIds.submit_button);

        infoView = view.findViewById(AlarmViewIds.info_button);

        lastPriceView = view.findViewById(AlarmViewIds.last_price_text);
        bidView = view.findViewById(AlarmViewIds.bid_text);
        askView = view.findViewById(AlarmViewIds.ask_text);

        dailyQuantityView = view.findViewById(AlarmViewIds.daily_quantity_text);
        lastQuantityView = view.findViewById(AlarmViewIds.last_quantity_text);
        dailyVolumeView = view.findViewById(AlarmViewIds.daily_volume_text);

        // A fresh ArrayList, so removeConditionType can delete entries; a list from Arrays.asList
        // alone cannot shrink.
        alarmConditionTypes = new ArrayList<>();
        alarmConditionTypes.addAll(Arrays.asList(AlarmConditionType.values()));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called for every state the create request emits. Loading only shows the spinner, while null,
     * error and all other states reset the form through showItem with a default item. Any status
     * other than LOADING or ERROR counts as saved.
     */
    private void handleCreateResponse(Resource response) {
        if (response == null) {
            getViewInterface().showItem(DefaultAlarmItem.createDefault(getContext()));
            Log.e("AddPriceAlarmV", "create price alarm response null");
            getViewInterface().onAlertFailed(alertSymbolName(),AlertType.AlertTypePrice,new Throwable("RESPONSE IS NULL"));
        } else if (response.status == ResourceStatus.LOADING) {
            getViewInterface().showLoading();
            Log.i("AddPriceAlarmV", "create price alarm  loading");
        } else if (response.status == ResourceStatus.ERROR) {
            getViewInterface().showItem(DefaultAlarmItem.createDefault(getContext()));


            if (response.throwable != null && response.throwable.getMessage() != null) {
                // The message is lowercased and compared with lowercased literals, so "Rule
                // Exists" or "MAXIMUM NUMBER OF RULES EXCEEDED" both match. Any other text, or a
                // throwable without a message, ends in onAlertFailed.
                String response1 = response.throwable.getMessage().toLowerCase();
                // A duplicate rule switches the form to the price category instead of reporting a
                // failure.
                if (response1.equals("rule exists")) {
                    getViewInterface().onCategorySelected(AlarmCategory.Price);
                } else if (response1.equals("Maximum number of rules exceeded".toLowerCase())) {
                    getViewInterface().showAlarmCategory(AlarmCategory.Price);
                } else {
                    getViewInterface().onAlertFailed(alertSymbolName(),AlertType.AlertTypePrice,response.throwable);
                }
            } else {
                getViewInterface().onAlertFailed(alertSymbolName(),AlertType.AlertTypePrice,response.throwable);
                }

            Log.e("AddPriceAlarmV", "create price alarm  error");

        } else {
            getViewInterface().showItem(DefaultAlarmItem.createDefault(getContext()));
            getViewInterface().onAlertSaved(alertSymbolName(),AlertType.AlertTypePrice);
            Log.i("AddPriceAlarmV", "create price alarm  success");
        }
    }


    /**
     * A tap on the symbol name, like a tap on its icon below, only hides the loading indicator.
     */
    private void onDescriptionClick(View v) {
        getViewInterface().hideLoading();
    }

    private void onSymbolIconClick(View v) {
        getViewInterface().hideLoading();
    }

    private void onCriteriaClick(View v) {
        showCriteriaPicker();
    }

    private void onCriteriaIconClick(View v) {
        showCriteriaPicker();
    }

    private void onConditionClick(View v) {
        showConditionPicker();
    }

    private void onConditionIconClick(View v) {
        showConditionPicker();
    }

    private void onSubmitClick(View v) {
        submitAlarm();
    }

    private void onInfoClick(View v) {
        getViewInterface().showInfo();
    }

    /**
     * Handles the licence dialog's buttons. Only the call button acts, showing the call centre
     * phone as a toast when an app config exists. Any exception while reading it is dropped, and
     * then no toast appears.
     */
    private void onWarningAction(ButtonType type) {
        if (type.equals(ButtonType.ButtonTypeConfirm)) {
            try {
                if (configManager.getAppConfig() != null) {
                    viewInterface.showToast(configManager.getAppConfig().getK001().getCallCenterPhone());
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes every entry whose service key equals type, not just the first; an unknown key leaves
     * the list unchanged.
     */
    private void removeConditionType(String type) {
        ListIterator<AlarmConditionType> iterator = alarmConditionTypes.listIterator();
        while (iterator.hasNext()) {
            AlarmConditionType alarmType = iterator.next();
            if (alarmType.getServiceKey().equals(type)) {
                iterator.remove();
            }
        }
    }

    private void bindClickListeners() {
        descriptionView.setOnClickListener(this::onDescriptionClick);
        symbolIcon.setOnClickListener(this::onSymbolIconClick);

        criteriaView.setOnClickListener(this::onCriteriaClick);
        criteriaIcon.setOnClickListener(this::onCriteriaIconClick);

        conditionView.setOnClickListener(this::onConditionClick);
        conditionIcon.setOnClickListener(this::onConditionIconClick);

        submitView.setOnClickListener(this::onSubmitClick);

        infoView.setOnClickListener(this::onInfoClick);
    }

    /**
     * Copies the quote field that matches the chosen condition into the value field, for example
     * the bid for BUYING and the ask for SELLING. Prices and quantities alike are formatted with
     * the symbol's fraction digits. Without a condition or a quote nothing happens and
     * pendingValueUpdate stays set, so the next quote tries again.
     */
    private void updateValueFromSymbol() {
        if (alarmCondition != null && selectedSymbolData != null) {
            pendingValueUpdate = false;
            switch (alarmCondition) {
                case BUYING:
                    valueField.setText(priceFormatter.formatFixed(selectedSymbolData.getBid(), selectedSymbolData.getFraction().intValue()));
                    break;
                case SELLING:
                    valueField.setText(priceFormatter.formatFixed(selectedSymbolData.getAsk(), selectedSymbolData.getFraction().intValue()));
                    break;
                case LAST_PRICE:
                    valueField.setText(priceFormatter.formatFixed(selectedSymbolData.getLast(), selectedSymbolData.getFraction().intValue()));
                    break;
                case TOTAL_LOT:
                    valueField.setText(priceFormatter.formatFixed(selectedSymbolData.getDailyQuantity(), selectedSymbolData.getFraction().intValue()));
                    break;
                case LAST_PROCESS_COUNT:
                    valueField.setText(priceFormatter.formatFixed(selectedSymbolData.getLastQuantity(), selectedSymbolData.getFraction().intValue()));
                    break;
                case TOTAL_VOLUME:
                    valueField.setText(priceFormatter.formatFixed(selectedSymbolData.getDailyVolume(), selectedSymbolData.getFraction().intValue()));
                    break;
                default:
                    break;
            }
            // Reports the field's text even when the default branch left it unchanged.
            getViewInterface().onThresholdValueChanged(valueField.getText().toString());
        }
    }

    /**
     * Packs the arguments into a DialogData for the view interface; actionButtonVisible is what
     * sets the dialog's cancelable flag.
     */
    private void showAlertDialog(String title, String message, com.evrozo.mobile.framework.ui.popup.alert.AlertType dialogType, boolean actionButtonVisible, ArrayList<DialogItem> buttons, ButtonClickListener buttonListener) {
        DialogData dialogData = new DialogData();
        dialogData.setTitle(title);
        dialogData.setMessage(message);
        dialogData.setType(dialogType);
        dialogData.setCancelable(actionButtonVisible);
        dialogData.setButtons(buttons);
        dialogData.setButtonListener(buttonListener);
        getViewInterface().showAlert(dialogData);
    }

    /**
     * description is a string resource id. The call button is typed as confirm, so onWarningAction
     * reacts to it; close is typed as cancel and is ignored there.
     */
    private void showConfirmDialog(int description) {
        ArrayList<DialogItem> buttons = new ArrayList<>();
        DialogItem first = new DialogItem();
        first.setText(getString2(AlarmStrings.close));
        first.setType(ButtonType.ButtonTypeCancel);
        buttons.add(first);

        DialogItem second = new DialogItem();
        second.setText(getString2(AlarmStrings.call));
        second.setType(ButtonType.ButtonTypeConfirm);
        buttons.add(second);

        showAlertDialog(
                getString2(AlarmStrings.warning),
                getString2(description),
                com.evrozo.mobile.framework.ui.popup.alert.AlertType.AlertTypeNotice,
                true,
                buttons,
                this::onWarningAction);
    }

    /**
     * Both pickers pass null as selected, so no entry is marked; the listener receives the tapped
     * item.
     */
    private <W> void showSelectionDialog(String title, List<W> items, W selected, SelectionListener<W> listener) {
        SelectionData<W> data = new SelectionData<>();
        data.setTitle(title);
        data.setItems(items);
        data.setSelected(selected);
        data.setListener(listener);
        getViewInterface().showMessageDialog(data);
    }

    /**
     * Unsubscribes first so that only the new symbol's quotes reach symbolListener. A null code
     * does nothing. The fetched symbol fills the description at once, before the first live quote
     * arrives.
     */
    private void loadSymbol(String symbolCode) {
        if (symbolCode != null) {
            viewModel.unsubscribeSymbol();
            selectedSymbolData = symbolProvider.getSymbol(symbolCode);
            // After setSelectedSymbol the labels are reset to the current choices and the value
            // and hint are emptied, so a threshold for the previous symbol is not carried over.
            if (pendingValueUpdate) {
                conditionView.setText(getString2(alarmCondition.getScreenNameStringId()));
                criteriaView.setText(getString2(alarmCriteria.getSymbolStringId()));
                valueField.setText("");
                valueField.setHint("");
            }

            // Futures, options and warrants set keepUntil to their maturity; other symbols clear it.
            if(selectedSymbolData.isFuture()||selectedSymbolData.isOption()||selectedSymbolData.isWarrant())
                setKeep_until(selectedSymbolData.getMaturityTimestamp());
            else
                setKeep_until(null);
            // selectedSymbol keeps the code that was passed in, so onShow can reload it.
            selectedSymbol = symbolCode;
            descriptionView.setText(selectedSymbolData.getDescription());



            // symbolListener observes the subscription's LiveData while owner allows it; onHide
            // ends the feed through unsubscribeSymbol.
            viewModel.subscribeToSymbol(selectedSymbolData.getSymbolCode()).observe(owner,symbolListener);
        }
    }

    /**
     * Success and failure callbacks receive the loaded symbol's description, or the code while no
     * symbol is loaded.
     */
    private String alertSymbolName() {
        return selectedSymbolData != null ? selectedSymbolData.getDescription() : selectedSymbol;
    }

    /**
     * Prices use the symbol's fraction digits while quantities and volume use zero decimals. The
     * last three values are shown with their labels, and all six plain strings go to fillForm in
     * the order last, bid, ask, last quantity, daily quantity, daily volume.
     */
    @SuppressLint("SetTextI18n")
    private void updateQuoteViews() {
        if (selectedSymbolData != null) {
            String last = priceFormatter.formatFixed(selectedSymbolData.getLast(), selectedSymbolData.getFraction());
            String bid = priceFormatter.formatFixed(selectedSymbolData.getBid(), selectedSymbolData.getFraction());
            String ask = priceFormatter.formatFixed(selectedSymbolData.getAsk(), selectedSymbolData.getFraction());
            String lastQuantity = priceFormatter.formatFixed(selectedSymbolData.getLastQuantity(), 0);
            String dailyQuantity = priceFormatter.formatFixed(selectedSymbolData.getDailyQuantity(), 0);
            String dailyVolume = priceFormatter.formatFixed(selectedSymbolData.getDailyVolume(), 0);


            lastPriceView.setText(last);
            bidView.setText(bid);
            askView.setText(ask);

            dailyQuantityView.setText(getString2(AlarmStrings.daily_quantity_label) + " " + dailyQuantity);
            lastQuantityView.setText(getString2(AlarmStrings.last_quantity_label) + " " + lastQuantity);
            dailyVolumeView.setText(getString2(AlarmStrings.daily_volume_label) + " " + dailyVolume);


            getViewInterface().fillForm(last, bid, ask, lastQuantity, dailyQuantity, dailyVolume);
        }
    }


    /**
     * Warning dialog with a single close button typed as confirm and no listener, so pressing the
     * button runs no handler here.
     */
    private void setWarnAlertModel(int message) {
        showAlertDialog(getString2(AlarmStrings.warning), getString2(message),
                com.evrozo.mobile.framework.ui.popup.alert.AlertType.AlertTypeNotice,
                true,
                new ArrayList<>(Collections.singletonList(new DialogItem(getString2(AlarmStrings.close),
                        ButtonType.ButtonTypeConfirm))), null);
    }


    @Override
    protected void onViewAttached() {
    }

    @Override
    protected void onViewDetached() {
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    @Override
    public void onHide() {
        super.onHide();
        // Hiding the view drops the live quote subscription. onShow reloads the selected symbol
        // and subscribes again.
        viewModel.unsubscribeSymbol();

    }

    /**
     * Reloads only when a code is known; with no code the form holds no symbol, and submitAlarm
     * warns about it.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (selectedSymbol != null) {
            loadSymbol(selectedSymbol);
        }
    }

    /**
     * Checks run in order and stop at the first failure: symbol code, condition, criteria, a
     * non-empty value, then a positive parsed value. Parsing uses the symbol's fraction, or 2 when
     * no quote or fraction is loaded. A value that parses to 0 or below, such as 0, gives the
     * invalid-value warning.
     */
    public void submitAlarm() {
        if (selectedSymbol == null) {
            setWarnAlertModel(AlarmStrings.error_no_symbol);
        } else if (alarmCondition == null) {
            setWarnAlertModel(AlarmStrings.error_no_condition);
        } else if (alarmCriteria == null) {
            setWarnAlertModel(AlarmStrings.error_no_criteria);
        } else if (valueField.getText().toString().equals("")) {
            setWarnAlertModel(AlarmStrings.error_no_value);
        } else {
            double priceLevel = priceFormatter.parseDouble(valueField.getText().toString(), (selectedSymbolData != null && selectedSymbolData.getFraction() != null ? selectedSymbolData.getFraction() : 2), 0);
            if (priceLevel <= 0) {
                setWarnAlertModel(AlarmStrings.error_invalid_value);
            } else {
                // Price conditions need real-time data; quantity and volume conditions need the market's license
                if (alarmCondition.getServiceKey().equals(AlarmConditionType.BUYING.getServiceKey())
                        || alarmCondition.getServiceKey().equals(AlarmConditionType.SELLING.getServiceKey())
                        || alarmCondition.getServiceKey().equals(AlarmConditionType.LAST_PRICE.getServiceKey())) {
                    // A missing licence never creates the alarm: a user who has never logged in
                    // gets the form cleared, and any other user gets the call dialog.
                    if (!selectedSymbolData.isRealTime()) {
                        if (!everLoggedInProperty.getValue()) {
                            viewInterface.clearForm();
                        } else {
                            showConfirmDialog(AlarmStrings.error_license_required);
                        }
                        return;
                    }
                } else if (alarmCondition.getServiceKey().equals(AlarmConditionType.TOTAL_VOLUME.getServiceKey())
                        || alarmCondition.getServiceKey().equals(AlarmConditionType.LAST_PROCESS_COUNT.getServiceKey())
                        || alarmCondition.getServiceKey().equals(AlarmConditionType.TOTAL_LOT.getServiceKey()))  {
                    // Symbols where isViop is true need hasVdPoolLicense; all other symbols need
                    // hasPd2OrPd1Pool.
                    if (selectedSymbolData.isViop()) {
                        if (!marketPermissions.hasVdPoolLicense()) {
                            if (!everLoggedInProperty.getValue()) {
                                viewInterface.clearForm();
                            } else {
                                showConfirmDialog(AlarmStrings.error_license_required);
                            }
                            return;
                        }
                    } else if (!marketPermissions.hasPd2OrPd1Pool()) {
                        if (!everLoggedInProperty.getValue()) {
                            viewInterface.clearForm();
                        } else {
                            showConfirmDialog(AlarmStrings.error_license_required);
                        }
                        return;
                    }
                }
                // A condition whose service key falls in neither group reaches this point without
                // any licence check.
                createAlarm();
            }

        }
    }

    /**
     * Parses the value again with the symbol's own fraction, with no fallback to 2. Sends the
     * code, condition, the operator's alarm type, threshold, wait flag and keepUntil. Every state
     * of the returned LiveData goes to handleCreateResponse, so both loading and the final result
     * reach the form.
     */
    public void createAlarm() {
        double threshold = priceFormatter.parseDouble(valueField.getText().toString(), selectedSymbolData.getFraction(), 0);

        getViewModel().createAlarm(
                selectedSymbolData.getSymbolCode(),
                alarmCondition,
                alarmCriteria.getAlarmType(),
                threshold,
                waitUntilThreshold,
                keepUntil
        ).observe(owner,responseListener-> handleCreateResponse(responseListener));
    }

    /**
     * Offers every operator; a pick updates only the criteria and its label, never the value.
     */
    public void showCriteriaPicker() {
        showSelectionDialog(getString2(AlarmStrings.select_criteria),
                Arrays.asList(AlarmOperator.values()),
                null,
                new SelectionListener<AlarmOperator>() {
                    @Override
                    public void onItemSelected(AlarmOperator item) {
                        setAlarmCriteria(item);
                    }
                });
    }

    /**
     * Offers alarmConditionTypes, which the setHide methods may have trimmed; a pick goes through
     * setAlarmCondition, which also refills the value.
     */
    public void showConditionPicker() {
        showSelectionDialog(getString2(AlarmStrings.select_condition),
                alarmConditionTypes,
                null,
                new SelectionListener<AlarmConditionType>() {
                    @Override
                    public void onItemSelected(AlarmConditionType item) {
                        setAlarmCondition(item);
                    }
                });
    }

    /**
     * Returns the same list the picker uses, not a copy, so a caller's changes alter the picker's
     * choices.
     */
    public List<AlarmConditionType> getAlarmConditionTypes() {
        return alarmConditionTypes;
    }

    /**
     * Returns every operator, not the current selection.
     */
    public List<AlarmOperator> getAlarmCriteria() {
        return Arrays.asList(AlarmOperator.values());
    }

    public Long getKeep_until() {
        return keepUntil;
    }

    public String getValueField() {
        return valueField.getText().toString();
    }

    /**
     * Updates the label and refills the value from the latest quote whether or not
     * pendingValueUpdate is set, which replaces anything typed.
     */
    public void setAlarmCondition(AlarmConditionType alarmCondition) {
        this.alarmCondition = alarmCondition;
        conditionView.setText(getString2(alarmCondition.getScreenNameStringId()));
        updateValueFromSymbol();
    }

    public void setAlarmCriteria(AlarmOperator alarmCriteria) {
        this.alarmCriteria = alarmCriteria;
        criteriaView.setText(getString2(alarmCriteria.getSymbolStringId()));
    }

    /**
     * Changes only the symbol name and icon; super is not called, so this view's own clickable
     * state is untouched.
     */
    @Override
    public void setClickable(boolean clickable) {
        descriptionView.setClickable(clickable);
        symbolIcon.setClickable(clickable);
    }

    /**
     * True removes the condition from the picker; false does nothing, so a removed entry does not
     * come back. Like the two setters below, this needs setupView to have created the list.
     */
    public void setHideLastQuantity(boolean hide) {
        if (hide) removeConditionType(AlarmConditionType.LAST_PROCESS_COUNT.getServiceKey());
    }

    public void setHideQuantity(boolean hide) {
        if (hide) removeConditionType(AlarmConditionType.TOTAL_LOT.getServiceKey());
    }

    public void setHideVolume(boolean hide) {
        if (hide) removeConditionType(AlarmConditionType.TOTAL_VOLUME.getServiceKey());
    }

    public void setKeep_until(Long keepUtil) {
        this.keepUntil = keepUtil;
    }

    /**
     * Only stores the code and marks a pending refill; loading and subscribing happen at the next
     * onShow.
     */
    public void setSelectedSymbol(String symbol) {
        this.selectedSymbol = symbol;
        pendingValueUpdate = true;

    }

    /**
     * Unlike updateValueFromSymbol, this does not call onThresholdValueChanged.
     */
    public void setValue(String value) {
        valueField.setText(value);
    }

    public void setWait_until_threshold(boolean wait) {
        waitUntilThreshold = wait;
    }
}
