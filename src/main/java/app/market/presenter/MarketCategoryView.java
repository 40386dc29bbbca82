/*
 * Callbacks the category presenter uses to drive its screen: showing a list, toggling a loading
 * indicator and reporting a failed load.
 */
package app.market.presenter;

import app.nav.View2;
import app.task.ResultException;
import com.belmenex.dumrul.rest.models.MarketCategory;

import java.util.List;

public interface MarketCategoryView extends View2
{
    void showCategories(List<MarketCategory> categories);
    void showLoader();
    void hideLoader();
    void showError(ResultException error);
}
