/*
 * Presenter contract for a MarketCategoryView whose one added call starts loading categories into
 * the attached view.
 */
package app.market.presenter;

import app.nav.Presenter;

public interface MarketCategoryPresenterContract extends Presenter<MarketCategoryView>
{
    void loadCategories();
}
