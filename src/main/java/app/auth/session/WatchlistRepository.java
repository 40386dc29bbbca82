/*
 * Reads and edits the user's watch lists, which live in the user config that LoginManager loads,
 * and saves changes through SettingsSaveUseCase. getWatchlists takes the K001 lists from the user
 * config. If those are missing or empty, it uses a copy of the app config's K006 lists instead.
 * Each list whose id is shorter than 36 characters gets a random UUID, and the portfolio's ISE and
 * VIOP lists are put at the front. The update methods edit the object that findWatchlist returns
 * and then call save, which passes only the login type and no watch-list data.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.SelectedColumn;
import com.evrozo.mobile.mtxbussinessinteractions.data.WatchListPortfolio;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedWatchListProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.WatchListPortfolioProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.K001;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.UserConfig;

import app.task.ResultException;
import app.usecase.SettingsSaveUseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class WatchlistRepository {
    private final LoginManager userConfigStore;
    private final MarketDataRequester symbolLookup;
    private final SettingsSaveUseCase settingsSaveUseCase;
    private final ConfigManager configManager;
    private final SelectedWatchListProperty selectedWatchList;
    private final WatchListPortfolioProperty watchListPortfolio;

    public WatchlistRepository(ConfigManager configManager, LoginManager userConfigStore, SettingsSaveUseCase settingsSaveUseCase, MarketDataRequester symbolLookup, SelectedWatchListProperty selectedWatchList, WatchListPortfolioProperty watchListPortfolio) {
        this.configManager = configManager;
        this.userConfigStore = userConfigStore;
        this.symbolLookup = symbolLookup;
        this.settingsSaveUseCase = settingsSaveUseCase;
        this.selectedWatchList = selectedWatchList;
        this.watchListPortfolio = watchListPortfolio;
    }

    /**
     * Changes the array's elements in place. An id that is null, empty or shorter than 36
     * characters, the length of a UUID string, is replaced with a random UUID. For example, a
     * 10-character id is replaced, while any id of 36 or more characters is kept.
     */
    private Watchlist[] assignIds(Watchlist[] watchlists) {
        for (Watchlist watchlist : watchlists) {
            if (watchlist.getId() == null
                    || watchlist.getId().isEmpty()
                    || watchlist.getId().length() < 36) {
                watchlist.setId(UUID.randomUUID().toString());
            }
        }

        return watchlists;
    }

    /**
     * Keeps, in their original order, only the codes for which MarketDataRequester.getSymbol
     * returns non-null. For example, three codes with one unknown give a list of the other two.
     */
    private List<String> getValidSymbols(Watchlist list) {
        List<String> validSymbolList = new ArrayList<>();
        for (String code : list.getList()) {
            if (symbolLookup.getSymbol(code) != null) {
                validSymbolList.add(code);
            }
        }
        return validSymbolList;
    }

    /**
     * Saves with the current login type as the only parameter. The callback may be null, in which
     * case the result is dropped.
     */
    private void sendUpdate(WatchlistRepository.WatchlistCallback callback) {
        settingsSaveUseCase.setValue(new SettingsSaveUseCase.LoginParams(configManager.getLoginType()));
        settingsSaveUseCase.execute(result -> {
            if (result.isSuccess()) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onError(result.getError());
                }
            }
        });
    }

    /**
     * Returns null when no list is selected or when the stored id matches no list.
     */
    public Watchlist getSelectedWatchlist() {
        return findWatchlist(selectedWatchList.getValue());
    }

    /**
     * Scans getWatchlists() in order, so the portfolio lists at the front are checked first, and
     * among duplicate ids the earliest wins. A null or empty id returns null without loading the
     * user config.
     */
    public Watchlist findWatchlist(String watchListId) {
        if (watchListId == null || watchListId.isEmpty()) {
            return null;
        }

        for (Watchlist watchlist : getWatchlists()) {
            if (watchlist.getId() != null && watchlist.getId().equals(watchListId)) {
                return watchlist;
            }
        }

        return null;
    }

    /**
     * Returns null, not an empty list, when no list is selected.
     */
    public List<String> getSelectedSymbols() {
        Watchlist list = getSelectedWatchlist();

        if (list != null) {
            return getValidSymbols(list);
        }

        return null;
    }

    public List<Watchlist> getWatchlists() {
        UserConfig userConfig = userConfigStore.loadUserConfig();
        List<Watchlist> watchlists = new ArrayList<>();
        // Falls back to the app config when the user config, its K001, or its K001 data is missing
        // or empty.
        if (userConfig == null
                || userConfig.getK001() == null
                || userConfig.getK001().getData() == null
                || userConfig.getK001().getData().length <= 0) {
            AppConfig appConfig = configManager.getAppConfig();
            if (appConfig != null) {
                if (appConfig.getK006() != null
                        && appConfig.getK006() != null
                        && appConfig.getK006().length > 0) {
                    // The K006 copy gets ids and, when a user config exists, is set into it as
                    // K001. If the app config is null or K006 is empty, only the portfolio lists
                    // can be returned.
                    Watchlist[] copy = configManager.getAppConfig().copyK006();
                    assignIds(copy);
                    if (userConfig != null) {
                        userConfig.setK001(new K001(copy));
                    }
                    watchlists.addAll(Arrays.asList(copy));
                }
            }
        } else {
            Watchlist[] copy = userConfig.getK001().getData();
            assignIds(copy);
            watchlists.addAll(Arrays.asList(copy));
        }

        // ISE is inserted at index 0 after VIOP, so when both exist the order is ISE, then VIOP,
        // then the config lists.
        WatchListPortfolio portfolio = watchListPortfolio.getValue();

        if (portfolio != null && portfolio.getViopWatchlist() != null) {
            watchlists.add(0, portfolio.getViopWatchlist());
        }

        if (portfolio != null	 && portfolio.getIseWatchlist() != null) {
            watchlists.add(0, portfolio.getIseWatchlist());
        }

        return watchlists;
    }

    /**
     * Updates selected columns of the selected watch list and saves the watch list.
     *
     * @param selectedColumn The new selected columns
     * @param callback       The callback for the save operation status
     */
    public void updateFields(ArrayList<SelectedColumn> selectedColumn, WatchlistRepository.WatchlistCallback callback) {
        Watchlist currentWatchlist = getSelectedWatchlist();
        // With no selected list, the call returns without saving and without calling the callback.
        if (currentWatchlist == null) {
            return;
        }

        currentWatchlist.setFieldList(selectedColumn);
        sendUpdate(callback);
    }

    /**
     * Saves the watch list.
     *
     * @param callback The callback for the save operation status
     */
    public void save(WatchlistRepository.WatchlistCallback callback) {
        sendUpdate(callback);
    }

    /**
     * Updates title and the list(symbols) of the selected watch list then saves the watch list.
     *
     * @param watchlistName The new title of the watch list
     * @param symbols       The new list of symbols
     * @param callback      The callback for the save operation status
     */
    public void updateTitleAndList(String watchlistName, List<String> symbols, WatchlistRepository.WatchlistCallback callback) {
        Watchlist currentWatchlist = getSelectedWatchlist();
        if (currentWatchlist == null) {
            return;
        }

        currentWatchlist.setTitle(watchlistName);
        // symbols must be non-null. toArray copies it into a new array, so later changes to
        // symbols do not reach the watch list.
        currentWatchlist.setList(symbols.toArray(new String[0]));

        sendUpdate(callback);
    }

    /**
     * Updates the list(symbols) of the selected watch list then saves the watch list.
     *
     * @param symbols  The new list of symbols
     * @param callback The callback for the save operation status
     */
    public void updateSymbols(List<String> symbols, WatchlistRepository.WatchlistCallback callback) {
        Watchlist currentWatchlist = getSelectedWatchlist();
        if (currentWatchlist == null) {
            return;
        }

        // The title is left unchanged here. As in updateTitleAndList, symbols must be non-null and
        // is copied into a new array.
        currentWatchlist.setList(symbols.toArray(new String[0]));

        sendUpdate(callback);
    }

    /**
     * Receives the save outcome from sendUpdate. It is not called when the selected list is
     * missing.
     */
    public interface WatchlistCallback {
        void onSuccess();

        void onError(ResultException error);
    }
}
