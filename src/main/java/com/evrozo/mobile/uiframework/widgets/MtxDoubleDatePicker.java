/*
 * A compound view with a start date field, an end date field, an optional separator and an
 * optional info text; its layout resource comes from an XML attribute. The attribute constructor
 * reads the layout id, flags and colors. init then inflates that layout, colors the children,
 * fills both fields with the current date in the active pattern, and wires the click handlers.
 * Tapping a field opens a DatePickerDialog bounded by that side's min and max. onDateSet keeps
 * start on or before end by calendar day and reports either the accepted date or a validation
 * error. The dates survive state save and restore through DateSavedState.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.core.config.StyleableIds;
import com.evrozo.mobileiq.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MtxDoubleDatePicker extends FrameLayout {

    /**
     * StartDateMustBeSmallerThenEndDate is reported when a chosen start day falls after the end
     * day; EndDateMustBeBiggerThenStartDate when a chosen end day falls before the start day.
     */
    public enum DateValidationError {
        StartDateMustBeSmallerThenEndDate,
        EndDateMustBeBiggerThenStartDate
    }

    /**
     * The selection callbacks fire only for dates that pass validation; onSeparatorClicked fires
     * only while refresh is enabled.
     */
    public interface DatePickerListener {
        void onStartDateSelected(Date date);
        void onEndDateSelected(Date date);
        void onSeparatorClicked(Date startDate, Date endDate);
        void onValidationError(DateValidationError error);
    }

    private SimpleDateFormat dateFormat;

    /**
     * Zero means no layout attribute was given. init then returns at once and creates no children.
     * The Context-only constructor never sets this field, so it always ends up in that state.
     */
    private int layoutResId = 0;

    private DatePickerListener listener;

    private int startTextColor;
    private int endTextColor;
    private int separatorColor;
    private int strokeColor;
    private int infoTextColor;
    /**
     * Each of these flags records whether its attribute was present, because the -1 fallback read
     * alongside it is itself a valid color int.
     */
    private boolean hasSeparatorColor = false;
    private boolean hasStrokeColor = false;

    private boolean refreshEnabled = false;
    private boolean showInfo = false;
    private boolean useBackground = false;

    /**
     * Both dates stay null until init finds both fields; init then sets each one to the current
     * moment.
     */
    private Date startDate = null;
    private Date endDate = null;


    /**
     * The same pattern formats the fields and parses the strings passed to setStartDate and
     * setEndDate.
     */
    private String datePattern = "dd/MM/yyyy";

    private Date minStartDate = null;
    private Date maxStartDate = null;

    private Date minEndDate = null;
    private Date maxEndDate = null;

    private MtxTextView startView;
    private MtxTextView endView;
    private View separatorView;
    private MtxTextView infoView;

    /**
     * writeToParcel writes the start date, then the end date, and the Parcel constructor reads
     * them back in that order, so the two must stay in step. A null date travels as a null
     * serializable.
     */
    private static class DateSavedState extends BaseSavedState {

        public static final Parcelable.Creator<DateSavedState> CREATOR
                = new Parcelable.Creator<DateSavedState>() {
            public DateSavedState createFromParcel(Parcel in) {
                return new DateSavedState(in);
            }

            public DateSavedState[] newArray(int size) {
                return new DateSavedState[size];
            }
        };

        private Date startDate;
        private Date endDate;

        public DateSavedState(Parcelable superState) {
            super(superState);
        }

        public DateSavedState(Parcel source) {
            super(source);
            startDate = (Date) source.readSerializable();
            endDate = (Date) source.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(startDate);
            out.writeSerializable(endDate);
        }
    }

    /**
     * Returns null if the resource cannot be loaded. mutate gives each caller its own copy, so
     * changing one view's stroke does not recolor other users of the same resource. The stroke is
     * 1 dp converted to pixels, e.g. 3 px at density 3. The layer with the stroke id must be a
     * GradientDrawable.
     */
    private LayerDrawable createBackground(int strokeColor) {

        LayerDrawable layerDrawable = (LayerDrawable) ResourcesCompat.getDrawable(
                getResources(), R.drawable.date_picker_background, null);

        if (layerDrawable != null) {
            layerDrawable = (LayerDrawable) layerDrawable.mutate();

            // Find the stroke color layer
            GradientDrawable strokeDrawable = (GradientDrawable)layerDrawable.findDrawableByLayerId(R.id.date_picker_stroke);
            strokeDrawable.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()), strokeColor);
        }

        return layerDrawable;
    }

    private void init() {

        if(layoutResId == 0) return;

        setSaveEnabled(true);

        // Uses the device's default locale, so locale-dependent pattern letters follow the device
        // settings.
        dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());

        // Inflate layout and create subviews
        LayoutInflater.from(this.getContext()).inflate(layoutResId, this, true);

        // Initialize views
        startView = findViewById(R.id.date_picker_startView);
        endView = findViewById(R.id.date_picker_endView);
        separatorView = findViewById(R.id.date_picker_separatorView);
        infoView = findViewById(R.id.date_picker_infoView);

        // Set text colors
        startView.setTextColor(startTextColor);
        endView.setTextColor(endTextColor);

        if(useBackground) {

            // Create and add background layers to start and end date views
            LayerDrawable layerDrawable = createBackground(!hasStrokeColor ? startTextColor : strokeColor);
            if (layerDrawable != null) startView.setBackground(layerDrawable);
            layerDrawable = createBackground(!hasStrokeColor ? endTextColor : strokeColor);
            if (layerDrawable != null) endView.setBackground(layerDrawable);
        }

        // Set separator color
        if(hasSeparatorColor && separatorView != null) separatorView.setBackgroundColor(separatorColor);

        // Tint the drawables of start and end views
        tintDrawables(startView, startTextColor);
        tintDrawables(endView, endTextColor);

        // Set the info text color and visibility
        if (infoView != null) {

            if (showInfo) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setTextColor(infoTextColor);
            }
            else {
                infoView.setVisibility(View.INVISIBLE);
            }
        }

        // Only the two date fields are required past this point; the separator and the info view
        // may be missing.
        if(startView == null || endView == null) return;

        if (startDate == null) startDate = new Date();
        if (endDate == null) endDate = new Date();

        // onDateSet compares against the tag "START" to tell the sides apart; any other tag is
        // handled as the end side.
        startView.setTag("START");
        endView.setTag("END");

        // Set the default texts in start and end views
        startView.setText(dateFormat.format(startDate));
        endView.setText(dateFormat.format(endDate));



        startView.setOnClickListener(this::onStartClick);
        endView.setOnClickListener(this::onEndClick);

        updateSeparatorVisibility();

        if (separatorView != null) {
            separatorView.setOnClickListener(this::onSeparatorClick);
        }
    }

    /**
     * The separator is GONE rather than INVISIBLE while refresh is off, so it takes no space.
     */
    private void updateSeparatorVisibility(){

        if(refreshEnabled && separatorView != null){
            separatorView.setVisibility(View.VISIBLE);
        }
        else if(!refreshEnabled && separatorView != null){
            separatorView.setVisibility(View.GONE);
        }

    }

    private void onStartClick(View v){

        // Each dialog opens on that side's current date and is bounded only by that side's own min
        // and max, not by the other date.
        showDatePicker(startDate, startView, minStartDate, maxStartDate);

    }

    private void onEndClick(View v){

        showDatePicker(endDate, endView, minEndDate, maxEndDate);

    }
    private void onSeparatorClick(View v){

        // Also guarded here because setRefreshEnabled can turn refresh off while a click is being
        // handled.
        if(listener != null && refreshEnabled){
            listener.onSeparatorClicked(startDate, endDate);
        }

    }
    /**
     * Builds a key that orders calendar days and ignores the time of day. Day of year is at most
     * 366, below 1000, so keys never overlap across years: the last day of year Y (Y*1000 + 365)
     * sorts before the first day of Y+1 ((Y+1)*1000 + 1).
     */
    private static int dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The calendar still holds the previous value of that side, so only the day changes. Its time
     * of day carries over, but the comparison below uses only the day.
     */
    private void onDateSet(Calendar calendar, MtxTextView textView, DatePicker datePicker, int year, int month, int dayOfMonth){

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Date selectedDate = calendar.getTime();

        if (textView.getTag().toString().equals("START")) {
            // The same day is allowed. On rejection, neither the stored date nor the text changes.
            if (dayOf(selectedDate) > dayOf(endDate)) {
                if(listener != null){
                    listener.onValidationError(DateValidationError.StartDateMustBeSmallerThenEndDate);
                }
                return;
            }
            startDate = selectedDate;
            if(listener != null){
                listener.onStartDateSelected(selectedDate);
            }
        } else {
            // The same rule applies from the end side. If start is on day 10 and the picked end is
            // day 9, then 9 < 10, so an error is reported and the end date and its text stay
            // unchanged.
            if (dayOf(selectedDate) < dayOf(startDate)) {
                if(listener != null){
                    listener.onValidationError(DateValidationError.EndDateMustBeBiggerThenStartDate);
                }
                return;
            }
            endDate = selectedDate;
            if(listener != null){
                listener.onEndDateSelected(selectedDate);
            }
        }
        // Reached only for accepted dates, because both rejection branches return before this
        // point.
        textView.setText(dateFormat.format(selectedDate));
    }

    /**
     * Tints the start, top, end and bottom compound drawables. mutate keeps the tint from
     * spreading to other views that share the same drawable state.
     */
    private void tintDrawables(MtxTextView v, int color) {

        for (Drawable drawable : v.getCompoundDrawablesRelative()) {

            if (drawable != null) {

                drawable = DrawableCompat.wrap(drawable).mutate();

                DrawableCompat.setTint(drawable, color);
            }
        }
    }

    /**
     * The lambda captures this Calendar, so the selection is written into a copy of the side's
     * previous date. Min and max are applied in epoch milliseconds, and only when they are set.
     */
    private void showDatePicker(Date date, MtxTextView dateTextView, Date minDate, Date maxDate) {

        final Calendar c = Calendar.getInstance();
        c.setTime(date);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, year, monthOfYear, dayOfMonth) ->{
                    onDateSet(c, dateTextView, view, year, monthOfYear, dayOfMonth);
                },
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        if(minDate != null) datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
        if(maxDate != null) datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime());

        datePickerDialog.show();

    }
    /**
     * No attributes are read, so layoutResId stays 0 and init inflates nothing.
     */
    public MtxDoubleDatePicker(Context context) {
        super(context);
        init();
    }

    public MtxDoubleDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All attributes must be read before init, which depends on the layout id, the flags and
        // the colors. Unset text colors fall back to 0.
        if(attrs != null) {

            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.attrsH);
            layoutResId = ta.getResourceId(StyleableIds.slotLowerI, 0);

            useBackground = ta.getBoolean(StyleableIds.slotLowerJ, false);
            refreshEnabled = ta.getBoolean(StyleableIds.slotLowerK, false);
            showInfo = ta.getBoolean(StyleableIds.slotLowerL, false);

            startTextColor = ta.getColor(StyleableIds.slotLowerM, 0);
            endTextColor = ta.getColor(StyleableIds.slotLowerN, 0);
            separatorColor = ta.getColor(StyleableIds.slotLowerO, -1);
            strokeColor = ta.getColor(StyleableIds.slotLowerP, -1);
            hasSeparatorColor = ta.hasValue(StyleableIds.slotLowerO);
            hasStrokeColor = ta.hasValue(StyleableIds.slotLowerP);
            infoTextColor = ta.getColor(StyleableIds.slotLowerQ, 0);

            ta.recycle();
        }
        init();
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        // A date that is null at save time stays null in the saved state.
        Parcelable parcelable = super.onSaveInstanceState();

        DateSavedState saveState = new DateSavedState(parcelable);

        if (startDate != null) saveState.startDate = startDate;

        if (endDate != null) saveState.endDate = endDate;

        return saveState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // The cast assumes the state came from this class's onSaveInstanceState. The restored
        // dates are re-rendered with the current pattern, then the wrapped parent state is handed
        // back to the superclass.
        DateSavedState ss = (DateSavedState) state;

        startDate = ss.startDate;
        endDate = ss.endDate;

        startView.setText(dateFormat.format(startDate));
        endView.setText(dateFormat.format(endDate));

        super.onRestoreInstanceState(ss.getSuperState());
    }

    /**
     * Changes only how the stored dates are shown and how later date strings are parsed; the dates
     * themselves are not touched.
     */
    public void setDateStringPattern(String pattern) {
        datePattern = pattern;
        dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        startView.setText(dateFormat.format(startDate));
        endView.setText(dateFormat.format(endDate));
    }

    public void setEventListener(DatePickerListener l) {
        listener = l;
    }

    public void setRefreshEnabled(boolean isEnabled){
        this.refreshEnabled = isEnabled;
        updateSeparatorVisibility();
    }

    /**
     * If parsing fails, the stack trace is printed and both the stored date and the text keep
     * their old values. A parsed date is not checked against the end date or the min and max
     * bounds, and the listener is not called.
     */
    public void setStartDate(String d) {
        try {
            startDate = dateFormat.parse(d);
            startView.setText(dateFormat.format(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public void setEndDate(String d) {
        try {
            endDate = dateFormat.parse(d);
            endView.setText(dateFormat.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * These bounds are read only when a dialog opens, so the current dates are never changed or
     * re-validated here.
     */
    public void setMinStartDate(Date minStartDate) {
        this.minStartDate = minStartDate;
    }

    public void setMaxStartDate(Date maxStartDate) {
        this.maxStartDate = maxStartDate;
    }

    public void setMinEndDate(Date minEndDate) {
        this.minEndDate = minEndDate;
    }

    public void setMaxEndDate(Date maxEndDate) {
        this.maxEndDate = maxEndDate;
    }

    public Date getStartDate(){
        return this.startDate;
    }

    /**
     * Formats with the current pattern, so the result changes after setDateStringPattern.
     */
    public String getStartDateString(){
        return this.dateFormat.format(this.startDate);
    }

    public Date getEndDate(){
        return this.endDate;
    }

    public String getEndDateString(){
        return this.dateFormat.format(this.endDate);
    }

}
