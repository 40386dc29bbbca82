/*
 * Callbacks for toggling or opening a market category, changing the search query, and dismissal.
 */
package app.market.category.callback;

import com.belmenex.dumrul.rest.models.MarketCategory;

public interface CategoryActionListener {

    void onCategoryToggled(MarketCategory category);

    void onCategoryOpened(MarketCategory category);

    void onSearchQueryChanged(String query);

    void onDismissed();
}
