/*
 * Loads money-income figures for a chosen date range or recent time span and market list, and
 * turns them into percentages, pie-chart values and table rows for a view. On attach, the
 * presenter checks licences and then either restores a stored filter or builds a default one.
 * Building a default may first need session hours before dates can be chosen. Each path ends in
 * fetchMoneyIncomes, whose callback keeps the raw response and passes it to applyIncomes for
 * display. The filter dates, time-span epochs, market list, top count and orientation are fields
 * shared by these steps, so they must be set before a fetch starts.
 */
package com.evrozo.prime.view.moneyincomes;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.SessionHours;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomes;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesAll;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesSumItem;

import app.usecase.SessionHoursInteraction;
import app.auth.session.LoginManager;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;
import app.logging.LogLevel;
import app.income.model.MoneyIncomes2;
import app.income.cache.MoneyIncomesCache;
import app.moneyflow.model.TimeSpan;
import app.moneyflow.model.ValueCode;
import app.moneyflow.model.ErrorCode;
import app.trading.codes.LicenseType;
import h.d.d.f.b.a.income.MoneyIncomesInteraction;
import h.d.d.d.h.business.BusinessPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Generic over the view and display model so subclasses can bind concrete types; everything here
 * talks to the view only through MoneyIncomesView calls and reads the company name from the model.
 */
public abstract class MoneyIncomesPresenter<VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> extends BusinessPresenter<VC, RM> {
    public DumrulManager dumrulManager;

    public LocaleFormatter dateFormatHelper;

    public NumberFormatter numberFormatHelper;

    public Logger logger;

    public LoginManager userManager;

    public DumrulDatabaseManager databaseManager;

    public MoneyIncomesInteraction moneyIncomesInteraction;

    public MoneyIncomesCache moneyIncomesCacheProperty;

    public SessionHoursInteraction sessionHoursInteraction;

    /**
     * Set from a stored filter, from the session-hour rules in loadSessionHours, or from the dates
     * echoed back in a successful response.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Epoch seconds, filled only for time-span filters in restoreFilters; they are sent with every
     * request even when the income type is DATE.
     */
    private Long startEpoch;
    private Long endEpoch;
    private SessionHours sessionHours;
    /**
     * Last response value, assigned even when the view is detached, so restoreCached can redraw it
     * later.
     */
    private MoneyIncomes moneyIncomes;
    /**
     * In-memory copy of the stored filter; null means no filter has been stored yet, which sends
     * restoreFilters down the default-filter path.
     */
    private MoneyIncomes2 moneyIncomesCache;
    private boolean portrait = true;
    /**
     * Starts at 10, the largest value getTopCountOptions offers.
     */
    private int topCount = 10;
    private String dateFormat = "dd/MM/yyyy";
    private HashMap<String, Member> memberMap = new HashMap<>();
    private List<ValueCode> selectedMarkets = new ArrayList<>();
    private MoneyIncomesInteraction.IncomeType dateType = MoneyIncomesInteraction.IncomeType.DATE;

