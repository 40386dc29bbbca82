/*
 * Parcelable symbol entry with a code, a name and an integer row type. The Parcel constructor
 * reads the fields in the same order writeToParcel writes them, code then name then type, and the
 * two must stay in step or the values shift.
 */
package app.symbol.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SymbolItem implements Parcelable {

    private String code;
    private String name;
    private int type;

    public int getType() {
        return type;
    }

    public SymbolItem(String code) {
        // Defaults the name to "NA" and the type to RowType.SYMBOL's value, 1.
        this(code, "NA", RowType.SYMBOL.getValue());
    }

    public SymbolItem(String code, String name, int type) {
        this.code = code;
        this.name = name;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    protected SymbolItem(Parcel in) {
        code = in.readString();
        name = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(name);
        parcel.writeInt(type);
    }


    /**
     * Android locates this static field by the name CREATOR to rebuild items and arrays from a
     * Parcel.
     */
    public static final Creator<SymbolItem> CREATOR = new Creator<SymbolItem>() {
        @Override
        public SymbolItem createFromParcel(Parcel in) {
            return new SymbolItem(in);
        }

        @Override
        public SymbolItem[] newArray(int size) {
            return new SymbolItem[size];
        }
    };
}
