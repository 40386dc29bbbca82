/*
 * Callbacks for picking one market category, or a category together with the categories selectable
 * alongside it.
 */
package app.market.category.callback;

import com.belmenex.dumrul.rest.models.MarketCategory;

import java.util.List;

public interface CategorySelectionListener {

    void onCategorySelected(MarketCategory category);

    void onCategoryListSelected(MarketCategory category, List<MarketCategory> selectableCategories);
}
