/*
 * Binds price alarms to rows with a symbol description, a price text filled by the list view, an
 * info button and an active switch. Tapping a row opens the alarm in the detail presenter. Tapping
 * info shows a notice dialog whose confirm button deletes the alarm, and the switch requests an
 * enabled-state change. Both requests are LiveData from the view model, observed on the view's
 * lifecycle owner. Their handlers toggle the loader, notify the view interface and edit the shared
 * alarm list in place on success.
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

import alarm.viewmodel.AlarmViewModel;
import app.alarm.model.DefaultAlarmItem;
import app.alarm.res.AlarmLayouts;
import app.alarm.res.AlarmViewIds;
import app.alarm.ui.view.AlarmDetailView;
import app.auth.session.MarketDataRequester;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;

import com.solrera.mtx_alarm.ui.priceAlarm.view.PriceAlarmListView;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.alarm.Alarm;

import java.util.ArrayList;

public class PriceAlarmAdapter extends RecyclerView.Adapter<PriceAlarmAdapter.PriceAlarmViewHolder> {
    /**
     * Null until setAlarms runs; getItemCount returns 0 in that case, so nothing is bound before a
     * list is supplied.
     */
    private ArrayList<Alarm> alarms;

    private PriceAlarmListView view;
    /**
     * Opens a tapped alarm and is dismissed when the last alarm is deleted.
     */
    private AlarmDetailView    presenter;

    /**
     * Resolves each alarm's symbol code to a symbol during binding.
     */
    private MarketDataRequester symbolRepository;

    public PriceAlarmAdapter(PriceAlarmListView view, AlarmDetailView presenter, MarketDataRequester symbolRepository) {
        this.view   = view;
        this.presenter = presenter;
        this.symbolRepository = symbolRepository;
    }

    //region LIFECYCLE
    @Override
    public PriceAlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        return new PriceAlarmViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(AlarmLayouts.priceAlarmLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(PriceAlarmViewHolder holder, int position) {
        Alarm alarm = alarms.get(position);

        MAKSymbol makSymbol = symbolRepository.getSymbol(alarm.getSymbol());

        // The looked-up symbol, possibly null, is stored on the alarm, so bindAlarmRow and
        // showAlarm receive an alarm that already carries it.
        alarm.setMakSymbol(makSymbol);

        // Uses the symbol description only when it is present and non-empty, otherwise the raw
        // symbol code.
        if (makSymbol != null && makSymbol.getDescription() != null && !makSymbol.getDescription().isEmpty()) {
            holder.descriptionText.setText(makSymbol.getDescription());
        } else {
            holder.descriptionText.setText(alarm.getSymbol());
        }

        // The list view fills the price text for this row from the alarm.
        view.getViewInterface().bindAlarmRow(holder.priceText, alarm);
        // Listeners are reassigned on each bind since holders are recycled; each lambda holds the
        // alarm for the current position.
        holder.infoButton.setOnClickListener(view -> onInfoClicked(holder, alarm, view));
        holder.activeSwitch.setChecked(alarm.isActive());
        holder.activeSwitch.setOnClickListener(view -> onSwitchClicked(alarm, holder, view));
        // A tap on the row itself hands the alarm to the detail presenter.
        holder.itemView.setOnClickListener(view -> onItemClicked(alarm, view));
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
        // Stores the caller's list object, not a copy, so deletions here also change the caller's
        // list; all rows are redrawn.
        this.alarms = alarms;
        notifyDataSetChanged();
    }
    //endregion

    //region ON CLICK EVENTS
    private void onInfoClicked(PriceAlarmViewHolder holder, Alarm alarm, View view) {

        showAlertNotice(holder.itemView.getContext(), alarm);
    }

    /**
     * The requested value is always the inverse of the alarm's stored flag, and the switch is set
     * to it directly. The alarm's own flag changes only when the update response succeeds.
     */
    private void onSwitchClicked(Alarm alarm, PriceAlarmViewHolder holder, View view) {

        if (alarm.isActive()) {
            holder.activeSwitch.setChecked(false);
        } else {
            holder.activeSwitch.setChecked(true);
        }

        updateAlarmActive(alarm, holder.activeSwitch.isChecked());
    }

    private void onItemClicked(Alarm alarm, View view) {

        presenter.showAlarm(alarm);
    }

    private void onDialogButtonClicked(Context context, Alarm alarm, ButtonType type) {

        // Only a confirm press deletes; other button types are ignored.
        if (type.equals(ButtonType.ButtonTypeConfirm)) {
            deleteAlarm(context, alarm);
        }
    }
    //endregion

    //region AlarmViewHolder
    class PriceAlarmViewHolder extends RecyclerView.ViewHolder {
        TextView	descriptionText;
        TextView    priceText;
        ImageView 	infoButton;
        Switch 		activeSwitch;

        /**
         * Finds the four row views once per holder for reuse across binds.
         */
        PriceAlarmViewHolder(View itemView) {
            super(itemView);

            descriptionText = (TextView) itemView.findViewById(AlarmViewIds.priceDescriptionId);
            priceText       = (TextView) itemView.findViewById(AlarmViewIds.priceTextId);
            infoButton 		= (ImageView) itemView.findViewById(AlarmViewIds.priceInfoId);
            activeSwitch 	= (Switch) itemView.findViewById(AlarmViewIds.priceSwitchId);
        }
    }
    //endregion

    //region HELPERS
    private void handleDeleteResponse(Alarm alarm, Context context, Resource response) {
        // A null response hides the loader (showItem) and is reported as a delete error.
        if (response == null) {
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            Log.e("PriceAlarmRecycler", "delete response null");

            view.getViewInterface().onAlarmDeleteFailed(alarm, new Throwable("RESPONSE IS NULL"));
        } else if (response.status == ResourceStatus.LOADING) {
            // A LOADING emission only shows the loader; the list is not touched until a final
            // status arrives.
            view.getViewInterface().showLoading();
            Log.i("PriceAlarmRecycler", "delete loading");

        } else if (response.status == ResourceStatus.ERROR) {
            // On error the loader is replaced by the default item and the failure is passed to the
            // view interface.
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            view.getViewInterface().onAlarmDeleteFailed(alarm, response.throwable);

        } else {
            // Success: the loader gives way to the default item before the deletion is reported.
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            view.getViewInterface().onAlarmDeleted(alarm);

            // remove(Object) relies on Alarm.equals, while the update path matches entries by
            // alarm id.
            alarms.remove(alarm);

            // Redraws while alarms remain; once the list is empty the detail presenter is
            // dismissed instead.
            if (!alarms.isEmpty()) {
                notifyDataSetChanged();

            } else {
                presenter.dismiss();
            }

            Log.i("PriceAlarmRecycler", "delete success");
        }
    }

    /**
     * Called for every emission of the enable request's LiveData; on success the matching entry
     * gets the requested active flag.
     */
    private void handleUpdateResponse(Alarm alarm, boolean active, Resource response) {
        if (response == null) {
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            Log.e("PriceAlarmRecycler", "update price response null");
            view.getViewInterface().onAlarmUpdateFailed(alarm, new Throwable("RESPONSE IS NULL"));

        } else if (response.status == ResourceStatus.LOADING) {
            view.getViewInterface().showLoading();
            Log.i("PriceAlarmRecycler", "update price response loading");

        } else if (response.status == ResourceStatus.ERROR) {
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            view.getViewInterface().onAlarmUpdateFailed(alarm, response.throwable);
            Log.e("PriceAlarmRecycler", "update price response error");

        } else {
            view.getViewInterface().showItem(DefaultAlarmItem.createDefault(view.getContext()));
            view.getViewInterface().onAlarmUpdated(alarm);

            // Nothing to update when the list is null or empty.
            if (getItemCount() > 0) {
                int index = indexOfAlarm(alarm);

                if (index > -1) {
                    // The entry is removed and the passed alarm inserted at the same index, which
                    // keeps the order. With ids 3, 5, 8 and an alarm of id 8, index is 2 and the
                    // alarm returns to position 2. An index of -1 changes nothing.
                    alarms.remove(index);
                    alarm.setActive(active);
                    alarms.add(index, alarm);
                }
            }

            Log.i("PriceAlarmRecycler", "update price response success");
        }
    }
    //endregion

    //region DIALOGS
    private void showAlertNotice(Context context, Alarm alarm) {
        // The dialog content comes from the view interface; here it is only marked as a cancelable
        // notice and wired to the button handler.
        DialogData dialogData = view.getViewInterface().buildRequest(alarm);
        dialogData.setType(AlertType.AlertTypeNotice);
        dialogData.setCancelable(true);
        dialogData.setButtonListener(buttonType -> onDialogButtonClicked(context, alarm, buttonType));

        view.getViewInterface().showAlert(dialogData);
    }
    //endregion

    //region VIEWMODEL
    private void updateAlarmActive(Alarm alarm, boolean active) {
        // Uses setAlarmEnabled on this view model, where the news adapter calls updateAlarm; each
        // click adds a new observer bound to the view's lifecycle owner.
        view.getViewModel()
                .setAlarmEnabled(alarm, active)
                .observe(view.getLifeCycleOwner(), response -> handleUpdateResponse(alarm, active, response));
    }

    private void deleteAlarm(Context context, Alarm alarm) {
        // The alarm and context captured when the dialog opened are handed to the delete handler.
        view.getViewModel()
                .deleteAlarm(alarm)
                .observe(view.getLifeCycleOwner(), response -> handleDeleteResponse(alarm, context, response));
    }
    //endregion

    //region UTILS
    private int indexOfAlarm(Alarm alarm) {
        // Linear search by alarm id using equals; returns the first match or -1, and a null list
        // yields -1 because getItemCount is 0.
        for (int i = 0; i < getItemCount(); i++) {
            if (alarm.getAlarmID().equals(alarms.get(i).getAlarmID())) {

                return i;
            }
        }

        return -1;
    }
    //endregion
}
