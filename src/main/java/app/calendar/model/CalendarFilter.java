/*
 * Holds a list of importance levels, a list of country strings and an optional SortOrder stored in
 * a field named region, and can be passed between Android components as a Parcel. writeToParcel
 * and Creator.createFromParcel must use the same order: the importance count, then each level's
 * name, then the country list, then a presence flag followed by the region's name.
 */
package app.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.calendar.enums.ImportanceLevel;
import app.model.calendar.enums.SortOrder;

import java.util.ArrayList;
import java.util.List;

import kotlinx.android.parcel.Parcelize;

@Parcelize
public final class CalendarFilter implements Parcelable {
    public static final Parcelable.Creator<CalendarFilter> CREATOR = new Creator();
    private final List<ImportanceLevel> importances;
    private final List<String> countries;
    private final SortOrder region;

    public CalendarFilter(List<ImportanceLevel> importanceList, List<String> countries, SortOrder region) {
        this.importances = importanceList;
        this.countries = countries;
        this.region = region;
    }

    public final List<String> getCountries() {
        return countries;
    }

    public final List<ImportanceLevel> getImportances() {
        return importances;
    }

    public final SortOrder getRegion() {
        return region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The count is written first so the reader knows how many names to consume.
        parcel.writeInt(importances.size());
        for (ImportanceLevel level : importances) {
            // Enum values are written by name, so the reader restores them with valueOf rather
            // than by ordinal.
            parcel.writeString(level.name());
        }
        parcel.writeStringList(countries);
        SortOrder currentRegion = region;
        // A leading flag tells whether a region follows
        if (currentRegion != null) {
            parcel.writeInt(1);
            parcel.writeString(currentRegion.name());
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class Creator implements Parcelable.Creator<CalendarFilter> {
        @Override
        public final CalendarFilter createFromParcel(Parcel in) {
            int count = in.readInt();
            ArrayList<ImportanceLevel> importanceList = new ArrayList<>(count);
            // Counts down from the stored size, so a stored count of 0 gives an empty list.
            for (; count != 0; count--) {
                // Enum.valueOf throws IllegalArgumentException if the parcel holds a name the enum
                // lacks.
                importanceList.add(Enum.valueOf(ImportanceLevel.class, in.readString()));
            }
            ArrayList<String> countries = in.createStringArrayList();
            // A flag of 0 restores a null region. Any nonzero flag means a name string follows.
            SortOrder region = in.readInt() != 0 ? Enum.valueOf(SortOrder.class, in.readString()) : null;
            return new CalendarFilter(importanceList, countries, region);
        }

        @Override
        public final CalendarFilter[] newArray(int size) {
            return new CalendarFilter[size];
        }
    }
}
