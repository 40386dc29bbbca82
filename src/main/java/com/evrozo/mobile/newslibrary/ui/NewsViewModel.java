package com.evrozo.mobile.newslibrary.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.radix.messages.News.NewsMessage;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.news.News;
import com.belmenex.dumrul.rest.models.news.NewsLanguage;
import com.belmenex.dumrul.rest.models.news.NewsQuery;
import com.belmenex.dumrul.rest.services.NewsService;

import app.auth.session.ConfigManager;
import app.core.livedata.Resource;
import app.logging.LogLevel;
import app.logging.Logger;

import retrofit2.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds one news query at a time: a REST query id, pages loaded under it, then live MQTT messages
 * passed through the same filters and merged into newsList. Every emission is a copy of newsList,
 * so observers never hold the list being changed.
 */
public class NewsViewModel extends ViewModel {
    private final Logger logger;
    private NewsCache newsCache;
    private final ConfigManager appConfig;
    private final NewsService newsService;
    private final MtxMqttConnectionManager mqttConnectionManager;
    private final SelectedLanguageProperty languageProperty;
    /**
     * One request object serves both startStream and stopStream, so unsubscribe refers to the
     * object that was sent.
     */
    private SubscriptionRequest subscriptionRequest;
    private NewsQuery.Builder queryBuilder;


    /**
     * Holds only the most recent request; cancelPendingRequest acts on that one.
     */
    private Call currentCall;
    private String searchText;
    private String startDate;
    private String endDate;
    private String queryId;
    private List<String> categories;
    private String symbol;
    /**
     * -1 means not set; pages then ask for 20 items.
     */
    private int pageSize = -1;
    private int pageIndex = 0;
    /**
     * Empty means no caching; the getNewsBy... methods set it and it stays for every later load.
     */
    private String cacheKey = "";
    private List<News> newsList = new ArrayList<>();

    /**
     * One LiveData for the whole view model; every getter returns this same instance.
     */
    private final androidx.lifecycle.MutableLiveData<Resource<List<News>>> newsLiveData = new androidx.lifecycle.MutableLiveData<>();

    public NewsViewModel(NewsService newsService, MtxMqttConnectionManager mqttConnectionManager, SelectedLanguageProperty languageProperty, Logger logger, NewsCache newsCache, ConfigManager appConfig) {
        this.logger = logger;
        this.newsCache = newsCache;
        this.appConfig = appConfig;
        this.newsService = newsService;
        this.mqttConnectionManager = mqttConnectionManager;
        this.languageProperty = languageProperty;
        NewsStreamListener listener = new NewsStreamListener();
        subscriptionRequest = new SubscriptionRequest(RequestType.MXNEWS, listener);
        queryBuilder = new NewsQuery.Builder();
    }

    /**
     * Checks whether the given {@link NewsMessage} matches the configured {@link #searchText} filter.
     * <p>
     * The case-insensitive search checks both the {@link NewsMessage#getContent()} and
     * {@link NewsMessage#getHeadline()} fields for the presence of the search text.
     * </p>
     *
     * @param newsMessage the incoming news message to test
     * @return {@code true} if either the news content or headline contains the search text;
     *         {@code false} otherwise
     */
    private boolean matchesSearchText(NewsMessage newsMessage) {
        // Only called once matchesFilters has seen a non-null, non-empty searchText.
        return newsMessage.getContent().toLowerCase().contains(searchText.toLowerCase()) ||
                newsMessage.getHeadline().toLowerCase().contains(searchText.toLowerCase());
    }

