/*
 * Shows the notification settings list and lets the user change one row's status through a picker
 * dialog. The presenter inflates the list into the container and reports row taps to
 * onStatusSelected, which records the row position. When the picker submits, onSubmit writes the
 * chosen NotificationStatus value into that row of the presenter's store. The picker is built once
 * in onCreate, and the callbacks tell it apart by its title.
 */
package com.evrozo.mobileiq.view.settings.notification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import app.response.KeyValueItem;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment  extends BaseChildFragment implements PickerListener {

    NotificationSettingsPresenter presenter;

    /**
     * Built in onCreate; each row tap calls reset on it.
     */
    private FragmentHost statusDialog;

    /**
     * Row last tapped. onSubmit writes to this index, so a submit before any tap targets row 0.
     */
    private int selectedPosition;

    private void onStatusSelected(KeyValueItem keyValueItem, int position) {
        statusDialog.reset();
        selectedPosition = position;
    }

    @Override
    public int matchScore(String searchKey, SelectionItem selectionItem, FragmentHost fragmentHost) {
        // Returns the same score, 0, for every item.
        return 0;
    }

    @Override
    public void onBindItem(View itemView, SelectionItem item, FragmentHost fragmentHost) {
        // This tag must match the one given to FragmentBuilder in onCreate.
        if (fragmentHost.getTitle().equals("NotificationStatusDialog")) {
            TextView title = itemView.findViewById(R.id.tv_desc);
            NotificationStatus status = item.getValue(NotificationStatus.class);
            // The row label is the status's string resource, e.g. DENY shows
            // str_settings_notification_deny.
            title.setText(getString(status.getSourceId()));
        }
    }

    @Override
    public void highlightMatch(View itemView, SelectionItem item, String searchKey, FragmentHost fragmentHost) {

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onDetach();
    }

    @Override
    public void onDismissed(FragmentHost fragmentHost) {

    }

    @Override
    public void onActionClicked(String s, FragmentHost fragmentHost) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentBuilder builder = new FragmentBuilder(getChildFragmentManager(),
                "NotificationStatusDialog", NotificationStatus.values(), null,
                false, R.style.DialogSnack,
                R.layout.simple_dialog_5,
                R.layout.simple_snack_dialog_cell);
        builder.setPriority(80);
        builder.addOption(R.id.tv_title, getContext().getString(R.string.str_selected));

        statusDialog = builder.build();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.str_push_notification_settings);
    }

    @Override
    public void onSubmit(ArrayList<Object> items, FragmentHost fragmentHost) {
        if (fragmentHost.getTitle().equals("NotificationStatusDialog")) {
            List<KeyValueItem> source = presenter.getSettingsStore().getItems();
            // Only the first submitted object is used. It is cast to NotificationStatus, the type
            // the picker was built from, and an empty list would throw here.
            NotificationStatus status = (NotificationStatus) items.get(0);
            // Stores the numeric value, not the ordinal, so picking ALLOW sets status 1.
            source.get(selectedPosition).setStatus(status.getValue());
            // The edited list goes back to the store through setItems.
            presenter.getSettingsStore().setItems(source);
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.notifition_cms_settings_view;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        ViewGroup root = view.findViewById(R.id.container);
        presenter.inflate2(root);
        // Row taps reach onStatusSelected through this listener, which is how selectedPosition
        // gets set.
        presenter.setAdapterListener((item, position) -> NotificationSettingsFragment.this.onStatusSelected(item, position));
    }
}
