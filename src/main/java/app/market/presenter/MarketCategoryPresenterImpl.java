/*
 * Loads market categories into an attached MarketCategoryView. A list already held by
 * DumrulManager is shown at once; otherwise the loader indicator is shown and MarketCategoryLoader
 * fetches, with the result arriving later on the main thread in handleCategoriesResult. Successes
 * and failures are logged under the same tag before they reach the view.
 */
package app.market.presenter;

import app.nav.BasePresenter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.TaskResult;
import app.market.loader.MarketCategoryLoader;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.models.MarketCategory;

import java.util.List;

public class MarketCategoryPresenterImpl extends BasePresenter<MarketCategoryView>
        implements MarketCategoryPresenterContract
{

    private Logger logger;
    private MarketCategoryLoader repository;
    private DumrulManager dumrulManager;

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    public MarketCategoryPresenterImpl(Logger logger, MarketCategoryLoader repository, DumrulManager dumrulManager)
    {
        this.logger = logger;
        this.repository = repository;
        this.dumrulManager = dumrulManager;
    }

    @Override
    public void loadCategories() {
        // getView() is used here without a null check, so a view must already be attached, as
        // bindHolder ensures.
        if (dumrulManager.getMarketCategories() != null)
        {
            getView().showCategories(dumrulManager.getMarketCategories());
        }
        else
        {
            getView().showLoader();
            repository.loadMarketCategories(result -> handleCategoriesResult(result));
        }
    }

    private void handleCategoriesResult(TaskResult result)
    {
        // With no view attached the result is dropped, with no logging and no call to hideLoader.
        if (getView() != null)
        {
            getView().hideLoader();

            if (result.isSuccess()) {
                // Logs the first item when the successful result holds at least one
                // category.
                if (!((List<MarketCategory>)result.getValue()).isEmpty()) {
                    logger.logMessage(LogLevel.INFO, "MaketCategory", ((List<MarketCategory>)result.getValue()).get(0).getDesc());
                }
                getView().showCategories((List<MarketCategory>)result.getValue());
            } else {
                // Failures are logged at ERROR level with the error's message, then the view
                // receives the whole ResultException.
                logger.logMessage(LogLevel.ERROR, "MaketCategory", result.getError().getMessage());

                getView().showError(result.getError());
            }
        }
    }
}
