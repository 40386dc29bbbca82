package com.evrozo.mobileiq.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

/**
 * Opens outside apps for a screen: the phone dialler with a number filled in.
 */
public class Navigator {

    private final Context context;

    @Inject
    public Navigator(Context context) {
        this.context = context;
    }

    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
