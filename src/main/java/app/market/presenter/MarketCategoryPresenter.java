/*
 * Drives a category list screen as a holder binder: bindHolder sets up the RecyclerView and
 * adapter, attaches itself as the view of a MarketCategoryPresenterContract and asks it to load.
 * Loaded categories come back through showCategories, and taps come back from the adapter as
 * CategorySelectionListener calls. Opening a category with subcategories pushes it on
 * navigationStack and shows its children, and goBack pops one level and returns true once nothing
 * is left to pop. onRecycle resets the stack and detaches from the contract.
 */
package app.market.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.task.ResultException;
import app.ui.resources2.LayoutIds;
import app.market.adapter.MarketCategoryAdapter;
import app.market.category.callback.CategoryActionListener;
import app.market.category.callback.CategorySelectionListener;
import app.market.category.view.CategoryListHolder;
import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.dumrul.rest.models.MarketCategory;

import java.util.ArrayList;
import java.util.List;

public class MarketCategoryPresenter<VH extends CategoryListHolder> extends BaseHolderBinder<VH> implements MarketCategoryView, CategorySelectionListener {

    private MarketCategoryAdapter adapter;
    private MarketCategoryPresenterContract presenter;
    private CategoryActionListener navigator;
    /**
     * Categories opened so far, outermost first; stackDepth counts them and is the index for the
     * next push.
     */
    private List<MarketCategory> navigationStack;
    private int stackDepth;
    /**
     * Top-level list as last shown, kept so goBack can restore it after leaving the first level.
     */
    private List<MarketCategory> categories;
    private SelectedLanguageProperty languageProperty;
    private MtxLoaderView loaderView;
    private String desc;
    private String descTr;


    public MarketCategoryPresenter(VH componentView, SelectedLanguageProperty languageProperty, MarketCategoryPresenterContract presenter) {
        super(componentView);

        navigationStack = new ArrayList<>();
        stackDepth = 0;

        this.presenter = presenter;
        this.languageProperty = languageProperty;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    // Returns true when there is no category level left to go back from.
    public boolean goBack() {
        // Example: after opening A then B the stack is [A, B] at depth 2; goBack drops to depth 1,
        // shows A's subcategories and removes B. The next call drops to 0, runs
        // navigator.onDismissed, removes A and brings back the top-level list. A third call finds
        // the stack empty and returns true.
        if (--stackDepth <= 0) {
            // Clamps the depth so repeated calls at the top level never leave it negative.
            stackDepth = 0;
            if (navigationStack.size() > 0) {
                navigator.onDismissed();
                navigationStack.remove(stackDepth);
                adapter.setCategories(categories);
                return false;
            } else {
                return true;
            }
        } else {
            adapter.setCategories(navigationStack.get(stackDepth - 1).getSubCategory());
            navigationStack.remove(stackDepth);

            return false;
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.categoryLoadingLayout;
    }

    @Override
    public void onRecycle() {
        // Resetting here makes a reused holder start back at the top level.
        stackDepth = 0;
        navigationStack.clear();

        presenter.detach();
        super.onRecycle();
    }

    @Override
    public void showCategories(List<MarketCategory> categoryList) {
        // A fresh list on each call, so the adapter and goBack hold this copy rather than the
        // caller's list.
        categories = new ArrayList<>();

        MarketCategory category = new MarketCategory();
        category.setDesc(desc);
        category.setDescTr(descTr);
        category.setAnalysisCategory(true);

        // Adds an entry built from desc and descTr in front of the caller's list itself, unless
        // the first item is already an analysis category. That check keeps a reused list from
        // getting a second entry. An empty list is left empty.
        if (!categoryList.isEmpty() && !categoryList.get(0).isAnalysisCategory())
            categoryList.add(0, category);

        categories.addAll(categoryList);
        adapter.setCategories(categories);
    }

    @Override
    public void showLoader() {
        if (loaderView != null)
            loaderView.show();
    }

    @Override
    public void hideLoader() {
        if (loaderView != null)
            loaderView.hide();
    }

    @Override
    public void showError(ResultException error) {
        // Only the error's message reaches the navigator, through onSearchQueryChanged.
        navigator.onSearchQueryChanged(error.getMessage());
    }


    @Override
    public void onCategorySelected(MarketCategory category) {
        // Leaf categories go straight to the navigator, and the shown list and the stack stay as
        // they are.
        navigator.onCategoryToggled(category);
    }

    @Override
    public void onCategoryListSelected(MarketCategory category, List<MarketCategory> subCategories) {
        adapter.setCategories(subCategories);
        // The push and the depth step happen only when the category has subcategories; the adapter
        // then shows category.getSubCategory().
        if (category.getSubCategory().size() > 0) {
            navigationStack.add(stackDepth, category);
            adapter.setCategories(category.getSubCategory());
            ++stackDepth;
        }

        navigator.onCategoryOpened(category);
    }

    public void setDescTr(String descTr) {
        this.descTr = descTr;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * navigator is used with no null check, so this must run before any row is tapped, goBack is
     * called or a load fails.
     */
    public void setNavigator(CategoryActionListener navigator) {
        this.navigator = navigator;
    }

    @Override
    public void bindHolder(VH holder) {
        // Attaching and creating the adapter before loadCategories matters, because the contract
        // may call showCategories at once from a cached list.
        presenter.attachView(this);
        holder.getRecyclerView().setHasFixedSize(true);
        holder.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        adapter = new MarketCategoryAdapter<>(getContext2(), this, languageProperty);
        holder.getRecyclerView().setAdapter(adapter);

        presenter.loadCategories();
    }
}
