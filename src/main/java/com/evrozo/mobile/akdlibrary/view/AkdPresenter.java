/*
 * Fetches an Akd report for one symbol from an AkdService, keeps it, and shows it on an AkdView.
 * In portrait the view gets the whole report as one object; in landscape renderAkd turns it into
 * buy and sell totals, average costs, percentages and pie slices. Each request goes through
 * requestAkd, which checks for a symbol and a per-exchange licence before calling the service. Its
 * callbacks store the result, turn the server dates into display strings and then either render
 * the view or clear it. loadAkd, updateAkdView and requestAkdBetween read the display dates,
 * datePattern and the portrait flag and parse the dates back for the next request. Member names
 * come from a cache of the database's member list that is filled when first needed.
 */
package com.evrozo.mobile.akdlibrary.view;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.akd.AgentInfo;
import com.belmenex.dumrul.rest.models.akd.Akd;
import com.belmenex.dumrul.rest.models.akd.Rest;
import com.belmenex.dumrul.rest.models.akd.RestAgentInfo;
import com.belmenex.dumrul.rest.models.akd.Top;
import com.belmenex.dumrul.rest.services.AkdService;

import app.akd.data.AkdDataSource;
import app.akd.enums.AkdErrorCode;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessPresenter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.trading.codes.MarketSegment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * VC is the view type and RM the view model; both are handed on to BusinessPresenter.
 */
public abstract class AkdPresenter<VC extends AkdView, RM extends AkdViewModel> extends BusinessPresenter<VC, RM> {
    /**
     * Last report from the service. It is set to null after a failure or a null response, and only
     * then does clearViewData clear anything; while it is null, updateAkdView does nothing beyond
     * its licence report.
     */
    private Akd akdData;
    /**
     * Members keyed by member code, filled by getMemberName whenever it is empty.
     */
    private HashMap<String, Member> memberMap = new HashMap<>();
    /**
     * Resolved details of the current symbol; isLicensed reads its exchange id.
     */
    private MAKSymbol selectedSymbol;
    /**
     * Last non-empty symbol given to requestAkd, or whatever setSymbol last stored.
     */
    private String symbol;

    // Set through AkdPresenterInjector
    public Logger logger;

    /**
     * Supplies the AkdService that requestAkd calls.
     */
    public AkdDataSource akdInteraction;

    /**
     * Converts between the server form, the display form and Date. Any method here that parses or
     * formats a date throws UninitializedPropertyAccessException when this is unset.
     */
    public LocaleFormatter dateFormatHelper;

    /**
     * Used only by renderAkd, to format the six landscape labels.
     */
    public NumberFormatter numberFormatHelper;

    /**
     * Answers the two licence questions asked in isLicensed.
     */
    public LoginManager userManager;

    /**
     * Resolves a symbol string to the MAKSymbol kept in selectedSymbol.
     */
    public MarketDataRequester symbolManager;

    /**
     * Source of the member list cached by getMemberName.
     */
    public DumrulDatabaseManager dumrulDatabaseManager;

    /**
     * Start and end of the shown range as display strings in datePattern, not in the server's
     * year-month-day form. They stay null until a response or a setter fills them.
     */
    private String startDate = null;
    private String endDate = null;
    /**
     * Chooses the layout path: portrait hands the whole report to the view, while landscape
     * formats it field by field in renderAkd.
     */
    private boolean portrait = true;
    /**
     * Pattern of startDate and endDate; changing it through setDatePattern rewrites both strings.
     */
    private String datePattern = "dd/MM/yyyy";

