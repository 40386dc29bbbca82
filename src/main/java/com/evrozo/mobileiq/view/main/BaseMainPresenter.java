/*
 * Presents the main screen: it fills the view on attach, routes side-menu choices to view
 * navigation, and handles logout and config refresh. Voice input starts in onVoiceText, which
 * strips command words and asks the symbol-code interaction to resolve what is left. The result
 * goes to onSymbolCodeResolved, which either parses a buy or sell order from the full utterance or
 * opens a symbol detail tab chosen by keyword, and falls back to settings, news or a speech error
 * when resolution fails. A voice order made without an active session waits in pendingOrder until
 * executePendingOrder or clearPendingOrder runs.
 */
package com.evrozo.mobileiq.view.main;

import com.evrozo.mobile.mtxbussinessinteractions.data.GetSymbolCodeFromTextRequest;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.data.property.DemoLoginProperty;
import com.evrozo.mobileiq.marketdata.MarketDataPresenter;
import com.evrozo.mobileiq.order.Order;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.symboldetail.tabs.DetailTab;
import com.belmenex.dumrul.db.Configs;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.nav.BasePresenter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.usecase.SymbolCodeFromTextInteraction;
import app.auth.session.ConfigManager;
import app.auth.session.UserSettings;
import app.auth.session.MarketDataRequester;
import app.auth.session.SymbolTradeChecker;
import app.auth.session.LoginManager;
import app.storage.Database;
import app.task.ResultException;
import app.task.TaskResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class BaseMainPresenter<VC extends MainView> extends BasePresenter<VC> implements MainPresenter<VC> {

    private final Logger logger;
    private final Database database;
    private final LoginManager loginService;

    private final SelectedLanguageProperty languageProperty;
    private final SymbolTradeChecker tradabilityChecker;
    private final UserSettings settings;
    private final MarketDataPresenter symbolListLoader;
    private final DemoLoginProperty demoLoginProperty;
    private final SymbolCodeFromTextInteraction symbolCodeRequester;
    private final MarketDataRequester symbolRepository;
    private final ConfigManager appConfig;
    private final UpdateChecker updateChecker;
    /**
     * Used for every lowercasing of voice text so that Turkish case rules apply (dotted and
     * dotless i map as in Turkish) before the Turkish keywords are matched.
     */
    private static final Locale TURKISH_LOCALE = new Locale("tr", "TR");

    /**
     * Voice order kept while the user is sent to log in; set only in onSymbolCodeResolved,
     * consumed by executePendingOrder and dropped by clearPendingOrder.
     */
    private Order pendingOrder;

    /**
     * Only stores references; no collaborator is called until the view attaches or a user action
     * arrives.
     */
    public BaseMainPresenter(MarketDataPresenter symbolListLoader,
                             Database database,
                             LoginManager loginService,
                             Logger logger,
                             SelectedLanguageProperty languageProperty,
                             UserSettings settings,
                             SymbolCodeFromTextInteraction symbolCodeRequester,
                             MarketDataRequester symbolRepository,
                             ConfigManager appConfig,
                             UpdateChecker updateChecker,
                             DemoLoginProperty demoLoginProperty,
                             MarketLoginDataProperty marketLoginDataProperty, SymbolTradeChecker tradabilityChecker) {
        this.logger = logger;
        this.database = database;
        this.appConfig = appConfig;
        this.loginService = loginService;
        this.symbolRepository = symbolRepository;
        this.updateChecker = updateChecker;
        this.settings = settings;
        this.tradabilityChecker = tradabilityChecker;
        this.languageProperty = languageProperty;
        this.symbolListLoader = symbolListLoader;
        this.demoLoginProperty = demoLoginProperty;
        this.symbolCodeRequester = symbolCodeRequester;

    }

    @Override
    protected void onViewAttached2() {
        // Runs only while a view is attached, setting the account id, the version label and the
        // intro tour visibility.
        if (getView() != null) {

            // The customer id is shown only when demoLoginProperty is false and an id exists.
            if (!demoLoginProperty.getValue() && getLoginService().getCustomerId() != null) {
                getView().setAccountIdText(getLoginService().getCustomerId());
            }
            getView().setVersionText("1.0.6");

            // The tour is hidden whenever the app config is not loaded, so it appears only when
            // config exists and its K001 flag asks for it.
            if (appConfig.getAppConfig() != null && appConfig.getAppConfig().getK001().isShowIntroTour()) {
                getView().showIntroTour();
            } else {
                getView().hideIntroTour();
            }
        }
    }

    @Override
    protected void onViewDetached2() {
    }


    protected LoginManager getLoginService() {
        return loginService;
    }

    protected Logger getLogger() {
        return logger;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onVoiceText(String voiceCommand) {
        // The stripped text is used only for the symbol lookup; the callback receives the original
        // utterance so the order words and screen keywords are still there to parse.
        String symbolCommand = stripCommandWords(voiceCommand);
        GetSymbolCodeFromTextRequest request = new GetSymbolCodeFromTextRequest(symbolCommand);
        // The request must be set on the interaction before fetchSymbolCode, which takes no text
        // of its own.
        symbolCodeRequester.setValue(request);
        // The loader is hidden in onSymbolCodeResolved, and only if a view is still attached then.
        getView().showLoader();
        symbolCodeRequester.fetchSymbolCode(result -> onSymbolCodeResolved(voiceCommand, result));
    }


    public void refreshConfig() {
        getView().showLoader();

        // The symbol-list modified-date config row is cleared and saved before the loader starts,
        // so the loader runs after the stored value is already null.
        Configs keySymbolListModifiedDate = database.queryFirst(Configs.class, "key = ?", new String[]{"KEY_SYMBOL_LIST_MODIFIED_DATE"});
        keySymbolListModifiedDate.setValue(null);
        keySymbolListModifiedDate.applyChanges();

        // The outcome is reported by onSymbolListRefreshed, which hides the loader shown above.
        symbolListLoader.start(result -> onSymbolListRefreshed(result));
    }

    @Override
    public void clearPendingOrder() {
        pendingOrder = null;
    }

    @Override
    public void executePendingOrder() {
        // Tradability is checked again at execution time from the stored order's symbol code; the
        // pending order is cleared whether or not the order entry opens, so an untradeable order
        // is dropped without a message.
        MAKSymbol symbol = symbolRepository.getSymbol(pendingOrder.getSymbol());
        if (tradabilityChecker.isTradeable(symbol)) {
            getView().openOrderEntry(symbol.isBistShareMarket(), pendingOrder);
        }
        pendingOrder = null;
    }

    @Override
    public void updateSettingsView() {
        // The mic is enabled only when the voice command setting is on and the selected language
        // is Turkish; any other language, or a null language, disables it.
        boolean eligibleForTurkish = settings.getVoiceCommand() && languageProperty.getValue() == SelectedLanguageProperty.Language.TR;
        getView().setMicListening(eligibleForTurkish);
    }

    @Override
    public void checkLoginAndProceed() {
        // Sessions are closed one at a time: with both active, the first logout re-enters this
        // method, which then finds only the pool session, logs it out and closes the screen. With
        // no session the screen closes at once.
        if (loginService.isSessionActive()) {
            getView().showLoader();
            // Success and error are handled alike; either way the loader is hidden and the method
            // runs again to check the pool session.
            loginService.logout(LoginType.KURUM, new LoginManager.LogoutCallback() {
                @Override
                public void onSuccess() {
                    if (getView() != null) {
                        getView().hideLoader();
                        checkLoginAndProceed();
                    }

                }

                @Override
                public void onError(ResultException error) {
                    if (getView() != null) {
                        getView().hideLoader();
                        checkLoginAndProceed();
                    }
                }
            });

        } else if (loginService.isPoolSessionActive()) {
            // No loader is shown in this branch; the hideLoader in its callbacks pairs with the
            // loader shown by the first branch when this branch is reached through re-entry.
            loginService.logout(LoginType.HAVUZ, new LoginManager.LogoutCallback() {
                @Override
                public void onSuccess() {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().closeScreen();
                    }
                }

                @Override
                public void onError(ResultException error) {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().closeScreen();
                    }
                }
            });

        } else {
            if (getView() != null) {
                getView().closeScreen();

            }
        }

    }

    @Override
    public void onMenuItemSelected(SideMenuAdapter.MenuItem2.MenuType whichItem) {
        // Menu types not listed in the switch do nothing.
        if (getView() != null) {
            switch (whichItem) {
                case MONEY_INCOMES:
                    getView().openMoneyIncomes();
                    break;
                case RETURN_COMPARISON:
                    getView().openYieldTable();
                    break;
                case CAPITAL_INCREASE:
                    getView().openCapitalIncrease();
                    break;
                case COMPANY_CARD:
                    getView().showCompanyCard();
                    break;
                case SWAP_ANALYSYS:
                    getView().openSwapAnalysis();
                    break;
                case BIST_HIGH:
                    getView().openRaisingVolume();
                    break;
                case BIST_LOW:
                    getView().showRaisingFallingVolume();
                    break;
                case BIST_VOLUME:
                    getView().showVolumeList();
                    break;
                case ALARMS:
                    getView().openAlarms();
                    break;
                case CHART_VIEW:
                    // A graph tool setting of 0 opens the native chart; any other value opens the
                    // web chart.
                    if (settings.getGraphTool() != 0) {
                        getView().openChart();
                    } else {
                        getView().openNdChart();
                    }
                    break;
                case LICENCE:
                    getView().showLicenseUpdate();
                    break;
                case SETTINGS:
                    getView().openSettings();
                    break;
                case SENDLOG:
                    getView().openLogSend();
                    break;
                case REFRESHCONFIG:
                    refreshConfig();
                    break;
                case ABOUT:
                    getView().openAbout();
                    break;
                case SUPPORT:
                    getView().openSupport();
                    break;
                case TWITTER:
                    getView().openSymbolTwitter();
                    break;
                case CURRENCY_CONVERTER:
                    getView().openCurrencyConverter();
                    break;
                case BES_FUNDS:
                    getView().openBesFunds();
                    break;
                case BALANCE_ANALYSYS:
                    getView().openBalanceAnalysis();
                    break;
                case PIVOTANALYSIS:
                    getView().openPivotAnalysis();
                    break;
                case NOTIFICATION_CENTER:
                    // Falls back to the plain notification list when the config, its K002 section
                    // or its notification entry is missing or empty; only a non-empty entry opens
                    // openNotifications.
                    if (appConfig.getAppConfig() == null || appConfig.getAppConfig().getK002() == null || appConfig.getAppConfig().getK002().getNotification() == null || appConfig.getAppConfig().getK002().getNotification().isEmpty()) {
                        getView().openNotificationList();
                    } else {
                        getView().openNotifications();
                    }

                    break;
                case FORMATION_ANALYSIS:
                    getView().onDataLoaded();
                    break;
                case CONTACT:
                    getView().openContact();
                    break;
                case PRIMEDASHBOARD:
                    getView().showPrimeScreen();
                    break;
                // These three items share one research page; only the title and the URL picked by
                // getResearchUrl differ.
                case REPORTS:
                case BULLETINS:
                case RECOMMENDATION_LIST:
                    getView().openResearchPage(whichItem.getTitleId(), getResearchUrl(whichItem));
                    break;

                case RESERVATION_CLAUSE:
                    getView().showReservationClause(whichItem.getTitleId());
                    break;

                // Gets the same URL as REPORTS from getResearchUrl but opens it in the reports
                // page instead.
                case HALK_CUSTOMIZED_REPORTS:
                    getView().openReportsPage(whichItem.getTitleId(), getResearchUrl(whichItem));
                    break;
            }
        }

    }


    /**
     * Builds an order from a Turkish utterance, or returns null when it has no buy or sell word or
     * when parsing throws. Tokens are split on single spaces, and the price and lot are taken from
     * the token just before their keyword. The side is buy unless a sell keyword appears.
     */
    private Order parseVoiceOrder(String voiceText) {
        Order order;
        double price;
        int lot;
        boolean isSell;

        String voiceCommand = voiceText.toLowerCase(TURKISH_LOCALE);

        // The leading space means the buy or sell word must follow another word; an utterance that
        // begins with it does not count as an order.
        if (voiceCommand.contains(" al") || voiceCommand.contains(" sat") || voiceCommand.contains(" saat")) {
            try {

                String[] split = voiceCommand.split(" ");

                // With the market keyword present the price lookup is skipped, so a market order
                // carries price 0 and the flag set.
                boolean isMarketPrice = voiceCommand.contains("piyasa");

                price = 0;
                if (!isMarketPrice) {
                    int priceKeywordIndex = indexOfKeyword(split, new ArrayList<>(Collections.singletonList("fiyat")), false);

                    // At least two tokens must precede the price keyword; a price keyword at index
                    // 0 or 1 leaves the price at 0.
                    if (priceKeywordIndex > 1) {
                        // Example: "thyao 12 nokta 5 fiyat 100 lot al" has the keyword at index 4,
                        // so cPrice is "5"; the token before it is "nokta", index 1 gives "12",
                        // and the price becomes "12.5". For "100 lot 12,5 fiyat", cPrice becomes
                        // "12.5" and the non-numeric "lot" before it leaves it unchanged.
                        String cPrice = split[priceKeywordIndex - 1].replace(",", ".").replace("/", ".");
                        String cPriceBefore = split[priceKeywordIndex - 2];
                        // A numeric token before the price token is read as the integer part, so
                        // "12 5 fiyat" also yields 12.5.
                        if (!isNumeric(cPriceBefore)) {
                            // spoken decimal point: "<integer> nokta <fraction> fiyat"
                            if (cPriceBefore.equalsIgnoreCase("nokta")) {
                                cPriceBefore = split[priceKeywordIndex - 3];
                                if (isNumeric(cPriceBefore)) {
                                    if (cPriceBefore.contains(".")) {
                                        cPrice = cPriceBefore.concat(cPrice);
                                    } else {
                                        cPrice = cPriceBefore.concat("." + cPrice);
                                    }
                                }
                            }
                        } else {
                            if (cPriceBefore.contains(".")) {
                                cPrice = cPriceBefore.concat(cPrice);
                            } else {
                                cPrice = cPriceBefore.concat("." + cPrice);
                            }
                        }

                        // An unparsable price leaves price at 0 without failing the order.
                        try {
                            price = Double.parseDouble(cPrice);
                        } catch (Exception e) {

                        }
                    }
                }


                String[] lotKeywords = new String[]{"adet", "lot", "not", "tane", "miktar"};
                int lotIndex = indexOfKeyword(split, new ArrayList<>(Arrays.asList(lotKeywords)), false);

                // The token before the first lot keyword must be an integer; in "... 5 fiyat 100
                // lot al" that is 100. A comma or fraction there makes parseInt throw, and the
                // outer catch returns null. With no lot keyword the quantity is 0.
                lot = lotIndex > 1 ? Integer.parseInt(split[lotIndex - 1].replace(",", ".")) : 0;

                String[] sellKeywords = new String[]{"sat", "saat", "satış", "satım"};
                // Matching is by substring, so "satış" and "satım" also contain "sat"; the first
                // token holding any of these words makes the order a sell.
                int sellKeywordIndex = indexOfKeyword(split, new ArrayList<>(Arrays.asList(sellKeywords)), false);

                isSell = sellKeywordIndex >= 0;

                order = new Order();
                order.setFlag(isMarketPrice);
                order.setPrice(price);
                order.setQuantity(lot);
                order.setBuy(!isSell);
            } catch (Exception e) {
                logger.logWithThrowable(LogLevel.ERROR, "BaseMainPresenter", e.getMessage(), e);
                order = null;
                return order;
            }
        } else {
            order = null;
        }
        return order;
    }

    /**
     * Keywords are checked in a fixed order and the first match wins, so "thyao haber grafik"
     * opens the chart tab rather than news. With none of them the general tab opens, and each
     * branch logs the chosen tab.
     */
    private void handleVoiceSymbolCommand(String voiceCommand, String symbolCode) {
        if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("derinlik")) {
            getView().openSymbolDetail(DetailTab.DEPTH, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.DEPTH.toString() + "]");
        } else if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("grafik")) {
            getView().openSymbolDetail(DetailTab.CHART, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.CHART.toString() + "]");
        } else if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("detay")) {
            getView().openSymbolDetail(DetailTab.DETAIL, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.DETAIL.toString() + "]");
        } else if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("haber")) {
            getView().openSymbolDetail(DetailTab.RELATED_NEWS, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.RELATED_NEWS.toString() + "]");
        } else if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("aracı kurum")) {
            getView().openSymbolDetail(DetailTab.BROKERAGE_HOUSE_DISTRIBUTION, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.BROKERAGE_HOUSE_DISTRIBUTION.toString() + "]");
        } else if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("kademe")) {
            getView().openSymbolDetail(DetailTab.LEVEL_ANALYSIS, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.LEVEL_ANALYSIS.toString() + "]");
        } else if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("takas")) {
            getView().openSymbolDetail(DetailTab.SWAP_ANALYSIS, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.SWAP_ANALYSIS.toString() + "]");
        } else if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("şirket")) {
            getView().openSymbolDetail(DetailTab.COMPANY_CARD, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.COMPANY_CARD.toString() + "]");
        } else if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("sermaye")) {
            getView().openSymbolDetail(DetailTab.CAPITAL_INCREASE, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.CAPITAL_INCREASE.toString() + "]");
        } else {
            getView().openSymbolDetail(DetailTab.GENERAL, symbolCode);
            logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: KOMUT - [Sembol:" + symbolCode + ", Komut:" + DetailTab.GENERAL.toString() + "]");
        }
    }

    /**
     * Used when the symbol lookup fails: settings and the news tab are the only commands
     * understood without a symbol; anything else reports speech error 7 to the view.
     */
    private void handleVoiceFallback(String voiceCommand) {

        if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("ayarlar")) {
            getView().openSettings();
        } else if (voiceCommand.toLowerCase(TURKISH_LOCALE).contains("haber")) {
            getView().selectNewsTab();
        } else {
            getView().onSpeechError(7);
        }
    }

    // Removes order, number and screen keywords so that only the symbol text remains.
    private String stripCommandWords(String voiceCommand) {
        // Lowercasing first lets the patterns below use lowercase words only.
        voiceCommand = voiceCommand.toLowerCase(TURKISH_LOCALE);
        // A keyword followed by the lazy match up to the next word boundary removes the whole word
        // that starts with the keyword, so "lotlar" goes as well as "lot".
        voiceCommand = voiceCommand.replaceAll("\\badet.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\blot.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bnot.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\btane.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bmiktar.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bnokta.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bvirgül.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bfiyat.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bpiyasa.*?\\b", "");
        // The buy and sell words are removed only as exact words, unlike the prefix patterns, so
        // symbol text that merely starts with "al" or "sat" survives.
        voiceCommand = voiceCommand.replaceAll("\\bal\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\balış\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bsat\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bsatış\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bsaat.*?\\b", "");

        voiceCommand = voiceCommand.replaceAll("\\bemir.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bemri.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bgönder.*?\\b", "");


        // Decimal numbers are removed before lone digits so that "12,5" disappears entirely rather
        // than leaving a stray comma. Example: "thyao 100 lot al" becomes "thyao" after the lot,
        // buy and digit steps and the final trim.
        voiceCommand = voiceCommand.replaceAll("\\d+,\\d+", "");
        voiceCommand = voiceCommand.replaceAll("\\d+\\.\\d+", "");
        voiceCommand = voiceCommand.replaceAll("\\d", "");
        voiceCommand = voiceCommand.replaceAll("\\bderinlik.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bgrafik.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bdetay.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bhaber.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\baracı kurum.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bkademe.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\btakas.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bşirket.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bsermaye.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bekran.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\bpencere.*?\\b", "");
        voiceCommand = voiceCommand.replaceAll("\\baç.*?\\b", "");


        // Only the ends are trimmed; spaces left inside by removed words stay in the text sent for
        // lookup.
        voiceCommand = voiceCommand.trim();
        return voiceCommand;
    }


    /**
     * Returns the index of the first token that contains any keyword as a substring, or -1 when
     * none does; with findNumeric true a numeric token also matches. Every call in this class
     * passes false.
     */
    private int indexOfKeyword(String[] split, List<String> keywords, boolean findNumeric) {
        int lotIndex = -1;
        boolean isFound = false;
        for (int i = 0; i < split.length && !isFound; i++) {
            for (int j = 0; j < keywords.size(); j++) {
                // Uses the default locale, but parseVoiceOrder has already lowercased the tokens
                // with Turkish rules.
                String part = split[i].toLowerCase();

                if (part.contains(keywords.get(j).toLowerCase()) || (findNumeric && isNumeric(part.replace(",", ".")))) {
                    lotIndex = i;
                    isFound = true;
                    break;
                }
            }

        }

        return lotIndex;
    }

    /**
     * Picks the Turkish or English URL from the K002 config section for the chosen research item.
     * When the config, the section, the item's entry or the localized URL is missing, or for any
     * other menu type, the result stays an empty string.
     */
    private String getResearchUrl(SideMenuAdapter.MenuItem2.MenuType whichItem) {
        boolean isTurkish;
        // A language that has not been set is treated as Turkish.
        if (languageProperty.getValue() == null) {
            isTurkish = true;
        } else {
            if (languageProperty.getValue().equals(SelectedLanguageProperty.Language.TR)) {
                isTurkish = true;
            } else {
                isTurkish = false;
            }

        }

        String url = "";

        if (appConfig.getAppConfig() != null) {
            if (appConfig.getAppConfig().getK002() != null) {

                switch (whichItem) {

                    case REPORTS:

                        if (appConfig.getAppConfig().getK002().getResearchReports() != null) {
                            if (isTurkish) {
                                if (appConfig.getAppConfig().getK002().getResearchReports().getTr() != null) {
                                    url = appConfig.getAppConfig().getK002().getResearchReports().getTr();
                                }

                            } else {
                                if (appConfig.getAppConfig().getK002().getResearchReports().getEn() != null) {
                                    url = appConfig.getAppConfig().getK002().getResearchReports().getEn();
                                }

                            }

                        }

                        break;
                    // Reads the same research-reports entry as REPORTS.
                    case HALK_CUSTOMIZED_REPORTS:

                        if (appConfig.getAppConfig().getK002().getResearchReports() != null) {
                            if (isTurkish) {
                                if (appConfig.getAppConfig().getK002().getResearchReports().getTr() != null) {
                                    url = appConfig.getAppConfig().getK002().getResearchReports().getTr();
                                }

                            } else {
                                if (appConfig.getAppConfig().getK002().getResearchReports().getEn() != null) {
                                    url = appConfig.getAppConfig().getK002().getResearchReports().getEn();
                                }

                            }

                        }

                        break;

                    case BULLETINS:

                        if (appConfig.getAppConfig().getK002().getResearchBulletins() != null) {
                            if (isTurkish) {
                                if (appConfig.getAppConfig().getK002().getResearchBulletins().getTr() != null) {
                                    url = appConfig.getAppConfig().getK002().getResearchBulletins().getTr();
                                }

                            } else {
                                if (appConfig.getAppConfig().getK002().getResearchBulletins().getEn() != null) {
                                    url = appConfig.getAppConfig().getK002().getResearchBulletins().getEn();
                                }

                            }

                        }

                        break;
                    case RECOMMENDATION_LIST:

                        if (appConfig.getAppConfig().getK002().getResearchRecommendation() != null) {
                            if (isTurkish) {
                                if (appConfig.getAppConfig().getK002().getResearchRecommendation().getTr() != null) {
                                    url = appConfig.getAppConfig().getK002().getResearchRecommendation().getTr();
                                }

                            } else {
                                if (appConfig.getAppConfig().getK002().getResearchRecommendation().getEn() != null) {
                                    url = appConfig.getAppConfig().getK002().getResearchRecommendation().getEn();
                                }

                            }
                        }

                        break;
                }
            }
        }


        return url;
    }

    /**
     * Accepts an optional minus, digits and an optional dot with digits: "12" and "12.5" pass,
     * while "12,5", ".5" and "12." fail.
     */
    private boolean isNumeric(final String str) {
        return str.matches("-?\\d+(\\.\\d+)?");
    }


    /**
     * Runs on the symbol lookup result; the loader is hidden first whatever the outcome. A failed
     * lookup goes to the voice fallback, a code with no known symbol ends silently, and a known
     * symbol leads either to an order or to a detail tab depending on parseVoiceOrder.
     */
    private void onSymbolCodeResolved(String voiceCommand, TaskResult taskResult) {
        if (getView() != null) {
            getView().hideLoader();
            if (taskResult.isSuccess()) {
                String sembolCode = (String) taskResult.getValue();

                logger.logMessage(LogLevel.VERBOSE, "BaseMainPresenter", "sembolCode : " + sembolCode);

                MAKSymbol sembol = symbolRepository.getSymbol(sembolCode);

                if (sembol == null) {
                    return;
                }
                Order order = parseVoiceOrder(voiceCommand);

                if (order != null) {
                    // An untradeable symbol blocks the order with a message and does not fall
                    // through to the detail screen.
                    if (tradabilityChecker.isTradeable(sembol)) {
                        order.setSymbol(sembolCode);
                        logger.logMessage(LogLevel.DEBUG, "BaseMainPresenter", "SESLI KOMUT: EMIR - [ " + order.describe() + "]");

                        // With an active session the order entry opens directly; otherwise the
                        // order is kept and the login screen opens, and executePendingOrder is
                        // expected to run afterwards.
                        if (loginService.isSessionActive()) {
                            getView().openOrderEntry(sembol.isBistShareMarket(), order);
                        } else {
                            pendingOrder = order;
                            if (updateChecker.isUpdateAvailable()) {
                                getView().openLogin();
                            } else {
                                getView().openLogin();
                            }
                        }

                    } else {
                        getView().showSymbolTradeBlocked(sembolCode);
                        logger.logMessage(LogLevel.ERROR, "BaseMainPresenter", "sembol tradable degil");
                    }
                } else {
                    handleVoiceSymbolCommand(voiceCommand, sembolCode);
                }
            } else {
                handleVoiceFallback(voiceCommand);
            }
        }

    }

    /**
     * Reports the symbol-list refresh outcome; the task value is cast to the loader's InitResult
     * each time it is read.
     */
    private void onSymbolListRefreshed(TaskResult taskResult) {
        if (getView() != null) {
            getView().hideLoader();

            switch (((MarketDataPresenter.InitResult) taskResult.getValue()).getStatus()) {

                case Done:
                    getView().showConfigSaveSuccess();
                    break;
                case Failed:
                    // A failure with a non-empty message shows that message; an empty message
                    // falls back to the generic save error.
                    if (!((MarketDataPresenter.InitResult) taskResult.getValue()).getMessage().isEmpty()) {
                        getView().showConfigErrorMessage(((MarketDataPresenter.InitResult) taskResult.getValue()).getMessage());
                    } else {
                        getView().showConfigSaveError();
                    }
                    break;
                case PartiallyDone:
                    getView().showConfigPartialSuccess();
                    break;
            }
        }
    }
}
