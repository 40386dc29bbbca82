/*
 * Issues news requests through NewsService and relays each outcome unchanged to the caller's
 * listener: a success goes to onSuccess, and a failure passes its message and throwable to onFail.
 * Each fetch overwrites currentCall with the call just started, so it holds only the latest
 * request.
 */
package app.news.ui;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.news.News;
import com.belmenex.dumrul.rest.models.news.NewsMeta;
import com.belmenex.dumrul.rest.services.NewsService;

import retrofit2.Call;

/**
 * Repository for fetching news data.
 */
public class NewsRepository {

    private final NewsService newsService;
    private Call<?> currentCall;

    public NewsRepository(NewsService newsService) {
        this.newsService = newsService;
    }

    /**
     * The id goes to the service as the last argument, after the wrapping listener.
     */
    public void fetchNewsDetail(ResponseListener<News> responseListener, String id) {
        currentCall = newsService.requestNewsDetail(new ResponseListener<News>() {
            @Override
            public void onSuccess(News response) {
                responseListener.onSuccess(response);
            }

            @Override
            public void onFail(String errorMessage, Throwable t) {
                responseListener.onFail(errorMessage, t);
            }
        }, id);
    }

    /**
     * Takes only a listener; the response is the same NewsMeta type that NewsMetaCache stores.
     */
    public void fetchNewsMeta(ResponseListener<NewsMeta> responseListener) {
        currentCall = newsService.requestNewsMeta(new ResponseListener<NewsMeta>() {
            @Override
            public void onSuccess(NewsMeta response) {
                responseListener.onSuccess(response);
            }

            @Override
            public void onFail(String errorMessage, Throwable t) {
                responseListener.onFail(errorMessage, t);
            }
        });
    }

}
