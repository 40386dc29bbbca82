/*
 * Gives the library's MECAdapter this app's row layout and row holder. Every holder is created
 * with the same calendar style object, which the constructor keeps.
 */
package com.evrozo.mobileiq.view.news.economic;

import android.view.View;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.R;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarThemedView;
import com.belmenex.mtxecocalendarlibrary.view.MECAdapter;

import app.calendar.mapping.DateFormatter;
import app.format.LocaleFormatter;

public class EconomicCalendarAdapter extends MECAdapter<EconomicCalendarViewHolder> {
    private final EconomicCalendarStyle contractView;

    public EconomicCalendarAdapter(boolean selectionEnabled, DateFormatter itemProvider, EcoCalendarThemedView contractView, LocaleFormatter numberFormatHelper, SelectedLanguageProperty languageProperty) {
        super(selectionEnabled, itemProvider, contractView, numberFormatHelper, languageProperty);
        // The style argument must be an EconomicCalendarStyle, or this cast throws
        // ClassCastException. MECBusinessFragmentImp passes its model, whose class getModelClass
        // names as EconomicCalendarStyle.
        this.contractView = (EconomicCalendarStyle) contractView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.eco_calendar_swipe;
    }

    @Override
    public EconomicCalendarViewHolder createViewHolder(View itemView) {
        return new EconomicCalendarViewHolder(itemView, contractView);
    }
}
