/*
 * Binds MarketCategory items into list rows, each showing the category title in the selected
 * language, and passes row taps to a CategorySelectionListener. A tapped category with
 * subcategories goes to onCategoryListSelected, and any other goes to onCategorySelected.
 * setCategories replaces the whole item set and redraws.
 */
package app.market.adapter;

import android.content.Context;
import android.view.View;

import app.ui.click.DebouncedClickListener;
import app.ui.resources2.LayoutIds;
import app.market.category.callback.CategorySelectionListener;
import app.market.category.view.CategoryViewHolder;
import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.rest.models.MarketCategory;

import java.util.List;

public class MarketCategoryAdapter<VH extends CategoryViewHolder> extends BaseAdapter<MarketCategory, VH> {

    /**
     * Receives every row tap for the adapter's whole life.
     */
    private CategorySelectionListener listener;
    private SelectedLanguageProperty languageProperty;

    public MarketCategoryAdapter(Context context, CategorySelectionListener listener, SelectedLanguageProperty languageProperty) {
        super(context);

        this.languageProperty = languageProperty;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return LayoutIds.categoryItemLayout;
    }

    @Override
    public VH createViewHolder(View view) {
        return (VH) new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        MarketCategory category = getItem(position);
        // Falls back to TR when no language has been chosen, so a title is always looked up.
        SelectedLanguageProperty.Language language = languageProperty.getValue() != null ? languageProperty.getValue() :
                SelectedLanguageProperty.Language.TR;
        // The title lookup key is the language value in upper case.
        viewHolder.title.setText(category.getTitle(language.getValue().toUpperCase()));

        // A new listener is set on each bind, so a recycled row view never keeps the category of
        // the position it showed before.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (category.getSubCategory().size() > 0) {
                    listener.onCategoryListSelected(category, category.getSubCategory());
                } else {
                    listener.onCategorySelected(category);
                }
            }
        });
    }

    /**
     * Clears before adding so the adapter shows only the given list, then refreshes every row at
     * once.
     */
    public void setCategories(List<MarketCategory> categories) {
        clear2();
        addAll(categories);
        notifyDataSetChanged();
    }

}