    /**
     * Builds the summary rows and buy/sell shares from one response. The rows are added in a fixed
     * order: BIST 30, BIST 50, BIST 100, then the overall sum labelled with the company name. The
     * names are set directly on the response's sum objects.
     */
    private void applyIncomes(MoneyIncomes incomes) {
        List<MoneyIncomesSumItem> sums = new ArrayList<>();
        if ((incomes.getSums() != null) && (incomes.getSums().getBIST30() != null)) {
            MoneyIncomesSumItem bist30 = incomes.getSums().getBIST30();
            bist30.setName("BIST 30");
            sums.add(bist30);
        }

        if ((incomes.getSums() != null) && (incomes.getSums().getBIST50() != null)) {
            MoneyIncomesSumItem bist50 = incomes.getSums().getBIST50();
            bist50.setName("BIST 50");
            sums.add(bist50);
        }

        if ((incomes.getSums() != null) && (incomes.getSums().getBIST100() != null)) {
            MoneyIncomesSumItem bist100 = incomes.getSums().getBIST100();
            bist100.setName("BIST 100");
            sums.add(bist100);
        }

        if ((incomes.getSums() != null) && (incomes.getSums().getAll() != null)) {
            MoneyIncomesSumItem all = incomes.getSums().getAll();
            all.setName(getModel().getCompanyName());
            sums.add(all);
        }

        // All four shares stay 0 unless both the overall and rest sums exist, so the view still
        // receives values for a partial response.
        double percentAsk = 0;
        double percentAskOther = 0;
        double percentBid = 0;
        double percentBidOther = 0;
        if ((incomes.getSums() != null) && (incomes.getSums().getAll() != null) && (incomes.getSums().getRest() != null)) {
            // A missing volume counts as 1.0 in the totals
            double bidTotal = 1.0;
            double askTotal = 1.0;

            if (incomes.getSums().getAll().getNetBidV() != null) {
                bidTotal = incomes.getSums().getAll().getNetBidV() + (incomes.getSums().getRest().getNetBidV() != null ? incomes.getSums().getRest().getNetBidV() : 1.0);
            }

            if (incomes.getSums().getAll().getNetAskV() != null) {
                askTotal = incomes.getSums().getAll().getNetAskV() + (incomes.getSums().getRest().getNetAskV() != null ? incomes.getSums().getRest().getNetAskV() : 1.0);
            }

            // Each share is a side's volume over the side's total, times 100. For example, an
            // overall net bid of 300 and a rest net bid of 100 give a total of 400, so 75 and 25.
            // If the overall bid is null, the total stays 1.0 and the overall share stays 0.
            if (bidTotal > 0) {
                if (incomes.getSums().getAll().getNetBidV() != null) {
                    percentBid = (incomes.getSums().getAll().getNetBidV() * 100) / bidTotal;
                }
                if (incomes.getSums().getRest().getNetBidV() != null) {
                    percentBidOther = (incomes.getSums().getRest().getNetBidV() * 100) / bidTotal;
                }
            }

            // The same rule applies to the sell side, using the ask sum held in askTotal.
            if (askTotal > 0) {
                if (incomes.getSums().getAll().getNetAskV() != null) {
                    percentAsk = (incomes.getSums().getAll().getNetAskV() * 100) / askTotal;
                }
                if (incomes.getSums().getRest().getNetAskV() != null) {
                    percentAskOther = (incomes.getSums().getRest().getNetAskV() * 100) / askTotal;
                }
            }
        }

        // All view updates happen inside this null check, so a detached view simply drops the
        // result.
        MoneyIncomesView vc = getView();
        if (vc != null) {
            vc.setPercentAsk(numberFormatHelper.formatPercent(percentAsk, 2));
            vc.setPercentAskOther(numberFormatHelper.formatPercent(percentAskOther, 2));
            vc.setPercentBid(numberFormatHelper.formatPercent(percentBid, 2));
            vc.setPercentBidOther(numberFormatHelper.formatPercent(percentBidOther, 2));
            vc.setBuyPieChart(kotlin.collections.CollectionsKt.listOf(percentBid, percentBidOther));
            vc.setSellPieChart(kotlin.collections.CollectionsKt.listOf(percentAsk, percentAskOther));

            // Landscape also shows bid minus ask. For example, a bid of 75 and an ask of 60 shows
            // 15.
            if (!portrait) {
                vc.setPercentDiff(numberFormatHelper.formatPercent(percentBid - percentAsk, 2));
                vc.setPercentDiffOther(numberFormatHelper.formatPercent(percentBidOther - percentAskOther, 2));
            }

            vc.setTop(topCount);

            // Portrait and landscape use separate setters for the same rows. A missing detail list
            // is replaced by an empty one so the view never gets null.
            if (portrait) {
                vc.setMoneyIncomesTopData(sums);
                List<MoneyIncomesAll> summaries = incomes.getAll();
                if (summaries == null) {
                    summaries = new ArrayList<>();
                }
                vc.setMoneyIncomesBottomData(summaries);
            } else {
                vc.setMoneyIncomesLandTopData(sums);
                List<MoneyIncomesAll> summaries = incomes.getAll();
                if (summaries == null) {
                    summaries = new ArrayList<>();
                }
                vc.setMoneyIncomesLandBottomData(summaries);
            }

            vc.hideLoader();
        }
    }