    /**
     * Resets the view only while no report is held, so callers set akdData to null first, as both
     * failure paths in requestAkd do. Portrait clears the single portrait object. Landscape blanks
     * the six labels, empties both pie charts and drops the landscape data.
     */
    private final void clearViewData() {
        if (this.akdData == null) {
             if (this.portrait) {
                 AkdView akdView = getView();
                 if (akdView != null) {
                     akdView.setPortraitAkdData(null);
                     return;
                 }
                 return;
             }
             AkdView akdView2 = getView();
             if (akdView2 != null) {
                 akdView2.setBuyingNetLot("");
             }
             AkdView akdView3 = getView();
             if (akdView3 != null) {
                 akdView3.setBuyingPercent("");
             }
             AkdView akdView4 = getView();
             if (akdView4 != null) {
                 akdView4.setBuyingCost("");
             }
             getView().setSellingNetLot("");
             getView().setSellingPercent("");
             getView().setSellingCost("");
             getView().setPieChartBuyData(new ArrayList());
             getView().setPieChartSellData(new ArrayList());
             getView().setLandScapeAkdData(null);
        }
    }

    /**
     * Rewrites a server date in year-month-day form into the current datePattern; with the default
     * pattern the result reads day/month/year with slashes. A null from the formatter is turned
     * into a NullPointerException by the not-null check.
     */
    private final String convertToDisplayDate(String serverDate) {
        LocaleFormatter localeFormatter = this.dateFormatHelper;
        if (localeFormatter != null) {
            String displayDate = localeFormatter.formatDate(localeFormatter.parseDate(serverDate, "yyyy-MM-dd"), this.datePattern);
            Intrinsics.checkNotNullExpressionValue(displayDate, "dateFormatHelper.toDateS\u2026yyy-MM-dd\"), datePattern)");
            return displayDate;
        }
        // Reached only when dateFormatHelper was never injected; the call always throws, so the
        // next line never runs.
        Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
        throw null;
    }

