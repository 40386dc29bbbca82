/*
 * Dagger factory that returns a new license list view holder on every get call.
 */
package app.license.ui;

import dagger.internal.Factory;

public final class LicenseListViewHolderFactory implements Factory<LicenseListViewHolder> {

	public static LicenseListViewHolder create() {
		return new LicenseListViewHolder();
	}

	@Override
	public LicenseListViewHolder get() {
		return create();
	}
}
