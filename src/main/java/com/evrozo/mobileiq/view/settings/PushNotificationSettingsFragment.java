/*
 * Screen with one checkbox for order notifications and an OK button. When the view is created it
 * attaches the presenter, wires the button to save the checkbox state, and then asks the presenter
 * to load the stored flag. The presenter calls back to toggle the loader, show an error dialog, or
 * go back once the save succeeds.
 */
package com.evrozo.mobileiq.view.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import app.ui.click.DebouncedClickListener;
import app.task.ResultException;

import javax.inject.Inject;

public class PushNotificationSettingsFragment extends BaseChildFragment implements PushNotificationView {


    @Inject
    PushNotificationPresenter presenter;

    private CheckBox notificationsCheckBox;

    private MtxLoaderView loaderView;

    @Override
    protected int provideLayoutRes() {
        return R.layout.push_notification_settings;
    }

    @Override
    public void showError(ResultException e) {
        // The error dialog shows the exception message, and its button only dismisses it.
        DialogUtils.showErrorDialog(getActivity(), e.getMessage(), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void hideLoader() {
        loaderView.hide();
    }

    @Override
    public void onSaved() {
        // A successful save leaves the screen.
        requestBack();
    }

    @Override
    public void showLoader() {
        loaderView.show();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.str_push_notification_settings);
    }

    @Override
    protected void onFragmentViewCreated(@NonNull View root) {
        super.onFragmentViewCreated(root);
        notificationsCheckBox = root.findViewById(R.id.cb_realized_orders_notifications);
        loaderView = root.findViewById(R.id.loaderView);

        TextView okButton = root.findViewById(R.id.tvOkBtn);

        // The view must be attached before loadSettings, which uses getView straight away.
        presenter.attachView(this);

        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // The checkbox is read at click time, so whatever the user last set is what gets
                // saved.
                presenter.saveSettings(notificationsCheckBox.isChecked());

            }
        });


        presenter.loadSettings();
    }

    @Override
    public void setOrderChecked(boolean checked) {
        // The loaded flag is written into the checkbox and becomes the starting state the user
        // edits.
        notificationsCheckBox.setChecked(checked);
    }

}
