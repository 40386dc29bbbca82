/*
 * Presenter that, when constructed, takes the contract from the application's view component and
 * binds itself to it, so binding runs once per new instance.
 */
package com.evrozo.mobileiq.view.news.economic;

import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarPresenter;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarScreen;

public class EconomicCalendarView extends EcoCalendarPresenter<EcoCalendarScreen, EconomicCalendarStyle> {

    public EconomicCalendarView() {
        BaseApplication.getAppComponent().getViewComponent().getContract().bindView(this);
    }
}
