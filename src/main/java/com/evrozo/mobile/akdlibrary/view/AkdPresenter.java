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
 * Base presenter for the AKD screen. Injected fields are null until set through
 * AkdPresenterInjector, and any method that reaches an unset one throws
 * UninitializedPropertyAccessException naming that field.
 */
public abstract class AkdPresenter<VC extends AkdView, RM extends AkdViewModel> extends BusinessPresenter<VC, RM> {
    private Akd akdData;
    private HashMap<String, Member> memberMap = new HashMap<>();
    private MAKSymbol selectedSymbol;
    private String symbol;

    // Set through AkdPresenterInjector
    public Logger logger;

    public AkdDataSource akdInteraction;

    public LocaleFormatter dateFormatHelper;

    public NumberFormatter numberFormatHelper;

    public LoginManager userManager;

    public MarketDataRequester symbolManager;

    public DumrulDatabaseManager dumrulDatabaseManager;

    /**
     * Display strings in datePattern, not server format. They stay null until a response arrives
     * or a setter fills them, and null here means requests go out without that bound.
     */
    private String startDate = null;
    private String endDate = null;
    private boolean portrait = true;
    /**
     * Default display pattern. setDatePattern keeps it when passed null.
     */
    private String datePattern = "dd/MM/yyyy";

    /**
     * Blanks the view only while no data is cached. With data present this does nothing.
     */
    private final void clearViewData() {
        if (this.akdData == null) {
             if (this.portrait) {
                 AkdView akdView = (AkdView) getView();
                 if (akdView != null) {
                     akdView.setPortraitAkdData(null);
                     return;
                 }
                 return;
             }
             AkdView akdView2 = (AkdView) getView();
             if (akdView2 != null) {
                 akdView2.setBuyingNetLot("");
             }
             AkdView akdView3 = (AkdView) getView();
             if (akdView3 != null) {
                 akdView3.setBuyingPercent("");
             }
             AkdView akdView4 = (AkdView) getView();
             if (akdView4 != null) {
                 akdView4.setBuyingCost("");
             }
             ((AkdView) getView()).setSellingNetLot("");
             ((AkdView) getView()).setSellingPercent("");
             ((AkdView) getView()).setSellingCost("");
             ((AkdView) getView()).setPieChartBuyData(new ArrayList());
             ((AkdView) getView()).setPieChartSellData(new ArrayList());
             ((AkdView) getView()).setLandScapeAkdData(null);
        }
    }

