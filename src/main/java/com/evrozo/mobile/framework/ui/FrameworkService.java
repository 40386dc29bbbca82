/*
 * Abstract Parcelable base for objects that handle activity results and permission results
 * forwarded from an activity. The pending flag starts false and clearPending resets it. Subclasses
 * still supply describeContents and a CREATOR.
 */
package com.evrozo.mobile.framework.ui;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.nav.BaseActivity;

public abstract class FrameworkService implements Parcelable {
	private boolean pending = false;

	public void deliverResult(BaseActivity activity) {
		if (pending) {

		}
	}

	public void clearPending() {
		pending = false;
	}

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	/**
	 * Writes nothing, including pending.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
