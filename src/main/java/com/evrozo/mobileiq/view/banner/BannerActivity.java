/*
 * Shows one full-screen banner, then moves on to MainActivity. On start it asks the rotator for
 * the next banner. With none, it opens MainActivity at once. Otherwise it shows the banner, logs
 * the impression and schedules a hand-off after 10 seconds. A click is logged and sets
 * bannerClicked, which stops the timed hand-off and makes the next onResume open MainActivity. The
 * close button opens MainActivity directly, and back is ignored.
 */
package com.evrozo.mobileiq.view.banner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K003;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseActivity;
import com.evrozo.mobileiq.infrastructure.widgets.BannerView;
import com.evrozo.mobileiq.view.main.MainActivity;

import javax.inject.Inject;

import app.auth.session.BannerRotator;
import com.evrozo.mobileiq.settings.AnalyticsTracker;

public class BannerActivity extends BaseActivity {

    @Inject
    BannerRotator bannerProvider;
    @Inject
    AnalyticsTracker bannerTracker;
    /**
     * Set by a click and never reset; it both blocks the timer and triggers the hand-off in
     * onResume.
     */
    private boolean bannerClicked = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.banner_activity;
    }

    private void onCloseClicked(View view) {
        openMainActivity();
    }

    private void onBannerClicked(final K003.Banner banner) {
        this.bannerClicked = true;
        bannerTracker.logAdClicked(banner.getId());
    }

    private void openMainActivity() {
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing keeps this screen off the back stack once MainActivity is open.
        finish();
    }

    private void finishIfNotClicked() {
        // These checks stop the delayed callback from opening MainActivity again after the close
        // button or onResume has already finished this activity.
        if (!isFinishing() && !isDestroyed() && !bannerClicked) {
            openMainActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // prevent going back : do nothing
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        final Handler handler = new Handler(Looper.getMainLooper());
        final BannerView bannerView = findViewById(R.id.banner_view);
        findViewById(R.id.btn_close)
                .setOnClickListener(this::onCloseClicked);
        bannerView.setClickListener(this::onBannerClicked);

        final K003.Banner nextBanner = bannerProvider.nextFullBanner();
        if (nextBanner != null) {
            bannerView.loadBanner(nextBanner);
            bannerTracker.logAdShown(nextBanner.getId());
            handler.postDelayed(BannerActivity.this::finishIfNotClicked,10000);
        } else {
            openMainActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.bannerClicked) { // trigger banner close on resume if it has been clicked before
            openMainActivity();
        }
    }

}
