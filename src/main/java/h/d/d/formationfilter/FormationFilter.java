/*
 * Holds the settings of one filter (type, selected id, name, count, an int range, optional price
 * bounds and a comma separated id string) and lets Android pass it between components through a
 * Parcel. writeToParcel and the Parcel constructor must write and read the fields in the same
 * order. Missing prices go through the Parcel as -1 and come back as null. getIdList turns the id
 * string into integers and appends the selected id when it is not already there.
 */
package h.d.d.formationfilter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FormationFilter implements Parcelable {
    /**
     * The arguments come in the order type, selectedId, ids, name, so the two String parameters
     * are not next to each other; swapping name and ids still compiles, but then getIdList parses
     * the name as numbers.
     */
    public FormationFilter(int type, int selectedId, String ids, String name, int count, int minValue, int maxValue, Double minPrice, Double maxPrice) {
        this.type = type;
        this.selectedId = selectedId;
        this.name = name;
        this.count = count;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.ids = ids;
    }

    private int type;
    /**
     * A value of -1 means nothing is selected; getIdList adds the selection to the list only when
     * it is not -1.
     */
    private int selectedId;
    private String name;
    private int count;
    private int minValue;
    private int maxValue;
    /**
     * Comma separated integers with no spaces, because each piece goes straight to
     * Integer.parseInt; null or empty means no ids.
     */
    private String ids;
    /**
     * null means no bound; writeToParcel and the Parcel constructor carry it across as -1.
     */
    private Double minPrice;
    private Double maxPrice;

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getIds() {
        return ids;
    }

    // Parses the comma separated ids; an empty list is reported as a single -1
    public List<Integer> getIdList() {
        // A new list is built on every call, so callers may change it without affecting this
        // object.
        List<Integer> idList = new ArrayList<>();
        if(this.ids == null || this.ids.isEmpty()) {
            idList.add(-1);
        } else {
            // split drops trailing empty pieces, so "3,5," gives [3, 5], but an inner gap such as
            // "3,,5" leaves an empty piece that parseInt rejects with a NumberFormatException.
            for (String idStr: this.ids.split(",")) {
                int id = Integer.parseInt(idStr);
                idList.add(id);
            }
            // Example: ids "3,5" with selectedId 7 gives [3, 5, 7], and with selectedId 5 gives
            // [3, 5]; when ids is empty the selection is never added and the result stays [-1].
            if(selectedId != -1 && !idList.contains(selectedId)) {
                idList.add(selectedId);
            }
        }
        return idList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields go out in a fixed order that the Parcel constructor reads back one for one.
        // Adding or moving a field here needs the same change there, or every later value lands in
        // the wrong field.
        dest.writeInt(this.type);
        dest.writeInt(this.selectedId);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeInt(this.minValue);
        dest.writeInt(this.maxValue);
        // -1 marks a missing price
        dest.writeDouble(this.minPrice == null ? -1 : this.minPrice);
        dest.writeDouble(this.maxPrice == null ? -1 : this.maxPrice);
        dest.writeString(this.ids);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel wrote them.
     */
    protected FormationFilter(Parcel in) {
        this.type = in.readInt();
        this.selectedId = in.readInt();
        this.name = in.readString();
        this.count = in.readInt();
        this.minValue = in.readInt();
        this.maxValue = in.readInt();
        final Double storedMinPrice = in.readDouble();
        final Double storedMaxPrice = in.readDouble();
        // readDouble returns a primitive that is boxed here, and the comparison with -1 unboxes it
        // again to restore null for the marker.
        this.minPrice = storedMinPrice == -1 ? null : storedMinPrice;
        this.maxPrice = storedMaxPrice == -1 ? null : storedMaxPrice;
        this.ids = in.readString();
    }

    /**
     * Android looks up this static field by name when it unparcels, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<FormationFilter> CREATOR = new Creator<FormationFilter>() {
        @Override
        public FormationFilter createFromParcel(Parcel source) {
            return new FormationFilter(source);
        }

        @Override
        public FormationFilter[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new FormationFilter[size];
        }
    };
}
