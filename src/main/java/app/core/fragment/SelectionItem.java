/*
 * Wraps one picker value with its selected state, select-all flag and last match score, and writes
 * it to a Parcel. The kind field, set from the value's type, chooses whether the value is written
 * as Serializable, as Parcelable, or not at all.
 */
package app.core.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SelectionItem implements android.os.Parcelable {
	Object value;
	/**
	 * 0 for Serializable, 1 for Parcelable, 2 for neither; a value that is both gets 0 because it
	 * is checked first.
	 */
	int kind;

	boolean selected;
	boolean selectAll = false;
	int matchScore = -1;

	SelectionItem(Object object) {
		value = object;

		if (object instanceof Serializable) {
			kind = 0;
		} else if (object instanceof android.os.Parcelable) {
			kind = 1;
		} else {
			kind = 2;
		}
	}

	/**
	 * Casts the value to T; the argument only fixes T.
	 */
	public <T> T getValue(Class<T> cls) {
		return (T) value;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The order written here must match the reading constructor: selected, score, kind,
		// select-all, class, value.
		parcel.writeByte((byte) (selected ? 1 : 0));
		parcel.writeInt(matchScore);
		parcel.writeInt(kind);
		parcel.writeByte((byte) (selectAll ? 1 : 0));
		// The class is written for every kind and, on reading, gives the loader for Parcelable
		// values.
		parcel.writeSerializable(value.getClass());

		if (kind == 0) {
			parcel.writeSerializable((Serializable) value);
		} else if (kind == 1) {
			parcel.writeParcelable((Parcelable) value, 0);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<SelectionItem> CREATOR = new Creator<SelectionItem>() {
		@Override
		public SelectionItem createFromParcel(Parcel in) {
			return new SelectionItem(in);
		}

		@Override
		public SelectionItem[] newArray(int size) {
			return new SelectionItem[size];
		}
	};

	SelectionItem(Parcel parcel) {
		selected = parcel.readByte() != 0;
		matchScore = parcel.readInt();
		kind = parcel.readInt();
		selectAll = parcel.readByte() != 0;

		Class cls = (Class) parcel.readSerializable();

		// For kind 2 nothing follows the class, so the value stays null after reading.
		if (kind == 0) {
			value = parcel.readSerializable();
		} else if (kind == 1) {
			value = parcel.readParcelable(cls.getClassLoader());
		}
	}
}
