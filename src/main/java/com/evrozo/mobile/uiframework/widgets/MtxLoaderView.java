/*
 * Builds its spinner in the constructor and starts out GONE. show and hide flip the visibility and
 * notify the listener, and each is guarded by isShowing, so repeated calls notify only once.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loader overlay: a centred spinner over the area it covers, which swallows touches while it is
 * shown. The listener hears each change between shown and hidden.
 */
public class MtxLoaderView extends FrameLayout {

    public interface LoaderViewListener {
        void onHidden();

        void onShown(View v);
    }

    private LoaderViewListener listener;

    public MtxLoaderView(Context context) {
        this(context, null);
    }

    public MtxLoaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MtxLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // This clickable flag is what stops touches here. Without it, taps would fall through to
        // the views beneath.
        setClickable(true);
        setVisibility(GONE);
    }

    public void setLoaderViewListener(LoaderViewListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (isShowing()) return;
        setVisibility(VISIBLE);
        // Moves the view to the end of its parent's child order, so it draws above siblings added
        // after it.
        bringToFront();
        if (listener != null) listener.onShown(this);
    }

    public void hide() {
        if (!isShowing()) return;
        setVisibility(GONE);
        if (listener != null) listener.onHidden();
    }

    public boolean isShowing() {
        // Only VISIBLE counts. If outside code sets INVISIBLE, this reads as not showing, so show
        // would run again and notify again.
        return getVisibility() == VISIBLE;
    }
}
