/*
 * Binds news alarms to rows showing the symbol description, an info button and an active switch.
 * Tapping info opens a notice dialog built by the list view, and confirming it deletes the alarm
 * through the view model. Tapping the switch sends an update request. Both requests return
 * LiveData observed on the view's lifecycle owner, and the handlers show loading, restore the
 * default item and report success or failure to the view interface. The alarm list is kept by
 * reference from setAlarms and is edited in place when a delete or update succeeds.
 */
package app.alarm.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.model.DefaultAlarmItem;
import app.alarm.res.AlarmLayouts;
import app.alarm.res.AlarmViewIds;
import app.alarm.ui.view.AlarmDetailView;
import app.alarm.viewmodel.AlarmListViewModel;
import app.auth.session.MarketDataRequester;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;

import com.solrera.mtx_alarm.ui.newsAlarm.view.NewsAlarmListView;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import java.util.ArrayList;

public class NewsAlarmAdapter extends RecyclerView.Adapter<NewsAlarmAdapter.NewsAlarmViewHolder> {
    /**
     * Null until setAlarms runs; getItemCount then reports 0, so no row is bound before a list
     * arrives.
     */
    private ArrayList<Alarm> alarms;

    private NewsAlarmListView view;
    /**
     * Dismissed once the last alarm in the list has been deleted.
     */
    private AlarmDetailView   presenter;

    /**
     * Queried on every bind to turn an alarm's symbol code into a readable description.
     */
    private MarketDataRequester symbolRepository;

    public NewsAlarmAdapter(NewsAlarmListView view, AlarmDetailView presenter, MarketDataRequester symbolRepository) {
        this.view   = view;
        this.presenter = presenter;
        this.symbolRepository = symbolRepository;
    }

    //region LIFECYCLE
    @Override
    public NewsAlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new NewsAlarmViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(AlarmLayouts.newsAlarmLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsAlarmViewHolder holder, int position) {
        Alarm alarm = alarms.get(position);

        MAKSymbol makSymbol = symbolRepository.getSymbol(alarm.getSymbol());

        // Falls back to the raw symbol code when no symbol is found or its description is null or
        // empty.
        if (makSymbol != null && makSymbol.getDescription() != null && !makSymbol.getDescription().isEmpty()) {
            holder.descriptionText.setText(makSymbol.getDescription());
        } else {
            holder.descriptionText.setText(alarm.getSymbol());
        }

        // Listeners are set again on every bind because holders are reused; each lambda captures
        // the alarm for this position.
        holder.infoButton.setOnClickListener(view -> onInfoClicked(holder, alarm, view));
        // Shows the alarm's stored flag; a later update success changes the alarm object but does
        // not redraw the row.
        holder.activeSwitch.setChecked(alarm.isActive());
        holder.activeSwitch.setOnClickListener(view -> onSwitchClicked(alarm, holder, view));
    }

    @Override
    public int getItemCount() {
        if (alarms != null) {

            return alarms.size();

        } else {

            return 0;
        }
    }
    //endregion

    //region SETTERS
    public void setAlarms(ArrayList<Alarm> alarms) {
        // Keeps the caller's list object, so removals made here on delete also show up in the
        // caller's list; every row is redrawn.
        this.alarms = alarms;
        notifyDataSetChanged();
    }
    //endregion

    //region ON CLICK EVENTS
    private void onInfoClicked(NewsAlarmViewHolder holder, Alarm alarm, View view) {

        showAlertNotice(holder.itemView.getContext(), alarm);
    }

    /**
     * The new switch value comes from the alarm's stored flag, not from the switch's own toggled
     * state: an active alarm is set unchecked and an inactive one checked, and that value is what
     * gets requested. The alarm object keeps its old flag until the update succeeds.
     */
    private void onSwitchClicked(Alarm alarm, NewsAlarmViewHolder holder, View view) {

        if (alarm.isActive()) {
            holder.activeSwitch.setChecked(false);
        } else {
            holder.activeSwitch.setChecked(true);
        }

        updateAlarmActive(alarm, holder.activeSwitch.isChecked());
    }

    private void onDialogButtonClicked(Context context, Alarm alarm, ButtonType type) {

        // Only the confirm button starts a delete; any other button type does nothing here.
        if (type.equals(ButtonType.ButtonTypeConfirm)) {
            deleteAlarm(context, alarm);
        }
    }
    //endregion

    //region AlarmViewHolder
    class NewsAlarmViewHolder extends RecyclerView.ViewHolder {
        TextView	descriptionText;
        ImageView 	infoButton;
        Switch 		activeSwitch;

        /**
         * Looks up the three row views once per holder so later binds reuse them.
         */
        NewsAlarmViewHolder(View itemView) {
            super(itemView);

            descriptionText = (TextView) itemView.findViewById(AlarmViewIds.newsDescriptionId);
            infoButton 		= (ImageView) itemView.findViewById(AlarmViewIds.newsInfoId);
            activeSwitch 	= (Switch) itemView.findViewById(AlarmViewIds.newsSwitchId);
        }
    }
    //endregion

