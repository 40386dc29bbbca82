/*
 * Loads the agreement text for the selected language through the interactor and passes either the
 * text or the error to the attached view. Approval writes a boolean flag into the session store
 * and then tells the view to finish.
 */
package com.evrozo.mobileiq.view.agreement;

import com.evrozo.mobile.mtxbussinessinteractions.data.GetUserAgreementRequest;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.nav.BasePresenter;
import app.storage.StorageLocations;
import app.task.ResultException;
import app.task.TaskResult;
import app.usecase.UserAgreementInteractor;

public class UserAgreementPresenterImpl extends BasePresenter<UserAgreementView> implements UserAgreementPresenter {

    private UserAgreementInteractor requestManager;
    private StorageLocations settingsManager;
    private SelectedLanguageProperty languageProperty;

    public UserAgreementPresenterImpl(UserAgreementInteractor requestManager, StorageLocations settingsManager,
                                      SelectedLanguageProperty languageProperty) {
        this.requestManager = requestManager;
        this.languageProperty = languageProperty;
        this.settingsManager = settingsManager;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {

    }

    /**
     * On success the task value is cast to String and shown as the text; on failure the
     * ResultException goes to the view, which decides whether to display it.
     */
    private void handleResult(TaskResult result) {
        if (result.isSuccess()) {
            getView().setAgreementText((String) result.getValue());
        } else {
            ResultException requestError = result.getError();
            getView().showError(requestError);
        }
    }

    @Override
    public void loadAgreement() {
        // The language property holds an object whose own getValue gives the selected language
        // value sent with the request.
        String selectedLangValue =
                languageProperty.getValue().getValue();

        // The request is set on the interactor just before run, so each load uses the language
        // selected at that moment.
        requestManager.setValue(new GetUserAgreementRequest(selectedLangValue));
        requestManager.run((result) -> {
            handleResult(result);
        });
    }

    @Override
    public void approveAgreement() {
        // The approval flag is written before the view is asked to finish.
        settingsManager.getSessionStore().putBoolean("USAGE_AGREEMENT_APPROVED", Boolean.TRUE);

        getView().finishWithResult();
    }

}
