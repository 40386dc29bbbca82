/*
 * Holds one calendar row's views for a RecyclerView. The constructor looks up each child view by
 * an ID that a subclass supplies and stores it for the getters. It also treats the row's root as a
 * swipe view and adds one action built from the themed view's values. Subclasses shape the layout
 * only through the ID methods, and code that binds a row reads the stored views through the
 * getters.
 */
package com.belmenex.mtxecocalendarlibrary.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class MecItemViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout container;
    private MtxImageView leftImage;
    private MtxImageView rightImage;
    private MtxSwipeView swipeView;
    private MtxTextView titleText;
    private MtxTextView valueText;
    private MtxTextView timeText;
    private MtxTextView eventText;
    private MtxTextView actualText;
    private MtxTextView forecastText;
    private MtxTextView previousText;
    private MtxTextView countryText;
    private MtxTextView importanceText;
    private MtxTextView unitText;

    /**
     * These are called from the base constructor, before a subclass's own fields are initialised,
     * so they must return values that do not depend on subclass instance state.
     */
    public abstract int getContainerId();
    public abstract int getThumbnailId();
    public abstract int getLeftImageId();
    public abstract int getRightImageId();

    public abstract int getTitleTextId();
    public abstract int getValueTextId();
    public abstract int getTimeTextId();

    public abstract int getCountryTextId();
    public abstract int getImportanceTextId();
    public abstract int getUnitTextId();

    public abstract int getEventTextId();
    public abstract int getActualTextId();
    public abstract int getForecastTextId();
    public abstract int getPreviousTextId();


    public MecItemViewHolder(View itemView, EcoCalendarThemedView mecResourceManager) {
        super(itemView);

        // The root is cast directly, so a root that is not an MtxSwipeView throws
        // ClassCastException.
        this.swipeView = (MtxSwipeView) itemView;

        if (swipeView != null)
            this.swipeView.setMenuItemEndMargin(0);

        // findViewById returns null when the layout has no view with that ID, and the matching
        // getter then returns null.
        container = itemView.findViewById(getContainerId());

        leftImage = itemView.findViewById(getLeftImageId());
        rightImage = itemView.findViewById(getRightImageId());
        MtxImageView thumbnail = itemView.findViewById(getThumbnailId());

        titleText = itemView.findViewById(getTitleTextId());
        valueText = itemView.findViewById(getValueTextId());
        timeText = itemView.findViewById(getTimeTextId());

        countryText = itemView.findViewById(getCountryTextId());
        importanceText = itemView.findViewById(getImportanceTextId());
        unitText = itemView.findViewById(getUnitTextId());

        eventText = itemView.findViewById(getEventTextId());
        actualText = itemView.findViewById(getActualTextId());
        forecastText = itemView.findViewById(getForecastTextId());
        previousText = itemView.findViewById(getPreviousTextId());


        // The action is added once per holder, at construction, so a recycled holder keeps a
        // single swipe action. Its values come from the themed view passed in, which is not kept
        // after the constructor returns.
        if (swipeView != null) {
            swipeView.addSwipeItem(mecResourceManager.getErrorMessage(),
                    mecResourceManager.getSelectedDateLabel(),
                    mecResourceManager.getSwipeIconRes(),
                    mecResourceManager.getHeaderColor(),
                    0,
                    mecResourceManager.getTextSize(),
                    null
            );

        }

    }

    public LinearLayout getContainer() {
        return container;
    }

    public MtxImageView getLeftImage() {
        return leftImage;
    }

    public MtxImageView getRightImage() {
        return rightImage;
    }

    public MtxTextView getTitleText() {
        return titleText;
    }

    public MtxTextView getValueText() {
        return valueText;
    }

    public MtxTextView getTimeText() {
        return timeText;
    }

    public MtxSwipeView getSwipeView() {
        return swipeView;
    }

    public MtxTextView getEventText() {
		return eventText;
	}

	public MtxTextView getActualText() {
		return actualText;
	}

	public MtxTextView getForecastText() {
		return forecastText;
	}

	public MtxTextView getPreviousText() {
		return previousText;
	}

    public MtxTextView getCountryText() {
        return countryText;
    }

    public MtxTextView getImportanceText() {
        return importanceText;
    }

    public MtxTextView getUnitText() {
        return unitText;
    }
}
