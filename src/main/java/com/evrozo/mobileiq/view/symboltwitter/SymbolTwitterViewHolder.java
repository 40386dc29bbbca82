/*
 * Maps each tweet row's date, text, name and image to view ids for TweetViewHolder;
 * SymbolTwitterAdapter creates one holder per row view.
 */
package com.evrozo.mobileiq.view.symboltwitter;

import android.view.View;

import com.evrozo.mobileiq.R;

import twitter.ui.TweetViewHolder;

public class SymbolTwitterViewHolder extends TweetViewHolder {


    public SymbolTwitterViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    protected int dateViewId() {
        return R.id.tv_date;
    }

    @Override
    protected int textViewId() {
        return R.id.tv_text;
    }

    @Override
    protected int nameViewId() {
        return R.id.tv_title;
    }

    @Override
    protected int imageId() {
        return R.id.img_user;
    }
}
