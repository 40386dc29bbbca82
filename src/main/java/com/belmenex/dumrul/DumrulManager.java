/*
 * Initializes and refreshes the client's reference data from a remote service: a discovery
 * document, a topach document, and lists of symbols, members, markets, market categories,
 * exchanges, VIOP markets and sectors. The init methods chain asynchronous requests: discovery
 * first, then topach, and for init a batch of seven list requests gated by a latch, or background
 * refreshes when symbols are already stored. Discovery and topach responses are cached as JSON
 * files and read back when a request fails. One init listener field is shared across the chain and
 * is set to null once processTopachResult reports; several callbacks check it for null before
 * reporting. A six-thread pool runs background fetches, deferred database inserts and the blocking
 * discovery request.
 */
package com.belmenex.dumrul;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketCategory;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.models.exception.InitializationException;
import com.belmenex.dumrul.rest.models.exception.InitializationStep;

import app.network.json.GsonConverter;
import app.storage.FileStore;
import app.storage.StorageLocations;
import app.logging.LogLevel;
import app.logging.Logger;

import com.google.gson.JsonObject;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class DumrulManager {

    private static final String TAG = "DumrulManager";
    /**
     * Minimum gap in milliseconds between token refreshes in reAuthenticate; 30000 ms is 30
     * seconds.
     */
    private static final long CONSECUTIVE_REQUEST_INTERVAL = 30000L;

    private final Lazy<DumrulInitializer> dumrulInitializer;
    private final DumrulDatabaseManager dbManager;
    private final MAKSymbolModifier symbolModifier;
    private final Logger logger;
    private final TokenRefresher tokenRefresher;
    /**
     * Shared by the background fetches, the deferred database inserts and initDiscoSynchronous;
     * with six threads, those tasks can run side by side.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(6);
    /**
     * System.nanoTime stamp of the last refresh attempt in reAuthenticate, set whether or not the
     * refresher returned a token.
     */
    private long lastTokenRefreshTime = 0;
    private JsonObject discovery;
    /**
     * Guards the lazy load in getDiscovery and the whole blocking request in
     * runDiscoverySynchronous, so the two never overlap.
     */
    private final Object discoLock = new Object();
    private List<MarketCategory> marketCategories;
    /**
     * setToken turns null into an empty string, so getToken().equals in reAuthenticate is never
     * called on null.
     */
    private String token = "";
    private JsonObject topach;
    /**
     * Callback of the init run in progress; init, initBasic, initDisco and initWithOutDisco set
     * it, and processTopachResult sets it to null after reporting.
     */
    private DumrulInitListener listener;
    /**
     * Holds only the request assigned last; each request method overwrites it, and cancelHtppCalls
     * acts on this one call.
     */
    private Call activeCall;

    private StorageLocations storageManager = null;
    private FileStore fileStorage = null;
    /**
     * Base names of the two cache files; both are written and read with the json extension in the
     * folder from storageManager.getDocumentsFolderName.
     */
    private String discoFile = "disco";
    private String topachFie = "topach";
    /**
     * Set once, to the time this object is created; getServerTime returns this same instance.
     */
    private Calendar serverTime = Calendar.getInstance();
    /**
     * Created anew for each first-run batch in processTopachResult and shared with the seven
     * request callbacks that count it down or abort it.
     */
    private AbortableCountDownLatch countDownLatch;

    DumrulManager(StorageLocations storageManager, Lazy<DumrulInitializer> dumrulInitializer,
                  DumrulDatabaseManager dbManager, Logger logger, MAKSymbolModifier symbolModifier,
                  TokenRefresher tokenRefresher) {
        this.dumrulInitializer = dumrulInitializer;
        this.dbManager = dbManager;
        this.logger = logger;

        this.symbolModifier = symbolModifier;
        this.storageManager = storageManager;
        this.tokenRefresher = tokenRefresher;
        // With no storage locations, fileStorage stays null, so every cache load, save and delete
        // here is skipped and the loads return null.
        if (storageManager != null)
            fileStorage = storageManager.getFileStorage();
    }


    /**
     * Moves the last-modified date forward even when the list is empty, so an empty delta still
     * updates the date that later symbol requests send.
     */
    private void storeSymbols(List<MAKSymbol> symbols) {
        if (symbols.size() > 0)
            dbManager.insertSymbols(symbols);
        dbManager.updateSymbolListLastModifiedDate();
    }

    /**
     * The lock is held across the whole network call, so getDiscovery blocks until it returns.
     * listener.onComplete runs in every case shown: success, a false result.isSuccessful(), or an
     * IOException.
     */
    private void runDiscoverySynchronous(String expireCode, DiscoListener listener){
        synchronized (discoLock) {
            try {
                // Blocks this pool thread until the discovery service answers; getDiscovery
                // callers wait on discoLock meanwhile.
                Response result = dumrulInitializer.get().getDiscoveryService().requestDiscoverySynchronous(expireCode);
                // When result.isSuccessful() is false, only result.code() and result.message() are logged. Neither the
                // cache file nor the discovery field is changed.
                if (result.isSuccessful()) {
                    Response<JsonObject> discoResult;
                    // The raw Response is cast to a JsonObject response; the body is then written
                    // to the cache file before the in-memory field is replaced.
                    discoResult = (Response<JsonObject>) result;
                    JsonObject discoResponse = discoResult.body();
                    saveDiscoveryResult(discoResponse);
                    setDiscovery(discoResult.body());
                }else{
                    // The exception is logged, not thrown, so the listener below still runs.
                    Exception e = new Exception("DiscoResponse başarısız: " + result.code() + " - " + result.message());
                    logger.logWithThrowable(LogLevel.ERROR, TAG, e.getMessage(), e);
                }
            }catch (IOException e){
                logger.logWithThrowable(LogLevel.ERROR, TAG, e.getMessage(), e);
            }
            listener.onComplete();
        }
    }

    /**
     * Background refresh of the member list: failures are only logged and neither the latch nor
     * the init listener is touched. fetchSymbols, fetchMarketCategories, fetchExchanges,
     * fetchMarkets, fetchViopMarkets and fetchSectors follow the same pattern.
     */
    private void fetchMembers() {
        ResponseListener<List<Member>> membersListener = new ResponseListener<List<Member>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                logger.logWithThrowable(LogLevel.ERROR, "MAKMembersConnection", error, throwable);
            }

            @Override
            public void onSuccess(List<Member> members) {
                logger.logMessage(LogLevel.INFO, "MAKMembersConnection", "KURUM ADET: " + members.size());
                dbManager.insertMembers(members);
            }
        };

        dumrulInitializer.get().getMemberService().requestAkdMemberList(membersListener);
    }

    /**
     * Asks only for symbols changed since lastModified, which startExtraTasks read before queueing
     * this task.
     */
    private void fetchSymbols(String lastModified) {
        ResponseListener<List<MAKSymbol>> symbolsListener = new ResponseListener<List<MAKSymbol>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                logger.logWithThrowable(LogLevel.ERROR, "MAKSymbolsConnection", error, throwable);
            }

            @Override
            public void onSuccess(List<MAKSymbol> symbolList) {
                handleSymbolList(symbolList);
            }
        };

        dumrulInitializer.get().getSymbolService().requestAllSymbols(lastModified, symbolsListener);
    }

    /**
     * Splits the response into kept and deleted symbols, and kept ones go through symbolModifier
     * first. Example: 5 symbols with 2 flagged deleted gives 3 modified symbols to store and 2
     * passed to removeDeletedSymbols.
     */
    private void handleSymbolList(List<MAKSymbol> symbolList) {
        final List<MAKSymbol> symbols = new ArrayList<>();
        final List<MAKSymbol> deleteSymbols = new ArrayList<MAKSymbol>();

        for (final MAKSymbol symbol : symbolList) {
            if (!symbol.getDeleted()){
                symbolModifier.modify(symbol);
                symbols.add(symbol);
            }else{
                deleteSymbols.add(symbol);
            }
        }
        logger.logMessage(LogLevel.INFO,
                "MAKSymbolsConnection", "SEMBOL ADET: " + symbols.size());
        // Clears every stored row whose deleted column is 1 before the new rows are written.
        dbManager.deleteObjectsBy("deleted", "1", MAKSymbol.class);

        if (!deleteSymbols.isEmpty()){
            dbManager.removeDeletedSymbols(deleteSymbols);
        }

        // When non-deleted symbols already exist, the insert runs later on the pool and this
        // method returns before it finishes; on an empty store the insert runs on the calling
        // thread, so the first-run latch counts down only after the symbols are saved.
        if (dbManager.hasEntity(new String[]{"deleted"}, new String[]{"0"}, "mak_symbol")) {
            Runnable storeSymbols = () -> storeSymbols(symbols);
            executorService.execute(storeSymbols);
        } else {
            if (symbols.size() > 0)
                dbManager.insertSymbols(symbols);
            dbManager.updateSymbolListLastModifiedDate();
        }
    }

    private void fetchMarketCategories() {
        ResponseListener<List<MarketCategory>> marketCategoriesListener = new ResponseListener<List<MarketCategory>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                logger.logWithThrowable(LogLevel.ERROR,
                        "MAKMarket-symbol-listConnection", error, throwable);
            }

            @Override
            public void onSuccess(List<MarketCategory> data) {
                // The categories are only counted in the log; nothing is stored and
                // marketCategories is not assigned.
                logger.logMessage(LogLevel.INFO,
                        "MAKMarket-symbol-listConnection", "MARKET KATEGORI ADET: " + data.size());
            }
        };

        dumrulInitializer.get().getSymbolService().requestMarketSymbolTitleList(marketCategoriesListener);
    }

    private void fetchExchanges() {
        ResponseListener<List<Exchange>> exchangesListener = new ResponseListener<List<Exchange>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                logger.logWithThrowable(LogLevel.ERROR, "MAKExchangesConnection", error, throwable);
            }

            @Override
            public void onSuccess(List<Exchange> exchanges) {
                logger.logMessage(LogLevel.INFO, "MAKExchangesConnection", "EXCHANGE ADET: " + exchanges.size());
                dbManager.insertExchanges(exchanges);
            }
        };

        dumrulInitializer.get().getSymbolService().requestExchanges(exchangesListener);
    }

    /**
     * Reads the cached discovery JSON; returns null when there is no file storage, otherwise
     * whatever readObject yields.
     */
    private JsonObject loadDiscoveryResult() {
        JsonObject discoResult = null;
        if (fileStorage != null) {
            logger.logMessage(LogLevel.INFO, "loadDiscoveryResult", "Cached Discovery result used.");
            discoResult = fileStorage.readObject(JsonObject.class, new GsonConverter(), storageManager.getDocumentsFolderName(), discoFile, "json");
        }
        return discoResult;
    }

    private JsonObject loadTopachResult() {
        JsonObject topachResult = null;
        if (fileStorage != null) {
            logger.logMessage(LogLevel.INFO, "loadTopachResult", "Cached Topach result used.");
            topachResult = fileStorage.readObject(JsonObject.class, new GsonConverter(), storageManager.getDocumentsFolderName(), topachFie, "json");
        }
        return topachResult;
    }

    private void fetchMarkets() {
        ResponseListener<List<Market>> marketsListener = new ResponseListener<List<Market>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                logger.logWithThrowable(LogLevel.ERROR, "MAKMarketsConnection", error, throwable);
            }

            @Override
            public void onSuccess(List<Market> markets) {
                logger.logMessage(LogLevel.INFO, "MAKMarketsConnection", "MARKET ADET: " + markets.size());
                dbManager.insertMarkets(markets);
            }
        };

        dumrulInitializer.get().getSymbolService().requestMarkets(marketsListener);
    }

    private void fetchViopMarkets() {
        ResponseListener<List<MarketViop>> viopListener = new ResponseListener<List<MarketViop>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                logger.logWithThrowable(LogLevel.ERROR, "MAKViopConnection", error, throwable);
            }

            @Override
            public void onSuccess(List<MarketViop> data) {
                logger.logMessage(LogLevel.INFO, "MAKViopConnection", "VIOP MARKET ADET: " + data.size());
                dbManager.insertViopMarkets(data);
            }
        };

        dumrulInitializer.get().getSymbolService().requestViopMarkets(viopListener);
    }

    /**
     * Sets topach, then chooses a path from the local store: any non-deleted symbol row means a
     * quick finish plus a background refresh, none means a blocking first load.
     */
    private void processTopachResult(JsonObject topachResult) {
        setTopach(topachResult);
        if (dbManager.hasEntity(new String[]{"deleted"}, new String[]{"0"}, "mak_symbol")) {
            // Symbols are already stored: finish at once and refresh the data in the background.
            if (listener == null)
                return;

            // The listener hears completion before startExtraTasks is queued, and is cleared so
            // that no later path reports a second time.
            listener.onInitComplete();
            listener = null;
            startExtraTasks();
        } else {
            // First run: wait for all seven requests before reporting the result.
            InitializationException exception = null;
            // Seven matches the seven request methods called below; each success counts down once
            // and any failure aborts the latch with its InitializationException.
            countDownLatch = new AbortableCountDownLatch(7);
            requestMarkets();
            requestMembers();
            requestSymbolList();
            requestMarketCategories();
            requestExchanges();
            requestViopMarkets();
            requestSectors();
            try {
                // Blocks the thread that delivered the topach callback until all seven requests
                // succeed or one aborts.
                countDownLatch.await();
            } catch (AbortableCountDownLatch.AbortedException e) {
                logger.logWithThrowable(LogLevel.ERROR, TAG, e.getMessage(), e);
                exception = e.getReason();
            } catch (InterruptedException e) {
                logger.logWithThrowable(LogLevel.ERROR, TAG, e.getMessage(), e);
                // An interrupt is reported as a GET_TOPACH failure, since no single request caused
                // it.
                exception = new InitializationException(InitializationStep.GET_TOPACH, new Exception("Operation interrupted"));
            }

            // Reports one outcome, the abort reason if there is one and otherwise completion, then
            // clears the listener.
            if (listener != null) {
                if (exception != null)
                    listener.onInitFail(exception);
                else
                    listener.onInitComplete();

                listener = null;
            }
        }
    }

    private void fetchSectors() {
        ResponseListener<List<Sector>> sectorsListener = new ResponseListener<List<Sector>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                logger.logWithThrowable(LogLevel.ERROR, "MAKSectorsConnection", error, throwable);
            }

            @Override
            public void onSuccess(List<Sector> sectors) {
                logger.logMessage(LogLevel.INFO, "MAKSectorsConnection", "SEKTOR ADET: " + sectors.size());
                dbManager.insertSectors(sectors);
            }
        };

        dumrulInitializer.get().getSectorService().requestSectors(sectorsListener);
    }

    /**
     * First-run request for exchanges. The insert is queued on the pool and countDown runs right
     * away, so the latch can reach zero before the rows are written; requestMarkets,
     * requestSectors and requestViopMarkets work the same way.
     */
    private void requestExchanges() {
        ResponseListener<List<Exchange>> listener = new ResponseListener<List<Exchange>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_EXCHANGES, throwable));
            }

            @Override
            public void onSuccess(List<Exchange> response) {
                logger.logMessage(LogLevel.INFO, "MAKExchangesConnection", "EXCHANGE ADET: " + response.size());
                Runnable insert = () -> dbManager.insertExchanges(response);
                executorService.execute(insert);
                countDownLatch.countDown();
            }
        };

        activeCall = dumrulInitializer.get().getSymbolService().requestExchanges(listener);
    }

    /**
     * Counts down after logging only; no categories are stored on this path.
     */
    private void requestMarketCategories() {
        ResponseListener<List<MarketCategory>> listener = new ResponseListener<List<MarketCategory>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_MARKET_CATEGORIES, throwable));
            }

            @Override
            public void onSuccess(List<MarketCategory> response) {
                logger.logMessage(LogLevel.INFO,
                        "MAKMarket-symbol-listConnection", "MARKET KATEGORI ADET: " + response.size());
                countDownLatch.countDown();
            }
        };

        activeCall = dumrulInitializer.get().getSymbolService().requestMarketSymbolTitleList(listener);
    }

    private void requestMarkets() {
        ResponseListener<List<Market>> listener = new ResponseListener<List<Market>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_MARKETS, throwable));
            }

            @Override
            public void onSuccess(List<Market> response) {
                logger.logMessage(LogLevel.INFO, "MAKMarketsConnection", "MARKET ADET: " + response.size());
                Runnable insert = () -> dbManager.insertMarkets(response);
                executorService.execute(insert);
                countDownLatch.countDown();
            }
        };

        activeCall = dumrulInitializer.get().getSymbolService().requestMarkets(listener);
    }

    /**
     * Unlike most of the other list requests, members are inserted on the callback thread before
     * countDown.
     */
    private void requestMembers() {
        ResponseListener<List<Member>> listener = new ResponseListener<List<Member>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_MEMBERS, throwable));
            }

            @Override
            public void onSuccess(List<Member> response) {
                logger.logMessage(LogLevel.INFO, "MAKMembersConnection", "KURUM ADET: " + response.size());
                dbManager.insertMembers(response);
                countDownLatch.countDown();
            }
        };

        activeCall = dumrulInitializer.get().getMemberService().requestAkdMemberList(listener);
    }

    private void requestSectors() {
        ResponseListener<List<Sector>> listener = new ResponseListener<List<Sector>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_SECTORS, throwable));
            }

            @Override
            public void onSuccess(List<Sector> response) {
                logger.logMessage(LogLevel.INFO, "MAKSectorsConnection", "SEKTOR ADET: " + response.size());
                Runnable insert = () -> dbManager.insertSectors(response);
                executorService.execute(insert);
                countDownLatch.countDown();
            }
        };

        activeCall = dumrulInitializer.get().getSectorService().requestSectors(listener);
    }

    private void requestSymbolList() {
        // The delta starts from the last-modified date stored in the database, read when the
        // request is built.
        final String lastModified = dbManager.getSymbolListLastModifiedDate();
        ResponseListener<List<MAKSymbol>> listener = new ResponseListener<List<MAKSymbol>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_SYMBOL_LIST, throwable));
            }

            @Override
            public void onSuccess(List<MAKSymbol> response) {
                // With no init listener left, the list is dropped and the latch is not counted
                // down.
                if (DumrulManager.this.listener == null)
                    return;

                handleSymbolList(response);
                countDownLatch.countDown();
            }
        };

        activeCall = dumrulInitializer.get().getSymbolService().requestAllSymbols(lastModified, listener);
    }

    /**
     * Requests topach and hands it to processTopachResult. A failed request or a null body falls
     * back to the cached file; only when that is missing too is the init listener told that
     * GET_TOPACH failed.
     */
    private void requestTopach() {
        ResponseListener<JsonObject> topachListener = new ResponseListener<JsonObject>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                JsonObject topachResult = loadTopachResult();
                if (topachResult != null) {
                    processTopachResult(topachResult);
                    return;
                }

                if (listener == null)
                    return;

                listener.onInitFail(new InitializationException(InitializationStep.GET_TOPACH, throwable));
            }

            @Override
            public void onSuccess(JsonObject topachResult) {
                if (topachResult == null) {
                    JsonObject topachReturned = loadTopachResult();
                    if (topachReturned != null) {
                        processTopachResult(topachReturned);
                        return;
                    } else {
                        listener.onInitFail(new InitializationException(InitializationStep.GET_TOPACH,
                                new Exception("Topach is null")));
                        return;
                    }

                }

                // A fresh result is cached before processing, so a later failed request can fall
                // back to it.
                saveTopachResult(topachResult);
                processTopachResult(topachResult);
            }
        };

        activeCall = dumrulInitializer.get().getTopachService().requestTopach(topachListener);
    }

    private void requestViopMarkets() {
        ResponseListener<List<MarketViop>> listener = new ResponseListener<List<MarketViop>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_VIOP_MARKETS, throwable));
            }

            @Override
            public void onSuccess(List<MarketViop> response) {
                logger.logMessage(LogLevel.INFO, "MAKViopConnection", "VIOP MARKET ADET: " + response.size());
                Runnable insert = () -> dbManager.insertViopMarkets(response);
                executorService.execute(insert);
                countDownLatch.countDown();
            }
        };

        activeCall = dumrulInitializer.get().getSymbolService().requestViopMarkets(listener);
    }

    /**
     * Writes the discovery document to its cache file; a null document is only logged and nothing
     * is written.
     */
    private void saveDiscoveryResult(JsonObject discovery) {
        if (discovery == null) {
            logger.logMessage(LogLevel.INFO,
                    "saveDiscoveryResult", "Discovery null");
        }

        if (discovery != null && fileStorage != null) {
            fileStorage.write(discovery, new GsonConverter(), storageManager.getDocumentsFolderName(), discoFile, "json");
            logger.logMessage(LogLevel.INFO,
                    "saveDiscoveryResult", "Discovery result saved");
        }
    }

    private void saveTopachResult(JsonObject topach) {
        if (topach == null) {
            logger.logMessage(LogLevel.INFO,
                    "saveDiscoveryResult", "Topach null");
        }
        if (topach != null && fileStorage != null) {
            fileStorage.write(topach, new GsonConverter(), storageManager.getDocumentsFolderName(), topachFie, "json");
            logger.logMessage(LogLevel.INFO,
                    "saveTopachResult", "Topach result saved");
        }
    }

    /**
     * Queues the seven background fetches on the pool, with no ordering between them; each reports
     * only to the log.
     */
    private void startExtraTasks() {
        Runnable task = () -> fetchMembers();
        executorService.execute(task);

        // The date is read here on the calling thread, before the fetch task runs.
        final String lastModified = dbManager.getSymbolListLastModifiedDate();
        task = () -> fetchSymbols(lastModified);
        executorService.execute(task);

        task = () -> fetchMarketCategories();
        executorService.execute(task);

        task = () -> fetchExchanges();
        executorService.execute(task);

        task = () -> fetchMarkets();
        executorService.execute(task);

        task = () -> fetchViopMarkets();
        executorService.execute(task);

        task = () -> fetchSectors();
        executorService.execute(task);
    }

    /**
     * Cancels only the call stored last in activeCall, and only when isExecuted reports it
     * started; earlier calls keep running.
     */
    public void cancelHtppCalls() {
        if (activeCall != null) {
            if (activeCall.isExecuted()) {
                activeCall.cancel();
            }
        }
    }

    public void deleteTopachResult() {
        if (fileStorage != null) {
            logger.logMessage(LogLevel.INFO, "deleteTopachResult", "Cached Topach result will be deleted.");
            fileStorage.delete(storageManager.getDocumentsFolderName(), topachFie, "json");
        }
    }

    /**
     * Falls back to the cached file on first access; if that is missing too, null is returned and
     * the next call reads the file again.
     */
    public JsonObject getDiscovery() {
        synchronized (discoLock) {
            if (discovery == null) {
                discovery = loadDiscoveryResult();
            }

            return discovery;
        }
    }

    public List<MarketCategory> getMarketCategories() {
        return marketCategories;
    }

    public Calendar getServerTime(){
        return serverTime;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Same lazy cache read as getDiscovery, but without a lock.
     */
    public JsonObject getTopach() {
        if (topach == null) {
            topach = loadTopachResult();
        }

        return topach;
    }

    /**
     * Full startup: discovery, then topach through requestTopach, then processTopachResult. A
     * failed discovery request uses the cached document if one exists, otherwise it reports
     * GET_DISCOVERY to the listener.
     */
    public void init(String expireCode, String token, final DumrulInitListener closure) {
        listener = closure;
        setToken(token);
        ResponseListener<JsonObject> discoListener = new ResponseListener<JsonObject>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                JsonObject discoResult = loadDiscoveryResult();
                if (discoResult != null) {
                    setDiscovery(discoResult);
                    requestTopach();
                    return;
                }

                if (listener == null)
                    return;
                listener.onInitFail(new InitializationException(InitializationStep.GET_DISCOVERY, throwable));
            }

            @Override
            public void onSuccess(JsonObject discoResult) {
                saveDiscoveryResult(discoResult);
                setDiscovery(discoResult);
                requestTopach();
            }
        };

        activeCall = dumrulInitializer.get().getDiscoveryService().requestDiscovery(expireCode, discoListener);
    }

    /**
     * Like init but stops after topach, so no symbol or list requests follow. Both discovery
     * branches build the same topach callback, with the cached file as its fallback.
     */
    public void initBasic(String expireCode, String token, final DumrulInitListener closure) {
        listener = closure;
        setToken(token);
        ResponseListener<JsonObject> discoListener = new ResponseListener<JsonObject>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                JsonObject discoResult = loadDiscoveryResult();
                if (discoResult != null) {
                    setDiscovery(discoResult);
                    ResponseListener<JsonObject> tListener = new ResponseListener<JsonObject>() {
                        @Override
                        public void onFail(String error, Throwable throwable) {
                            JsonObject topach = loadTopachResult();
                            if (topach != null) {
                                setTopach(topach);
                                listener.onInitComplete();
                                return;
                            }
                            if (listener == null)
                                return;
                            listener.onInitFail(new InitializationException(InitializationStep.GET_TOPACH, throwable));
                        }

                        @Override
                        public void onSuccess(JsonObject topach) {
                            if (listener == null)
                                return;
                            if (topach == null) {
                                // A null body is routed through onFail, so it takes the same
                                // cached-file fallback as a failed request.
                                onFail("Topacj is Null", new Exception("Topach is null"));
                                return;
                            }
                            setTopach(topach);
                            saveTopachResult(topach);
                            listener.onInitComplete();
                        }
                    };
                    activeCall = dumrulInitializer.get().getTopachService().requestTopach(tListener);
                    return;
                }
                if (listener == null)
                    return;
                listener.onInitFail(new InitializationException(InitializationStep.GET_DISCOVERY, throwable));
            }

            @Override
            public void onSuccess(JsonObject discoResult) {
                saveDiscoveryResult(discoResult);
                setDiscovery(discoResult);
                ResponseListener<JsonObject> tListener = new ResponseListener<JsonObject>() {
                    @Override
                    public void onFail(String error, Throwable throwable) {
                        JsonObject topach = loadTopachResult();
                        if (topach != null) {
                            setTopach(topach);
                            listener.onInitComplete();
                            return;
                        }
                        if (listener == null)
                            return;
                        listener.onInitFail(new InitializationException(InitializationStep.GET_TOPACH, throwable));
                    }

                    @Override
                    public void onSuccess(JsonObject topach) {
                        if (listener == null)
                            return;
                        if (topach == null) {
                            onFail("Topacj is Null", new Exception("Topach is null"));
                            return;
                        }
                        setTopach(topach);
                        saveTopachResult(topach);
                        listener.onInitComplete();
                    }
                };
                activeCall = dumrulInitializer.get().getTopachService().requestTopach(tListener);
            }
        };

        activeCall = dumrulInitializer.get().getDiscoveryService().requestDiscovery(expireCode, discoListener);
    }

    /**
     * Discovery only, with no fallback to the cached file on failure.
     */
    public void initDisco(String expireCode, final DumrulInitListener closure) {
        listener = closure;
        ResponseListener<JsonObject> discoListener = new ResponseListener<JsonObject>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                logger.logWithThrowable(LogLevel.WARNING, TAG, "initDisco metodunda hata.", throwable);
                listener.onInitFail(new InitializationException(InitializationStep.GET_DISCOVERY, throwable));
            }

            @Override
            public void onSuccess(JsonObject discoResult) {
                saveDiscoveryResult(discoResult);
                setDiscovery(discoResult);
                listener.onInitComplete();
            }
        };

        activeCall = dumrulInitializer.get().getDiscoveryService()
                .requestDiscovery(expireCode, discoListener);
    }

    /**
     * Runs runDiscoverySynchronous on the pool, so the caller returns at once and
     * DiscoListener.onComplete fires on a pool thread.
     */
    public void initDiscoSynchronous(String expireCode, DiscoListener listener){
        Runnable task = () -> runDiscoverySynchronous(expireCode, listener);
        executorService.execute(task);
    }

    /**
     * Fetches topach on its own, reporting to closure rather than the listener field, and does not
     * set activeCall. With a null closure, a successful body is returned from without being
     * stored.
     */
    public void initTopach(final DumrulInitListener closure){
        ResponseListener<JsonObject> tListener = new ResponseListener<JsonObject>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                JsonObject topach = loadTopachResult();
                if (topach != null) {
                    setTopach(topach);
                    if (closure != null)
                        closure.onInitComplete();
                    return;
                }
                if (closure == null)
                    return;
                closure.onInitFail(new InitializationException(InitializationStep.GET_TOPACH, throwable));
            }

            @Override
            public void onSuccess(JsonObject topach) {
                if (closure == null)
                    return;
                if (topach == null) {
                    onFail("Topacj is Null", new Exception("Topach is null"));
                    return;
                }
                setTopach(topach);
                saveTopachResult(topach);
                closure.onInitComplete();
            }
        };
        dumrulInitializer.get().getTopachService().requestTopach(tListener);
    }

    /**
     * Blocking topach request used by reAuthenticate; an IOException passes straight to the
     * caller.
     */
    public JsonObject initTopachSyncronous() throws IOException {
        return dumrulInitializer.get().getTopachService().requestTopachSyncronous();
    }

    /**
     * Skips the discovery request and reuses the document in memory or in the cache, then goes on
     * with requestTopach as init does.
     */
    public void initWithOutDisco(String token, DumrulInitListener closure) {
        if (getDiscovery() == null) {
            throw new IllegalStateException("Kayıtlı disco datası bulunamadı.");
        }

        listener = closure;
        setToken(token);
        requestTopach();
    }

    /**
     * Returns true without refreshing when newToken differs from the current token. Otherwise it
     * refreshes at most once per interval, sets the new token, reloads topach synchronously and
     * returns whether topach came back. Example: a call 12 s after the last refresh gives 12000 <
     * 30000 and returns false.
     */
    public boolean reAuthenticate(String newToken) throws IOException {
        synchronized (this) {
            if (getToken().equals(newToken)) {
                // Refresh at most once per interval, even if several callers see the same stale token.
                long now = System.nanoTime();
                if (TimeUnit.NANOSECONDS.toMillis(now - lastTokenRefreshTime) < CONSECUTIVE_REQUEST_INTERVAL) {
                    return false;
                }
                String refreshedToken = tokenRefresher.refreshToken();
                if (refreshedToken != null) {
                    setToken(refreshedToken);
                    JsonObject newTopach = initTopachSyncronous();
                    if (newTopach != null) {
                        setTopach(newTopach);
                    }
                    // If initTopachSyncronous throws, this stamp is not updated and the exception
                    // leaves the method.
                    lastTokenRefreshTime = System.nanoTime();
                    return newTopach != null;

                } else {
                    lastTokenRefreshTime = System.nanoTime();
                    return false;
                }
            }
        }
        return true;
    }

    public void setDiscovery(JsonObject discovery) {
        this.discovery = discovery;
    }

    public void setMarketCategories(List<MarketCategory> marketCategories) {
        this.marketCategories = marketCategories;
    }

    public void setToken(String token) {
        this.token = token;
        if (token == null) {
            this.token = "";
        }
    }

    public void setTopach(JsonObject topach) {
        this.topach = topach;
    }

    /**
     * Public symbol delta request: stores the response through handleSymbolList, then passes the
     * full list, deleted entries included, to the caller. It does not touch the latch.
     */
    public void requestSymbolList(final ResponseListener<List<MAKSymbol>> listener) {
        final String lastModified = dbManager.getSymbolListLastModifiedDate();
        ResponseListener<List<MAKSymbol>> symbolsListener = new ResponseListener<List<MAKSymbol>>() {
            @Override
            public void onFail(String error, Throwable throwable) {
                listener.onFail(error, throwable);
            }

            @Override
            public void onSuccess(List<MAKSymbol> symbolList) {
                handleSymbolList(symbolList);
                listener.onSuccess(symbolList);
            }
        };
        activeCall = dumrulInitializer.get().getSymbolService().requestAllSymbols(lastModified, symbolsListener);
    }

}
