/*
 * Shows a single banner image inside a WebView and opens the banner's target address when the
 * banner is touched. loadBanner stores the banner, builds a one-image HTML page, scales it to the
 * display and attaches the touch listener. The listener reads the stored banner, so loadBanner
 * must run before touches are handled. A registered BannerClickListener is told about each touch
 * that opens a target.
 */
package com.evrozo.mobileiq.infrastructure.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K003;

public class BannerView extends WebView {


    private K003.Banner banner;
    private BannerClickListener clickListener;
    /**
     * Width the page is scaled against in getScaleDevice: the image is shown at display width
     * divided by this value.
     */
    private double designWidth=948.5;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Initial scale in percent that fits the banner's design width to the display width
    private int getScaleDevice()
    {
        int deviceWidth;

        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        deviceWidth=width;
        // The percent scale is truncated toward zero: a 1080 px display gives 1080 / 948.5 * 100 =
        // 113.86, so 113.
        return Double.valueOf(new Double(new Double(deviceWidth) / new Double(designWidth))*100).intValue();
    }

    public void loadBanner(final K003.Banner banner) {

        if (banner != null) {




            this.banner = banner;
            getSettings().setJavaScriptEnabled(true);
            getSettings().setBuiltInZoomControls(false);

            // The image address is HTML-encoded, so quotes or angle brackets in it cannot end the
            // src attribute early. Zero body margin and padding let the image sit flush with the
            // view.
            String html = "<html><body style=\"margin:0; padding:0;\"><img src='" + TextUtils.htmlEncode(String.valueOf(banner.getImageUrl())) + "'/></body></html>";
            this.loadData(html, "text/html", "utf-8");



            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);

            setInitialScale(getScaleDevice());



            setOnTouchListener(touchListener);

        }

    }






    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only the first touch of a gesture opens the target, and a banner whose target
            // address is null ignores touches.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (banner.getTargetUrl() != null) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getTargetUrl()));
                    getContext().startActivity(intent);

                    if (clickListener != null) {
                        clickListener.onBannerClicked(banner);
                    }

                }

            }


            // Returning false leaves the event to the WebView, so its normal touch handling still
            // runs.
            return false;
        }
    };


    public void setClickListener(BannerClickListener listener) {
        this.clickListener = listener;
    }

    public interface BannerClickListener
    {
        void onBannerClicked(K003.Banner banner);
    }


}
