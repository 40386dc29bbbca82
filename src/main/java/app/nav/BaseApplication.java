/*
 * Abstract application base that exposes subclass-provided stores, activity classes and settings
 * through static getters. It also holds process-wide foreground and lifecycle flags, which
 * BaseActivity writes in onPause and onResume and reads in onStop. onCreate stores this instance
 * in a static field, and every static provider getter delegates to it. Calling any of those
 * getters before onCreate therefore throws a NullPointerException. The two flags are plain statics
 * with no synchronization.
 */
package app.nav;

import android.app.Application;

import app.storage.FileStore;
import app.storage.KeyValueStore;
import app.storage.TtlCache;
import app.di.network.RetainedStore;
import app.di.network.ServiceFactoryHolder;

public abstract class BaseApplication extends Application implements ServiceFactoryHolder {

    public enum LifecycleState {DEFAULT, CONFIGURATION_CHANGE}

    /**
     * Set false in every BaseActivity.onPause and true in every onResume. A false value in onStop
     * means no activity has resumed since the last pause.
     */
    private static boolean foreground;

    /**
     * BaseActivity.onPause sets CONFIGURATION_CHANGE when the pause comes from a configuration
     * change, and that value stops onStop from calling onAppBackground.
     */
    private static LifecycleState lifecycleState = LifecycleState.DEFAULT;

    private static BaseApplication instance;
    RetainedStore<Object> retainedStore;

    @Override
    public RetainedStore<Object> getFactories() {
        return this.retainedStore;
    }

    protected abstract int provideResourceId();

    protected abstract String provideBaseUrl();

    protected abstract int getVersionCode();

    protected abstract String getVersionName();

    public static void markBackground() {
        foreground = false;
    }

    public static void markForeground() {
        foreground = true;
    }

    protected abstract Class<? extends HostActivity> provideHomeActivityClass();

    public static Class<? extends HostActivity> getHomeActivityClass() {
        return instance.provideHomeActivityClass();
    }

    protected abstract FileStore provideNavigator();

    public static FileStore getNavigator() {
        return instance.provideNavigator();
    }

    protected abstract KeyValueStore provideSessionManager();

    public static KeyValueStore getSessionManager() {
        return instance.provideSessionManager();
    }

    protected abstract TtlCache provideThemeConfig();

    public static TtlCache getThemeConfig() {
        return instance.provideThemeConfig();
    }


    protected abstract KeyValueStore provideDataSource();

    public static KeyValueStore getDataSource() {
        return instance.provideDataSource();
    }

    protected abstract Class<? extends BaseActivity> provideHostActivityClass();

    public static Class<? extends BaseActivity> getHostActivityClass() {
        return instance.provideHostActivityClass();
    }

    protected abstract KeyValueStore provideAnalyticsSource();

    public static KeyValueStore getAnalyticsSource() {
        return instance.provideAnalyticsSource();
    }

    public static int getResourceId() {
        return instance.provideResourceId();
    }

    public static String getBaseUrl() {
        return instance.provideBaseUrl();
    }

    public static LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    protected abstract ClientIdentity provideFormatSettings();

    public static ClientIdentity getFormatSettings() {
        return instance.provideFormatSettings();
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void setLifecycleState(LifecycleState lifecycleState) {
        BaseApplication.lifecycleState = lifecycleState;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any static provider getter is used, because each one dereferences this
        // field.
        instance = this;
    }
}