    //region HELPERS
    private void handleDeleteResponse(Alarm alarm, Context context, Resource response) {
        // A null response hides the loader (showItem) and is reported as a delete error.
        if (response == null) {
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            Log.e("NewsAlarmRecycler", "delete response null");
            view.getViewInterface().onAlarmDeleteFailed(alarm, new Throwable("RESPONSE IS NULL"));

        } else if (response.status == ResourceStatus.LOADING) {
            // LOADING can arrive before the final result; it only shows the loader and leaves the
            // list untouched.
            view.getViewInterface().showLoading();
            Log.i("NewsAlarmRecycler", "delete loading");

        } else if (response.status == ResourceStatus.ERROR) {
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            view.getViewInterface().onAlarmDeleteFailed(alarm, response.throwable);
            Log.e("NewsAlarmRecycler", "delete error");

        } else {
            // Success path: the loader is replaced by the default item before the view is told
            // about the deletion.
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            view.getViewInterface().onAlarmDeleted(alarm);

            // remove(Object) matches with Alarm.equals, whereas the update path matches by alarm
            // id through indexOfAlarm.
            alarms.remove(alarm);

            // When the last alarm is gone the detail presenter is dismissed instead of redrawing
            // an empty list.
            if (!alarms.isEmpty()) {
                notifyDataSetChanged();

            } else {
                presenter.dismiss();
            }

            Log.i("NewsAlarmRecycler", "delete success");
        }
    }

    /**
     * Runs for each emission of the update LiveData; on success the matching list entry gets the
     * requested active flag.
     */
    private void handleUpdateResponse(Alarm alarm, boolean active, Resource response) {
        if (response == null) {
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            Log.e("NewsAlarmRecycler", "update news response null");
            view.getViewInterface().onAlarmUpdateFailed(alarm, new Throwable("RESPONSE IS NULL"));

        } else if (response.status == ResourceStatus.LOADING) {
            view.getViewInterface().showLoading();
            Log.i("NewsAlarmRecycler", "update news response loading");

        } else if (response.status == ResourceStatus.ERROR) {
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            view.getViewInterface().onAlarmUpdateFailed(alarm, response.throwable);
            Log.e("NewsAlarmRecycler", "update news response error");

        } else {
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            view.getViewInterface().onAlarmUpdated(alarm);

            // Skips the lookup when there is no list or it is empty.
            if (getItemCount() > 0) {
                int index = indexOfAlarm(alarm);

                if (index > -1) {
                    // Removing and re-adding at the same index keeps the order and swaps the
                    // stored entry for the passed alarm object. For ids 7, 9, 12 and an alarm with
                    // id 9, index is 1, and the alarm goes back to position 1 with its new flag.
                    // An index of -1 leaves the list unchanged.
                    alarms.remove(index);
                    alarm.setActive(active);
                    alarms.add(index, alarm);
                }
            }

            Log.i("NewsAlarmRecycler", "update news response success");
        }
    }
    //endregion

    //region DIALOGS
    private void showAlertNotice(Context context, Alarm alarm) {
        // The view interface builds the dialog content for this alarm; the adapter only marks it
        // as a cancelable notice and routes its buttons back here.
        DialogData dialogData = view.getViewInterface().buildRequest(alarm);
        dialogData.setType(AlertType.AlertTypeNotice);
        dialogData.setCancelable(true);
        dialogData.setButtonListener(buttonType -> onDialogButtonClicked(context, alarm, buttonType));

        view.getViewInterface().showAlert(dialogData);
    }
    //endregion

    //region VIEWMODEL
    private void updateAlarmActive(Alarm alarm, boolean active) {
        // Every switch click registers a new observer on the LiveData the view model returns,
        // bound to the view's lifecycle owner, so each request reports through its own handler.
        view.getViewModel()
                .updateAlarm(alarm, active)
                .observe(view.getLifeCycleOwner(), response -> handleUpdateResponse(alarm, active, response));
    }

    private void deleteAlarm(Context context, Alarm alarm) {
        // The context is passed along to the delete handler together with the alarm captured when
        // the dialog was opened.
        view.getViewModel()
                .deleteAlarm(alarm)
                .observe(view.getLifeCycleOwner(), response -> handleDeleteResponse(alarm, context, response));
    }
    //endregion

    //region UTILS
    private int indexOfAlarm(Alarm alarm) {
        // Linear scan comparing alarm ids with equals; returns the first matching index or -1.
        // getItemCount bounds the loop, so a null list gives -1.
        for (int i = 0; i < getItemCount(); i++) {
            if (alarm.getAlarmID().equals(alarms.get(i).getAlarmID())) {

                return i;
            }
        }

        return -1;
    }
    //endregion
}
