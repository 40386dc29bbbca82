/*
 * Keeps a tag-based stack of child fragments inside one container. navigateTo adds a new fragment
 * under a tag and either detaches the current one and pushes its tag, or removes it; requestBack
 * removes the current fragment, pops the previous tag and reattaches it, handing over the leaving
 * fragment's pending bundle. currentFragment and backStack are the shared state, saved in
 * onSaveInstanceState and restored in onCreate, which opens the initial fragment when nothing is
 * current. Subclasses supply the initial class and its arguments.
 */
package app.nav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res.constants.LayoutIds;
import app.res.constants.SizeIds;
import app.res.constants.ViewIds;

import java.util.Arrays;
import java.util.Stack;

public abstract class FragmentStackNavigator extends BaseFragment
    {
    /**
     * Child fragment manager, set in onCreate; every transaction here goes through it.
     */
    private FragmentManager fragmentManager;
    private Stack<String> backStack;
    private String currentFragment = null;
    /**
     * Values passed to setCustomAnimations: the first pair on forward navigation, the pop pair in
     * requestBack.
     */
    private int enterAnim = SizeIds.sizeSmall;
    private int exitAnim = SizeIds.sizeLarge;
    private int popEnterAnim = SizeIds.sizeMedium;
    private int popExitAnim = SizeIds.sizeXLarge;

    @Override
    public void onSaveInstanceState(Bundle outState)
	{
        // Stack.toArray lists the bottom entry first. onCreate refills with addAll in the same order, so
        // pop order survives recreation. The keys must match those read in onCreate.
        outState.putStringArray("Stack", backStack.toArray(new String[backStack.size()]));
        outState.putString("CurrentFragment", currentFragment);
        super.onSaveInstanceState(outState);
    }

    public abstract Class<? extends BaseFragment> getInitialFragmentClass();

    public abstract Bundle getInitialArgs();

    @Override
    protected int provideLayoutRes()
	{
        return LayoutIds.secondaryLayoutId;
    }

    /**
     * Consumes the back press while a previous tag is stacked; with an empty stack it defers to
     * the base class.
     */
    @Override
    public boolean handlesBackPress()
	{
        if (backStack.size() > 0)
		{
            requestBack();
            return true;
        }
        else
		return super.handlesBackPress();
    }

    @Override
    public void requestBack()
	{
        if (backStack.size() > 0)
		{
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(popEnterAnim, popExitAnim);

            Bundle pendingBundle = null;
            /*
			 * Eger cikisimiz currentFragment'dan ise
			 * currentFragment de bir baza notification
			 * birakmis olabilir. Eger varsa onu yeni gelecek 
			 * fragment'a yollamak icin currentFragment'in 
			 * pendingBundle'indan aliyoruz bu bilgiyi. 
			 */
            if (currentFragment != null)
			{
                Fragment fragment = fragmentManager.findFragmentByTag(currentFragment);
                if (fragment instanceof BaseFragment)
				{
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    pendingBundle = baseFragment.getPendingBundle();
                }

                if (fragment != null)
				{
                    fragmentTransaction.remove(fragment);
                }
            }
            /*
			 * Sonra currentFragment bilgisini pop ile al.
			 */
            currentFragment = backStack.pop();

            // The popped fragment was detached, not removed, by navigateTo, so it is still found
            // by tag and attach shows it again; if the tag no longer resolves, the transaction
            // only removes the old fragment.
            Fragment fragment = fragmentManager.findFragmentByTag(currentFragment);
            if (fragment != null)
			{
                /*
				 * currentFragment'e kullanilmak icin currentFragment'in 
				 * pendingBundle'indan aldik.
                 */
                if (fragment instanceof BaseFragment)
				{
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    // pendingBundle is null when the leaving fragment was not a BaseFragment, and
                    // that null replaces any bundle the revealed fragment held.
                    baseFragment.setPendingBundle(pendingBundle);
                }
                fragmentTransaction.attach(fragment);
            }

            fragmentTransaction.commit();

        }
    }

    @Override
    public void navigateTo(String fragmentTag, Class<? extends BaseFragment> fragmentClass, boolean addToBackStack, Bundle bundle)
	{
        // Navigating to the tag already shown does nothing, so a repeat call never pushes the same
        // tag twice in a row.
        if (!fragmentTag.equals(currentFragment))
		{
            Fragment f;
            try
			{
                // newInstance needs an accessible no-arg constructor; any failure becomes
                // IllegalArgumentException naming the class.
                f = fragmentClass.newInstance();
            }
            catch (Exception e)
			{
                throw new IllegalArgumentException("Cannot instantiate " + fragmentClass.getName(), e);
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Forward animations run only when a fragment is pushed; the first fragment and
            // replacements appear without them.
            if (addToBackStack && currentFragment != null)
			{
                fragmentTransaction.setCustomAnimations(enterAnim, exitAnim);
            }

            if (currentFragment != null)
			{
                Fragment fragment = fragmentManager.findFragmentByTag(currentFragment);
                if (fragment != null)
				{
                    // Detach keeps the instance in the manager so requestBack can find and
                    // reattach it by tag; remove drops it, and its tag is not stacked.
                    if (addToBackStack)
					{
                        backStack.push(currentFragment);
                        fragmentTransaction.detach(fragment);
                    }
                    else
					{
                        fragmentTransaction.remove(fragment);
                    }
                }
            }

            // Set before add so the new fragment registers under this tag; if the old tag's
            // fragment was not found, that tag is dropped without being pushed.
            currentFragment = fragmentTag;

            f.setArguments(bundle);
            fragmentTransaction.add(ViewIds.secondViewId, f, currentFragment);

            fragmentTransaction.commit();
        }
    }

    /**
     * backStack and fragmentManager must exist before any navigation; saved entries come back in
     * stored order. The initial fragment uses the fixed tag InitialFragment and is not stacked, so
     * a back press there reaches the base class.
     */
    @Override
    public void onCreate (Bundle savedInstance)
	{
        super.onCreate(savedInstance);
        backStack = new Stack<String>();
        fragmentManager = getChildFragmentManager();
        if (savedInstance != null)
		{
            if (savedInstance.containsKey("CurrentFragment"))
                currentFragment = savedInstance.getString("CurrentFragment");
            if (savedInstance.containsKey("Stack"))
                backStack.addAll(Arrays.asList(savedInstance.getStringArray("Stack")));
        }
        if (currentFragment == null)
		{
            navigateTo("InitialFragment", getInitialFragmentClass(), false, getInitialArgs());
        }
    }
}
