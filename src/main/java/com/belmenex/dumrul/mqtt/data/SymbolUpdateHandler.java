/*
 * Keeps market symbol data current in two ways. Incoming messenger messages are parsed into
 * MAKSymbol objects on a cached thread pool and passed through the symbol modifier. They are then
 * collected into one pending SymbolUpdateTask, which a Timer runs once to insert or update them
 * all in the database; whether updateTaskMap holds an entry decides if a new batch starts.
 * Separately, updateSymbolMessage merges a partial update, whose fields count only when their
 * has-flag is set, into the symbol held by the cache manager. It also recomputes the derived
 * percentages and ratios that depend on the changed fields. The update type decides which field
 * groups are read: SYMBOL and DERIVATIVE share the price block, DERIVATIVE and COMPUTED_VALUES
 * share the strike price, and each type then has a block of its own.
 */
package com.belmenex.dumrul.mqtt.data;

import com.evrozo.radix.messages.Messenger;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SymbolUpdateHandler{
    private static final String TAG = "SymbolUpdateHandler";
    /**
     * Single key of updateTaskMap, so at most one pending batch exists at a time.
     */
    private static final String UPDATE_TASK_MAP_KEY = "UPDATE_TASK_MAP_KEY";

    /**
     * Runs each incoming message's JSON parsing and modification off the caller's thread; threads
     * are created as needed and reused.
     */
    private final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Guards the look-up-or-create in getUpdateTask, every addSymbol call and the removal at the
     * start of a batch run, so no symbol is added to a batch after it has been taken out of the
     * map.
     */
    private final Object taskMapLock = new Object();
    /**
     * java.util.Timer runs all its tasks on one background thread, so two batch writes never
     * overlap, even when a new batch is scheduled while an earlier one is still writing.
     */
    private final Timer updateTimer = new Timer();

    private SymbolCacheManager symbolCacheManager;
    private Logger logger;
    private NumberFormatter numberFormatHelper;
    private DumrulDatabaseManager dumrulDatabaseManager;
    private MAKSymbolModifier symbolModifier;

    /**
     * Holds the batch currently accepting symbols; an absent entry means the next message starts a
     * new batch and a new 5 second timer.
     */
    private ConcurrentHashMap<String, SymbolUpdateTask> updateTaskMap = new ConcurrentHashMap<>();

    public SymbolUpdateHandler(SymbolCacheManager symbolCacheManager, Logger logger, NumberFormatter numberFormatHelper, DumrulDatabaseManager dumrulDatabaseManager, MAKSymbolModifier symbolModifier) {
        this.symbolCacheManager = symbolCacheManager;
        this.logger = logger;
        this.numberFormatHelper = numberFormatHelper;
        this.dumrulDatabaseManager = dumrulDatabaseManager;
        this.symbolModifier = symbolModifier;
    }

    private void addSymbolFromMessage(Messenger.MessengerMessage messageObject) {
        // The symbol is modified in place before batching, so the object written to the database
        // is the modified one.
        MAKSymbol symbol = JsonUtil.convertJsonToObject(messageObject.getContent(),
                MAKSymbol.class);
        symbolModifier.modify(symbol);

        // The lock is held across both getUpdateTask and addSymbol. Without it, a batch's run
        // could remove the task between the two calls, and the symbol would land in a list that is
        // already being written.
        synchronized (taskMapLock) {
            getUpdateTask().addSymbol(symbol);
        }
    }

    /**
     * Sets bookValue to equity divided by capital, e.g. equity 500 and capital 100 give 5; a zero
     * capital leaves the previous bookValue in place instead of producing an infinite or NaN
     * result.
     */
    private void calculateBookValue(MAKSymbol makSymbol) {
        //adet başına varlık
        if (makSymbol.getCapital() != 0) {
            makSymbol.setBookValue(makSymbol.getEquity() / makSymbol.getCapital());
        }
    }

    /**
     * Capital times circulationSharePer over 100, e.g. capital 200 and 25 percent give 50; no
     * field is a divisor, so no zero check is needed.
     */
    private void calculateCirculationShare(MAKSymbol makSymbol) {
        makSymbol.setCirculationShare((makSymbol.getCapital() * makSymbol.getCirculationSharePer()) / 100);
    }

    /**
     * Percent change of last against monthClose, e.g. last 110 and monthClose 100 give 10. When
     * either is zero the old value is kept, so a symbol with no trade yet does not show -100.
     */
    private void calculateDays30DifferencePercent(MAKSymbol makSymbol) {
        if (makSymbol.getLast() != 0 && makSymbol.getMonthClose() != 0) {
            double days30DifPer = ((makSymbol.getLast() - makSymbol.getMonthClose()) / makSymbol.getMonthClose()) * 100;
            makSymbol.setDays30DifPer(days30DifPer);
        }
    }

    /**
     * Same formula against weekClose: last 95 and weekClose 100 give -5.
     */
    private void calculateDays7DifferencePercent(MAKSymbol makSymbol) {
        if (makSymbol.getLast() != 0 && makSymbol.getWeekClose() != 0) {
            double days7DifPer = ((makSymbol.getLast() - makSymbol.getWeekClose()) / makSymbol.getWeekClose()) * 100;
            makSymbol.setDays7DifPer(days7DifPer);
        }
    }

    /**
     * Needs both last and dayClose to be nonzero; then difference is last minus dayClose and the
     * percent follows from it, e.g. 105 and 100 give a difference of 5 and 5 percent. It runs both
     * when a last arrives and when a dayClose arrives, so whichever is merged second sets the
     * final value.
     */
    private void calculateDifference(MAKSymbol makSymbol) {
        if (makSymbol.getLast() != 0 && makSymbol.getDayClose() != 0) {
            makSymbol.setDifference(makSymbol.getLast() - makSymbol.getDayClose());
            calculateDifferencePercent(makSymbol);
        }
    }

    /**
     * Reads the difference already stored on the symbol, so it must run after setDifference; its
     * zero check on dayClose repeats the caller's.
     */
    private void calculateDifferencePercent(MAKSymbol makSymbol) {
        if (makSymbol.getDayClose() != 0) {
            double difPer = (makSymbol.getDifference() / makSymbol.getDayClose()) * 100;
            makSymbol.setDifferencePercent(difPer);
        }
    }

    /**
     * Divides by eqPrice itself and subtracts the price from eqPrice, so the sign is the reverse
     * of the other percentages: eqPrice 50 and last 49 give 2. With no last yet, dayClose stands
     * in. Nothing is written while eqPrice is zero.
     */
    private void calculateEqPriceDifferencePercent(MAKSymbol makSymbol) {
        if (makSymbol.getEqPrice() != 0) {
            if (makSymbol.getLast() == 0) { //last gelmediğinde gün kapanışıyla kıyaslanıyor
                makSymbol.setEqPriceDifPer(((makSymbol.getEqPrice() - makSymbol.getDayClose()) / makSymbol.getEqPrice()) * 100);
            } else {
                makSymbol.setEqPriceDifPer(((makSymbol.getEqPrice() - makSymbol.getLast()) / makSymbol.getEqPrice()) * 100);
            }
        }
    }

    /**
     * Bid minus ask remaining quantity, so the result is negative when more is left on the ask
     * side, e.g. bid 300 and ask 500 give -200. It is recomputed whenever either side arrives.
     */
    private void calculateEqRemainingQuantity(MAKSymbol makSymbol) {
        makSymbol.setEqRemainingQuantity(makSymbol.getEqRemainingBidQuantity() - makSymbol.getEqRemainingAskQuantity());
    }

    /**
     * Market value over equity; a zero equity keeps the previous ratio.
     */
    private void calculateMarValBookVal(MAKSymbol makSymbol) {
        if (makSymbol.getEquity() != 0) {
            makSymbol.setMarValBookVal(makSymbol.getMarketValue() / makSymbol.getEquity());
        }
    }

    /**
     * averageBid is the midpoint of the current ask and bid, and averageClose the midpoint of the
     * closing ask and bid. Ask 10.2 and bid 9.8 give 10, closing 8.1 and 7.9 give 8, so the result
     * is 25 percent. Nothing is written until both midpoints are nonzero.
     */
    private void calculateMarketMakerDifferencePercent(MAKSymbol makSymbol) {
        double averageBid = (makSymbol.getMarketMakerAsk() + makSymbol.getMarketMakerBid()) / 2D;
        double averageClose = (makSymbol.getMarketMakerAskClose() + makSymbol.getMarketMakerBidClose()) / 2D;

        if (averageBid != 0D && averageClose != 0D) {
            double marketMakerDifPer = ((averageBid - averageClose) / averageClose) * 100;
            makSymbol.setMarketMakerDifPer(marketMakerDifPer);
        }
    }

    /**
     * Capital times last with no zero check, so a zero last or capital gives a market value of 0;
     * the ratio to equity is then refreshed from the new value.
     */
    private void calculateMarketValue(MAKSymbol makSymbol) {
        makSymbol.setMarketValue(makSymbol.getCapital() * makSymbol.getLast());
        calculateMarValBookVal(makSymbol);
    }

    /**
     * Divides last by net proceed per share (shiftedNetProceed over capital), then by 1000.
     * Example: last 20, shiftedNetProceed 4000 and capital 100 give 40 per share, 20 / 40 = 0.5,
     * then 0.0005. A negative result, as from negative proceeds, is stored as 0; a zero in either
     * input keeps the old value.
     */
    private void calculatePriceProceeds(MAKSymbol makSymbol) {
        if (makSymbol.getShiftedNetProceed() != 0 && makSymbol.getCapital() != 0) {
            double priceProceeds = makSymbol.getLast() / (makSymbol.getShiftedNetProceed() / makSymbol.getCapital()) / 1000;
            makSymbol.setPriceProceeds(priceProceeds);

            if (makSymbol.getPriceProceeds() < 0) {
                makSymbol.setPriceProceeds(0);
            }
        }
    }

    /**
     * Unlike calculateEqPriceDifferencePercent, this subtracts the theoretical price from the
     * price, so last 105 and theoricalPrice 100 give 5. dayClose stands in when last is zero, and
     * a zero theoretical price writes nothing.
     */
    private void calculateTheoricalPriceDifferencePercent(MAKSymbol makSymbol) {
        if (makSymbol.getTheoricalPrice() != 0) {
            if (makSymbol.getLast() == 0) { //last gelmediğinde gün kapanışıyla kıyaslanıyor
                makSymbol.setTheoricelPdifPer(((makSymbol.getDayClose() - makSymbol.getTheoricalPrice()) / makSymbol.getTheoricalPrice()) * 100);
            } else {
                makSymbol.setTheoricelPdifPer(((makSymbol.getLast() - makSymbol.getTheoricalPrice()) / makSymbol.getTheoricalPrice()) * 100);
            }
        }
    }

    /**
     * Percent change of last against yearClose, stored as the 52 week figure; both must be
     * nonzero.
     */
    private void calculateWeek52DifferencePercent(MAKSymbol makSymbol) {
        if (makSymbol.getLast() != 0 && makSymbol.getYearClose() != 0) {
            double week52DifPer = ((makSymbol.getLast() - makSymbol.getYearClose()) / makSymbol.getYearClose()) * 100;
            makSymbol.setWeek52DifPer(week52DifPer);
        }
    }

    /**
     * Percent change of last against prevYearClose, e.g. last 120 and prevYearClose 80 give 50.
     */
    private void calculateYearDifferencePercent(MAKSymbol makSymbol) {
        if (makSymbol.getLast() != 0 && makSymbol.getPrevYearClose() != 0) {
            double yearDifPer = ((makSymbol.getLast() - makSymbol.getPrevYearClose()) / makSymbol.getPrevYearClose()) * 100;
            makSymbol.setYearDifPer(yearDifPer);
        }
    }

    // Symbols are collected for 5 seconds and then written to the database in one batch
    private SymbolUpdateTask getUpdateTask() {
        // Only the first call after a batch was removed creates a task, stores it under the single
        // key and schedules it; later calls return that same task. A TimerTask can be scheduled
        // only once, so every batch must be a new object.
        synchronized (taskMapLock) {
            SymbolUpdateTask symbolUpdateTask = updateTaskMap.get(UPDATE_TASK_MAP_KEY);
            if (symbolUpdateTask == null) {
                symbolUpdateTask = new SymbolUpdateTask();
                updateTaskMap.put(UPDATE_TASK_MAP_KEY, symbolUpdateTask);
                // Every batch is scheduled on the shared Timer, and the write runs on its thread.
                updateTimer.schedule(symbolUpdateTask, 5000);
            }

            return symbolUpdateTask;
        }
    }

    /**
     * Called first in run, under the same lock used for adding, so any message arriving after this
     * point starts a new batch.
     */
    private void removeUpdateTask() {
        synchronized (taskMapLock) {
            updateTaskMap.remove(UPDATE_TASK_MAP_KEY);
        }
    }

    /**
     * Returns at once. Parsing and batching run in parallel on the pool, so symbols may enter the
     * batch in a different order than their messages arrived.
     */
    public void handleSymbolUpdateMessage(Messenger.MessengerMessage messageObject) {
        Runnable symbolUpdateRunnable = () -> addSymbolFromMessage(messageObject);
        cachedThreadPool.execute(symbolUpdateRunnable);
    }

    /**
     * Merges only the flagged fields into the cached symbol, changing it in place; nothing in this
     * method writes to the database. The symbol code must already be in the cache, since any field
     * access on a null result throws NullPointerException.
     */
    public void updateSymbolMessage(SymbolMessageWrapper makSymbolMessage) {
        // Default number of decimal places; used only for the last price, where the symbol's own
        // fraction replaces it unless that is null.
        int fraction = 2;
        MAKSymbol cachedSymbol = symbolCacheManager.getSymbol(makSymbolMessage.getSymbolCode());
        // Fields shared by spot and derivative symbols; COMPUTED_VALUES messages skip this whole
        // block.
        if (makSymbolMessage.getUpdateType() == UpdateType.SYMBOL || makSymbolMessage.getUpdateType() == UpdateType.DERIVATIVE) {
            if (makSymbolMessage.hasUpdateDate()) {
                cachedSymbol.setUpdateDate(String.valueOf(makSymbolMessage.getUpdateDate()));
            }

            if (makSymbolMessage.hasTradeDate()) {
                cachedSymbol.setTradeDate(makSymbolMessage.getTradeDate());
            }

            if (makSymbolMessage.hasActionType()) {
                cachedSymbol.setActionType(makSymbolMessage.getActionType());
            }

            if (makSymbolMessage.hasLast()) {
                fraction = cachedSymbol.getFraction() == null ? 2 : cachedSymbol.getFraction();
                // The incoming last is formatted to the symbol's fraction and parsed back, so the
                // cached last carries that precision rather than the raw value.
                String price = numberFormatHelper.formatFixed(makSymbolMessage.getLast(), fraction);
                cachedSymbol.setLast(numberFormatHelper.parseDouble(price, fraction, 0.0));

                // price still holds the previous tick here, so the arrow compares old with new:
                // old 10 and new 10.5 give 1. On an unchanged price the arrow is reset to 0, but
                // priceDifference keeps its earlier value.
                if (cachedSymbol.getPrice() > cachedSymbol.getLast()) {
                    cachedSymbol.setSideArrow(-1);
                    cachedSymbol.setPriceDifference(-1);
                } else if (cachedSymbol.getPrice() < cachedSymbol.getLast()) {
                    cachedSymbol.setSideArrow(1);
                    cachedSymbol.setPriceDifference(1);
                } else {
                    cachedSymbol.setSideArrow(0);
                }

                // Must run before price is overwritten on the next line, or priceUpdate would
                // always be false.
                cachedSymbol.setPriceUpdate(cachedSymbol.getPrice() != cachedSymbol.getLast());
                cachedSymbol.setPrice(cachedSymbol.getLast());

                //Fiyat geldiğinde hesaplanması gerekenler
                calculateDifference(cachedSymbol);
                calculateDays7DifferencePercent(cachedSymbol);
                calculateDays30DifferencePercent(cachedSymbol);
                calculateWeek52DifferencePercent(cachedSymbol);
                calculateYearDifferencePercent(cachedSymbol);
                // Market value also refreshes marValBookVal, and priceProceeds uses the new last,
                // so both follow every price change.
                calculateMarketValue(cachedSymbol);
                calculatePriceProceeds(cachedSymbol);
                // Derivatives compare last with the theoretical price and SYMBOL updates with
                // eqPrice; each is also recomputed below when its reference price arrives.
                if (makSymbolMessage.getUpdateType() == UpdateType.DERIVATIVE) {
                    calculateTheoricalPriceDifferencePercent(cachedSymbol);
                } else {
                    calculateEqPriceDifferencePercent(cachedSymbol);
                }

            }

            if (makSymbolMessage.hasAsk()) {
                cachedSymbol.setAsk(makSymbolMessage.getAsk());
            }

            if (makSymbolMessage.hasBid()) {
                cachedSymbol.setBid(makSymbolMessage.getBid());
            }

            if (makSymbolMessage.hasLow()) {
                cachedSymbol.setLow(makSymbolMessage.getLow());
            }

            if (makSymbolMessage.hasHigh()) {
                cachedSymbol.setHigh(makSymbolMessage.getHigh());
            }

            // Runs after the last block, so a message carrying both recomputes difference with the
            // new dayClose, replacing the value just computed against the old one.
            if (makSymbolMessage.hasDayClose()) {
                cachedSymbol.setDayClose(makSymbolMessage.getDayClose());
                calculateDifference(cachedSymbol);
            }

            if (makSymbolMessage.hasDailyLow()) {
                cachedSymbol.setDailyLow(makSymbolMessage.getDailyLow());
            }

            if (makSymbolMessage.hasDailyHigh()) {
                cachedSymbol.setDailyHigh(makSymbolMessage.getDailyHigh());
            }

            if (makSymbolMessage.hasQuantity()) {
                cachedSymbol.setQuantity(makSymbolMessage.getQuantity());
            }

            if (makSymbolMessage.hasOpen()) {
                cachedSymbol.setOpen(makSymbolMessage.getOpen());
            }

            if (makSymbolMessage.hasVolume()) {
                // The diff must be taken before setVolume overwrites the old total: a cached 1200
                // and an incoming 1500 give 300.
                cachedSymbol.setVolumeDiff(makSymbolMessage.getVolume() - cachedSymbol.getVolume());
                cachedSymbol.setVolume(makSymbolMessage.getVolume());
            }

            if (makSymbolMessage.hasWeekLow()) {
                cachedSymbol.setWeekLow(makSymbolMessage.getWeekLow());
            }

            if (makSymbolMessage.hasWeekHigh()) {
                cachedSymbol.setWeekHigh(makSymbolMessage.getWeekHigh());
            }

            // Each close field reruns its own percentage, so the value stays current whichever of
            // the close or the last arrived later.
            if (makSymbolMessage.hasWeekClose()) {
                cachedSymbol.setWeekClose(makSymbolMessage.getWeekClose());
                calculateDays7DifferencePercent(cachedSymbol);
            }

            if (makSymbolMessage.hasMonthLow()) {
                cachedSymbol.setMonthLow(makSymbolMessage.getMonthLow());
            }

            if (makSymbolMessage.hasMonthHigh()) {
                cachedSymbol.setMonthHigh(makSymbolMessage.getMonthHigh());
            }

            if (makSymbolMessage.hasMonthClose()) {
                cachedSymbol.setMonthClose(makSymbolMessage.getMonthClose());
                calculateDays30DifferencePercent(cachedSymbol);
            }

            if (makSymbolMessage.hasYearLow()) {
                cachedSymbol.setYearLow(makSymbolMessage.getYearLow());
            }

            if (makSymbolMessage.hasYearHigh()) {
                cachedSymbol.setYearHigh(makSymbolMessage.getYearHigh());
            }

            if (makSymbolMessage.hasYearClose()) {
                cachedSymbol.setYearClose(makSymbolMessage.getYearClose());
                calculateWeek52DifferencePercent(cachedSymbol);
            }

            if (makSymbolMessage.hasPrevYearClose()) {
                cachedSymbol.setPrevYearClose(makSymbolMessage.getPrevYearClose());
                calculateYearDifferencePercent(cachedSymbol);
            }

            // The explicit difference and percent are merged after every computed one, so when a
            // message carries them they override what calculateDifference produced.
            if (makSymbolMessage.hasDifference()) {
                cachedSymbol.setDifference(makSymbolMessage.getDifference());
            }

            if (makSymbolMessage.hasDifferencePercent()) {
                cachedSymbol.setDifferencePercent(makSymbolMessage.getDifferencePercent());
            }

            if (makSymbolMessage.hasLimitUp()) {
                cachedSymbol.setLimitUp(makSymbolMessage.getLimitUp());
            }

            if (makSymbolMessage.hasLimitDown()) {
                cachedSymbol.setLimitDown(makSymbolMessage.getLimitDown());
            }

            if (makSymbolMessage.hasPriceMean()) {
                cachedSymbol.setPriceMean(makSymbolMessage.getPriceMean());
            }

            if (makSymbolMessage.hasDailyVolume()) {
                cachedSymbol.setDailyVolume(makSymbolMessage.getDailyVolume());
            }

            if (makSymbolMessage.hasOpenForTrade()) {
                cachedSymbol.setOpenForTrade(makSymbolMessage.getOpenForTrade());
            }

            if (makSymbolMessage.hasPriceStep()) {
                cachedSymbol.setPriceStep(makSymbolMessage.getPriceStep());
            }

            if (makSymbolMessage.hasDailyQuantity()) {
                cachedSymbol.setDailyQuantity(makSymbolMessage.getDailyQuantity());
            }

            if (makSymbolMessage.hasTotalTradeCount()) {
                cachedSymbol.setTotalTradeCount(makSymbolMessage.getTotalTradeCount());
            }

            if (makSymbolMessage.hasLastQuantity()) {
                cachedSymbol.setLastQuantity(makSymbolMessage.getLastQuantity());
            }

            if (makSymbolMessage.hasAskSize()) {
                cachedSymbol.setAskSize(makSymbolMessage.getAskSize());
            }

            if (makSymbolMessage.hasBidSize()) {
                cachedSymbol.setBidSize(makSymbolMessage.getBidSize());
            }

            if (makSymbolMessage.hasWeekPriceMean()) {
                cachedSymbol.setWeekPriceMean(makSymbolMessage.getWeekPriceMean());
            }

            if (makSymbolMessage.hasMonthPriceMean()) {
                cachedSymbol.setMonthPriceMean(makSymbolMessage.getMonthPriceMean());
            }

            if (makSymbolMessage.hasYearPriceMean()) {
                cachedSymbol.setYearPriceMean(makSymbolMessage.getYearPriceMean());
            }
        }

        // strikePrice is read only for DERIVATIVE and COMPUTED_VALUES.
        if (makSymbolMessage.getUpdateType() == UpdateType.DERIVATIVE || makSymbolMessage.getUpdateType() == UpdateType.COMPUTED_VALUES) {
            if (makSymbolMessage.hasStrikePrice()) {
                cachedSymbol.setStrikePrice(makSymbolMessage.getStrikePrice());
            }
        }

        // The type-specific blocks run after the shared block, so explicit percentages here
        // replace those computed from last and the closes.
        if (makSymbolMessage.getUpdateType() == UpdateType.DERIVATIVE) {
            if (makSymbolMessage.hasMaturity()) {
                cachedSymbol.setMaturity(makSymbolMessage.getMaturity());
            }

            // Derivative messages use different flag names for the 7 day, 30 day and 52 week
            // percentages than SYMBOL messages, but write the same fields.
            if (makSymbolMessage.hasSevenDaysDifPer()) {
                cachedSymbol.setDays7DifPer(makSymbolMessage.getSevenDaysDifPer());
            }

            if (makSymbolMessage.hasThirtyDaysDifPer()) {
                cachedSymbol.setDays30DifPer(makSymbolMessage.getThirtyDaysDifPer());
            }

            if (makSymbolMessage.hasFiftytwoWeekDifPer()) {
                cachedSymbol.setWeek52DifPer(makSymbolMessage.getFiftytwoWeekDifPer());
            }

            if (makSymbolMessage.hasSettlement()) {
                cachedSymbol.setSettlement(makSymbolMessage.getSettlement());
            }

            if (makSymbolMessage.hasSettlementPerDif()) {
                cachedSymbol.setSettlementPerDif(makSymbolMessage.getSettlementPerDif());
            }

            if (makSymbolMessage.hasOpenInterest()) {
                cachedSymbol.setOpenInterest(makSymbolMessage.getOpenInterest());
            }

            // The percentage is recomputed from the new theoretical price, then replaced by an
            // explicit theoricelPDifPer if the same message carries one.
            if (makSymbolMessage.hasTheoricalPrice()) {
                cachedSymbol.setTheoricalPrice(makSymbolMessage.getTheoricalPrice());
                calculateTheoricalPriceDifferencePercent(cachedSymbol);
            }

            if (makSymbolMessage.hasTheoricelPDifPer()) {
                cachedSymbol.setTheoricelPdifPer(makSymbolMessage.getTheoricelPDifPer());
            }

            if (makSymbolMessage.hasOpenInterestChange()) {
                cachedSymbol.setOpenInterestChange(makSymbolMessage.getOpenInterestChange());
            }

            if (makSymbolMessage.hasPreSettlement()) {
                cachedSymbol.setPreSettlement(makSymbolMessage.getPreSettlement());
            }

            if (makSymbolMessage.hasRate()) {
                cachedSymbol.setRate(makSymbolMessage.getRate());
            }

            if (makSymbolMessage.hasMarketMaker()) {
                cachedSymbol.setMarketMaker(makSymbolMessage.getMarketMaker());
            }

            // Any of the four market maker quotes triggers the recomputation; when several arrive
            // together, the last call sees them all.
            if (makSymbolMessage.hasMarketMakerAsk()) {
                cachedSymbol.setMarketMakerAsk(makSymbolMessage.getMarketMakerAsk());
                calculateMarketMakerDifferencePercent(cachedSymbol);
            }

            if (makSymbolMessage.hasMarketMakerBid()) {
                cachedSymbol.setMarketMakerBid(makSymbolMessage.getMarketMakerBid());
                calculateMarketMakerDifferencePercent(cachedSymbol);
            }

            if (makSymbolMessage.hasMarketMakerAskClose()) {
                cachedSymbol.setMarketMakerAskClose(makSymbolMessage.getMarketMakerAskClose());
                calculateMarketMakerDifferencePercent(cachedSymbol);
            }

            if (makSymbolMessage.hasMarketMakerBidClose()) {
                cachedSymbol.setMarketMakerBidClose(makSymbolMessage.getMarketMakerBidClose());
                calculateMarketMakerDifferencePercent(cachedSymbol);
            }

            if (makSymbolMessage.hasPrevYearClose()) {
                cachedSymbol.setPrevYearClose(makSymbolMessage.getPrevYearClose());
            }

            if (makSymbolMessage.hasRiskLevel()) {
                cachedSymbol.setRiskLevel(makSymbolMessage.getRiskLevel());
            }
        } else if (makSymbolMessage.getUpdateType() == UpdateType.SYMBOL) {
            if (makSymbolMessage.hasDays7DifPer()) {
                cachedSymbol.setDays7DifPer(makSymbolMessage.getDays7DifPer());
            }

            if (makSymbolMessage.hasDays30DifPer()) {
                cachedSymbol.setDays30DifPer(makSymbolMessage.getDays30DifPer());
            }

            if (makSymbolMessage.hasWeek52DifPer()) {
                cachedSymbol.setWeek52DifPer(makSymbolMessage.getWeek52DifPer());
            }

            if (makSymbolMessage.hasSessionIsOpen()) {
                cachedSymbol.setSessionIsOpen(makSymbolMessage.getSessionIsOpen());
            }

            if (makSymbolMessage.hasPeriod()) {
                cachedSymbol.setPeriod(makSymbolMessage.getPeriod());
            }

            // A new equity changes both the book value per share and the market to book ratio.
            if (makSymbolMessage.hasEquity()) {
                cachedSymbol.setEquity(makSymbolMessage.getEquity());
                calculateBookValue(cachedSymbol);
                calculateMarValBookVal(cachedSymbol);
            }

            // Capital feeds market value (and through it the market to book ratio), book value and
            // price proceeds, so all three are recomputed.
            if (makSymbolMessage.hasCapital()) {
                cachedSymbol.setCapital(makSymbolMessage.getCapital());
                calculateMarketValue(cachedSymbol);
                calculateBookValue(cachedSymbol);
                calculatePriceProceeds(cachedSymbol);
            }

            if (makSymbolMessage.hasNetProceeds()) {
                cachedSymbol.setNetProceeds(makSymbolMessage.getNetProceeds());
            }

            // This explicit value replaces the one computed from capital just above, but a
            // shiftedNetProceed in the same message is merged later and recomputes it again.
            if (makSymbolMessage.hasPriceProceeds()) {
                cachedSymbol.setPriceProceeds(makSymbolMessage.getPriceProceeds());
            }

            // Same ordering rule: this explicit marketValue replaces the one set from capital, and
            // an explicit marValBookVal below may in turn replace the ratio computed here.
            if (makSymbolMessage.hasMarketValue()) {
                cachedSymbol.setMarketValue(makSymbolMessage.getMarketValue());
                calculateMarValBookVal(cachedSymbol);
            }

            if (makSymbolMessage.hasMarketValueUsd()) {
                cachedSymbol.setMarketValueUsd(makSymbolMessage.getMarketValueUsd());
            }

            if (makSymbolMessage.hasMarValBookVal()) {
                cachedSymbol.setMarValBookVal(makSymbolMessage.getMarValBookVal());
            }

            if (makSymbolMessage.hasCirculationShare()) {
                cachedSymbol.setCirculationShare(makSymbolMessage.getCirculationShare());
            }

            if (makSymbolMessage.hasCirculationSharePer()) {
                cachedSymbol.setCirculationSharePer(makSymbolMessage.getCirculationSharePer());
            }

            if (makSymbolMessage.hasBasePrice()) {
                cachedSymbol.setBasePrice(makSymbolMessage.getBasePrice());
            }

            if (makSymbolMessage.hasShiftedNetProceed()) {
                cachedSymbol.setShiftedNetProceed(makSymbolMessage.getShiftedNetProceed());
                calculatePriceProceeds(cachedSymbol);
            }

            // The percentage uses the last already merged above, or dayClose if there is none.
            if (makSymbolMessage.hasEqPrice()) {
                cachedSymbol.setEqPrice(makSymbolMessage.getEqPrice());
                calculateEqPriceDifferencePercent(cachedSymbol);
            }

            if (makSymbolMessage.hasEqQuantity()) {
                cachedSymbol.setEqQuantity(makSymbolMessage.getEqQuantity());
            }

            if (makSymbolMessage.hasEqRemainingAskQuantity()) {
                cachedSymbol.setEqRemainingAskQuantity(makSymbolMessage.getEqRemainingAskQuantity());
                calculateEqRemainingQuantity(cachedSymbol);
            }

            if (makSymbolMessage.hasEqRemainingBidQuantity()) {
                cachedSymbol.setEqRemainingBidQuantity(makSymbolMessage.getEqRemainingBidQuantity());
                calculateEqRemainingQuantity(cachedSymbol);
            }
        } else if (makSymbolMessage.getUpdateType() == UpdateType.COMPUTED_VALUES) {
            if (makSymbolMessage.hasBreakEven()) {
                cachedSymbol.setBreakEven(makSymbolMessage.getBreakEven());
            }

            if (makSymbolMessage.hasDelta()) {
                cachedSymbol.setDelta(makSymbolMessage.getDelta());
            }

            if (makSymbolMessage.hasGamma()) {
                cachedSymbol.setGamma(makSymbolMessage.getGamma());
            }

            if (makSymbolMessage.hasImpliedVolatility()) {
                cachedSymbol.setImpliedVolatility(makSymbolMessage.getImpliedVolatility());
            }

            if (makSymbolMessage.hasInstrinsicValue()) {
                cachedSymbol.setInstrinsicValue(makSymbolMessage.getInstrinsicValue());
            }

            if (makSymbolMessage.hasLeverage()) {
                cachedSymbol.setLeverage(makSymbolMessage.getLeverage());
            }

            if (makSymbolMessage.hasOmega()) {
                cachedSymbol.setOmega(makSymbolMessage.getOmega());
            }

            if (makSymbolMessage.hasRho()) {
                cachedSymbol.setRho(makSymbolMessage.getRho());
            }

            if (makSymbolMessage.hasSensitivity()) {
                cachedSymbol.setSensitivity(makSymbolMessage.getSensitivity());
            }

            if (makSymbolMessage.hasTheta()) {
                cachedSymbol.setTheta(makSymbolMessage.getTheta());
            }

            if (makSymbolMessage.hasTimeValue()) {
                cachedSymbol.setTimeValue(makSymbolMessage.getTimeValue());
            }

            if (makSymbolMessage.hasVega()) {
                cachedSymbol.setVega(makSymbolMessage.getVega());
            }
        }
    }

    /**
     * One batch of parsed symbols. The ArrayList is not synchronized, so the only add path,
     * addSymbolFromMessage, holds taskMapLock for each add.
     */
    private class SymbolUpdateTask extends TimerTask {
        private List<MAKSymbol> symbols = new ArrayList<>();

        void addSymbol(MAKSymbol symbol) {
            symbols.add(symbol);
        }

        @Override
        public void run() {
            // Removing the map entry first, under the lock, closes this batch: later messages
            // create and schedule a new task, and no other thread adds to this list again.
            removeUpdateTask();

            logger.logMessage(LogLevel.INFO, TAG, "Bulk symbolUpdateTask started. symbol size: " + symbols.size());

            // Writes the whole list in one call; it holds at least the symbol whose arrival
            // created the task.
            dumrulDatabaseManager.insertOrUpdateObjects(symbols, MAKSymbol.class);

            logger.logMessage(LogLevel.INFO, TAG, "Bulk symbolUpdateTask finished");
        }
    }
}
