/*
 * The contract the license presenter drives: show a loading state or a list of licenses.
 */
package app.license.ui;

import app.nav.View2;

import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;

import java.util.List;

public interface LicenseListView extends View2 {
	void showLoading();

	void showLicenses(List<LicenseList> items);
}
