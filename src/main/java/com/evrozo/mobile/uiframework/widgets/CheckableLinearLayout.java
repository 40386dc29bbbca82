/*
 * Keeps one boolean, shows it through the drawable state and reports each real change to one
 * optional listener. A click runs performClick, then toggle, then setChecked, and toggle first
 * unchecks every CheckableLinearLayout sibling under the same parent.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout button with a checked state (drawn through state_checked). Next to sibling
 * CheckableLinearLayouts a click checks this one and unchecks them, like a radio group (the
 * period buttons); alone, a click flips it (a buy/sell switch).
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    public interface CheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    private CheckedChangeListener checkedChangeListener;

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable by default, so taps reach performClick and change the state without extra XML.
        setClickable(true);
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // A call with the current value returns early, so the drawable refresh and the listener
        // fire only on a real change. Unchecking siblings that are already unchecked is therefore
        // silent.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        boolean grouped = false;
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling != this && sibling instanceof CheckableLinearLayout) {
                    grouped = true;
                    ((CheckableLinearLayout) sibling).setChecked(false);
                }
            }
        }
        // grouped becomes true once any CheckableLinearLayout sibling exists, whatever its state,
        // and the result is then always checked. Tapping the checked button keeps it checked; with
        // no such sibling the state flips.
        setChecked(grouped || !checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        // toggle runs before super, so an OnClickListener already sees the new state.
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked can be merged in.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
