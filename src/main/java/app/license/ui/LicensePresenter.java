/*
 * Presenter contract for the license list view.
 */
package app.license.ui;

import app.nav.Presenter;

public interface LicensePresenter extends Presenter<LicenseListView> {
}
