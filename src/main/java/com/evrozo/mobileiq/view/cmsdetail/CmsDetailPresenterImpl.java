/*
 * Loads a CMS item by id through ContentService and reports progress and the result to the
 * attached CmsDetailView. loadDetail runs only while a view is attached. It shows the loader and
 * sends a request built from the configured CMS path and the session's market data token. When the
 * request completes it hides the loader, and on success it also passes the response to showDetail.
 * Each callback checks the view again, because the view may have been detached while the request
 * was running.
 */
package com.evrozo.mobileiq.view.cmsdetail;

import app.auth.session.ConfigManager;
import app.bridge.BridgeSession;
import app.content.service.ContentService;
import app.exception.BaseApiException;
import app.logging.LogLevel;
import app.logging.Logger;
import app.models.content.ContentResponse;
import app.nav.BasePresenter;
import net.renladex.ErrorAwareCallback;

/**
 * Presenter for CMS detail screen
 */
public class CmsDetailPresenterImpl extends BasePresenter<CmsDetailView> implements CmsDetailPresenter {
    private Logger logger;
    private ConfigManager contentInfo;
    private BridgeSession settings;
    private ContentService cmsService;

    /**
     * Constructor
     *
     * @param cmsService Loads CMS content
     * @param logger Manages data logging
     * @param contentInfo Provides the app configuration
     */
    public CmsDetailPresenterImpl(ContentService cmsService, Logger logger, ConfigManager contentInfo) {
        this.logger = logger;
        this.contentInfo = contentInfo;
        // The session comes from its singleton rather than from a constructor parameter.
        settings = BridgeSession.getInstance();
        this.cmsService = cmsService;
    }

    /**
     * Returns the CMS API path
     *
     * @return The given path as string
     */
    private String getRelativeCmsPath() {
        // Returns an empty string when there is no app config or no K002 section; otherwise it
        // keeps the text after the host prefix, so a CMS value of that prefix followed by
        // "api/content" gives "api/content".
        String relativeCmsPath = "";
        if (contentInfo.getAppConfig() != null && contentInfo.getAppConfig().getK002() != null) {
            relativeCmsPath = contentInfo.getAppConfig().getK002().getCms().split("https://www.cms-host.example/")[1];
        }
        return relativeCmsPath;
    }

    /**
     * Loads the details of an item, using its id
     *
     * @param itemId Identifier of the item
     */
    @Override
    public void loadDetail(String itemId) {
        if (getView() != null) {
            getView().showLoader();

            // The token falls back to an empty string both when nobody is logged in and when the
            // login data holds a null token, so the service never receives null.
            String dataToken = "";
            if (settings.getLoginData() != null) {
                dataToken = settings.getLoginData().getMarketDataToken();
            }

            if (dataToken == null) {
                dataToken = "";
            }

            // itemId must parse as a decimal integer, or Integer.valueOf throws
            // NumberFormatException before any request is made.
            cmsService.loadContent(getRelativeCmsPath(), "DEUTSCHE", dataToken, Integer.valueOf(itemId), new ErrorAwareCallback<ContentResponse>() {
                @Override
                public void onError(BaseApiException error) {
                    // A failure is logged at INFO level and the loader is hidden; the view is not
                    // told about the error.
                    logger.logWithThrowable(LogLevel.INFO, "CMSDetailPresenter", error.getErrorMessage(), error.getCause());

                    if (getView() != null) {
                        getView().hideLoader();
                    }
                }

                @Override
                public void onSuccess(ContentResponse response) {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().showDetail(response);
                    }
                }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onViewDetached2() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onViewAttached2() {

    }
}
