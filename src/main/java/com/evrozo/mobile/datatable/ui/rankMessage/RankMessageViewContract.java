/*
 * Callbacks the view needs from its host. The host supplies the content view and the adapter,
 * binds the volume into the content view, shows loading and errors, and opens a tapped symbol.
 */
package com.evrozo.mobile.datatable.ui.rankMessage;

import android.view.View;
import android.view.ViewGroup;

import com.evrozo.radix.messages.Ranker;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;

import com.evrozo.mobile.framework.ui.ViewContract;

public interface RankMessageViewContract extends ViewContract {
    void showError(Exception throwable);

    View createContentView(ViewGroup parent);

    void bindVolume(View headerView, RaisingFallingVolume volume);

    void showLoader();

    void hideLoader();

    void openSymbol(Ranker.Symbol symbol);

    RankMessageAdapter createAdapter();
}