    /**
     * Loads a single page of news articles from the REST API and updates the {@link #newsLiveData}.
     * <p>
     * When the request succeeds, the newly received {@link News} items are appended to
     * {@link #newsList}, the UI-facing {@link #newsLiveData} is updated, and the results
     * are cached. If {@code startStream} is {@code true}, a subsequent MQTT stream
     * subscription is started for further news updates.
     * </p>
     * <p>
     * If the request fails, the internal list is cleared and an empty successful resource
     * is posted to {@link #newsLiveData}.
     * </p>
     *
     * @param startStream whether to begin the MQTT stream after a successful REST load
     */
    private void loadNewsPage(boolean startStream) {
        // pageIndex is zero-based and only loadNextPage advances it; the page is read under the
        // queryId from the earlier count request. Page size is 20 until setPageSize is called.
        currentCall = newsService.requestNews(new ResponseListener<List<News>>() {
            @Override
            public void onSuccess(List<News> result) {
                // Appends to what is already listed; only resetQuery or setPageSize empties the
                // list for a new query.
                newsList.addAll(result);
                newsLiveData.postValue(Resource.success(new ArrayList<>(newsList)));
                // Config gives seconds, e.g. 300 becomes 300000 ms.
                long expiryMs = appConfig.getAppConfig().getK001().getCachePeriod().getNews().getAppear() * 1000L;
                // Caches the whole accumulated list, not just this page, under the current
                // queryId.
                cacheNews(newsList, expiryMs);
                // Only first pages start the stream; loadNextPage passes false.
                if (startStream) startStream();
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                // A failed page drops everything already loaded and emits an empty success, not an
                // error.
                newsList.clear();
                newsLiveData.postValue(Resource.success(new ArrayList<>()));
            }
        }, true, pageIndex, pageSize == -1 ? 20 : pageSize, queryId);
    }

