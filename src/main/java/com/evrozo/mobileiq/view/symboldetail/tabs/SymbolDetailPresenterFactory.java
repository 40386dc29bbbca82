package com.evrozo.mobileiq.view.symboldetail.tabs;

import com.evrozo.mobileiq.settings.UpdateChecker;
import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.format.NumberFormatter;
import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.SymbolTradeChecker;
import app.auth.session.UserSettings;
import app.auth.session.WatchlistRepository;

import dagger.internal.Factory;

public final class SymbolDetailPresenterFactory implements Factory<SymbolDetailPresenterImpl> {
    /**
     * Arguments are passed in constructor order. Every parameter has its own type, so a swapped
     * argument fails to compile. The new presenter registers itself with the feed as soon as it is
     * built.
     */
    public static SymbolDetailPresenterImpl create(DumrulDatabaseManager databaseManager, LoginManager loginManager, MarketDataSubscriber marketDataSubscriber, ConfigManager configManager, NumberFormatter numberFormatter, WatchlistRepository watchlistRepository, UpdateChecker updateChecker, UserSettings userSettings, SymbolTradeChecker symbolTradeChecker, CompanyLoginManager companyLoginManager) {
        return new SymbolDetailPresenterImpl(databaseManager, loginManager, marketDataSubscriber, configManager, numberFormatter, watchlistRepository, updateChecker, userSettings, symbolTradeChecker, companyLoginManager);
    }
}
