/*
 * After each text change a watcher calls showCloseIcon, which puts the stored icon in the end slot
 * when there is text and clears that slot when there is none. The other three slots stay as they
 * were. An ACTION_UP over that end slot clears the text.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Search field that shows its close icon at the end while it holds text; touching the icon clears
 * the text.
 */
public class MtxSearchEditText extends MtxEditText {

    private Drawable closeIcon;

    public MtxSearchEditText(Context context) {
        super(context);
        watchText();
    }

    public MtxSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchText();
    }

    public MtxSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        watchText();
    }

    private void watchText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCloseIcon();
            }
        });
    }

    public void setSearchCloseIconDrawable(Drawable drawable) {
        this.closeIcon = drawable;
        // Applies at once, so a field that already holds text shows the new icon without waiting
        // for an edit. Before this call closeIcon is null and no icon shows.
        showCloseIcon();
    }

    private void showCloseIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean hasText = getText() != null && getText().length() > 0;
        // Uses the relative slots (start, top, end, bottom), so index 2 is the end side and moves
        // to the left under RTL.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], hasText ? closeIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The hit area is the icon's width inside the end padding. For example, with width
            // 400, end padding 16 and an icon 48 wide, x ≥ 336 clears. Under RTL the test is
            // mirrored to the left edge.
            if (rtl ? x <= getPaddingStart() + end.getBounds().width() : x >= getWidth() - getPaddingEnd() - end.getBounds().width()) {
                setText("");
                // Returning true keeps super from also handling this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
