package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K003;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Hands out banners in a repeating, shuffled order. Each banner appears in one cycle as many times
 * as its ratio says.
 */
public class BannerRotator {
    private final ConfigManager configStore;
    private final CustomerIdProperty customerId;
    private final ArrayList<K003.Banner> fullBanners;
    private final ArrayList<K003.Banner> smallBanners;
    /**
     * -1 means nothing has been handed out since the last rebuild, so the first next call lands on
     * index 0.
     */
    private int fullIndex = -1;
    private int smallIndex = -1;

    public BannerRotator(ConfigManager configStore, CustomerIdProperty customerId) {
        this.configStore = configStore;
        this.customerId = customerId;
        this.fullBanners = new ArrayList<>();
        this.smallBanners = new ArrayList<>();
    }

    /**
     * Rebuilds the ratio-weighted pools from a banner node and shuffles both pools.
     */
    private void rebuildPools(K003.BannerNode node) {
        fullBanners.clear();
        smallBanners.clear();
        // Resetting both indexes restarts the rotation, so a stale index never points past the end
        // of a smaller new pool.
        fullIndex = -1;
        smallIndex = -1;

        for (K003.Banner banner : node.getFull()) {
            // Weighting by repetition: ratio 3 adds the banner three times and ratio 1 once, so
            // the first shows three times as often per cycle. A ratio of 0 or below adds nothing.
            for (int i = 0; i < banner.getRatio(); i++) {
                fullBanners.add(banner);
            }
        }

        for (K003.Banner banner : node.getSmall()) {
            for (int i = 0; i < banner.getRatio(); i++) {
                smallBanners.add(banner);
            }
        }

        // Shuffling happens only here, so the order stays fixed until the next refresh.
        Collections.shuffle(fullBanners);
        Collections.shuffle(smallBanners);
    }

    /**
     * Returns the next full-size banner from the rotation pool.
     */
    public K003.Banner nextFullBanner() {
        fullIndex++;
        // Wraps after the last entry. With an empty pool the index stays 0 and the next line
        // returns null.
        if (fullIndex >= fullBanners.size()) {
            fullIndex = 0;
        }
        // Null when the pool is empty: no refresh has run, the config wasn't ready, or the node
        // had no banners.
        return fullBanners.size() > fullIndex ? fullBanners.get(fullIndex) : null;
    }

    /**
     * Returns the next small banner from the rotation pool.
     */
    public K003.Banner nextSmallBanner() {
        smallIndex++;
        if (smallIndex >= smallBanners.size()) {
            smallIndex = 0;
        }
        return smallBanners.size() > smallIndex ? smallBanners.get(smallIndex) : null;
    }

    /**
     * Refreshes banner pools from the real-time config when a customer id is set,
     * or from the delayed config otherwise; no-op when config isn't ready.
     */
    public void refreshRealTimeOrDelayed() {
        if (configStore.getState() == app.auth.session.ConfigManager.ConfigState.CONFIG_READY
                && configStore.getAppConfig() != null) {
            K003 bannerConfig = configStore.getAppConfig().getK003();
            // An empty customer id selects the delayed node.
            K003.BannerNode pool =
                    !customerId.getValue().isEmpty() ? bannerConfig.getRealTime() : bannerConfig.getDelayed();
            rebuildPools(pool);
        }
    }

    /**
     * Refreshes banner pools from the delayed config node only; no-op when config isn't ready.
     */
    public void refreshDelayed() {
        if (configStore.getState() == app.auth.session.ConfigManager.ConfigState.CONFIG_READY
                && configStore.getAppConfig() != null) {
            rebuildPools(configStore.getAppConfig().getK003().getDelayed());
        }
    }
}
