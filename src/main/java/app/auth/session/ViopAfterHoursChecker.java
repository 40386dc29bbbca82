/*
 * Decides whether after-hours trading features apply by combining the loaded app config, the
 * selected company's flags and per-symbol data. isAfterHoursTradingEnabled is the gate the other
 * checks build on. It needs ConfigManager in CONFIG_READY, a config whose K001 has a non-null BIST
 * version, and a selected company, and then returns that company's after-hours trading flag. When
 * a check fails, the methods return false, or null in the case of getBistVersion.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.belmenex.dumrul.rest.models.MAKSymbol;

public class ViopAfterHoursChecker {

    private final ConfigManager       configManager;
    private final MarketDataRequester      symbolRepository;
    private final CompanyLoginManager companyLoginManager;

    public ViopAfterHoursChecker(ConfigManager configManager,
                                 CompanyLoginManager companyLoginManager,
                                 MarketDataRequester symbolRepository) {
        this.configManager = configManager;
        this.symbolRepository = symbolRepository;
        this.companyLoginManager = companyLoginManager;
    }

    public boolean isAfterHoursComboEnabled(){
        // Because of short-circuit evaluation, the selected company is read only after the gate
        // has found it non-null.
        return isAfterHoursTradingEnabled() && companyLoginManager.getSelectedCompany().isViopAfterHoursCombo();
    }

    public boolean isMultiSessionSymbol(String symbolName){
        if (!isAfterHoursTradingEnabled()) return false;
        if (symbolName == null) return false;
        if (symbolName.isEmpty()) return false;

        // A symbol that the repository does not know, or that has no multi-session value, counts
        // as single-session.
        MAKSymbol symbol = symbolRepository.getSymbol(symbolName);
        if (symbol == null) return false;
        if (symbol.getMultiSession() == null) return false;

        return symbol.getMultiSession();
    }

    public boolean isAfterHoursTradingEnabled(){
        if (!configManager.getState().equals(ConfigManager.ConfigState.CONFIG_READY)) return false;
        AppConfig appConfig = configManager.getAppConfig();

        if (appConfig == null) return false;
        if (appConfig.getK001() == null) return false;
        // The BIST version must be present even though only the company flag decides the result.
        if (appConfig.getK001().getBistVersion() == null) return false;
        if (companyLoginManager.getSelectedCompany() == null) return false;

        return companyLoginManager.getSelectedCompany().isViopAfterHoursTrading();
    }

    /**
     * Runs the same readiness checks as the gate but without the company, and returns null
     * whenever the config is not usable.
     */
    public Integer getBistVersion(){
        if (!configManager.getState().equals(ConfigManager.ConfigState.CONFIG_READY)) return null;
        AppConfig appConfig = configManager.getAppConfig();

        if (appConfig == null) return null;
        if (appConfig.getK001() == null) return null;
        if (appConfig.getK001().getBistVersion() == null) return null;

        return appConfig.getK001().getBistVersion();
    }
}