    /**
     * Builds a request from the current filter fields and runs the interaction. The callback
     * handles three cases: failure, a null or empty result, and a good result. Callers pass false
     * when a loader is already showing, as refreshData does after loadSessionHours shows it.
     */
    private void fetchMoneyIncomes(boolean showLoading) {
        if (showLoading) {
            MoneyIncomesView vc = getView();
            if (vc != null) vc.showLoader();
        }
        MoneyIncomesView vc = getView();
        if (vc != null) vc.setTop(topCount);
        // The filter control is refreshed only when the stored filter is marked enabled.
        if (hasCustomFilter()) {
            vc = getView();
            if (vc != null) vc.menuFilterController();
        }
        // The income type and the request are both placed on the interaction before execute, and
        // execute reads them from there.
        moneyIncomesInteraction.setIncomeType(dateType);
        moneyIncomesInteraction.setValue(
                new MoneyIncomesInteraction.MoneyIncomesRequest(
                        startDate,
                        endDate,
                        startEpoch,
                        endEpoch,
                        topCount,
                        getMarkets()
                )
        );
        moneyIncomesInteraction.execute(out -> {
            // Stored before the view check so a result that arrives while detached is still
            // available to restoreCached.
            moneyIncomes = out.getValue();
            MoneyIncomesView vc2 = getView();
            if (vc2 != null) {
                if (out.isSuccess()) {
                    if (out.getValue() != null) {
                        // A result with no detail rows is treated like a missing result. The UI is
                        // reset, and applyIncomes is never called for it.
                        if (out.getValue().getAll() == null || out.getValue().getAll().isEmpty()) {
                            vc2.hideLoader();
                            vc2.resetUI();
                            vc2.onMoneyIncomesError(null, ErrorCode.DATA_NULL_OR_EMPTY);
                            return;
                        }
                        // The server's dates, parsed as yyyy-MM-dd, replace the requested ones, so
                        // later licence checks and fetches use the range the server actually
                        // answered.
                        if (out.getValue().getStartDate() != null) {
                            startDate = getDateFormatHelper().parseDate(out.getValue().getStartDate(), "yyyy-MM-dd");
                        }

                        if (out.getValue().getEndDate()  != null) {
                            endDate = getDateFormatHelper().parseDate(out.getValue().getEndDate(), "yyyy-MM-dd");
                        }

                        applyIncomes(out.getValue());
                    } else {
                        getLogger().logMessage(LogLevel.ERROR, "MoneyIncomesPresenter", "Money Incomes null");
                        vc2.hideLoader();
                        vc2.resetUI();
                        vc2.onMoneyIncomesError(null, ErrorCode.DATA_NULL_OR_EMPTY);
                    }
                } else {
                    // Failure path; the error object is passed to the view along with
                    // INTERACTION_EXCEPTION.
                    getLogger().logWithThrowable(LogLevel.ERROR, "MoneyIncomesPresenter", out.getError().getMessage(), out.getError());
                    vc2.resetUI();
                    vc2.hideLoader();
                    vc2.onMoneyIncomesError(out.getError(), ErrorCode.INTERACTION_EXCEPTION);
                }
            }
        });
    }

    /**
     * A null or empty selection sends the single market code "S"; otherwise each selected
     * ValueCode contributes its value, in order.
     */
    private List<String> getMarkets() {
        List<String> markets = new ArrayList<>();

        if (selectedMarkets == null || selectedMarkets.isEmpty()) {
            markets.add("S");
        } else {
            for (ValueCode market : selectedMarkets) {
                markets.add(market.getValue());
            }
        }

        return markets;
    }

    private boolean isAkdeLicensed() {
        return userManager.hasLicense(LicenseType.AKDE);
    }

    private boolean isAkdLicensed() {
        return userManager.hasLicense(LicenseType.AKD);
    }

    /**
     * Returns true once server time reaches the second BISTPP entry, read as "HH:mm", and false
     * when session hours are missing or have fewer than two entries. If the entry cannot be split
     * into two parts, it falls back to 18:05.
     */
    private boolean isSecondSessionOpen() {
        boolean sakla = false;
        if ((sessionHours != null) && sessionHours.getBISTPP() != null && !sessionHours.getBISTPP().isEmpty() && (sessionHours.getBISTPP().size() > 1)) {
            int hour = 18;
            int min = 5;
            // Integer.parseInt throws NumberFormatException if either part is not a number.
            String duration = sessionHours.getBISTPP().get(1);
            List<String> timeArr = kotlin.text.StringsKt.split(duration, new String[]{":"}, false, 0);
            if (timeArr.size() > 1) {
                hour = Integer.parseInt(timeArr.get(0));
                min = Integer.parseInt(timeArr.get(1));
            }
            Calendar instance = dumrulManager.getServerTime();
            // Hour comparison first, then the minute decides when the hours match. With 18:05, a
            // server time of 18:04 gives false, 18:05 gives true and 19:00 gives true.
            sakla = instance.get(Calendar.HOUR_OF_DAY) > hour;

            if (instance.get(Calendar.HOUR_OF_DAY) == hour) {
                sakla = instance.get(Calendar.MINUTE) >= min;
            }
        }

        return sakla;
    }