    /**
     * Builds the landscape display from one report. For each side it sums the top agents' costs
     * and net quantities and collects each top agent's net percent as a pie slice. The rest
     * bucket's net percent is then appended as the last slice. The shown percent is 100 minus the
     * rest bucket's net percent, and the cost is the summed cost divided by the agent count.
     * Example: bid costs 10 and 20 with a rest net percent of 30 give a buying cost of 15 and a
     * buying percent of 100 - 30 = 70.
     */
    private final void renderAkd(Akd akd) {
        ArrayList<Double> buyPieData = new ArrayList<>();
        ArrayList<Double> sellPieData = new ArrayList<>();
        Top tops = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops, "akdData.tops");
        // The number of top bid agents is the divisor for the average buying cost. For an empty
        // list the average is shown as 0.
        int bidCount = tops.getBid().size();
        Top tops2 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops2, "akdData.tops");
        Rest rest = tops2.getRest();
        Intrinsics.checkNotNullExpressionValue(rest, "akdData.tops.rest");
        RestAgentInfo bid = rest.getBid();
        Intrinsics.checkNotNullExpressionValue(bid, "akdData.tops.rest.bid");
        double bidRestPercent = bid.getNetPercent();
        Top tops3 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops3, "akdData.tops");
        int askCount = tops3.getAsk().size();
        Top tops4 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops4, "akdData.tops");
        Rest rest2 = tops4.getRest();
        Intrinsics.checkNotNullExpressionValue(rest2, "akdData.tops.rest");
        RestAgentInfo ask = rest2.getAsk();
        Intrinsics.checkNotNullExpressionValue(ask, "akdData.tops.rest.ask");
        double askRestPercent = ask.getNetPercent();
        Top tops5 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops5, "akdData.tops");
        double bidNetQuantity = 0.0d;
        double bidCost = 0.0d;
        // Slices are added in list order, so the buy pie lines up with tops.getBid() and the rest
        // slice always comes last.
        for (AgentInfo agentInfo : tops5.getBid()) {
            Intrinsics.checkNotNullExpressionValue(agentInfo, "item");
            buyPieData.add(Double.valueOf(agentInfo.getNetPercent()));
            bidCost += agentInfo.getCost();
            bidNetQuantity += agentInfo.getNetQuantity();
        }
        Top tops6 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops6, "akdData.tops");
        Rest rest3 = tops6.getRest();
        Intrinsics.checkNotNullExpressionValue(rest3, "akdData.tops.rest");
        RestAgentInfo bid2 = rest3.getBid();
        Intrinsics.checkNotNullExpressionValue(bid2, "akdData.tops.rest.bid");
        buyPieData.add(Double.valueOf(bid2.getNetPercent()));
        Top tops7 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops7, "akdData.tops");
        double askCost = 0.0d;
        double askNetQuantity = 0.0d;
        for (AgentInfo agentInfo : tops7.getAsk()) {
            Intrinsics.checkNotNullExpressionValue(agentInfo, "item");
            sellPieData.add(Double.valueOf(agentInfo.getNetPercent()));
            askCost += agentInfo.getCost();
            askNetQuantity += agentInfo.getNetQuantity();
        }
        Top tops8 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops8, "akdData.tops");
        Rest rest4 = tops8.getRest();
        Intrinsics.checkNotNullExpressionValue(rest4, "akdData.tops.rest");
        RestAgentInfo ask2 = rest4.getAsk();
        Intrinsics.checkNotNullExpressionValue(ask2, "akdData.tops.rest.ask");
        sellPieData.add(Double.valueOf(ask2.getNetPercent()));
        // If the formatter was never injected this first check throws, so no label is set at all.
        if (numberFormatHelper != null) {
            String buyingNetLot = numberFormatHelper.formatCompact(bidNetQuantity, 0, 2);
            Intrinsics.checkNotNullExpressionValue(buyingNetLot, "numberFormatHelper.round\u2026tions(buyingNetLot, 0, 2)");
            getView().setBuyingNetLot(buyingNetLot);
            if (numberFormatHelper != null) {
                String buyingPercent = numberFormatHelper.formatFixed(100 - bidRestPercent, 2);
                Intrinsics.checkNotNullExpressionValue(buyingPercent, "numberFormatHelper.format(100 - buyNetPercent, 2)");
                getView().setBuyingPercent(buyingPercent);
                if (numberFormatHelper != null) {
                    String buyingCost = numberFormatHelper.formatCompact(bidCost / Math.max(bidCount, 1), 3, 2);
                    Intrinsics.checkNotNullExpressionValue(buyingCost, "numberFormatHelper.round\u2026yingCost / buySize, 3, 2)");
                    getView().setBuyingCost(buyingCost);
                    if (numberFormatHelper != null) {
                        String sellingNetLot = numberFormatHelper.formatCompact(askNetQuantity, 0, 2);
                        Intrinsics.checkNotNullExpressionValue(sellingNetLot, "numberFormatHelper.round\u2026ions(sellingNetLot, 0, 2)");
                        getView().setSellingNetLot(sellingNetLot);
                        if (numberFormatHelper != null) {
                            String sellingPercent = numberFormatHelper.formatFixed(100 - askRestPercent, 2);
                            Intrinsics.checkNotNullExpressionValue(sellingPercent, "numberFormatHelper.format(100 - sellNetPercent, 2)");
                            getView().setSellingPercent(sellingPercent);
                            if (numberFormatHelper != null) {
                                String sellingCost = numberFormatHelper.formatCompact(askCost / Math.max(askCount, 1), 3, 2);
                                Intrinsics.checkNotNullExpressionValue(sellingCost, "numberFormatHelper.round\u2026ingCost / sellSize, 3, 2)");
                                getView().setSellingCost(sellingCost);
                                // The pie data and the raw report are pushed only after all six
                                // labels are set.
                                getView().setPieChartBuyData(buyPieData);
                                getView().setPieChartSellData(sellPieData);
                                getView().setLandScapeAkdData(akd);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("numberFormatHelper");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("numberFormatHelper");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("numberFormatHelper");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("numberFormatHelper");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("numberFormatHelper");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("numberFormatHelper");
        throw null;
    }

    /**
     * Replays the held report for the current orientation. Without a view nothing happens.
     */
    private final void updateAkdView() {
        Date requestStart;
        Date requestEnd;
        AkdView akdView = getView();
        if (akdView != null) {
        // A licensed user gets AKD_LICENCE reported and the held report replayed; an unlicensed
        // one gets only AKD_NON_LICENCE.
        if (isLicensed()) {
            akdView.onAkdError(AkdErrorCode.AKD_LICENCE);
            if (this.akdData != null) {
                Akd akd = this.akdData;
                Intrinsics.checkNotNull(akd);
                // The stored display dates are rebuilt from the held report, replacing any dates
                // set through the setters.
                String start = akd.getStart();
                String displayStart = start != null ? convertToDisplayDate(start) : null;
                this.startDate = displayStart;
                Akd akd2 = this.akdData;
                Intrinsics.checkNotNull(akd2);
                String end = akd2.getEnd();
                String displayEnd = end != null ? convertToDisplayDate(end) : null;
                this.endDate = displayEnd;
                // Stops without any report if either date or the symbol is empty.
                if (!(displayStart == null || displayStart.length() == 0)) {
                    if (!(displayEnd == null || displayEnd.length() == 0)) {
                        if (!(this.symbol == null || this.symbol.length() == 0)) {
                            // Portrait refreshes both pickers and fetches again from the server,
                            // using the same dates parsed back. Landscape redraws the held report
                            // and sends no request.
                            if (this.portrait) {
                                akdView.setDoubleDatePickerStartDate(displayStart);
                                akdView.setDoubleDatePickerEndDate(this.endDate);
                                if (this.dateFormatHelper != null) {
                                    requestStart = this.dateFormatHelper.parseDate(this.startDate, this.datePattern);
                                    if (this.dateFormatHelper != null) {
                                        requestEnd = this.dateFormatHelper.parseDate(this.endDate, this.datePattern);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                                    throw null;
                                }
                            } else {
                                Akd akd3 = this.akdData;
                                Intrinsics.checkNotNull(akd3);
                                renderAkd(akd3);
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            akdView.onAkdError(AkdErrorCode.AKD_NON_LICENCE);
            return;
        }
            // Reached only from the portrait branch, with both dates parsed.
            requestAkd(this.symbol, requestStart, requestEnd);
        }
    }

    /**
     * After re-creation or a re-attach, the held state is replayed through updateAkdView. On a
     * first attach a held report is replayed too; otherwise loadAkd fetches the stored symbol,
     * which reports AKD_SYMBOL_EMPTY while no symbol is set.
     */
    @Override
    protected void onAttachHook(boolean recreated, boolean detached) {
        super.onAttachHook(recreated, detached);
        if (recreated || detached) {
            updateAkdView();
        } else if (this.akdData != null) {
            updateAkdView();
        } else {
            loadAkd(this.symbol);
        }
    }

    /**
     * Parses the stored display dates back with datePattern, leaving a null Date for each one not
     * yet set, and requests the given symbol for that range.
     */
    public final void loadAkd(String symbol) {
        String storedStart = this.startDate;
        Date start = null;
        if (storedStart != null) {
            LocaleFormatter localeFormatter = this.dateFormatHelper;
            if (localeFormatter != null) {
                start = localeFormatter.parseDate(storedStart, this.datePattern);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
        }
        Date end = null;
        String storedEnd = this.endDate;
        if (storedEnd != null) {
            LocaleFormatter localeFormatter = this.dateFormatHelper;
            if (localeFormatter != null) {
                end = localeFormatter.parseDate(storedEnd, this.datePattern);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
        }
        requestAkd(symbol, start, end);
    }

    public final Akd getAkd() {
        return this.akdData;
    }

    /**
     * Checks the symbol, resolves it and checks the licence before any network call. A null or
     * empty symbol reports AKD_SYMBOL_EMPTY and leaves the stored symbol unchanged. Otherwise the
     * symbol is stored and resolved first, because isLicensed reads selectedSymbol. The dates
     * reach the service as given, nulls included, and the listener below handles the response.
     */
    public final void requestAkd(String str, Date date, Date date2) {
        CharSequence charSequence = str;
        if (charSequence == null || charSequence.length() == 0) {
            ((AkdView) getView()).onAkdError(AkdErrorCode.AKD_SYMBOL_EMPTY);
            return;
        }
        this.symbol = str;
        MarketDataRequester marketDataRequester = this.symbolManager;
        if (marketDataRequester != null) {
            this.selectedSymbol = marketDataRequester.getSymbol(str);
            // Licensed: the loader is shown and AKD_LICENCE is reported before the asynchronous
            // call. Unlicensed: only AKD_NON_LICENCE is reported.
            if (isLicensed()) {
                ((AkdView) getView()).showLoader();
                ((AkdView) getView()).onAkdError(AkdErrorCode.AKD_LICENCE);
                AkdDataSource akdDataSource = this.akdInteraction;
                if (akdDataSource != null) {
                    AkdService akdService = akdDataSource.getAkdService();
                    String str2 = this.symbol;
                    Intrinsics.checkNotNull(str2);
                    akdService.requestAkd(str2, date, date2, null, new ResponseListener<Akd>() {

                        @Override
                        public void onFail(String str, Throwable th) {
                            Intrinsics.checkNotNullParameter(str, "message");
                            Intrinsics.checkNotNullParameter(th, "t");
                            // getLogger throws when no logger was injected, and in that case the
                            // view is not updated either.
                            AkdPresenter.this.getLogger().logMessage(LogLevel.ERROR, "AkdBusinessPresenter", str);
                            // akdData is cleared before clearViewData runs, because that method
                            // acts only while it is null.
                            AkdPresenter.this.setAkdData(null);
                            AkdView akdView = (AkdView) AkdPresenter.this.getView();
                            if (akdView != null) {
                                akdView.hideLoader();
                                AkdPresenter.this.clearViewData();
                                akdView.onAkdError(AkdErrorCode.AKD_DATA_EMPTY);
                            }
                        }

                        @Override
                        public void onSuccess(Akd akd) {
                            // The result is stored before the view check. A response that arrives
                            // while no view is attached therefore stays available to updateAkdView
                            // on the next attach.
                            AkdPresenter.this.setAkdData(akd);
                            AkdView akdView2 = (AkdView) AkdPresenter.this.getView();
                            if (akdView2 != null) {
                                akdView2.hideLoader();
                                if (akd != null) {
                                    String start = akd.getStart();
                                    // The server dates are kept as display strings, so later
                                    // requests built from these fields reuse this range.
                                    AkdPresenter.this.startDate = start != null ? AkdPresenter.this.convertToDisplayDate(start) : null;
                                    String end = akd.getEnd();
                                    AkdPresenter.this.endDate = end != null ? AkdPresenter.this.convertToDisplayDate(end) : null;
                                    akdView2.setDoubleDatePickerStartDate(AkdPresenter.this.getStartDate());
                                    akdView2.setDoubleDatePickerEndDate(AkdPresenter.this.getEndDate());
                                    if (AkdPresenter.this.isPortrait()) {
                                        akdView2.setPortraitAkdData(akd);
                                    } else {
                                        AkdPresenter.this.renderAkd(akd);
                                    }
                                } else {
                                    // A null body is handled like a failure; akdData was already
                                    // set to null above, so clearViewData does clear.
                                    AkdPresenter.this.getLogger().logMessage(LogLevel.ERROR, "AkdBusinessPresenter", "Akd null");
                                    AkdPresenter.this.clearViewData();
                                    akdView2.onAkdError(AkdErrorCode.AKD_DATA_EMPTY);
                                }
                            }
                        }
                    });
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("akdInteraction");
                throw null;
            }
            ((AkdView) getView()).onAkdError(AkdErrorCode.AKD_NON_LICENCE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("symbolManager");
        throw null;
    }

    /**
     * Reuses the last stored symbol; with none stored, requestAkd reports AKD_SYMBOL_EMPTY.
     */
    public final void requestAkdWithDates(Date startDate, Date endDate) {
        requestAkd(this.symbol, startDate, endDate);
    }

    /**
     * The passed dates are used only in portrait once both stored dates exist. Otherwise the
     * stored display strings are parsed back, and both dates become null when either is empty.
     */
    public final void requestAkdBetween(Date startDate, Date endDate) {
        Date start;
        Date end;
        // Both parameters must be non-null even in the branches that ignore them; a null throws
        // here.
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        if (!this.portrait || this.startDate == null || this.endDate == null) {
            if (!(this.startDate == null || this.startDate.length() == 0)) {
                if (!(this.endDate == null || this.endDate.length() == 0)) {
                    if (this.dateFormatHelper != null) {
                        start = this.dateFormatHelper.parseDate(this.startDate, this.datePattern);
                        if (this.dateFormatHelper != null) {
                            end = this.dateFormatHelper.parseDate(this.endDate, this.datePattern);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                        throw null;
                    }
                } else {
                    end = null;
                    start = null;
                }
            } else {
                end = null;
                start = null;
            }
        } else {
            start = startDate;
            end = endDate;
        }
        requestAkdWithDates(start, end);
    }

    public final String getDatePattern() {
        return this.datePattern;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    /**
     * Throws UninitializedPropertyAccessException when no logger was injected.
     */
    public final Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("logger");
        throw null;
    }

    /**
     * Stands in for a code missing from the cache. The code itself becomes both the short name and
     * the description, and the display name is whatever Member derives from them.
     */
    private final Member makeUnknownMember(String memberCode) {
        Member member = new Member();
        member.setShortName(memberCode);
        member.setDescription(memberCode);
        return member;
    }

    public final String getMemberName(String memberCode) {
        Intrinsics.checkNotNullParameter(memberCode, "memberCode");
        if (this.memberMap.isEmpty()) {
            this.memberMap = new HashMap<>();
            DumrulDatabaseManager databaseManager = this.dumrulDatabaseManager;
            if (databaseManager != null) {
                List<Member> memberList = databaseManager.getMemberList();
                Intrinsics.checkNotNullExpressionValue(memberList, "dumrulDatabaseManager.memberList");
                for (Member member : memberList) {
                    String code = member.getMemberCode();
                    Intrinsics.checkNotNullExpressionValue(code, "member.memberCode");
                    this.memberMap.put(code, member);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dumrulDatabaseManager");
                throw null;
            }
        }
        if (this.memberMap.isEmpty()) {
            String displayName = makeUnknownMember(memberCode).getDisplayName();
            Intrinsics.checkNotNullExpressionValue(displayName, "unknownMember(memberCode).displayName");
            return displayName;
        }
        Member member = this.memberMap.get(memberCode);
        if (member != null) {
            String displayName = member.getDisplayName();
            if (displayName != null) {
                return displayName;
            }
        }
        String displayName = makeUnknownMember(memberCode).getDisplayName();
        Intrinsics.checkNotNullExpressionValue(displayName, "unknownMember(memberCode).displayName");
        return displayName;
    }

    /**
     * Without a resolved symbol or an exchange id, the result is false. The exchange id's integer
     * value is compared as decimal text with the futures segment's value. A match needs
     * hasVakdLicense; any other exchange needs hasAkdLicense.
     */
    public final boolean isLicensed() {
        MAKSymbol mAKSymbol = this.selectedSymbol;
        if (mAKSymbol == null) {
            return false;
        }
        Number exchangeId = mAKSymbol.getExchangeId();
        if (exchangeId == null) {
            return false;
        }
        if (Intrinsics.areEqual(String.valueOf(exchangeId.intValue()), MarketSegment.ISE_Futures.getValue())) {
            LoginManager loginManager = this.userManager;
            if (loginManager != null) {
                return loginManager.hasVakdLicense();
            }
            Intrinsics.throwUninitializedPropertyAccessException("userManager");
            throw null;
        }
        LoginManager loginManager2 = this.userManager;
        if (loginManager2 != null) {
            return loginManager2.hasAkdLicense();
        }
        Intrinsics.throwUninitializedPropertyAccessException("userManager");
        throw null;
    }

    public final boolean isPortrait() {
        return this.portrait;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    /**
     * Replays the held state exactly as a re-attach does, including a fresh request in portrait.
     */
    public final void reloadAkd() {
        updateAkdView();
    }

    /**
     * Storing null here makes the next clearViewData clear the view.
     */
    public final void setAkdData(Akd akd) {
        this.akdData = akd;
    }

    public final void setDatePattern(String pattern) {
        // The stored dates are read with the old pattern and rewritten in the new one; a null
        // pattern keeps the old one.
        String oldPattern = this.datePattern;
        // Example: switching from dd/MM/yyyy to yyyy-MM-dd parses each stored string with the
        // first pattern and formats it with the second, so later parses with datePattern still
        // succeed.
        pattern = pattern != null ? pattern : oldPattern;
        Date parsedEnd = null;
        if (!(this.startDate == null || this.startDate.length() == 0)) {
            if (this.dateFormatHelper != null) {
                Date parsedStart = this.dateFormatHelper.parseDate(this.startDate, oldPattern);
                if (this.dateFormatHelper != null) {
                    this.startDate = this.dateFormatHelper.formatDate(parsedStart, pattern);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
        }
        if (!(this.endDate == null || this.endDate.length() == 0)) {
            if (this.dateFormatHelper != null) {
                parsedEnd = this.dateFormatHelper.parseDate(this.endDate, oldPattern);
                if (this.dateFormatHelper != null) {
                    this.endDate = this.dateFormatHelper.formatDate(parsedEnd, pattern);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
        }
        // The field changes only after both conversions, because they parse with the old pattern.
        // Portrait pickers then receive the new pattern.
        this.datePattern = pattern;
        if (this.portrait) {
            AkdView akdView = getView();
            if (akdView != null) {
                akdView.setDoubleDatePickerDatePatern(this.datePattern);
            }
        }
    }

    /**
     * Stores both strings without touching the view. Callers must pass them in datePattern, since
     * later requests parse them with it.
     */
    public final void setDates(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Non-empty values are pushed to the end picker in portrait. The field is stored in every
     * case, including empty and null.
     */
    public final void setEndDate(String endDate) {
        if (!(endDate == null || endDate.length() == 0) && this.portrait) {
            AkdView akdView = getView();
            if (akdView != null) {
                akdView.setDoubleDatePickerEndDate(endDate);
            }
        }
        this.endDate = endDate;
    }

    public final void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * Mirrors setEndDate, for the start picker.
     */
    public final void setStartDate(String startDate) {
        if (!(startDate == null || startDate.length() == 0) && this.portrait) {
            AkdView akdView = getView();
            if (akdView != null) {
                akdView.setDoubleDatePickerStartDate(startDate);
            }
        }
        this.startDate = startDate;
    }

    /**
     * Unlike requestAkd, this accepts an empty or null symbol and sends no request. It refreshes
     * selectedSymbol so that isLicensed follows the new symbol.
     */
    public final void setSymbol(String str) {
        this.symbol = str;
        MarketDataRequester marketDataRequester = this.symbolManager;
        if (marketDataRequester != null) {
            this.selectedSymbol = marketDataRequester.getSymbol(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("symbolManager");
            throw null;
        }
    }
}
