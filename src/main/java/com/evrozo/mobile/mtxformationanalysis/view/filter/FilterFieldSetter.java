/*
 * Static helpers that each copy one dependency into a field of a FormationAnalysisFilterPresenter,
 * with no null check or other logic. The generic bounds only repeat the presenter's own type
 * parameters, so any presenter instance is accepted, and the helpers rely on those fields being
 * visible from this package.
 */
package com.evrozo.mobile.mtxformationanalysis.view.filter;

import app.content.service.AnalysisService;
import app.auth.session.ConfigManager;
import h.d.d.formationfilter.FormationFilterStorage;
import h.d.d.serviceurls.ServiceUrls;
import app.format.NumberFormatter;

// Assigns injected dependencies to the filter presenter's fields.
public final class FilterFieldSetter {
    /**
     * Stores the ConfigManager in localStore, so match these helpers to fields by parameter type
     * rather than by method name.
     */
    public static <VC extends FilterView, RM extends FilterViewConfig> void setDataProvider(
        FormationAnalysisFilterPresenter<VC, RM> target,
        ConfigManager value
    ) {
        target.localStore = value;
    }

    /**
     * Stores the FormationFilterStorage in filterLiveData; calling it again overwrites the earlier
     * value.
     */
    public static <VC extends FilterView, RM extends FilterViewConfig> void setSessionBroker(
        FormationAnalysisFilterPresenter<VC, RM> target,
        FormationFilterStorage value
    ) {
        target.filterLiveData = value;
    }

    /**
     * Stores the AnalysisService in apiClient.
     */
    public static <VC extends FilterView, RM extends FilterViewConfig> void setFormationService(
        FormationAnalysisFilterPresenter<VC, RM> target,
        AnalysisService value
    ) {
        target.apiClient = value;
    }

    /**
     * Stores the ServiceUrls value in formationRequest.
     */
    public static <VC extends FilterView, RM extends FilterViewConfig> void setSettingsStore(
        FormationAnalysisFilterPresenter<VC, RM> target,
        ServiceUrls value
    ) {
        target.formationRequest = value;
    }

    /**
     * Stores the NumberFormatter in numberFormatter.
     */
    public static <VC extends FilterView, RM extends FilterViewConfig> void setChartProvider(
        FormationAnalysisFilterPresenter<VC, RM> target,
        NumberFormatter value
    ) {
        target.numberFormatter = value;
    }
}