    /**
     * Same rule as isSecondSessionOpen, but it reads the first BISTPP entry and falls back to
     * 10:00. It still requires at least two entries.
     */
    private boolean isFirstSessionOpen() {
        boolean sakla = false;
        if ((sessionHours != null) && sessionHours.getBISTPP() != null && !sessionHours.getBISTPP().isEmpty() && (sessionHours.getBISTPP().size() > 1)) {
            int hour = 10;
            int min = 0;
            final String duration = sessionHours.getBISTPP().get(0);
            List<String> timeArr = kotlin.text.StringsKt.split(duration, new String[]{":"}, false, 0);
            if (timeArr.size() > 1) {
                hour = Integer.parseInt(timeArr.get(0));
                min = Integer.parseInt(timeArr.get(1));
            }
            Calendar instance = dumrulManager.getServerTime();
            sakla = instance.get(Calendar.HOUR_OF_DAY) > hour;

            if (instance.get(Calendar.HOUR_OF_DAY) == hour) {
                sakla = instance.get(Calendar.MINUTE) >= min;
            }
        }

        return sakla;
    }

    /**
     * Rebuilds the filter from the stored value and fetches. With no stored value it goes to
     * loadSessionHours, which picks default dates and stores a default filter before fetching.
     */
    private void restoreFilters() {
        if (moneyIncomesCache == null) {
            loadSessionHours();
            return;
        }

        // A missing market list or status falls back to the single S market and DATE mode.
        selectedMarkets = moneyIncomesCache.getItems();
        if (selectedMarkets == null) {
            selectedMarkets = kotlin.collections.CollectionsKt.listOf(ValueCode.S);
        }

        dateType = moneyIncomesCache.getStatus();
        if (dateType == null) {
            dateType = MoneyIncomesInteraction.IncomeType.DATE;
        }

        sessionHours = moneyIncomesCache.getSessionHours();

        // DATE mode reuses the stored dates. Span modes recompute the epochs from the current
        // clock, so a restored span always ends now.
        if (dateType == MoneyIncomesInteraction.IncomeType.DATE) {
            startDate = moneyIncomesCache.getStartDate();
            endDate = moneyIncomesCache.getEndDate();
        } else {
            TimeSpan timeSpan = moneyIncomesCache.getType();
            if (timeSpan != null) {
                Calendar now;
                switch (timeSpan) {
                    case ONE_HOUR:
                        now = Calendar.getInstance();
                        // Milliseconds are turned into seconds after the subtraction. For example,
                        // now = 7,200,000 ms gives start 3,600 and end 7,200.
                        startEpoch = (now.getTimeInMillis() - (60 * 60 * 1000)) / 1000;
                        endEpoch = now.getTimeInMillis() / 1000;
                        break;
                    case HALF_AN_HOUR:
                        now = Calendar.getInstance();
                        startEpoch = (now.getTimeInMillis() - (30 * 60 * 1000)) / 1000;
                        endEpoch = now.getTimeInMillis() / 1000;
                        break;
                    case FIFTEEN:
                        now = Calendar.getInstance();
                        startEpoch = (now.getTimeInMillis() - (15 * 60 * 1000)) / 1000;
                        endEpoch = now.getTimeInMillis() / 1000;
                        break;
                    case TEN:
                        now = Calendar.getInstance();
                        startEpoch = (now.getTimeInMillis() - (10 * 60 * 1000)) / 1000;
                        endEpoch = now.getTimeInMillis() / 1000;
                        break;
                    case FIVE:
                        now = Calendar.getInstance();
                        startEpoch = (now.getTimeInMillis() - (5 * 60 * 1000)) / 1000;
                        endEpoch = now.getTimeInMillis() / 1000;
                        break;
                }
            }
        }

        // This check runs only with AKD but without AKDE. Dates are compared as dd/MM/yyyy strings
        // against today, and a blocked case shows AKDE_NOT_LICENCE without fetching.
        if (!isAkdeLicensed()) {
            if (isAkdLicensed()) {
                String start = "";
                if (startDate != null) {
                    start = dateFormatHelper.formatDate(startDate, dateFormat);
                    if (start == null) {
                        start = "";
                    }
                }

                String end = "";
                if (endDate != null) {
                    end = dateFormatHelper.formatDate(endDate, dateFormat);
                    if (end == null) {
                        end = "";
                    }
                }

                String now = dateFormatHelper.formatDate(new Date(), dateFormat);
                // If the end date is today and the first session time has not been reached, the
                // request is blocked.
                if (!isFirstSessionOpen() && (end.length() > 0) && (end.equals(now))) {
                    getView().resetUI();
                    getView().onMoneyIncomesError(null, ErrorCode.AKDE_NOT_LICENCE);
                    return;
                }

                // If the whole range is today and the second session time has not been reached,
                // the request is blocked.
                if (!isSecondSessionOpen() && (start.length() > 0) && (end.length() > 0) && (start.equals(now)) && (end.equals(now))) {
                    getView().resetUI();
                    getView().onMoneyIncomesError(null, ErrorCode.AKDE_NOT_LICENCE);
                    return;
                }
            }
        }

        // Reached when no block applies, including when neither licence branch ran.
        fetchMoneyIncomes(true);
    }

