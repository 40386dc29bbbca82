/*
 * Connects the tweet view to the tweet service and the image cache. loadTweets reads the tweet URL
 * from the session config and shows the loader. When the reply arrives it hides the loader and
 * shows either the tweets or the error, doing nothing if no view is attached by then. loadImage
 * runs the image cache for a URL and passes the bitmap and its key to the adapter's callback, on
 * success only.
 */
package twitter.ui;

import app.auth.session.ConfigManager;
import app.exception.BaseApiException;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.BasePresenter;

import image.cache.ImageCache;

import net.renladex.ErrorAwareCallback;

import twitter.api.TweetService;
import twitter.model.Timeline;

public class SymbolTweetPresenterImpl extends BasePresenter<SymbolTweetView> implements SymbolTweetPresenter {
    private TweetService tweetService;
    private ImageCache imageCache;
    private Logger logger;
    private ConfigManager session;

    public SymbolTweetPresenterImpl(TweetService tweetService, ImageCache imageCache, Logger logger, ConfigManager session) {
        this.tweetService = tweetService;
        this.imageCache = imageCache;
        this.logger = logger;
        this.session = session;
    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    public void loadTweets(String symbol) {
        logger.logMessage(LogLevel.DEBUG, "SymbolTwitterPresenter", symbol + " sembolu icin tweet sorgusu");

        final String tweetUrl = session.getAppConfig().getK002().getSymbolTwits();

        // This call has no null check, so loadTweets must run while a view is attached. The
        // callbacks below do check, because the view may detach before the reply arrives.
        getView().showLoader();
        tweetService.fetchTweets(tweetUrl, symbol, new ErrorAwareCallback<Timeline>() {
            @Override
            public void onError(BaseApiException e) {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showError(e.getCause());
                }
            }

            @Override
            public void onSuccess(Timeline result) {
                if(getView() != null) {
                    getView().hideLoader();
                    getView().showTweets(result.getStatuses());
                }
            }
        });
    }

    @Override
    public void loadImage(String url, final String key, final TweetAdapter.ImageLoadCallback callback) {
        imageCache.execute(url, result -> {
            // Failed loads call nothing, so the adapter's row keeps the empty image it set while
            // binding.
            if(result.isSuccess()) {
                callback.onBitmapLoaded(key, result.getValue());
            }
        });
    }
}
