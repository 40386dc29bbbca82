/*
 * A number stepper built in code as a row: minus button, field, plus button. The buttons step
 * value through setValue, which clamps it and writes the formatted text into the field while
 * updating is set. The text watcher parses what the user types back into value, clamped, and skips
 * the text setValue writes itself. The constructor calls setValue(0), so the field starts at the
 * minimum's clamp of 0. New limits apply only at the next setValue or edit; the setters do not
 * re-clamp value.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.math.BigDecimal;

/**
 * A number stepper: the value between a minimum and a maximum, typed or stepped with - and +,
 * shown with up to precision decimals. The default value is what a reset goes back to.
 */
public class GradusView extends RelativeLayout {
    public final EditText field;
    public double value;
    public double defaultValue;
    public double minValue = 0;
    public double maxValue = Double.MAX_VALUE;
    public double step = 1;
    public int precision;
    public boolean updating;

    public GradusView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        // The ids 1 and 2 are what the RIGHT_OF rules refer to.
        minus.setId(1);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        field.setGravity(Gravity.CENTER);
        field.setId(2);
        Button plus = new Button(context);
        plus.setText("+");
        // a row: - field +
        LayoutParams fieldParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fieldParams.addRule(RIGHT_OF, 1);
        LayoutParams plusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        plusParams.addRule(RIGHT_OF, 2);
        addView(minus);
        addView(field, fieldParams);
        addView(plus, plusParams);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step is clamped too. With value 0.5, step 1 and minimum 0, this gives 0.
                setValue(value - step);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(value + step);
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!updating) {
                    try {
                        // A typed value is clamped but the field is not rewritten. Typing 150 with
                        // a maximum of 100 sets value to 100 while the field still shows 150.
                        value = Math.max(minValue, Math.min(maxValue, Double.parseDouble(s.toString())));
                    } catch (NumberFormatException e) {
                        // an unfinished entry keeps the last value
                    }
                }
            }
        });
        setValue(0);
    }

    public double getValue() {
        return value;
    }

    /** Sets the value, held between the minimum and the maximum. */
    public void setValue(double newValue) {
        // Clamps to the range. For example, 120 with a maximum of 100 becomes 100.
        value = Math.max(minValue, Math.min(maxValue, newValue));
        // The flag makes the watcher ignore the text this method writes.
        updating = true;
        // The exact binary value is rounded half-up to precision places, then trailing zeros are
        // stripped. With precision 2, 1.5 shows as "1.5". toPlainString keeps 100 as "100" and not
        // "1E+2". new BigDecimal throws NumberFormatException for NaN or infinity.
        field.setText(new BigDecimal(value).setScale(precision, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        updating = false;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * The current value is not re-clamped here; the new limit applies at the next setValue or
     * edit.
     */
    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        // The current value is written again with the new number of decimals.
        setValue(value);
    }
}
