package com.evrozo.mobileiq.view.tips;

import androidx.fragment.app.FragmentManager;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;

/**
 * Stores flags in the session store under tipId for the whole set and tipId_index per tip, e.g.
 * "home_2".
 */
public class TipManager {

    private final KeyValueStore prefs;

    public TipManager(StorageLocations storage) {
        prefs = storage.getSessionStore();
    }

    public boolean isShown(TipProvider provider) {
        return prefs.getBoolean(provider.getTipId(), false);
    }

    public boolean isShownAt(TipProvider provider, int index) {
        return prefs.getBoolean(provider.getTipId() + "_" + index, false);
    }

    public void markShown(TipProvider provider) {
        prefs.putBoolean(provider.getTipId(), true);
    }
    public void markShownAt(TipProvider provider, int index) {
        prefs.putBoolean(provider.getTipId() + "_" + index, true);
    }

    public void showIfNeeded(TipProvider provider, FragmentManager fm) {
        // Providers with no tips never get a dialog.
        if (provider.getCount() <= 0) return;

        // ensure single instance of dialog
        TipDialogFragment dialog = (TipDialogFragment) fm.findFragmentByTag(
                "TIPS_DIALOG"
        );
        if (dialog == null) {
            // dialog doesn't exist yet create new one
            dialog = new TipDialogFragment();
        } else if (dialog.isAdded()) {
            // otherwise dismiss the existing one
            // and create a new one
            dialog.dismiss();
            dialog = new TipDialogFragment();
        }

        // check if dialog already shown before, do not show
        // dialog again if already shown
        if (!prefs.getBoolean(provider.getTipId(), false)) {
            // show dialog
            dialog.show(fm, "TIPS_DIALOG");
        }
    }

}
