/*
 * Holds the state of a money-incomes filter screen and moves it between a shared cache and the
 * view. On attach it loads the cached filter, copies its period, symbol types, dates and mode into
 * fields, pushes matching labels to the view, and then adjusts the period view by license.
 * selectPeriod, selectSymbolType and setDateRange change those fields and relabel the view.
 * applyFilter writes the fields back into the cached object or a new one, and publishes it only if
 * the date range passes the 30-day check.
 */
package com.evrozo.prime.view.moneyincomes.filter;

import android.text.format.DateUtils;

import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel;

import app.income.cache.MoneyIncomesCache;
import app.moneyflow.model.ErrorCode;
import app.moneyflow.model.TimeSpan;
import app.moneyflow.model.ValueCode;
import app.income.model.MoneyIncomes2;
import app.format.LocaleFormatter;
import h.d.d.d.h.business.BusinessPresenter;
import app.logging.Logger;
import h.d.d.f.b.a.income.MoneyIncomesInteraction;
import app.auth.session.LoginManager;
import app.trading.codes.LicenseType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class MoneyIncomesFilterPresenter<VC extends MoneyIncomesFilterView, RM extends MoneyIncomesDisplayModel> extends BusinessPresenter<VC, RM> {
    public LocaleFormatter dateFormatHelper;
    public Logger router;
    public MoneyIncomesCache moneyIncomesCacheProperty;
    public LoginManager userManager;
    /**
     * The chosen period. It stays null until a cached type or selectPeriod sets it, and while it
     * is null getSelectedPeriods reports FIVE.
     */
    private TimeSpan period;
    /**
     * DATE by default and after setDateRange accepts a range, HOUR after selectPeriod. While it is
     * not DATE, isDateRangeValid lets missing dates pass.
     */
    private MoneyIncomesInteraction.IncomeType dateMode;
    /**
     * Never null: a cached null items list is replaced by an empty one. selectSymbolType leaves
     * exactly one entry in it.
     */
    private List<ValueCode> symbolTypes = new ArrayList<>();
    private Date startDate;
    private Date endDate;
    /**
     * The filter read from the cache on attach. Null means none was cached, and applyFilter then
     * builds a new one.
     */
    private MoneyIncomes2 cacheData;
    /**
     * Used both to format the dates shown in the view and to parse the strings sent back. For that
     * reason restoreFromCache gives it to the view first.
     */
    private String pattern = "dd/MM/yyyy";

    @Override
    protected void onAttachHook(boolean isConfigChange, boolean isRestore) {
        super.onAttachHook(isConfigChange, isRestore);
        // Fails with UninitializedPropertyAccessException before any view update if the cache was
        // never injected.
        MoneyIncomesCache moneyIncomesCache = this.moneyIncomesCacheProperty;
        if (moneyIncomesCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moneyIncomesCacheProperty");
            throw null;
        }
        // Takes a snapshot of the cached filter first, because restoreFromCache reads only
        // cacheData and never the cache itself.
        this.cacheData = moneyIncomesCache.getValue();
        restoreFromCache();
    }

    /**
     * Pushes the pattern first, even when nothing is cached. It then copies the cached values into
     * fields and shows the dates, period, symbol type and date-active state. With no cache, only
     * dateMode is set, to DATE. The license check at the end runs either way.
     */
    private final void restoreFromCache() {
        MoneyIncomesFilterView moneyIncomesFilterView = getView();
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setPattern(this.pattern);
        }
        if (this.cacheData != null) {
            Intrinsics.checkNotNull(this.cacheData);
            this.period = this.cacheData.getType();
            Intrinsics.checkNotNull(this.cacheData);
            this.symbolTypes = this.cacheData.getItems();
            // getItems may return null. An empty list here keeps the clear and add calls in
            // selectSymbolType from failing on null.
            if (this.symbolTypes == null) {
                this.symbolTypes = new ArrayList();
            }
            Intrinsics.checkNotNull(this.cacheData);
            this.startDate = this.cacheData.getStartDate();
            Intrinsics.checkNotNull(this.cacheData);
            this.endDate = this.cacheData.getEndDate();
            Intrinsics.checkNotNull(this.cacheData);
            this.dateMode = this.cacheData.getStatus();
            Intrinsics.checkNotNull(this.cacheData);
            // Each date is shown only when it is cached. A missing date leaves that picker
            // untouched by this method.
            if (this.cacheData.getStartDate() != null) {
                MoneyIncomesFilterView moneyIncomesFilterView2 = getView();
                if (moneyIncomesFilterView2 != null) {
                    LocaleFormatter dateFormatHelper = this.dateFormatHelper;
                    if (dateFormatHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                        throw null;
                    }
                    Intrinsics.checkNotNull(this.cacheData);
                    moneyIncomesFilterView2.setStartDatePicker(dateFormatHelper.formatDate(this.cacheData.getStartDate(), this.pattern));
                }
            }
            Intrinsics.checkNotNull(this.cacheData);
            if (this.cacheData.getEndDate() != null) {
                MoneyIncomesFilterView moneyIncomesFilterView3 = getView();
                if (moneyIncomesFilterView3 != null) {
                    LocaleFormatter dateFormatHelper = this.dateFormatHelper;
                    if (dateFormatHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                        throw null;
                    }
                    Intrinsics.checkNotNull(this.cacheData);
                    moneyIncomesFilterView3.setEndDatePicker(dateFormatHelper.formatDate(this.cacheData.getEndDate(), this.pattern));
                }
            }
            MoneyIncomesFilterView moneyIncomesFilterView4 = getView();
            if (moneyIncomesFilterView4 != null) {
                Intrinsics.checkNotNull(this.cacheData);
                // The label falls back to FIVE while this.period stays null. This matches
                // getSelectedPeriods, which reports FIVE for a null period.
                moneyIncomesFilterView4.setPeriod(formatPeriodLabel(this.cacheData.getType() == null ? TimeSpan.FIVE : this.cacheData.getType()));
            }
            MoneyIncomes2 cacheData = this.cacheData;
            Intrinsics.checkNotNull(cacheData);
            List<ValueCode> items = cacheData.getItems();
            // A symbol label is shown only for a single-item list. An empty or multi-item list
            // sets no label here.
            if (items != null && items.size() == 1) {
                MoneyIncomesFilterView view = getView();
                if (view != null) {
                    Intrinsics.checkNotNull(cacheData);
                    List<ValueCode> items2 = cacheData.getItems();
                    ValueCode firstItem;
                    // Fall back to the default symbol type when no usable first item exists.
                    if (items2 == null || (firstItem = items2.get(0)) == null) {
                        firstItem = ValueCode.S;
                    }
                    view.setSymbolType(getSymbolTypeLabel(firstItem));
                }
            }
            MoneyIncomesFilterView view2 = getView();
            if (view2 != null) {
                Intrinsics.checkNotNull(cacheData);
                // Date selection is marked active exactly when the cached mode is DATE. Any other
                // mode, or null, marks it inactive.
                view2.setSelectDateActive(cacheData.getStatus() == MoneyIncomesInteraction.IncomeType.DATE);
            }
        } else {
            // Without a cached filter the presenter starts in date mode, so isDateRangeValid
            // requires both dates until a period is chosen.
            this.dateMode = MoneyIncomesInteraction.IncomeType.DATE;
        }
        // AKDE is checked first, so a user holding it gets the active period view and keeps the
        // restored mode. Only with AKD and no AKDE does the passive view appear, and then the mode
        // is forced to DATE. With neither license the period view is not touched.
        LoginManager loginManager = this.userManager;
        if (loginManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userManager");
            throw null;
        } else if (loginManager.hasLicense(LicenseType.AKDE)) {
            ((MoneyIncomesFilterView) getView()).activePeriodView();
        } else {
            LoginManager loginManager2 = this.userManager;
            if (loginManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userManager");
                throw null;
            } else if (loginManager2.hasLicense(LicenseType.AKD)) {
                ((MoneyIncomesFilterView) getView()).passivePeriodView();
                this.dateMode = MoneyIncomesInteraction.IncomeType.DATE;
            }
        }
    }

    /**
     * Builds "<period name> (<title> <from>-<to>)". Here <to> is the current time and <from> is
     * that time minus the period's minutes, both in 24-hour HH:mm. For example, TEN at 14:20 gives
     * the total label, then the title and 14:10-14:20. period must not be null, because its
     * ordinal indexes the switch table.
     */
    private final String formatPeriodLabel(TimeSpan period) {
        String labelText;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("tr"));
        // Case numbers come from PeriodSymbolSwitchMap: 1 is FIVE, 2 TEN, 3 FIFTEEN, 4
        // HALF_AN_HOUR and 5 ONE_HOUR. Each case subtracts the matching 5, 10, 15, 30 or 60
        // minutes.
        switch (PeriodSymbolSwitchMap.$SwitchMap$app$client$market$moneyflow$model$TimeSpan[period.ordinal()]) {
            case 4:
                Calendar halfBeforeTime = Calendar.getInstance();
                // The subtraction rolls back across hour and day boundaries. For example, at 00:10
                // the window becomes 23:40-00:10.
                halfBeforeTime.add(Calendar.MINUTE, -30);
                // The end time comes from a second Calendar.getInstance() call, separate from the
                // shifted one, so the two readings can fall on either side of a minute change.
                labelText = String.format("%s (%s %s-%s)", getModel().getSignText(), getModel().getTitleLabel(), sdf.format(halfBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime()));
                Intrinsics.checkNotNullExpressionValue(labelText, "java.lang.String.format(format, *args)");
                break;
            case 5:
                Calendar hourBeforeTime = Calendar.getInstance();
                hourBeforeTime.add(Calendar.MINUTE, -60);
                labelText = String.format("%s (%s %s-%s)", getModel().getShortName(), getModel().getTitleLabel(), sdf.format(hourBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime()));
                Intrinsics.checkNotNullExpressionValue(labelText, "java.lang.String.format(format, *args)");
                break;
            case 1:
                Calendar fiveBeforeTime = Calendar.getInstance();
                fiveBeforeTime.add(Calendar.MINUTE, -5);
                labelText = String.format("%s (%s %s-%s)", getModel().getColorText(), getModel().getTitleLabel(), sdf.format(fiveBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime()));
                Intrinsics.checkNotNullExpressionValue(labelText, "java.lang.String.format(format, *args)");
                break;
            case 2:
                Calendar tenBeforeTime = Calendar.getInstance();
                tenBeforeTime.add(Calendar.MINUTE, -10);
                labelText = String.format("%s (%s %s-%s)", getModel().getTotalLabel(), getModel().getTitleLabel(), sdf.format(tenBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime()));
                Intrinsics.checkNotNullExpressionValue(labelText, "java.lang.String.format(format, *args)");
                break;
            case 3:
                Calendar fifteenBeforeTime = Calendar.getInstance();
                fifteenBeforeTime.add(Calendar.MINUTE, -15);
                labelText = String.format("%s (%s %s-%s)", getModel().getCurrencyCode(), getModel().getTitleLabel(), sdf.format(fifteenBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime()));
                Intrinsics.checkNotNullExpressionValue(labelText, "java.lang.String.format(format, *args)");
                break;
            // Any TimeSpan not numbered in the switch table maps to 0 and lands here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return labelText;
    }

    public final void selectPeriod(TimeSpan moneyIncomesPeriodEnum) {
        Intrinsics.checkNotNullParameter(moneyIncomesPeriodEnum, "moneyIncomesPeriodEnum");
        this.period = moneyIncomesPeriodEnum;
        // Picking a period switches the mode to HOUR, so missing dates no longer fail
        // isDateRangeValid. Dates that are already set are still range-checked by applyFilter.
        this.dateMode = MoneyIncomesInteraction.IncomeType.HOUR;
        MoneyIncomesFilterView moneyIncomesFilterView = getView();
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setPeriod(formatPeriodLabel(moneyIncomesPeriodEnum));
        }
    }

    public final void selectSymbolType(ValueCode symbolTypeEnum) {
        Intrinsics.checkNotNullParameter(symbolTypeEnum, "symbolTypeEnum");
        // Clearing first makes the selection single-valued: after this call the list holds only
        // symbolTypeEnum.
        this.symbolTypes.clear();
        this.symbolTypes.add(symbolTypeEnum);
        MoneyIncomesFilterView moneyIncomesFilterView = getView();
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setSymbolType(getSymbolTypeLabel(symbolTypeEnum));
        }
    }

    /**
     * Uses the same period-to-name mapping as the first argument of formatPeriodLabel, without the
     * time window. Keep both switches in step.
     */
    public final String getPeriodLabel(TimeSpan moneyIncomesPeriodEnum) {
        Intrinsics.checkNotNullParameter(moneyIncomesPeriodEnum, "moneyIncomesPeriodEnum");
        switch (PeriodSymbolSwitchMap.$SwitchMap$app$client$market$moneyflow$model$TimeSpan$[moneyIncomesPeriodEnum.ordinal()]) {
            case 4:
                return getModel().getSignText();
            case 5:
                return getModel().getShortName();
            case 1:
                return getModel().getColorText();
            case 2:
                return getModel().getTotalLabel();
            case 3:
                return getModel().getCurrencyCode();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final List<TimeSpan> getSelectedPeriods() {
        if (this.period == null) {
            // With no period chosen yet, returns a one-element list of FIVE, matching the label
            // restoreFromCache shows.
            return CollectionsKt.arrayListOf(new TimeSpan[]{TimeSpan.FIVE});
        }
        Intrinsics.checkNotNull(this.period);
        return CollectionsKt.listOf(new TimeSpan[]{this.period});
    }

    public final String getSymbolTypeLabel(ValueCode symbolTypesEnum) {
        Intrinsics.checkNotNullParameter(symbolTypesEnum, "symbolTypesEnum");
        switch (PeriodSymbolSwitchMap.$SwitchMap$app$client$market$moneyflow$model$ValueCode[symbolTypesEnum.ordinal()]) {
            case 1:
                return getModel().getAskLabel();
            case 2:
                return getModel().getBidLabel();
            case 3:
                return getModel().getSubtitleLabel();
            case 4:
                return getModel().getNetLabel();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes is what applyFilter stores.
     */
    public final List<ValueCode> getSymbolTypes() {
        return this.symbolTypes;
    }

    public final void applyFilter() {
        int count;
        MoneyIncomes2 cached = this.cacheData;
        // Keeps the existing cached count, or uses 10 for a first filter.
        if (cached == null) {
            count = 10;
        } else {
            count = cached.getCount();
        }
        if (this.cacheData != null) {
            // Dates are written back only when the range passes. Type, count, status and items are
            // written to the cached object either way, and only the publish step below depends on
            // the range.
            if (isDateRangeValid()) {
                MoneyIncomes2 moneyIncomes2Ref = this.cacheData;
                Intrinsics.checkNotNull(moneyIncomes2Ref);
                moneyIncomes2Ref.setStartDate(this.startDate);
                MoneyIncomes2 moneyIncomes2Ref2 = this.cacheData;
                Intrinsics.checkNotNull(moneyIncomes2Ref2);
                moneyIncomes2Ref2.setEndDate(this.endDate);
            }
            MoneyIncomes2 moneyIncomes2Ref3 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref3);
            moneyIncomes2Ref3.setType(this.period);
            MoneyIncomes2 moneyIncomes2Ref4 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref4);
            moneyIncomes2Ref4.setCount(count);
            MoneyIncomes2 moneyIncomes2Ref5 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref5);
            moneyIncomes2Ref5.setStatus(this.dateMode);
            MoneyIncomes2 moneyIncomes2Ref6 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref6);
            moneyIncomes2Ref6.setItems(this.symbolTypes);
        } else {
            // This branch runs only without a cached filter, so there are no cached session hours to
            // carry over.
            this.cacheData = new MoneyIncomes2(this.startDate, this.endDate, count, this.period, this.dateMode, this.symbolTypes, null, true);
        }
        // Publishing requires a valid range: mark the filter enabled, store it in the cache, then
        // close the view. Otherwise nothing is published and the view receives
        // BETWEEN_TWO_DATES_ERROR.
        if (isDateRangeValid()) {
            MoneyIncomes2 moneyIncomes2Ref8 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref8);
            moneyIncomes2Ref8.setEnabled(true);
            MoneyIncomesCache moneyIncomesCache = this.moneyIncomesCacheProperty;
            if (moneyIncomesCache == null) {
                Intrinsics.throwUninitializedPropertyAccessException("moneyIncomesCacheProperty");
                throw null;
            }
            moneyIncomesCache.setValue(this.cacheData);
            MoneyIncomesFilterView moneyIncomesFilterView = getView();
            if (moneyIncomesFilterView != null) {
                moneyIncomesFilterView.onBack();
                return;
            }
            return;
        }
        getView().onMoneyIncomesFilterError(ErrorCode.BETWEEN_TWO_DATES_ERROR);
    }

    /**
     * Parses both strings with the current pattern; a null string leaves that date null. A missing
     * date passes isDateRangeValid only when the mode is not DATE.
     */
    public final void setDateRange(String startDateString, String endDateString) {
        Date start;
        Date end = null;
        if (startDateString == null) {
            start = null;
        } else {
            LocaleFormatter dateFormatHelper = this.dateFormatHelper;
            if (dateFormatHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
            start = dateFormatHelper.parseDate(startDateString, this.pattern);
        }
        this.startDate = start;
        if (endDateString != null) {
            LocaleFormatter dateFormatHelper = this.dateFormatHelper;
            if (dateFormatHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
            end = dateFormatHelper.parseDate(endDateString, this.pattern);
        }
        this.endDate = end;
        MoneyIncomesFilterView moneyIncomesFilterView = getView();
        if (moneyIncomesFilterView != null) {
            // Date selection is marked active before validation, so it stays active even when the
            // range is rejected.
            moneyIncomesFilterView.setSelectDateActive(true);
        }
        // Example: in HOUR mode, a start string and a null end leave start set and end null. The
        // check passes because the mode is not DATE, so the mode becomes DATE. A later applyFilter
        // then fails the same check and reports the error.
        if (isDateRangeValid()) {
            this.dateMode = MoneyIncomesInteraction.IncomeType.DATE;
            return;
        }
        // On failure both parsed dates stay stored and dateMode keeps its previous value.
        MoneyIncomesFilterView moneyIncomesFilterView2 = getView();
        if (moneyIncomesFilterView2 != null) {
            moneyIncomesFilterView2.onMoneyIncomesFilterError(ErrorCode.BETWEEN_TWO_DATES_ERROR);
        }
    }

    // The selected range may span at most 30 days.
    private final boolean isDateRangeValid() {
        Date end = this.endDate;
        Date start = this.startDate;
        // With either date missing, the result depends only on the mode.
        if (end == null || start == null) {
            return this.dateMode != MoneyIncomesInteraction.IncomeType.DATE;
        }
        // Equal dates pass, since their span is 0 days. An end before the start fails whatever the
        // span.
        long endTime = end.getTime();
        // Integer division by DAY_IN_MILLIS truncates. A span of 30 days 23 hours counts as 30 and
        // passes, while 31 days fails.
        return endTime >= start.getTime() && (endTime - start.getTime()) / DateUtils.DAY_IN_MILLIS <= 30;
    }
}
