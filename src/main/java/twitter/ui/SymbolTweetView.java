/*
 * View contract that the presenter drives: show tweets or an error, and show or hide a loading
 * indicator.
 */
package twitter.ui;

import app.nav.View2;

import java.util.List;

import twitter.model.Tweet;

public interface SymbolTweetView extends View2 {
    void showTweets(List<Tweet> result);

    void hideLoader();

    void showError(Throwable cause);

    void showLoader();
}
