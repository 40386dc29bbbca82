/*
 * Writes the package-private service fields of a BaseFormationPresenter from outside it, one
 * static setter per field, reaching them through the shared package. These setters must all run
 * before the presenter is attached, because onAttachHook and the loads it starts read these fields
 * directly.
 */
package com.evrozo.mobile.mtxformationanalysis.view.list;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.content.service.AnalysisService;
import h.d.d.formationfilter.FormationFilterStorage;
import h.d.d.serviceurls.ServiceUrls;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;

/**
 * Presenter alanlarını dışarıdan atamak için yardımcı sınıftır.
 */
public final class FormationPresenterFields {

    public static <VC extends ListView2, RM extends ListViewConfig> void setConfigState(
            BaseFormationPresenter<VC, RM> target,
            ConfigManager configState) {
        target.configState = configState;
    }

    public static <VC extends ListView2, RM extends ListViewConfig> void setFilterSource(
            BaseFormationPresenter<VC, RM> target,
            FormationFilterStorage filterProperty) {
        target.filterProperty = filterProperty;
    }

    public static <VC extends ListView2, RM extends ListViewConfig> void setApi(
            BaseFormationPresenter<VC, RM> target,
            AnalysisService api) {
        target.api = api;
    }

    public static <VC extends ListView2, RM extends ListViewConfig> void setRequestParams(
            BaseFormationPresenter<VC, RM> target,
            ServiceUrls requestParams) {
        target.requestParams = requestParams;
    }

    /**
     * onAttachHook reads languageProperty on its first line, so attaching before this is set
     * throws NullPointerException.
     */
    public static <VC extends ListView2, RM extends ListViewConfig> void setLanguageProperty(
            BaseFormationPresenter<VC, RM> target,
            SelectedLanguageProperty languageProperty) {
        target.languageProperty = languageProperty;
    }

    /**
     * The license is read only when the license check is enabled on the presenter.
     */
    public static <VC extends ListView2, RM extends ListViewConfig> void setLicense(
            BaseFormationPresenter<VC, RM> target,
            LoginManager license) {
        target.license = license;
    }
}
