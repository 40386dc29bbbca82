/*
 * Reads the order-notification flag from the loaded user config into the view. It saves a new
 * value through UserSettings with a callback, keeping the loader shown until the callback hides
 * it. On success the view is told the value was saved, and on failure it is shown the error.
 */
package com.evrozo.mobileiq.view.settings;

import app.auth.session.LoginManager;
import app.auth.session.UserSettings;
import app.nav.BasePresenter;
import app.task.ResultException;

public class PushNotificationPresenterImp extends BasePresenter<PushNotificationView> implements PushNotificationPresenter {

    private LoginManager loginManager;
    private UserSettings notificationService;

    public PushNotificationPresenterImp(LoginManager loginManager, UserSettings notificationService) {
        this.loginManager = loginManager;
        this.notificationService = notificationService;
    }

    @Override
    public void loadSettings() {

        // This dereferences the view directly, so it must be called after attachView.
        getView().setOrderChecked(loginManager.loadUserConfig().getPushNotificationSettingItem().isOrder());

    }

    @Override
    public void saveSettings(boolean isOrder) {
        getView().showLoader();

        notificationService.setPushNotification(isOrder, new UserSettings.SettingCallback() {

            @Override
            public void onSuccess() {

                // The view may detach before the callback arrives, and this check then skips the
                // UI updates. The same check guards the failure path.
                if (getView() != null) {
                    getView().hideLoader();
                    getView().onSaved();
                }
            }


            @Override
            public void onFailure(ResultException e) {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showError(e);
                }
            }
        });
    }

    /**
     * No work is needed on attach or detach.
     */
    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }
}
