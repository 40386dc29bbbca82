/*
 * Binds a list of Dividend records into RecyclerView rows, with subclasses supplying the concrete
 * view holder and row creation. The holder's abstract id methods name the five text views looked
 * up in each row. Each bind writes the date, reformatted from yyyyMMdd. When showAsPercent is
 * non-null it also writes the rate, rights issue, bonus issue and dividend, and a true value swaps
 * decimal points for commas. The list starts empty and is replaced through setDividends, which
 * refreshes every row.
 */
package com.belmenex.mtxcapitalincreaselibrary.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.date.util.DateFormattingKt;
import app.format.NumberFormatter;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.dividend.Dividend;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Abstract because onCreateViewHolder is left to subclasses.
 */
public abstract class DividendAdapter extends RecyclerView.Adapter<DividendAdapter.DividendItemViewHolder> {
    /**
     * Stored as given, not copied. Both getItemCount and onBindViewHolder tolerate null.
     */
    private List<? extends Dividend> dividends;
    /**
     * Target date pattern. If conversion with it throws, dd/MM/yyyy is used instead.
     */
    private String outputDatePattern;
    /**
     * Works as three states: null skips all numeric cells, false keeps dots, and true replaces
     * dots with commas.
     */
    private Boolean showAsPercent;
    /**
     * When this is null, the rights issue, bonus issue and dividend cells get null text. The rate
     * never goes through it.
     */
    private NumberFormatter numberFormatHelper;

    /**
     * Holds the five text views of one row so that binding needs no lookups.
     */
    public static abstract class DividendItemViewHolder extends RecyclerView.ViewHolder {
        private MtxTextView bonusIssueView;
        private MtxTextView dateView;
        private MtxTextView dividendView;
        private MtxTextView rateView;
        private MtxTextView rightsIssueView;

        /**
         * These ids are read from the base constructor, before a subclass's own fields are
         * initialised. Implementations must therefore return constants, not instance state.
         */
        public abstract int bonusIssueViewId();

        public abstract int dateViewId();

        public abstract int dividendViewId();

        public abstract int rateViewId();

        public abstract int rightsIssueViewId();

        /**
         * findViewById yields null for an id that is missing from the row, so each getter may
         * return null and binding checks for it.
         */
        public DividendItemViewHolder(View itemView) {
            super(itemView);
            this.dateView = (MtxTextView) itemView
                    .findViewById(dateViewId());
            this.rateView = (MtxTextView) itemView
                    .findViewById(rateViewId());
            this.rightsIssueView = (MtxTextView) itemView
                    .findViewById(rightsIssueViewId());
            this.bonusIssueView = (MtxTextView) itemView
                    .findViewById(bonusIssueViewId());
            this.dividendView = (MtxTextView) itemView
                    .findViewById(dividendViewId());
        }

        public MtxTextView getDateView() {
            return this.dateView;
        }

        public MtxTextView getDividendView() {
            return this.dividendView;
        }

        public MtxTextView getBonusIssueView() {
            return this.bonusIssueView;
        }

        public MtxTextView getRateView() {
            return this.rateView;
        }

        public MtxTextView getRightsIssueView() {
            return this.rightsIssueView;
        }
    }


    public DividendAdapter(String outputDatePattern, NumberFormatter numberFormatHelper, Boolean showAsPercent) {
        this.outputDatePattern = outputDatePattern;
        this.numberFormatHelper = numberFormatHelper;
        this.showAsPercent = showAsPercent;
        // Starting with an empty list makes the count 0 until setDividends is called.
        this.dividends = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report 0 rows.
        Collection collection = this.dividends;
        if (collection == null || collection.isEmpty()) {
            return 0;
        }
        List<? extends Dividend> list = this.dividends;
        return list.size();
    }

