/*
 * Shows a BusinessFragment in a container by tag through a FragmentManager, reusing any fragment
 * that already carries the tag.
 */
package h.d.d.d.h.business;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BusinessFragmentNavigator {

    private FragmentManager fragmentManager;

    public BusinessFragmentNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public <T extends BusinessFragment> BusinessFragment showFragment(int container, Class<T> clazz, String tag, Bundle arguments) {
        BusinessFragment returnValue = null;
        // A new fragment is created only when no fragment has this tag; when one exists, the
        // arguments are not applied to it.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            try {
                // The fragment class needs a no-arg constructor. A failure is logged and yields
                // null.
                BusinessFragment fragment = clazz.newInstance();
                fragment.setArguments(arguments);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(container, fragment, tag);
                // commit schedules the transaction rather than running it, so the returned
                // fragment may not be added yet.
                transaction.commit();

                returnValue = fragment;
            } catch(Exception e) {
                Log.e("BusinessFragmentNavigator", "Could not show fragment " + clazz.getName() + " with tag " + tag, e);
            }
        } else {
            // A fragment with this tag that is not a BusinessFragment gives null, and nothing new
            // is shown.
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof BusinessFragment) {
                returnValue = (BusinessFragment) fragment;
            }
        }

        return returnValue;
    }
}
