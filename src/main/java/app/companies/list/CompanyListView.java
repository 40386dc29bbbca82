/*
 * Screen callbacks the company list presenter drives: show rows, apply a logo keyed by the company
 * code passed first, toggle the loader, report errors, deliver a configuration.
 */
package app.companies.list;

import android.graphics.Bitmap;

import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;

import app.nav.View2;
import app.task.ResultException;
import company.logo.CompanyLogo;

import java.util.List;

public interface CompanyListView extends View2 {

    void showCompanies(List<CompanyLogo> companies);

    void onLogoLoaded(String id, Bitmap bitmap);

    void showLoader();

    void showError(ResultException e);

    void hideLoader();

    void onConfigurationLoaded(MTXBridgeConfiguration configuration);

}
