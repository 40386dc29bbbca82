/*
 * Pairs a view id with the text to show in it; SelectionDialog sets that text on the matching
 * TextView. It parcels the id, then the text, and reads them back in that order.
 */
package app.core.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class TextEntry implements Parcelable {
	int resId;
	String text;

	TextEntry(Parcel in) {
		resId = in.readInt();
		text = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resId);
		dest.writeString(text);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<TextEntry> CREATOR = new Parcelable.Creator<TextEntry>() {
		@Override
		public TextEntry createFromParcel(Parcel in) {
			return new TextEntry(in);
		}

		@Override
		public TextEntry[] newArray(int size) {
			return new TextEntry[size];
		}
	};

	TextEntry(int resId, String str) {
		this.resId = resId;
		this.text = str;
	}
}