    /**
     * Picks default dates by licence. AKDE uses today for both dates. AKD uses today only once the
     * matching session time has passed, and yesterday before that. Session hours are fetched first
     * if none are held.
     */
    private void loadSessionHours() {
        MoneyIncomesView vc = getView();
        if (vc != null) {
            vc.showLoader();
        }
        if (isAkdeLicensed()) {
            startDate = new Date();
            endDate = new Date();
            refreshData();
        } else if (isAkdLicensed()) {
            if (sessionHours == null) {
                // The lambda parameter hides the field, which is why the assignment names
                // MoneyIncomesPresenter.this explicitly.
                sessionHoursInteraction.fetchSessionHours(sessionHours -> {
                    if (sessionHours.isSuccess()) {
                        MoneyIncomesPresenter.this.sessionHours = sessionHours.getValue();
                    } else {
                        getLogger().logWithThrowable(LogLevel.ERROR, "MoneyIncomesPresenter", sessionHours.getError().getMessage(), sessionHours.getError());
                    }
                    // This also runs after a failed fetch. The session hours then stay null, both
                    // checks return false, and both dates become yesterday.
                    startDate = isSecondSessionOpen() ? new Date() : getYesterday();
                    endDate = isFirstSessionOpen() ? new Date() : getYesterday();
                    refreshData();
                });
            } else {
                startDate = isSecondSessionOpen() ? new Date() : getYesterday();
                endDate = isFirstSessionOpen() ? new Date() : getYesterday();
                refreshData();
            }
        }
    }

    /**
     * Stores a default DATE filter (S market, not enabled) only when none exists, then fetches
     * without showing a second loader.
     */
    private void refreshData() {
        if (dateType == MoneyIncomesInteraction.IncomeType.DATE && moneyIncomesCache == null) {
            MoneyIncomes2 defaultFilter = new MoneyIncomes2(startDate, endDate, topCount, null, MoneyIncomesInteraction.IncomeType.DATE, kotlin.collections.CollectionsKt.arrayListOf(ValueCode.S), sessionHours, false);
            moneyIncomesCache = defaultFilter;
            moneyIncomesCacheProperty.setValue(defaultFilter);
        }
        fetchMoneyIncomes(false);
    }