    @Override
    public void onBindViewHolder(DividendItemViewHolder holder, int position) {
        List<? extends Dividend> list = this.dividends;
        if (list != null) {
            Dividend dividend = list.get(position);
            // If conversion with outputDatePattern throws, the catch retries with dd/MM/yyyy. An
            // exception from that retry escapes onBindViewHolder.
            try {
                TextView dateView = holder.getDateView();
                if (dateView != null) {
                    String date = dividend.getDate();
                    dateView.setText(DateFormattingKt.convertDateFormat(date,
                            "yyyyMMdd",
                            this.outputDatePattern));
                }
            } catch (Exception e) {
                TextView dateView = holder.getDateView();
                if (dateView != null) {
                    String date = dividend.getDate();
                    dateView.setText(DateFormattingKt.convertDateFormat(date,
                            "yyyyMMdd",
                            "dd/MM/yyyy"));
                }
            }
            Boolean showAsPercent = this.showAsPercent;
            // Shared by both branches. It stays null when no formatter is set, so the dividend
            // cell then gets null text.
            String formattedDividend = null;
            // With a null flag, only the date is bound and the four numeric cells are left
            // untouched.
            if (showAsPercent != null) {
                if (!showAsPercent) {
                    TextView rateView = holder.getRateView();
                    if (rateView != null) {
                        // The rate bypasses the formatter and shows Java's full double text. For
                        // example, 0.125 prints as 0.125, not rounded to two places.
                        rateView.setText(String.valueOf(dividend.getRate().doubleValue()));
                    }
                    TextView rightsIssueView = holder.getRightsIssueView();
                    if (rightsIssueView != null) {
                        NumberFormatter numberFormatter = this.numberFormatHelper;
                        // Rights issue, bonus issue and dividend are all formatted to two fixed
                        // decimals.
                        rightsIssueView.setText(numberFormatter != null
                                ? numberFormatter
                                .formatFixed(dividend.getRightsIssue(), 2)
                                : null);
                    }
                    TextView bonusIssueView = holder.getBonusIssueView();
                    if (bonusIssueView != null) {
                        NumberFormatter numberFormatter = this.numberFormatHelper;
                        bonusIssueView
                                .setText(numberFormatter != null
                                        ? numberFormatter
                                        .formatFixed(dividend.getBonusIssue(), 2)
                                        : null);
                    }
                    TextView dividendView = holder.getDividendView();
                    if (dividendView != null) {
                        NumberFormatter numberFormatter = this.numberFormatHelper;
                        if (numberFormatter != null) {
                            formattedDividend = numberFormatter
                                    .formatFixed(dividend.getDividend(), 2);
                        }
                        dividendView.setText(formattedDividend);
                    }
                } else {
                    // Comma branch: the values are the same as above, with every '.' replaced by
                    // ','.
                    TextView rateView = holder.getRateView();
                    if (rateView != null) {
                        // A rate of 0.125 shows here as 0,125.
                        rateView.setText(StringsKt.replace(String.valueOf(dividend
                                .getRate().doubleValue()), '.', ',', false));
                    }
                    TextView rightsIssueView = holder.getRightsIssueView();
                    if (rightsIssueView != null) {
                        NumberFormatter numberFormatter = this.numberFormatHelper;
                        String formattedRightsIssue = numberFormatter != null
                                ? numberFormatter.formatFixed(dividend.getRightsIssue(), 2)
                                : null;
                        // Replacement runs only on non-null text. A formatFixed result of 12.50
                        // becomes 12,50, and null passes through as null.
                        rightsIssueView
                                .setText(formattedRightsIssue != null
                                        ? StringsKt.replace(formattedRightsIssue, '.', ',', false)
                                        : null);
                    }
                    TextView bonusIssueView = holder.getBonusIssueView();
                    if (bonusIssueView != null) {
                        NumberFormatter numberFormatter = this.numberFormatHelper;
                        String formattedBonusIssue = numberFormatter != null
                                ? numberFormatter.formatFixed(dividend.getBonusIssue(), 2)
                                : null;
                        bonusIssueView
                                .setText(formattedBonusIssue != null
                                        ? StringsKt.replace(formattedBonusIssue, '.', ',', false)
                                        : null);
                    }
                    TextView dividendView = holder.getDividendView();
                    if (dividendView != null) {
                        NumberFormatter numberFormatter = this.numberFormatHelper;
                        if (numberFormatter != null) {
                            String formattedValue = numberFormatter
                                    .formatFixed(dividend.getDividend(), 2);
                            // A null result from formatFixed leaves formattedDividend null.
                            if (formattedValue != null) {
                                formattedDividend = StringsKt
                                        .replace(formattedValue, '.', ',', false);
                            }
                        }
                        dividendView.setText(formattedDividend);
                    }
                }
            }
        }
    }

    /**
     * Stores the caller's list itself, so later edits to that list appear only when rows are
     * rebound. notifyDataSetChanged then rebinds every visible row.
     */
    public final void setDividends(List<? extends Dividend> list) {
        this.dividends = list;
        notifyDataSetChanged();
    }
}
