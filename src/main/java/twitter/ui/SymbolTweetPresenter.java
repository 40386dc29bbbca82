/*
 * Presenter contract for loading tweets for a symbol, and for loading an image whose result goes
 * to an adapter callback under a key.
 */
package twitter.ui;

import app.nav.Presenter;

public interface SymbolTweetPresenter extends Presenter<SymbolTweetView> {
    void loadTweets(String symbol);
    void loadImage(String url, String key, TweetAdapter.ImageLoadCallback callback);

}
