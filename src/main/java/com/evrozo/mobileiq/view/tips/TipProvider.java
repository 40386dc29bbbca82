/*
 * Implemented by the parent fragment of TipDialogFragment; it supplies the steps, the persistence
 * id and the hooks the dialog calls when it navigates, shows a step or closes.
 */
package com.evrozo.mobileiq.view.tips;

public interface TipProvider {
    String getTipId();//PersitSourceId

    int getCount();

    void onTipShown(int index, TipCallback callback);

    void onTipsDismissed();

    TipStep getTip(int index);

    void goToTip(int index, TipCallback callback);

    interface TipCallback {
        void onDone();
    }
}
