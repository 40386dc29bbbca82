/*
 * A row holder for calendar events. It passes the themed style up to MecItemViewHolder and answers
 * each base-class role getter with one view id. The roles cover ten text slots, three image slots
 * and the row container. EconomicCalendarAdapter creates these holders for its eco_calendar_swipe
 * layout.
 */
package com.evrozo.mobileiq.view.news.economic;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarThemedView;
import com.belmenex.mtxecocalendarlibrary.view.MecItemViewHolder;

public class EconomicCalendarViewHolder extends MecItemViewHolder {
    /**
     * The style comes from the adapter's single field, so every row shares one instance.
     */
    public EconomicCalendarViewHolder(View itemView, EcoCalendarThemedView projectedFeature) {
        super(itemView, projectedFeature);
    }

    /**
     * Which view a role lands in is set only here. Changing an id moves that field in every row.
     */
    @Override
    public int getActualTextId() {
        return R.id.tvExpectedValue;
    }

    @Override
    public int getContainerId() {
        return R.id.ll_container;
    }

    @Override
    public int getCountryTextId() {
        return R.id.tvPrevValue;
    }

    @Override
    public int getEventTextId() {
        return R.id.tvExpandableTitle;
    }

    @Override
    public int getForecastTextId() {
        return R.id.tvTimeValue;
    }

    @Override
    public int getImportanceTextId() {
        return R.id.tvExplainValue;
    }

    @Override
    public int getLeftImageId() {
        return R.id.ivImportance;
    }

    @Override
    public int getPreviousTextId() {
        return R.id.tvCountryDesc;
    }

    @Override
    public int getRightImageId() {
        return R.id.ivCountryFlag;
    }

    @Override
    public int getThumbnailId() {
        return R.id.ivForward;
    }

    @Override
    public int getTimeTextId() {
        return R.id.tvEcoCalendarTitle;
    }

    @Override
    public int getTitleTextId() {
        return R.id.tvDateDesc;
    }

    @Override
    public int getUnitTextId() {
        return R.id.tvMonthDesc;
    }

    @Override
    public int getValueTextId() {
        return R.id.tvDateTime;
    }
}
