/*
 * An EditText that limits input length according to a SortMode, which comes from an XML attribute
 * or from setMtxInputType. The limit applies only when the input type is numeric. setText widens
 * the limit by the number of '.' or ',' characters in the incoming text, so separators do not use
 * up the digit allowance. Limits come from an optional DefaultConfig, with fallbacks of 11
 * characters for PRICE and 9 for QUANTITY. A back-key release seen before the IME is also reported
 * to an optional KeyboardCloseListener.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.config.DefaultConfig;
import app.core.config.SortMode;
import app.core.config.StyleableIds;

import java.util.ArrayList;
import java.util.List;

public class MtxEditText extends AppCompatEditText {

    public interface KeyboardCloseListener{
        public void onKeyboardClose();
    }

    /**
     * NONE installs an empty filter list whenever setMtxInputType runs.
     */
    private SortMode mtxInputType = SortMode.NONE;

    private KeyboardCloseListener keyboardCloseListener;

    private DefaultConfig uiSettingsManager;

    public MtxEditText(Context context) {
        super(context);
        initialize();
    }

    public MtxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs inside the constructor, before setUiSettingsManager can be called, so a type set
        // from XML always starts with the 11 or 9 fallback limits.
        readAttributes(attrs);
        initialize();
    }

    public MtxEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initialize();
    }

    private void initialize() {
        List<InputFilter> filtersList = new ArrayList<>();
    }

    private void readAttributes(AttributeSet attributes) {
        TypedArray a = this.getContext().getTheme().obtainStyledAttributes(attributes, StyleableIds.attrsV, 0, 0);

        if (a.hasValue(StyleableIds.slotLowerW)) {
            // The type is applied only when the attribute is present; otherwise it stays NONE and
            // the filters are left alone.
            setMtxInputType(SortMode.fromValue(a.getInt(StyleableIds.slotLowerW, 0)));
        }
        a.recycle();
    }

    public SortMode getMtxInputType() {
        return mtxInputType;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Fires only on the release of the back key. The event is still passed to super, so
        // default back handling is not suppressed.
        if (event.getAction() ==  KeyEvent.ACTION_UP &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if(keyboardCloseListener != null){
                keyboardCloseListener.onKeyboardClose();
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void setKeyboardCloseListener(KeyboardCloseListener listener){
        keyboardCloseListener = listener;
    }

    public void setMtxInputType(SortMode mtxInputType) {
        this.mtxInputType = mtxInputType;

        // Only plain numbers, the decimal flag alone, or the two together pass this check. For any
        // other input type the mode is stored but the filters are left unchanged.
        if (this.getInputType() != InputType.TYPE_CLASS_NUMBER &&
                this.getInputType() != InputType.TYPE_NUMBER_FLAG_DECIMAL &&
                this.getInputType() != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL))
            return;

        if (mtxInputType == SortMode.PRICE) {
            setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(uiSettingsManager != null ? uiSettingsManager.getPrimaryCount(): 11)
            });
        } else if (mtxInputType == SortMode.QUANTITY) {
            setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(uiSettingsManager != null ? uiSettingsManager.getSecondaryCount(): 9)
            });
        } else {
            // setFilters replaces the whole filter array, so any earlier filters, including a
            // length limit set in XML, are dropped.
            setFilters(new InputFilter[0]);
        }
    }
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (mtxInputType == SortMode.PRICE || mtxInputType == SortMode.QUANTITY) {
            int separatorCount = 0;
            // Counts both separator characters. For example, "1,234.50" has 2, so in PRICE mode
            // the limit becomes 11 + 2 = 13.
            for (int i=0;text != null && i<text.length();i++) {
                if (text.charAt(i) == '.' || text.charAt(i) == ',')
                    separatorCount++;
            }

            if (mtxInputType == SortMode.PRICE) {
                setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter((uiSettingsManager != null ? uiSettingsManager.getPrimaryCount(): 11) + separatorCount)
                });
            } else if (mtxInputType == SortMode.QUANTITY) {
                setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter((uiSettingsManager != null ? uiSettingsManager.getSecondaryCount(): 9) + separatorCount)
                });
            }
        }
        // The filter is replaced first, so super.setText checks the new text against the widened
        // limit.
        super.setText(text, type);
    }

    /**
     * Does not reapply filters; new limits take effect on the next setMtxInputType or setText
     * call.
     */
    public void setUiSettingsManager(DefaultConfig uiSettingsManager){
        this.uiSettingsManager = uiSettingsManager;
    }
}