    /**
     * Turns a server date in yyyy-MM-dd into datePattern, so with the default pattern the
     * year-month-day order becomes day/month/year.
     */
    private final String convertToDisplayDate(String str) {
        LocaleFormatter localeFormatter = this.dateFormatHelper;
        if (localeFormatter != null) {
            String formatDate = localeFormatter.formatDate(localeFormatter.parseDate(str, "yyyy-MM-dd"), this.datePattern);
            Intrinsics.checkNotNullExpressionValue(formatDate, "dateFormatHelper.toDateS\u2026yyy-MM-dd\"), datePattern)");
            return formatDate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
        throw null;
    }

    /**
     * Landscape rendering. Bid and ask are handled the same way: sum cost and net quantity over
     * the top agents, then add the rest bucket as the last pie slice.
     */
    private final void renderAkd(Akd akd) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Top tops = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops, "akdData.tops");
        // The number of top bid agents is the divisor for the average buying cost. For an empty
        // list the average is shown as 0.
        int size = tops.getBid().size();
        Top tops2 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops2, "akdData.tops");
        Rest rest = tops2.getRest();
        Intrinsics.checkNotNullExpressionValue(rest, "akdData.tops.rest");
        RestAgentInfo bid = rest.getBid();
        Intrinsics.checkNotNullExpressionValue(bid, "akdData.tops.rest.bid");
        double netPercent = bid.getNetPercent();
        Top tops3 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops3, "akdData.tops");
        int size2 = tops3.getAsk().size();
        Top tops4 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops4, "akdData.tops");
        Rest rest2 = tops4.getRest();
        Intrinsics.checkNotNullExpressionValue(rest2, "akdData.tops.rest");
        RestAgentInfo ask = rest2.getAsk();
        Intrinsics.checkNotNullExpressionValue(ask, "akdData.tops.rest.ask");
        double netPercent2 = ask.getNetPercent();
        Top tops5 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops5, "akdData.tops");
        // d sums bid net quantity and d2 sums bid cost.
        double d = 0.0d;
        double d2 = 0.0d;
        for (AgentInfo agentInfo : tops5.getBid()) {
            Intrinsics.checkNotNullExpressionValue(agentInfo, "item");
            arrayList.add(Double.valueOf(agentInfo.getNetPercent()));
            d2 += agentInfo.getCost();
            d += agentInfo.getNetQuantity();
        }
        Top tops6 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops6, "akdData.tops");
        Rest rest3 = tops6.getRest();
        Intrinsics.checkNotNullExpressionValue(rest3, "akdData.tops.rest");
        RestAgentInfo bid2 = rest3.getBid();
        Intrinsics.checkNotNullExpressionValue(bid2, "akdData.tops.rest.bid");
        // The rest bucket goes after the top agents, so the last pie slice always stands for
        // everyone outside the top list.
        arrayList.add(Double.valueOf(bid2.getNetPercent()));
        Top tops7 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops7, "akdData.tops");
        // d3 sums ask cost and d4 sums ask net quantity.
        double d3 = 0.0d;
        double d4 = 0.0d;
        for (AgentInfo agentInfo2 : tops7.getAsk()) {
            Intrinsics.checkNotNullExpressionValue(agentInfo2, "item");
            arrayList2.add(Double.valueOf(agentInfo2.getNetPercent()));
            d3 += agentInfo2.getCost();
            d4 += agentInfo2.getNetQuantity();
        }
        Top tops8 = akd.getTops();
        Intrinsics.checkNotNullExpressionValue(tops8, "akdData.tops");
        Rest rest4 = tops8.getRest();
        Intrinsics.checkNotNullExpressionValue(rest4, "akdData.tops.rest");
        RestAgentInfo ask2 = rest4.getAsk();
        Intrinsics.checkNotNullExpressionValue(ask2, "akdData.tops.rest.ask");
        arrayList2.add(Double.valueOf(ask2.getNetPercent()));
        AkdView akdView = (AkdView) getView();
        NumberFormatter numberFormatHelper = this.numberFormatHelper;
        if (numberFormatHelper != null) {
            String formatCompact = numberFormatHelper.formatCompact(d, 0, 2);
            Intrinsics.checkNotNullExpressionValue(formatCompact, "numberFormatHelper.round\u2026tions(buyingNetLot, 0, 2)");
            akdView.setBuyingNetLot(formatCompact);
            AkdView akdView2 = (AkdView) getView();
            NumberFormatter numberFormatHelper2 = this.numberFormatHelper;
            if (numberFormatHelper2 != null) {
                // The shown share is what the top agents hold, 100 minus the rest bucket; a rest
                // of 35 shows 65.
                String format = numberFormatHelper2.formatFixed(100 - netPercent, 2);
                Intrinsics.checkNotNullExpressionValue(format, "numberFormatHelper.format(100 - buyNetPercent, 2)");
                akdView2.setBuyingPercent(format);
                AkdView akdView3 = (AkdView) getView();
                NumberFormatter numberFormatHelper3 = this.numberFormatHelper;
                if (numberFormatHelper3 != null) {
                    // Average cost per top agent: costs 10 and 20 over 2 agents give 15.
                    String formatCompact2 = numberFormatHelper3.formatCompact(d2 / Math.max(size, 1), 3, 2);
                    Intrinsics.checkNotNullExpressionValue(formatCompact2, "numberFormatHelper.round\u2026yingCost / buySize, 3, 2)");
                    akdView3.setBuyingCost(formatCompact2);
                    AkdView akdView4 = (AkdView) getView();
                    NumberFormatter numberFormatHelper4 = this.numberFormatHelper;
                    if (numberFormatHelper4 != null) {
                        String formatCompact3 = numberFormatHelper4.formatCompact(d4, 0, 2);
                        Intrinsics.checkNotNullExpressionValue(formatCompact3, "numberFormatHelper.round\u2026ions(sellingNetLot, 0, 2)");
                        akdView4.setSellingNetLot(formatCompact3);
                        AkdView akdView5 = (AkdView) getView();
                        NumberFormatter numberFormatHelper5 = this.numberFormatHelper;
                        if (numberFormatHelper5 != null) {
                            String format2 = numberFormatHelper5.formatFixed(100 - netPercent2, 2);
                            Intrinsics.checkNotNullExpressionValue(format2, "numberFormatHelper.format(100 - sellNetPercent, 2)");
                            akdView5.setSellingPercent(format2);
                            AkdView akdView6 = (AkdView) getView();
                            NumberFormatter numberFormatHelper6 = this.numberFormatHelper;
                            if (numberFormatHelper6 != null) {
                                // Same averaging on the ask side, divided by the ask agent count.
                                String formatCompact4 = numberFormatHelper6.formatCompact(d3 / Math.max(size2, 1), 3, 2);
                                Intrinsics.checkNotNullExpressionValue(formatCompact4, "numberFormatHelper.round\u2026ingCost / sellSize, 3, 2)");
                                akdView6.setSellingCost(formatCompact4);
                                ((AkdView) getView()).setPieChartBuyData(arrayList);
                                ((AkdView) getView()).setPieChartSellData(arrayList2);
                                ((AkdView) getView()).setLandScapeAkdData(akd);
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
     * Refreshes from cached data. An unlicensed symbol reports AKD_NON_LICENCE and stops. Without
     * cached data, or when the start date, end date or symbol is empty, nothing more happens.
     */
    private final void updateAkdView() {
        Date date;
        Date date2;
        AkdView akdView = (AkdView) getView();
        if (akdView != null) {
        if (isLicensed()) {
            akdView.onAkdError(AkdErrorCode.AKD_LICENCE);
            if (this.akdData != null) {
                Akd akd = this.akdData;
                Intrinsics.checkNotNull(akd);
                String start = akd.getStart();
                String convertToDisplayDate = start != null ? convertToDisplayDate(start) : null;
                // The server dates are stored in display form, so later parsing must use
                // datePattern.
                this.startDate = convertToDisplayDate;
                Akd akd2 = this.akdData;
                Intrinsics.checkNotNull(akd2);
                String end = akd2.getEnd();
                String convertToDisplayDate2 = end != null ? convertToDisplayDate(end) : null;
                this.endDate = convertToDisplayDate2;
                CharSequence charSequence = convertToDisplayDate;
                if (!(charSequence == null || charSequence.length() == 0)) {
                    CharSequence charSequence2 = convertToDisplayDate2;
                    if (!(charSequence2 == null || charSequence2.length() == 0)) {
                        CharSequence charSequence3 = this.symbol;
                        if (!(charSequence3 == null || charSequence3.length() == 0)) {
                            // Portrait pushes the dates to the picker and asks the server again.
                            // Landscape redraws from the cache without a request.
                            if (this.portrait) {
                                akdView.setDoubleDatePickerStartDate(convertToDisplayDate);
                                akdView.setDoubleDatePickerEndDate(this.endDate);
                                LocaleFormatter localeFormatter = this.dateFormatHelper;
                                if (localeFormatter != null) {
                                    date = localeFormatter.parseDate(this.startDate, this.datePattern);
                                    LocaleFormatter localeFormatter2 = this.dateFormatHelper;
                                    if (localeFormatter2 != null) {
                                        date2 = localeFormatter2.parseDate(this.endDate, this.datePattern);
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
            // Reached only on the portrait path, with both dates parsed back from the display
            // strings.
            requestAkd(this.symbol, date, date2);
        }
    }

    @Override
    protected void onAttachHook(boolean z, boolean z2) {
        super.onAttachHook(z, z2);
        // When either flag is set, or data is already cached, the view is refreshed from the
        // cache. Only a first attach with nothing cached triggers a load.
        if (z || z2) {
            updateAkdView();
        } else if (this.akdData != null) {
            updateAkdView();
        } else {
            loadAkd(this.symbol);
        }
    }

    /**
     * Loads using the stored display dates. A date that is still null is passed as null so the
     * request goes out without that bound.
     */
    public final void loadAkd(String str) {
        String str2 = this.startDate;
        Date date = null;
        if (str2 != null) {
            LocaleFormatter localeFormatter = this.dateFormatHelper;
            if (localeFormatter != null) {
                date = localeFormatter.parseDate(str2, this.datePattern);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
        }
        Date date2 = null;
        String str3 = this.endDate;
        if (str3 != null) {
            LocaleFormatter localeFormatter2 = this.dateFormatHelper;
            if (localeFormatter2 != null) {
                date2 = localeFormatter2.parseDate(str3, this.datePattern);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
        }
        requestAkd(str, date, date2);
    }

    public final Akd getAkd() {
        return this.akdData;
    }

    /**
     * Fetches AKD data for the symbol. An empty or null symbol reports AKD_SYMBOL_EMPTY and leaves
     * the stored symbol and dates unchanged.
     */
    public final void requestAkd(String str, Date date, Date date2) {
        CharSequence charSequence = str;
        if (charSequence == null || charSequence.length() == 0) {
            ((AkdView) getView()).onAkdError(AkdErrorCode.AKD_SYMBOL_EMPTY);
            return;
        }
        // The symbol and selectedSymbol must be set before isLicensed, which reads selectedSymbol.
        this.symbol = str;
        MarketDataRequester marketDataRequester = this.symbolManager;
        if (marketDataRequester != null) {
            this.selectedSymbol = marketDataRequester.getSymbol(str);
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
                            AkdPresenter.this.getLogger().logMessage(LogLevel.ERROR, "AkdBusinessPresenter", str);
                            // Clearing the cache makes the next attach load again instead of
                            // redrawing stale data, and lets clearViewData blank the fields.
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
                            // The result is cached even when the view is detached or the result is
                            // null. A detached view gets it from updateAkdView on the next attach.
                            AkdPresenter.this.setAkdData(akd);
                            AkdView akdView2 = (AkdView) AkdPresenter.this.getView();
                            if (akdView2 != null) {
                                akdView2.hideLoader();
                                if (akd != null) {
                                    String start = akd.getStart();
                                    // The server range replaces the stored dates, so the picker
                                    // shows what was actually returned.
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

    public final void requestAkdWithDates(Date date, Date date2) {
        requestAkd(this.symbol, date, date2);
    }

    /**
     * The passed dates are used only in portrait once both stored dates exist. Otherwise the
     * stored display strings are parsed back, and both dates become null when either is empty.
     */
    public final void requestAkdBetween(Date date, Date date2) {
        Date date3;
        Date date4;
        Intrinsics.checkNotNullParameter(date, "startDate");
        Intrinsics.checkNotNullParameter(date2, "endDate");
        if (!this.portrait || this.startDate == null || this.endDate == null) {
            CharSequence charSequence = this.startDate;
            if (!(charSequence == null || charSequence.length() == 0)) {
                CharSequence charSequence2 = this.endDate;
                if (!(charSequence2 == null || charSequence2.length() == 0)) {
                    LocaleFormatter localeFormatter = this.dateFormatHelper;
                    if (localeFormatter != null) {
                        date3 = localeFormatter.parseDate(this.startDate, this.datePattern);
                        LocaleFormatter localeFormatter2 = this.dateFormatHelper;
                        if (localeFormatter2 != null) {
                            date4 = localeFormatter2.parseDate(this.endDate, this.datePattern);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                        throw null;
                    }
                } else {
                    date4 = null;
                    date3 = null;
                }
            } else {
                date4 = null;
                date3 = null;
            }
        } else {
            date3 = date;
            date4 = date2;
        }
        requestAkdWithDates(date3, date4);
    }

    public final String getDatePattern() {
        return this.datePattern;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final Logger getLogger() {
        Logger logger2 = this.logger;
        if (logger2 != null) {
            return logger2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("logger");
        throw null;
    }

    /**
     * Placeholder whose short name and description are just the code, so lookups always return
     * some name.
     */
    private final Member makeUnknownMember(String str) {
        Member member = new Member();
        member.setShortName(str);
        member.setDescription(str);
        return member;
    }

    /**
     * Builds the code-to-member map from the database on first use. While the database returns
     * nothing the map stays empty and is rebuilt on every call. With duplicate codes the later
     * entry wins.
     */
    public final String getMemberName(String str) {
        Intrinsics.checkNotNullParameter(str, "memberCode");
        if (this.memberMap.isEmpty()) {
            this.memberMap = new HashMap<>();
            DumrulDatabaseManager dumrulDatabaseManager2 = this.dumrulDatabaseManager;
            if (dumrulDatabaseManager2 != null) {
                List<Member> memberList = dumrulDatabaseManager2.getMemberList();
                Intrinsics.checkNotNullExpressionValue(memberList, "dumrulDatabaseManager.memberList");
                for (Member member2 : memberList) {
                    HashMap<String, Member> hashMap = this.memberMap;
                    String memberCode = member2.getMemberCode();
                    Intrinsics.checkNotNullExpressionValue(memberCode, "member.memberCode");
                    hashMap.put(memberCode, member2);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dumrulDatabaseManager");
                throw null;
            }
        }
        if (this.memberMap.isEmpty()) {
            String displayName = makeUnknownMember(str).getDisplayName();
            Intrinsics.checkNotNullExpressionValue(displayName, "unknownMember(memberCode).displayName");
            return displayName;
        }
        // An unknown code, or a member without a display name, falls back to the placeholder built
        // from the code.
        Member member3 = this.memberMap.get(str);
        if (member3 != null) {
            String displayName = member3.getDisplayName();
            if (displayName != null) {
                return displayName;
            }
        }
        String displayName2 = makeUnknownMember(str).getDisplayName();
        Intrinsics.checkNotNullExpressionValue(displayName2, "unknownMember(memberCode).displayName");
        return displayName2;
    }

    /**
     * No selected symbol or no exchange id counts as unlicensed.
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
        // The exchange id is compared as a decimal string against the ISE_Futures segment value.
        // That segment needs the VAKD licence and every other segment the AKD licence.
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

    public final void reloadAkd() {
        updateAkdView();
    }

    public final void setAkdData(Akd akd) {
        this.akdData = akd;
    }

    public final void setDatePattern(String str) {
        // The stored dates are read with the old pattern and rewritten in the new one; a null
        // pattern keeps the old one.
        String oldPattern = this.datePattern;
        str = str != null ? str : oldPattern;
        CharSequence charSequence = this.startDate;
        Date date = null;
        if (!(charSequence == null || charSequence.length() == 0)) {
            LocaleFormatter localeFormatter = this.dateFormatHelper;
            if (localeFormatter != null) {
                Date parseDate = localeFormatter.parseDate(this.startDate, oldPattern);
                LocaleFormatter localeFormatter2 = this.dateFormatHelper;
                if (localeFormatter2 != null) {
                    this.startDate = localeFormatter2.formatDate(parseDate, str);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
        }
        CharSequence charSequence2 = this.endDate;
        if (!(charSequence2 == null || charSequence2.length() == 0)) {
            LocaleFormatter localeFormatter3 = this.dateFormatHelper;
            if (localeFormatter3 != null) {
                date = localeFormatter3.parseDate(this.endDate, oldPattern);
                LocaleFormatter localeFormatter4 = this.dateFormatHelper;
                if (localeFormatter4 != null) {
                    this.endDate = localeFormatter4.formatDate(date, str);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
        }
        this.datePattern = str;
        // Only portrait has the date picker that takes the pattern.
        if (this.portrait) {
            AkdView akdView = (AkdView) getView();
            if (akdView != null) {
                akdView.setDoubleDatePickerDatePatern(this.datePattern);
            }
        }
    }

    /**
     * Sets both strings without touching the view. They must already be in datePattern.
     */
    public final void setDates(String str, String str2) {
        this.startDate = str;
        this.endDate = str2;
    }

    /**
     * The picker is updated only in portrait and for a non-empty value, but the field is always
     * overwritten, null included.
     */
    public final void setEndDate(String str) {
        CharSequence charSequence = str;
        if (!(charSequence == null || charSequence.length() == 0) && this.portrait) {
            AkdView akdView = (AkdView) getView();
            if (akdView != null) {
                akdView.setDoubleDatePickerEndDate(str);
            }
        }
        this.endDate = str;
    }

    public final void setPortrait(boolean z) {
        this.portrait = z;
    }

    /**
     * Same rule as setEndDate, for the start date.
     */
    public final void setStartDate(String str) {
        CharSequence charSequence = str;
        if (!(charSequence == null || charSequence.length() == 0) && this.portrait) {
            AkdView akdView = (AkdView) getView();
            if (akdView != null) {
                akdView.setDoubleDatePickerStartDate(str);
            }
        }
        this.startDate = str;
    }

    /**
     * Resolves selectedSymbol as well, so isLicensed reflects the new symbol at once.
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
