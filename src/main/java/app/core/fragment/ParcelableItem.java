/*
 * An item made of a code, a title and an optional description that can be written to an Android
 * Parcel and rebuilt from one, with CREATOR doing the rebuilding. Only code in its own package can
 * construct one directly.
 */
package app.core.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem implements Parcelable {

    int code;

    String title;
    String description;

    public static final Parcelable.Creator<ParcelableItem> CREATOR
            = new Parcelable.Creator<ParcelableItem>() {
        public ParcelableItem createFromParcel(Parcel in) {
            return new ParcelableItem(in);
        }

        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as an int and then two strings. The Parcel constructor reads them
        // back in this same order, so both must change together or the fields shift.
        dest.writeInt(code);
        dest.writeString(title);
        dest.writeString(description);
    }

    ParcelableItem(int code, String title, String description){
        this.code = code;
        this.title = title;
        this.description = description;
    }

    ParcelableItem(Parcel in){
        code = in.readInt();
        title = in.readString();
        description = in.readString();
    }
}
