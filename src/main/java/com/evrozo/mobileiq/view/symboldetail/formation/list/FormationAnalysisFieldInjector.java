/*
 * Static setters that assign the fragment's package-private logger and formatter fields; they must
 * run before onResume and before the first getAdapter call, which read these fields.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.list;

import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;

public final class FormationAnalysisFieldInjector {

    public static void setAnalysisData(FormationAnalysisBusinessFragmentImp holder, LocaleFormatter dataObject) {
        holder.analysisData = dataObject;
    }

    public static void setLogger(FormationAnalysisBusinessFragmentImp holder, Logger dataObject) {
        holder.logger = dataObject;
    }

    public static void setDataProvider(FormationAnalysisBusinessFragmentImp holder, NumberFormatter dataObject) {
        holder.dataProvider = dataObject;
    }
}
