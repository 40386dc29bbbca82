/*
 * Abstract activity base that gives each activity instance a random id that survives recreation
 * through the instance Bundle. It keeps FrameworkService objects, keyed by class, that are saved
 * to and restored from that Bundle and receive activity and permission results. Back presses go
 * through visible fragments first, and an EventBus event is posted when connectivity returns after
 * a loss. onCreate runs injection first, then super.onCreate, then restores fields and services,
 * and only then calls the subclass onInitView. The stateSaved flag decides in onDestroy whether
 * the application's retained entry for this id is dropped.
 */
package app.nav;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.di.network.ConfigSource;
import app.di.network.RetainedStore;
import app.di.network.ServiceFactoryHolder;
import net.ixrino.ConnectivityConstants;
import net.ixrino.ConnectivityListener;
import net.ixrino.ConnectivityReceiver;
import app.support.BundleStateHelper;
import com.evrozo.mobile.framework.ui.FrameworkService;
import dagger.android.AndroidInjection;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public abstract class BaseActivity extends AppCompatActivity implements ConnectivityListener, ConfigSource, ServiceFactoryHolder {

    private boolean stateSaved = false;
    private String viewUniqueId;
    /**
     * Keyed by each service's runtime class, so there is at most one service per class. onCreate
     * creates the map afresh, and restoreServices is the only code here that fills it.
     */
    private HashMap<Class<? extends FrameworkService>, FrameworkService> services;
    RetainedStore<Object> retainedStore;
    /**
     * onCreate sets this as the receiver's listener and onResume registers it, so it has to be set
     * before onCreate runs.
     */
    ConnectivityReceiver networkReceiver;

    @Override
    public RetainedStore<Object> getFactories() {
        return retainedStore;
    }

    @Override
    public String getEnvironment() {
        // The id restored in onCreate is reused if there is one; otherwise a random UUID is made
        // on first call. onDestroy nulls it when no state was saved, so the next call would make a
        // new one.
        if (viewUniqueId == null)
            viewUniqueId = UUID.randomUUID().toString();
        return viewUniqueId;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    private boolean networkWasLost = false;

    /**
     * Network listener tarafından ağ bağlantısı durumu değiştiğinde tetiklenir.
     *
     * @param connected
     */
    @Override
    public void onConnectivityChanged(boolean connected) {
        // Example: a false call sets the flag, and the next true call clears it and posts one
        // ConnectivityConstants event. Repeated true calls without an earlier loss post nothing.
        if (!connected) networkWasLost = true;

        if (networkWasLost) {
            if (connected) {
                networkWasLost = false;
                EventBus.getDefault().post(new ConnectivityConstants());
            }
        }
    }

    /**
     * Reads back the layout saveServices writes: an array of names, each with a parcelable service
     * stored under that name. Missing keys and null entries are skipped. Each restored service is
     * keyed by its runtime class and given this activity through deliverResult. The map must
     * already exist, which onCreate ensures.
     */
    private void restoreServices(Bundle bundle) {
        if (bundle != null && bundle.containsKey("ServiceNames")) {
            String[] serviceNames = bundle.getStringArray("ServiceNames");
            if (serviceNames != null && serviceNames.length > 0)
                for (String serviceClassName : serviceNames) {
                    if (bundle.containsKey(serviceClassName)) {
                        FrameworkService fs = bundle.getParcelable(serviceClassName);
                        if (fs != null) {
                            services.put(fs.getClass(), fs);
                            fs.deliverResult(this);
                        }
                    }
                }
        }
    }

    /**
     * Each service is stored under its canonical class name, and the names array lets
     * restoreServices find them again. With an empty map an empty array is written.
     */
    private void saveServices(Bundle bundle) {
        String[] serviceNames = new String[this.services.size()];
        int i = 0;
        for (FrameworkService fs : this.services.values()) {
            serviceNames[i++] = fs.getClass().getCanonicalName();
            bundle.putParcelable(fs.getClass().getCanonicalName(), fs);
        }
        bundle.putStringArray("ServiceNames", serviceNames);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every service sees the result before the superclass handles it.
        for (FrameworkService fs : this.services.values()) {
            fs.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Child fragments that pass isVisible() get the first chance, deepest first. Only if none consumes
     * the press does this fragment's own handlesBackPress decide. A fragment that is not a
     * BaseFragment never consumes it.
     */
    private boolean handlesBackPress(Fragment fragment) {
        List<Fragment> aa = fragment.getChildFragmentManager().getFragments();
        if (aa.size() > 0) {
            for (Fragment f : aa) {
                if (f.isVisible()) {
                    if (handlesBackPress(f))
                        return true;
                }
            }
            if (fragment instanceof BaseFragment) {
                return ((BaseFragment) fragment).handlesBackPress();
            }
            return false;
        } else {
            if (fragment instanceof BaseFragment) {
                return ((BaseFragment) fragment).handlesBackPress();
            }
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        boolean handled = false;
        List<Fragment> aa = getSupportFragmentManager().getFragments();
        // Visible top-level fragments are tried in list order, and the first one that consumes the
        // press stops the loop.
        for (Fragment fragment : aa) {
            if (fragment.isVisible()) {
                handled = handlesBackPress(fragment);
                if (handled) break;
            }
        }
        // The activity hook is asked only when no fragment consumed the press. If it returns true,
        // the default back handling is skipped.
        if (!handled && !isBackHandledByActivity()) {
            super.onBackPressed();
        }
    }

    protected boolean isBackHandledByActivity() {
        return false;
    }

    protected abstract void onAppBackground();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The id is read before injection and subclass setup, so getEnvironment already returns
        // the restored id during them.
        if (savedInstanceState != null) {
            viewUniqueId = savedInstanceState.getString("viewUniqueIdStoreKey");
        }

        // Injection must come before super.onCreate, as AndroidInjection expects. It also comes
        // before networkReceiver is dereferenced a few steps below.
        AndroidInjection.inject(this);

        this.stateSaved = false;

        super.onCreate(savedInstanceState);

        //State restoring 1
        this.services = new HashMap<>();
        // Field restore needs a non-null bundle; restoreServices checks for null itself.
        if (savedInstanceState != null) {
            //State restoring 2
            BundleStateHelper.restoreFields(savedInstanceState, this);
        }

        this.networkReceiver.setListener(this);

        //State restoring 3
        restoreServices(savedInstanceState);

        // Subclass setup runs last, once restored fields and services are in place.
        onInitView(savedInstanceState);
    }

    protected abstract void onInitView(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        this.networkReceiver.setListener(null);
        for (FrameworkService fs : this.services.values()) {
            fs.clearPending();
        }
        // When no state was saved, nothing can restore this id later. So its entry in the
        // application's retained store is removed and the id is cleared. After onSaveInstanceState
        // the entry is kept.
        if (!this.stateSaved) {
            if (getApplication() instanceof ServiceFactoryHolder) {
                ((ServiceFactoryHolder) getApplication()).getFactories().remove(getEnvironment());
            }
            viewUniqueId = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Records whether this pause comes from a configuration change, so that onStop can skip
        // onAppBackground for it. The foreground flag is cleared in either case and set again by
        // the next onResume.
        if (isChangingConfigurations()) {
            BaseApplication.setLifecycleState(BaseApplication.LifecycleState.CONFIGURATION_CHANGE);
        } else {
            BaseApplication.setLifecycleState(BaseApplication.LifecycleState.DEFAULT);
        }
        BaseApplication.markBackground();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // Any exception here is ignored.
        try {
            unregisterReceiver(this.networkReceiver);
        } catch (Exception e) {
            //ignore
        }
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (FrameworkService fs : this.services.values()) {
            fs.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a resume the activity can again be destroyed without saved state, so the flag is
        // reset.
        this.stateSaved = false;
        IntentFilter intent = new IntentFilter();
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registers for CONNECTIVITY_ACTION broadcasts on every resume, paired with the unregister
        // in onPause.
        registerReceiver(this.networkReceiver, intent);
        BaseApplication.markForeground();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        //State saving 2
        BundleStateHelper.saveFields(savedInstanceState, this);
        //State saving 3

        saveServices(savedInstanceState);

        // Set after fields and services are written, so that onDestroy keeps the retained entry.
        this.stateSaved = true;

        // Same key that onCreate reads the id back from.
        savedInstanceState.putString("viewUniqueIdStoreKey", viewUniqueId);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {

        Log.e("app is foreground : ", String.valueOf(BaseApplication.isForeground()));

        // Example: activity A pauses and clears foreground, then activity B resumes and sets it
        // again, so A's onStop skips the hook. When nothing resumes after a DEFAULT pause, this
        // stop calls onAppBackground. A configuration-change pause never calls it.
        if (!BaseApplication.isForeground() && BaseApplication.getLifecycleState().equals(BaseApplication.LifecycleState.DEFAULT))
            onAppBackground();
        super.onStop();
    }
}
