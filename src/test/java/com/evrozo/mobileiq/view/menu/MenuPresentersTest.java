package com.evrozo.mobileiq.view.menu;

import static org.junit.Assert.assertEquals;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.common.AppConstants;
import com.evrozo.mobileiq.data.TmiTypeProperty;
import com.evrozo.mobileiq.data.property.TmiPasswordRequestProperty;
import com.evrozo.mobileiq.data.property.TmiServerProperty;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.trademenu.TradeMenuPresenterFactory;
import com.evrozo.mobileiq.view.trademenu.TradeMenuPresenterImpl;
import com.evrozo.mobileiq.view.trademenu.TradeMenuView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.auth.session.ConfigManager;
import app.auth.session.Session;
import app.auth.session.SessionTestApp;
import app.menu.sort.MenuFinderFactory;
import app.usecase.TokenListUseCase;
import stubs.config.ConfigServer;

/**
 * The trade (broker) menu tab shows the chosen company's menu of the config, built by its presenter
 * as the DI root builds it. (The tab itself does not open from the start yet: see the P1b report.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class MenuPresentersTest {

    @BeforeClass
    public static void startConfig() throws Exception {
        ConfigServer.start();
    }

    @AfterClass
    public static void stopConfig() {
        ConfigServer.stop();
    }

    /** A screen that records the menu titles it is asked to show. */
    @SuppressWarnings("unchecked")
    private static <V> V screen(Class<V> type, List<String> titles) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("updateMenus")) {
                for (ActionMenu menu : (ActionMenu[]) args[0]) {
                    titles.add(menu.getTitle().getEnglish());
                }
            }
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    private SessionTestApp loadedApp() {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        ConfigManager config = app.configManager();
        Session.Listener loaded = new Session.Listener();
        config.setListener(loaded);
        config.setConfigUrl(ConfigServer.configUrl());
        config.setAccountId(AppConstants.sourceId);
        config.switchLoginType(LoginType.HAVUZ);
        Session.await(() -> loaded.done);
        return app;
    }

    @Test
    public void tradeMenuShowsTheChosenCompanysMenu() {
        SessionTestApp app = loadedApp();
        TradeMenuPresenterImpl presenter = TradeMenuPresenterFactory.create(app.logger(), null, app.companyLoginManager(),
                app.loginManager(), app.configManager(), new TmiTypeProperty(app.storage()),
                MenuFinderFactory.newInstance(new SelectedLanguageProperty(app.storage()), app.companyLoginManager(), app.configManager()),
                new TmiServerProperty(app.storage()), new TmiPasswordRequestProperty(app.storage()),
                new UpdateChecker(app.companyLoginManager(), app.configManager()), new TokenListUseCase(app.errorHandler()));
        List<String> titles = new ArrayList<>();
        presenter.attachView(screen(TradeMenuView.class, titles));
        presenter.loadCompany();

        assertEquals(List.of("Stock Order", "My Orders", "Portfolio"), titles);
        assertEquals("Demo Broker", app.companyLoginManager().getSelectedCompany().getName());
    }
}
