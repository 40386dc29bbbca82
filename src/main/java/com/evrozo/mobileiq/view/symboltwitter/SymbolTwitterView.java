/*
 * Tells the tweet list base which view ids hold the tweet list and the empty-state view.
 */
package com.evrozo.mobileiq.view.symboltwitter;

import com.evrozo.mobileiq.R;

import twitter.ui.TweetListViews;

public class SymbolTwitterView extends TweetListViews {

    @Override
    protected int recyclerViewId() {
        return R.id.rvSymbolTwitter;
    }

    @Override
    protected int emptyViewId() {
        return R.id.tvSelectSymbol;
    }
}