    /**
     * Requests the latest {@link News} entries up to a specified count and initializes pagination.
     * <p>
     * Stops the stream and any pending request, resets internal query state, determines the preferred
     * {@link NewsLanguage} based on the language property, and issues a REST request.
     * On success, the returned query ID is stored and {@link #loadNewsPage(boolean)} is called
     * with stream enabled. If the returned query ID is {@code "-1"}, an empty successful
     * {@link Resource} is posted to {@link #newsLiveData}. On failure, the error is logged and an empty
     * successful {@link Resource} is posted.
     * </p>
     *
     * @param limit the maximum number of news items to load in the first page
     */
    private void requestNewsWithCount(int limit) {
        // Stop the old stream and call before resetting, so the new query starts from page 0 with
        // an empty list.
        stopStream();
        resetQuery();
        NewsLanguage newsLanguage = languageProperty.getValue() == SelectedLanguageProperty.Language.TR ? NewsLanguage.TURKISH : NewsLanguage.ENGLISH;
        currentCall = newsService.requestNewsWithCount(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                // "-1" means the server gave no query id: an empty list is shown and no stream
                // starts.
                if (!result.equals("-1")) {
                    queryId = result;
                    loadNewsPage(true);
                } else {
                    newsList.clear();
                    newsLiveData.postValue(Resource.success(new ArrayList<>()));
                    logger.logMessage(LogLevel.INFO, "NewsViewModel", "requestNewsWithCount -> qid -1");
                }

            }

            @Override
            public void onFail(String message, Throwable throwable) {
                // Failure is logged and an empty list is emitted so observers leave the loading state.
                logger.logWithThrowable(LogLevel.DEBUG, getClass().getSimpleName(), message, throwable);
                newsList.clear();
                newsLiveData.postValue(Resource.success(new ArrayList<>()));
            }
        }, newsLanguage, limit, true);
    }

    /**
     * Resets the internal query state used for pagination and cache lookups.
     * <p>
     * Sets {@link #queryId} to {@code "-1"}, resets {@link #pageIndex} to {@code 0},
     * and clears {@link #newsList}. This ensures that subsequent REST requests
     * start fresh and that any displayed news list is emptied before new data arrives.
     * </p>
     */
    private void resetQuery() {
        // Uses the same "-1" no-query value the server returns.
        queryId = "-1";
        pageIndex = 0;
        newsList.clear();
    }

    /**
     * Stores the given list of {@link News} items in the configured {@link NewsCache}
     * under the current {@link #cacheKey} and applies the specified expiry duration.
     * <p>
     * If {@link #cacheKey} is empty, no caching operation is performed. Otherwise,
     * the cache entry is written using {@link #queryId} as the index along with the
     * provided {@code expireValue}.
     * </p>
     *
     * @param news        the list of news items to cache
     * @param expireValue the expiry duration in milliseconds for the cache entry
     */
    private void cacheNews(List<News> news, long expireValue) {
        // The key is kept from the last getNewsBy... call, so any later load is written under it.
        if (!cacheKey.isEmpty()) {
            newsCache.putNews(cacheKey, queryId, news);
            // The expiry call takes no key, so it is set apart from the entry just written.
            newsCache.setExpiryMillis(expireValue);
        }
    }

    /**
     * Determines whether the given {@link NewsMessage} includes at least one of the
     * configured {@link #categories}.
     * <p>
     * Iterates through the {@link NewsMessage#getCategoryList()} to check for a match
     * against the {@link #categories} list. Returns {@code true} as soon as a match
     * is found, or {@code false} if no categories match.
     * </p>
     *
     * @param newsMessage the incoming news message containing category information
     * @return {@code true} if the news message contains any of the selected categories;
     *         {@code false} otherwise
     */
    private boolean matchesCategories(NewsMessage newsMessage) {
        // categories is non-null here; matchesFilters checks it first.
        List<String> messageCategories = newsMessage.getCategoryList();
        for (String messageCategory : messageCategories) {
            if (categories.contains(messageCategory)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether the timestamp of the given {@link NewsMessage} falls within the
     * configured {@link #startDate} and {@link #endDate} range.
     * <p>
     * Converts the date strings to timestamps using {@link #parseDate(String)} and
     * compares them against the message's timestamp.
     * </p>
     *
     * @param newsMessage the incoming news message with a timestamp
     * @return {@code true} if the message timestamp is within the date range;
     *         {@code false} otherwise
     */
    private boolean matchesDateRange(NewsMessage newsMessage) {
        // Both bounds are inclusive.
        return newsMessage.getTimestamp() >= parseDate(startDate) &&
                newsMessage.getTimestamp() <= parseDate(endDate);
    }

    /**
     * Determines whether the given {@link NewsMessage} includes any of the configured symbols.
     * <p>
     * Splits the {@link #symbol} string by commas and checks against the
     * {@link NewsMessage#getSymbolList()} of the incoming message.
     * Returns {@code true} as soon as a symbol match is found.
     * </p>
     *
     * @param newsMessage the incoming news message to check
     * @return {@code true} if any of the configured symbols are present in the news message;
     *         {@code false} otherwise
     */
    private boolean matchesSymbols(NewsMessage newsMessage) {
        // Splits on commas without trimming; the first match ends the search.
        String[] symbols = symbol.split(",");
        List<String> messageSymbols = newsMessage.getSymbolList();
        for (String messageSymbol : messageSymbols) {
            for (String symbol : symbols) {
                if (symbol.equals(messageSymbol)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns a {@link LiveData} object containing the latest {@link News} list.
     * Starts with a loading state and triggers {@link #requestNews()} to load data.
     *
     * @return a {@link LiveData} emitting {@link Resource} with a list of {@link News}
     */
    public LiveData<Resource<List<News>>> getLatestNews() {
        // Loading is emitted before the request so observers see it first.
        newsLiveData.setValue(Resource.loading(null));
        requestNews();
        return newsLiveData;
    }

    /**
     * Returns a {@link LiveData} object containing news items filtered by the specified symbol.
     * <p>
     * First checks the local {@link #newsCache} using a symbol-specific key. If a valid cache entry
     * exists, posts it immediately to {@link #newsLiveData}, restores {@link #queryId}, starts a streaming
     * subscription, and populates {@link #newsList}. If no cache entry is found, emits a loading state
     * and issues a new REST request via {@link #requestBySymbol(String)}.
     * </p>
     *
     * @param symbol the stock symbol to filter news by
     * @return a {@link LiveData} emitting {@link Resource} containing the filtered {@link News} list
     */
    public LiveData<Resource<List<News>>> getNewsBySymbol(String symbol) {
        // e.g. symbol "ABC" gives "NewsCacheKey_ABC"; the key stays for caching later pages.
        cacheKey = "NewsCacheKey_" + symbol;
        NewsCache.CacheEntry cachedEntry = newsCache.getEntry(cacheKey);
        if (cachedEntry != null) {
            newsLiveData.setValue(Resource.success(new ArrayList<>(cachedEntry.getNews())));
            // The entry key holds the queryId saved by cacheNews, so paging continues under the
            // same server query.
            queryId = cachedEntry.getKey();
            startStream();
            // The list is refilled from the cache so live messages and later pages build on the
            // cached items; pageIndex points at the last page held in the cache.
            newsList.clear();
            newsList.addAll(cachedEntry.getNews());
            pageIndex = (newsList.size() - 1) / (pageSize == -1 ? 20 : pageSize);
        } else {
            newsLiveData.setValue(Resource.loading(null));
            requestBySymbol(symbol);
        }
        return newsLiveData;
    }

    /**
     * Returns a {@link LiveData} object containing the latest news items up to a specified count.
     * <p>
     * Checks the local {@link NewsCache} first. If a valid entry exists, emits it to {@link #newsLiveData},
     * updates {@link #queryId}, and starts streaming updates. Otherwise, emits a loading state and issues
     * a new paginated news request via {@link #requestNewsWithCount(int)}.
     * </p>
     *
     * @param limit the maximum number of news items to retrieve
     * @return a {@link LiveData} emitting {@link Resource} containing the list of {@link News}
     */
    public LiveData<Resource<List<News>>> getNewsByCount(int limit) {
        cacheKey = "NewsCacheKey_" + limit;
        NewsCache.CacheEntry cachedEntry = newsCache.getEntry(cacheKey);
        if (cachedEntry != null) {
            newsLiveData.setValue(Resource.success(new ArrayList<>(cachedEntry.getNews())));
            queryId = cachedEntry.getKey();
            startStream();
            newsList.clear();
            newsList.addAll(cachedEntry.getNews());
            pageIndex = (newsList.size() - 1) / (pageSize == -1 ? 20 : pageSize);
        } else {
            newsLiveData.setValue(Resource.loading(null));
            requestNewsWithCount(limit);
        }
        return newsLiveData;
    }

    /**
     * Loads the next page of news by incrementing the page index and requesting additional pages.
     */
    public void loadNextPage() {
        // Must follow a successful first load: it reuses the current queryId and appends to
        // newsList.
        pageIndex++;
        loadNewsPage(false);
    }

    /**
     * Returns a {@link LiveData} object containing news items for a specific symbol and count.
     * <p>
     * Uses a combined cache key (symbol + count). If the cache has it, emits it immediately and starts streaming.
     * If not available, emits a loading state and requests filtered news using {@link #requestBySymbolAndCount(String, int)}.
     * </p>
     *
     * @param symbol the stock symbol to filter news by
     * @param limit  the maximum number of news items to retrieve
     * @return a {@link LiveData} emitting {@link Resource} containing the list of {@link News}
     */
    public LiveData<Resource<List<News>>> getNewsBySymbolAndCount(String symbol, int limit) {
        // e.g. symbol "ABC" and limit 10 give "NewsCacheKey_ABC_10".
        cacheKey = "NewsCacheKey_" + symbol + "_" + limit;
        NewsCache.CacheEntry cachedEntry = newsCache.getEntry(cacheKey);
        if (cachedEntry != null) {
            newsLiveData.setValue(Resource.success(new ArrayList<>(cachedEntry.getNews())));
            queryId = cachedEntry.getKey();
            startStream();
            newsList.clear();
            newsList.addAll(cachedEntry.getNews());
            pageIndex = (newsList.size() - 1) / (pageSize == -1 ? 20 : pageSize);
        } else {
            newsLiveData.setValue(Resource.loading(null));
            requestBySymbolAndCount(symbol, limit);
        }
        return newsLiveData;
    }

    /**
     * Requests the latest set of news items using the current query builder settings.
     * <p>
     * Stops the stream and any pending request, resets pagination, determines the preferred language,
     * and fetches news data from the service. Results are stored in the cache and posted to {@link #newsLiveData}.
     * </p>
     */
    public void requestNews() {
        stopStream();
        resetQuery();
        NewsLanguage newsLanguage = languageProperty.getValue() == SelectedLanguageProperty.Language.TR ? NewsLanguage.TURKISH : NewsLanguage.ENGLISH;
        // The query carries every filter set so far on the builder: content, categories and
        // symbol.
        currentCall = newsService.requestNews(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!result.equals("-1")) {
                    queryId = result;
                    loadNewsPage(true);
                } else {
                    newsList.clear();
                    newsLiveData.postValue(Resource.success(new ArrayList<>()));
                    logger.logMessage(LogLevel.INFO, "NewsViewModel", "requestNews -> qid -1");
                }
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                logger.logWithThrowable(LogLevel.DEBUG, getClass().getSimpleName(), message, throwable);
                newsList.clear();
                newsLiveData.postValue(Resource.success(new ArrayList<>()));
            }
        }, newsLanguage, queryBuilder.build());
    }

    /**
     * Requests related news items limited by count. Sets page size and issues a paginated request.
     *
     * @param limit the maximum number of related news items to retrieve
     */
    public void requestRelatedNews(int limit) {
        // setPageSize also clears the list, so pages are then read with limit as their size.
        setPageSize(limit);
        resetQuery();
        NewsLanguage newsLanguage = languageProperty.getValue() == SelectedLanguageProperty.Language.TR ? NewsLanguage.TURKISH : NewsLanguage.ENGLISH;
        // limit is sent to the count request and is also the page size used by loadNewsPage.
        currentCall = newsService.requestRelatedNewsWithCount(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!result.equals("-1")) {
                    queryId = result;
                    loadNewsPage(true);
                } else {
                    newsList.clear();
                    newsLiveData.postValue(Resource.success(new ArrayList<>()));
                    logger.logMessage(LogLevel.INFO, "NewsViewModel", "requestRelatedNewsWithCount -> qid -1");
                }
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                logger.logWithThrowable(LogLevel.DEBUG, getClass().getSimpleName(), message, throwable);
                newsList.clear();
                newsLiveData.postValue(Resource.success(new ArrayList<>()));
            }
        }, newsLanguage, queryBuilder.build(), limit, true);
    }

    /**
     * Sets the search text filter. Requires a minimum of 2 characters or clears the filter.
     *
     * @param searchText the keyword to search for in news headlines or content
     */
    public void setSearchText(String searchText) {
        // Text under 2 characters becomes null, which turns the text filter off both in the query
        // and in stream matching: "a" -> null, "ab" is kept.
        if (searchText != null && (searchText.isEmpty() || searchText.length() < 2))
            searchText = null;
        this.searchText = searchText;
        this.queryBuilder.content(searchText);
        // Every setter reissues the query at once, so setting several filters sends several
        // requests.
        requestNews();
    }

    /**
     * Sets the list of categories to filter news by. If null, an empty list is used.
     *
     * @param categories the list of news categories to include
     */
    public void setCategories(List<String> categories) {
        // Null becomes empty, which matchesFilters treats as no category filter.
        if (categories == null)
            categories = new ArrayList<>();
        this.categories = categories;
        // Cleared first so the builder holds exactly the new list, not a union with earlier ones.
        this.queryBuilder.clearCategories();
        for (String category : categories) {
            this.queryBuilder.addCategory(category);
        }
        requestNews();
    }

    /**
     * Sets the page size for paginated requests and clears the existing list.
     *
     * @param pageSize number of news items to fetch per page
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        this.newsList.clear();
    }


    /**
     * Requests related news filtered by a specific symbol and limit.
     *
     * @param symbol the stock symbol (can include commas)
     * @param size   the number of related news articles to fetch
     */
    public void requestBySymbolAndCount(String symbol, int size) {
        this.symbol = symbol;
        if (queryBuilder == null)
            queryBuilder = new NewsQuery.Builder();
        // The raw comma-separated string goes into the query; matchesSymbols splits it only for
        // stream filtering.
        queryBuilder.symbol(this.symbol);
        requestRelatedNews(size);
    }

    /**
     * Requests news filtered by a specific symbol using the main query flow.
     *
     * @param symbol the stock symbol to filter news by
     */
    public void requestBySymbol(String symbol) {
        this.symbol = symbol;
        if (queryBuilder == null)
            queryBuilder = new NewsQuery.Builder();
        queryBuilder.symbol(this.symbol);
        requestNews();
    }

    /**
     * Starts a live news stream subscription via MQTT.
     */
    public void startStream() {
        // The same request object is sent each time; stopStream unsubscribes that exact object.
        mqttConnectionManager.sendRequest(subscriptionRequest);
    }

    /**
     * Stops the
     * news stream subscription and cancels any pending request.
     */
    public void stopStream() {
        cancelPendingRequest();
        mqttConnectionManager.unsubscribe(subscriptionRequest);
    }

    /**
     * Cancels the current network request, if any, once it has been executed.
     */
    public void cancelPendingRequest() {
        // A call that has not been executed yet is left alone.
        if (currentCall != null && currentCall.isExecuted()) {
            currentCall.cancel();
        }
    }

    /**
     * Converts a date string in {@code yyyy-MM-dd} format to a timestamp (long).
     *
     * @param dateString the date string
     * @return timestamp in milliseconds, or {@code null} if parsing fails
     */
    public Long parseDate(String dateString) {
        if (dateString == null || dateString.isEmpty()) return null;
        // Parses to midnight at the start of the day in the default time zone. SimpleDateFormat is
        // lenient by default, so out-of-range fields roll over instead of failing. It is not
        // thread-safe, so one is made per call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
        try {
            return dateFormat.parse(dateString).getTime();
        } catch (ParseException ignored) {
        }
        return null;
    }

    /**
     * A stream listener for handling live {@link NewsMessage} data received via MQTT.
     * <p>
     * This inner class listens for incoming MQTT messages of type {@link NewsMessage},
     * checks if they match the configured filtering criteria (category, symbol, search text, date range),
     * and then inserts them into the current news list if they pass the filters.
     * </p>
     */
    private class NewsStreamListener implements MtxStreamListener {

        @Override
        public void onMessageArrived(String topic, boolean isSnapshot, com.google.protobuf.MessageLite message) {
            if (message instanceof NewsMessage) {
                NewsMessage newsMessage = (NewsMessage) message;
                if (!matchesFilters(newsMessage)) {
                    return;
                }
                News news = new News();
                news.setHeadline(newsMessage.getHeadline());
                news.setTimestamp(newsMessage.getTimestamp());
                news.setCategory(newsMessage.getCategoryList());
                news.setContent(newsMessage.getContent());
                news.setLanguage(newsMessage.getLanguage());
                news.setTimestamp(newsMessage.getTimestamp());
                news.setDailyNewsNo(newsMessage.getDailyNewsNo());
                news.setFlash(newsMessage.getIsFlash());
                news.setId(newsMessage.getId());
                insertNews(news);
                // Emits a copy after every accepted message, even when insertNews left the list
                // unchanged.
                newsLiveData.postValue(Resource.success(new ArrayList<>(newsList)));
            }
        }

        /**
         * Determines whether the given {@link NewsMessage} matches all configured filtering criteria.
         * <p>
         * Checks category filters, symbol filters, search text, and date range—if all criteria are
         * applicable and satisfied, the message is considered valid for insertion into the news stream.
         * </p>
         *
         * @param newsMessage the incoming news message to evaluate
         * @return {@code true} if the message matches all active filters; {@code false} otherwise
         */
        private boolean matchesFilters(NewsMessage newsMessage) {
            // Each filter applies only when set; an empty value counts as unset, so with nothing
            // set every message passes.
            if (categories != null && !categories.isEmpty()) {
                if (!matchesCategories(newsMessage))
                    return false;
            }

            if (symbol != null && !symbol.isEmpty()) {
                if (!matchesSymbols(newsMessage)) {
                    return false;
                }
            }

            if (searchText != null && !searchText.isEmpty()) {
                if (!matchesSearchText(newsMessage))
                    return false;
            }

            // Either date alone turns the range check on.
            if ((startDate != null && !startDate.isEmpty()) || (endDate != null && !endDate.isEmpty())) {
                if (!matchesDateRange(newsMessage))
                    return false;
            }
            return true;
        }

        /**
         * Provides the index of given news id in the newsList
         *
         * @param id given news
         * @return Index of given news id
         */
        private int indexOfNews(int id) {
            // Ids must be numeric strings; a non-numeric id throws NumberFormatException.
            for (int i = 0; i < newsList.size(); i++) {
                if (id == Integer.parseInt(newsList.get(i).getId()))
                    return i;
            }
            return -1;
        }

        /**
         * Inserts the given {@link News} item into the internal {@link #newsList},
         * keeping the list ordered by descending news ID.
         * <p>
         * If the list is empty, the news is simply added. If the new item's ID is greater than the
         * current first item (i.e., more recent), it is inserted at the top of the list.
         * If a news item with the same ID exists, it is replaced.
         * </p>
         *
         * @param news the {@link News} item to be inserted
         */
        private void insertNews(News news) {
            // An id at or below the first item's only replaces an entry with the same id; an older
            // id not already listed is not added.
            if (newsList.isEmpty()) {
                newsList.add(news);
                return;
            }
            int firstItemNo = Integer.parseInt(newsList.get(0).getId());
            int currentNo = Integer.parseInt(news.getId());

            if (firstItemNo >= currentNo) {
                // Replacing at the same index keeps the item's place, e.g. a resent id 118 stays
                // where 118 was.
                int idx = indexOfNews(currentNo);
                if (idx != -1) {
                    newsList.remove(idx);
                    newsList.add(idx, news);
                }
            } else {
                // The newest id goes to index 0, e.g. first id 120 and incoming 125 -> 125 on top.
                newsList.add(0, news);
            }
        }
    }

}
