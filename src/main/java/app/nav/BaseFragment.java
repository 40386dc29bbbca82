/*
 * Abstract DialogFragment base that inflates a subclass layout and saves and restores fields
 * through BundleStateHelper. It sends back and navigation requests to a parent
 * FragmentStackNavigator and calls onNetworkRestored while resumed. The stateSaved flag is set in
 * onSaveInstanceState and cleared in onAttach and onResume, and onDestroyView reads it to decide
 * whether to drop this fragment's retained entry. View creation and view destruction push CREATE
 * and DESTROY events into the fragment's LifecycleRegistry.
 */
package app.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.di.network.ConfigSource;
import app.di.network.RetainedStore;
import app.di.network.ServiceFactoryHolder;
import h.d.d.d.h.business.BusinessFragmentNavigator;
import net.ixrino.ConnectivityConstants;
import app.support.BundleStateHelper;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import dagger.android.support.AndroidSupportInjection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The retained-store key is getActivity()'s environment followed by this class's simple name.
 */
public abstract class BaseFragment extends androidx.fragment.app.DialogFragment implements ConfigSource, ServiceFactoryHolder {


    private boolean stateSaved = false;
    RetainedStore<Object> retainedStore;
    /**
     * Only the public accessors read and write this; the class never fills it itself.
     */
    private Bundle pendingBundle;
    /**
     * Created on the first getNavigationHelper call, around the child fragment manager.
     */
    private BusinessFragmentNavigator navigationHelper = null;

    @Override
    public RetainedStore<Object> getFactories() {
        return this.retainedStore;
    }


    @Override
    public String getEnvironment() {
        // Throws IllegalStateException when getActivity() is not a ConfigSource.
        if (getActivity() instanceof ConfigSource) {
            // Example: an activity id abc and a subclass named ListFragment give abcListFragment.
            // Two instances of one class in one activity therefore share a key.
            return ((ConfigSource) getActivity()).getEnvironment() + getClass().getSimpleName();
        } else {
            throw new IllegalStateException("ParentActivity RetainIdProvider interface'ini implement etmeli.");
        }
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // The retained entry is removed only when no state was saved. It is removed from the
        // parent if that parent is a ServiceFactoryHolder, otherwise from getActivity().
        if (!this.stateSaved) {
            Fragment parent = getParentFragment();
            if (parent != null) {
                // A parent that is not a ServiceFactoryHolder means nothing is removed; the
                // activity is not tried in that case.
                if (parent instanceof ServiceFactoryHolder) {
                    ((ServiceFactoryHolder) parent).getFactories().remove(getEnvironment());
                }
            } else if (getActivity() instanceof ServiceFactoryHolder) {
                ((ServiceFactoryHolder) getActivity()).getFactories().remove(getEnvironment());
            }
        }
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume make matching EventBus calls with this fragment, whose @Subscribe method is
        // onNetworkChangeEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment counts as unsaved again, so a later final teardown drops its entry.
        this.stateSaved = false;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marks state as saved so that onDestroyView keeps the retained entry.
        this.stateSaved = true;
        BundleStateHelper.saveFields(outState, this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract int provideLayoutRes();

    public BusinessFragmentNavigator getNavigationHelper() {
        if (this.navigationHelper == null) {
            this.navigationHelper = new BusinessFragmentNavigator(getChildFragmentManager());
        }
        return this.navigationHelper;
    }

    public Bundle getPendingBundle() {
        return pendingBundle;
    }

    /**
     * Empty hook, called on the main thread by onNetworkChangeEvent whenever the reconnect event
     * arrives while this fragment is registered.
     */
    public void onNetworkRestored() {

    }


    /**
     * BaseActivity asks this only after visible child fragments have declined the press. Returning
     * true stops any further back handling.
     */
    public boolean handlesBackPress() {
        //Override in subclass
        return false;
    }

    public void requestBack() {
        // Only a direct parent that is a FragmentStackNavigator can take the request. Any other
        // parent, or no parent, throws.
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof FragmentStackNavigator) {
            ((FragmentStackNavigator) parent).requestBack();
        } else {
            throw new IllegalStateException("Parent fragment must be navigator fragment");
        }
    }

    /**
     * Passes all four arguments to the direct parent navigator, under the same parent rule as
     * requestBack.
     */
    public void navigateTo(String tag, Class<? extends BaseFragment> fragmentClass, boolean keepTransitionBackstack, Bundle data) {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof FragmentStackNavigator) {
            ((FragmentStackNavigator) parent).navigateTo(tag, fragmentClass, keepTransitionBackstack, data);
        } else {
            throw new IllegalStateException("Parent fragment must be navigator fragment");
        }
    }

    public void setPendingBundle(Bundle pendingBundle) {
        this.pendingBundle = pendingBundle;
    }

    /**
     * The intent targets the application's home activity class and carries the fragment class, tag
     * and data, which HostActivity uses to show that fragment.
     */
    public void startHostActivity(Class fragmentClass, String tag, Bundle data) {
        Intent intent = HostActivity.createIntent(getContext(), fragmentClass, tag, data);
        startActivity(intent);
    }

    public void startHostActivityForResult(Class fragmentClass, String tag, Bundle data, int requestCode) {
        Intent intent = HostActivity.createIntent(getContext(), fragmentClass, tag, data);
        // The result comes back to this fragment's onActivityResult with the given requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Runs on the main thread. Its ConnectivityConstants parameter matches the event BaseActivity
     * posts after a reconnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(ConnectivityConstants result) {
        onNetworkRestored();
    }

    public void showAlert(DialogData data) {
        //Override in child fragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(provideLayoutRes(), container, false);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, as AndroidSupportInjection expects. A fresh
        // attach also starts out unsaved.
        AndroidSupportInjection.inject(this);
        this.stateSaved = false;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh creation with nothing to restore.
        if (savedInstanceState != null) BundleStateHelper.restoreFields(savedInstanceState, this);

    }
}
