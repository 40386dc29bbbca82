/*
 * Configures the generic tweet list for symbol tweets by supplying its layout and divider. It
 * builds a SymbolTwitterAdapter whose image fetcher forwards each request to the
 * SymbolTweetPresenter's loadImage. On error the adapter's items are replaced with an empty list.
 */
package com.evrozo.mobileiq.view.symboltwitter;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evrozo.mobileiq.R;

import app.format.LocaleFormatter;

import java.util.ArrayList;

import twitter.ui.SymbolTweetPresenter;
import twitter.ui.TweetAdapter;
import twitter.ui.TweetListFragment;
import twitter.ui.TweetViewHolder;

public class SymbolTwitterPresenter extends TweetListFragment<SymbolTwitterView> {


    /**
     * Despite its name, this LocaleFormatter is passed to the adapter as its formatter.
     */
    private LocaleFormatter callback;

    private SymbolTwitterAdapter adapter2;

    public SymbolTwitterPresenter(SymbolTwitterView view, SymbolTweetPresenter presenter, LocaleFormatter _callback) {
        super(view,presenter);
        this.callback = _callback;

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.symbol_twitter_view;
    }

    @Override
    protected Drawable createDivider() {
        return ContextCompat.getDrawable(getContext2(), R.drawable.divider);
    }

    @Override
    protected TweetAdapter<? extends TweetViewHolder> createAdapter(TweetListFragment<SymbolTwitterView> fragment) {
        // Inside the lambda, callback is the image-load callback parameter; the trailing callback
        // argument outside it is the LocaleFormatter field.
        this.adapter2 = new SymbolTwitterAdapter(getContext2(), (url, key,callback) -> requestData(url, key, callback), callback
                );
        return adapter2;
    }

    private void requestData(String url, String key, TweetAdapter.ImageLoadCallback callback) {
        getPresenter().loadImage(url,key,callback);
    }

    // On error the list is cleared.
    @Override
    public void showError(Throwable error) {
        // adapter2 is assigned only in createAdapter, so this relies on that having run first.
        adapter2.setItems(new ArrayList<>());
    }
}
