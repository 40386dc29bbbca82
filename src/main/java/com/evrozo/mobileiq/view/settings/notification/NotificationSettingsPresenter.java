/*
 * Drives the notification settings list. It hands its base list class the view ids and the
 * ListPresenter store, and builds a NotificationAdapter for the rows. It answers the base class's
 * outcome hooks with dialogs: an info dialog with the save-success text for showContent, and an
 * error dialog with the exception message for showError. The same store is exposed so the fragment
 * can read and write the item list.
 */
package com.evrozo.mobileiq.view.settings.notification;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;

import app.nav.BaseApplication;
import app.task.ResultException;
import app.moneyflow.list.BaseListFragment;
import app.moneyflow.list.ItemAdapter;
import app.moneyflow.list.ItemViewHolder;
import app.moneyflow.list.ListPresenter;

public class NotificationSettingsPresenter extends BaseListFragment<NotificationSettingsViewIds> {

    /**
     * The reference is kept here as well as in the base class so getSettingsStore can return it to
     * the fragment.
     */
    private final ListPresenter settingsStore;

    public NotificationSettingsPresenter(NotificationSettingsViewIds viewIds, ListPresenter settingsStore) {
        super(viewIds, settingsStore);
        this.settingsStore = settingsStore;
    }

    @Override
    public void showContent() {
        // Both dialogs close on their button and take no other action.
        DialogUtils.showInfoDialog(getContext2(), getContext2().getString(R.string.str_notification_save_success_message), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showError(ResultException exception) {
        DialogUtils.showErrorDialog(getContext2(), exception.getMessage(), (dialog, which) -> dialog.dismiss());
    }

    public ListPresenter getSettingsStore() {
        return settingsStore;
    }

    @Override
    protected ItemAdapter<? extends ItemViewHolder> createAdapter() {
        return new NotificationAdapter(getContext2());
    }

    @Override
    protected String getSymbol() {
        return getContext2().getPackageName();
    }

    @Override
    protected String getMarket() {
        return BaseApplication.getBaseUrl();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.notification_cms_settings_view;
    }
}