    /**
     * Local-clock date one day back, keeping the current time of day.
     */
    private Date getYesterday() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, -1);
        return instance.getTime();
    }

    /**
     * Used when returning from the back stack or saved state. Nothing happens until a response has
     * been held. After that, portrait reruns the full filter restore and fetch, and landscape
     * redraws the held response.
     */
    private void restoreCached() {
        if (moneyIncomes != null) {
            if (portrait) {
                restoreFilters();
            } else if (moneyIncomes != null) {
                applyIncomes(moneyIncomes);
            } else {
                MoneyIncomesView vc = getView();
                if (vc != null) {
                    vc.resetUI();
                }
            }
        }
    }

    /**
     * Placeholder member whose short name and description are both the raw code, used when no
     * stored member matches.
     */
    private Member unknownMember(String code) {
        Member member = new Member();
        member.setShortName(code);
        member.setDescription(code);
        return member;
    }

    public final void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * Without the combined licence the view gets NO_LICENCE and nothing is loaded. Otherwise the
     * stored filter is read before either restore path runs, because both depend on it.
     */
    @Override
    protected void onAttachHook(boolean fromBackStack, boolean fromState) {
        super.onAttachHook(fromBackStack, fromState);
        if (hasLicense()) {
            moneyIncomesCache = moneyIncomesCacheProperty.getValue();
            // A fresh attach restores and fetches. A return from the back stack or saved state
            // goes through restoreCached instead.
            if (!(fromBackStack || fromState)) {
                restoreFilters();
            } else {
                this.restoreCached();
            }
        } else {
            MoneyIncomesView vc = getView();
            if (vc != null) {
                vc.onMoneyIncomesError(null, ErrorCode.NO_LICENCE);
            }
        }
    }

    /**
     * The field is updated before fetching so the new request carries the new count.
     */
    public final void setTopCount(int topCount) {
        this.topCount = topCount;
        this.fetchMoneyIncomes(true);
    }

    /**
     * False when no filter is stored. The default filter from refreshData is stored as not
     * enabled.
     */
    public final boolean hasCustomFilter() {
        MoneyIncomes2 cache = this.moneyIncomesCache;
        return cache != null ? cache.isEnabled() : false;
    }

    /**
     * Removes only the stored property; the moneyIncomesCache field keeps its value until the next
     * attach reads the property again.
     */
    public final void clearCache() {
        this.moneyIncomesCacheProperty.delete();
    }

    /**
     * Throws UninitializedPropertyAccessException if the formatter was never injected; getLogger
     * works the same way.
     */
    public final LocaleFormatter getDateFormatHelper() {
        LocaleFormatter localeFormatter = this.dateFormatHelper;
        if (localeFormatter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
            throw null;
        }
        return localeFormatter;
    }

    public final Logger getLogger() {
        Logger logger = this.logger;
        if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        return logger;
    }

    /**
     * Loads the member table from the database on first use, or whenever the map is still empty.
     * It then returns the matched member's display name, or the placeholder's name when there is
     * no match or the name is null.
     */
    public final String getMemberName(String memberCode) {
        Intrinsics.checkNotNullParameter(memberCode, "memberCode");

        if (memberMap.isEmpty()) {
            memberMap = new HashMap<>();
            List<Member> members = databaseManager.getMemberList();
            Intrinsics.checkNotNullExpressionValue(members, "databaseManager.memberList");
            for (Member member : members) {
                memberMap.put(member.getMemberCode(), member);
            }
        }

        // An empty database result skips the lookup, and the map will reload on the next call.
        if (memberMap.isEmpty()) {
            return unknownMember(memberCode).getDisplayName();
        }

        Member member = memberMap.get(memberCode);
        if (member != null) {
            if (member.getDisplayName() != null) {
                return member.getDisplayName();
            }
        }
        return unknownMember(memberCode).getDisplayName();
    }

    /**
     * A null value is formatted as 0.0.
     */
    public final String formatValue(Double value) {
        return numberFormatHelper.formatCompact(value != null ? value : 0.0, 0, 3);
    }

    /**
     * Holds only the current count, unlike getTopCountOptions, which lists 1 through 10.
     */
    public final List<Integer> getTopCountList() {
        return kotlin.collections.CollectionsKt.listOf(topCount);
    }

    public final int getTopCount() {
        return topCount;
    }

    public final List<Integer> getTopCountOptions() {
        List<Integer> items = new ArrayList<>();
        for (int i = 1; i <= 10; ++i) {
            items.add(i);
        }
        return items;
    }

    /**
     * Both the prime licence and the AKD licence are required.
     */
    public final boolean hasLicense() {
        return userManager.hasPrimeLicense() && userManager.hasAkdLicense();
    }

    public final boolean isPortrait() {
        return this.portrait;
    }

    /**
     * Reruns the full restore, including the licence-time checks, rather than only fetching again.
     */
    public final void reload() {
        restoreFilters();
    }
}
