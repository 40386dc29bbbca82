/*
 * Supplies the symbol tweet list with its row layout and view holder, passing the context, image
 * fetcher and formatter straight to TweetAdapter.
 */
package com.evrozo.mobileiq.view.symboltwitter;

import android.content.Context;
import android.view.View;

import app.format.LocaleFormatter;
import twitter.ui.TweetAdapter;

import com.evrozo.mobileiq.R;

public class SymbolTwitterAdapter extends TweetAdapter<SymbolTwitterViewHolder> {


    public SymbolTwitterAdapter(Context context, TweetAdapter.ImageFetcher imageFetcher, LocaleFormatter formatter) {
        super(context,imageFetcher,formatter);


    }

    @Override
    public int getLayoutResId(int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return R.layout.symbol_twitter_adapter_item;
    }

    @Override
    public SymbolTwitterViewHolder createViewHolder(View view) {
        return new SymbolTwitterViewHolder(view);
    }

}
