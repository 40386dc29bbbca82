package com.evrozo.prime.view.moneyincomes.filter;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the pending filter state: period, symbol types, date range and mode. This state reaches
 * MoneyIncomesCache only through applyFilter.
 */
public abstract class MoneyIncomesFilterPresenter<VC extends MoneyIncomesFilterView, RM extends MoneyIncomesDisplayModel> extends BusinessPresenter<VC, RM> {
    /**
     * Set by MoneyIncomesFilterInjector. Any of these read here while still null throws
     * UninitializedPropertyAccessException.
     */
    public LocaleFormatter dateFormatHelper;
    public Logger router;
    public MoneyIncomesCache moneyIncomesCacheProperty;
    public LoginManager userManager;
    private TimeSpan period;
    private MoneyIncomesInteraction.IncomeType dateMode;
    private List<ValueCode> symbolTypes = new ArrayList<>();
    private Date startDate;
    private Date endDate;
    private MoneyIncomes2 cacheData;
    /**
     * Dates are formatted for the pickers and parsed back in setDateRange with this same pattern,
     * so both directions must agree.
     */
    private String pattern = "dd/MM/yyyy";

    /**
     * Runs on every attach, config changes included. When the cache holds a value, the fields are
     * overwritten from it and unsaved picks are lost.
     */
    @Override
    protected void onAttachHook(boolean isConfigChange, boolean isRestore) {
        super.onAttachHook(isConfigChange, isRestore);
        MoneyIncomesCache moneyIncomesCache = this.moneyIncomesCacheProperty;
        if (moneyIncomesCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moneyIncomesCacheProperty");
            throw null;
        }
        this.cacheData = moneyIncomesCache.getValue();
        restoreFromCache();
    }

    /**
     * Copies the cached filter into the fields and the view. With nothing cached, only dateMode is
     * set, to DATE. The license check runs in both cases.
     */
    private final void restoreFromCache() {
        boolean z;
        MoneyIncomesFilterView moneyIncomesFilterView = (MoneyIncomesFilterView) getView();
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setPattern(this.pattern);
        }
        if (this.cacheData != null) {
            MoneyIncomes2 moneyIncomes2Ref = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref);
            TimeSpan timeSpan = moneyIncomes2Ref.getType();
            this.period = timeSpan;
            MoneyIncomes2 moneyIncomes2Ref2 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref2);
            this.symbolTypes = moneyIncomes2Ref2.getItems();
            // A null item list becomes an empty one so that selectSymbolType can clear and add to
            // it.
            if (this.symbolTypes == null) {
                this.symbolTypes = new ArrayList();
            }
            MoneyIncomes2 moneyIncomes2Ref3 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref3);
            this.startDate = moneyIncomes2Ref3.getStartDate();
            MoneyIncomes2 moneyIncomes2Ref4 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref4);
            this.endDate = moneyIncomes2Ref4.getEndDate();
            MoneyIncomes2 moneyIncomes2Ref5 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref5);
            this.dateMode = moneyIncomes2Ref5.getStatus();
            MoneyIncomes2 moneyIncomes2Ref6 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref6);
            if (moneyIncomes2Ref6.getStartDate() != null) {
                MoneyIncomesFilterView moneyIncomesFilterView2 = (MoneyIncomesFilterView) getView();
                if (moneyIncomesFilterView2 != null) {
                    LocaleFormatter dateFormatHelper = this.dateFormatHelper;
                    if (dateFormatHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                        throw null;
                    }
                    MoneyIncomes2 moneyIncomes2Ref7 = this.cacheData;
                    Intrinsics.checkNotNull(moneyIncomes2Ref7);
                    moneyIncomesFilterView2.setStartDatePicker(dateFormatHelper.formatDate(moneyIncomes2Ref7.getStartDate(), this.pattern));
                }
            }
            MoneyIncomes2 moneyIncomes2Ref8 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref8);
            if (moneyIncomes2Ref8.getEndDate() != null) {
                MoneyIncomesFilterView moneyIncomesFilterView3 = (MoneyIncomesFilterView) getView();
                if (moneyIncomesFilterView3 != null) {
                    LocaleFormatter dateFormatHelper2 = this.dateFormatHelper;
                    if (dateFormatHelper2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                        throw null;
                    }
                    MoneyIncomes2 moneyIncomes2Ref9 = this.cacheData;
                    Intrinsics.checkNotNull(moneyIncomes2Ref9);
                    moneyIncomesFilterView3.setEndDatePicker(dateFormatHelper2.formatDate(moneyIncomes2Ref9.getEndDate(), this.pattern));
                }
            }
            MoneyIncomesFilterView moneyIncomesFilterView4 = (MoneyIncomesFilterView) getView();
            if (moneyIncomesFilterView4 != null) {
                MoneyIncomes2 moneyIncomes2Ref10 = this.cacheData;
                Intrinsics.checkNotNull(moneyIncomes2Ref10);
                // A null cached type shows the FIVE label, the same default getSelectedPeriods
                // uses. The period field itself stays null here.
                moneyIncomesFilterView4.setPeriod(formatPeriodLabel(moneyIncomes2Ref10.getType() == null ? TimeSpan.FIVE : moneyIncomes2Ref10.getType()));
            }
            MoneyIncomes2 cacheData = this.cacheData;
            Intrinsics.checkNotNull(cacheData);
            List<ValueCode> items = cacheData.getItems();
            // The symbol type label is shown only when exactly one type is cached;
            // selectSymbolType always leaves exactly one.
            if (items != null && items.size() == 1) {
                MoneyIncomesFilterView view = (MoneyIncomesFilterView) getView();
                if (view != null) {
                    MoneyIncomes2 cacheData2 = cacheData;
                    Intrinsics.checkNotNull(cacheData2);
                    List<ValueCode> items2 = cacheData2.getItems();
                    ValueCode firstItem;
                    // Fall back to the default symbol type when no usable first item exists.
                    if (items2 == null || (firstItem = items2.get(0)) == null) {
                        firstItem = ValueCode.S;
                    }
                    view.setSymbolType(getSymbolTypeLabel(firstItem));
                }
            }
            MoneyIncomesFilterView view2 = (MoneyIncomesFilterView) getView();
            if (view2 != null) {
                MoneyIncomes2 cacheData3 = cacheData;
                Intrinsics.checkNotNull(cacheData3);
                if (cacheData3.getStatus() == MoneyIncomesInteraction.IncomeType.DATE) {
                    z = true;
                } else {
                    z = false;
                }
                view2.setSelectDateActive(z);
            }
        } else {
            this.dateMode = MoneyIncomesInteraction.IncomeType.DATE;
        }
        // AKDE enables the period view. AKD alone disables it and forces DATE mode. With neither
        // license the view and mode are left unchanged.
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
     * Builds "<period name> (<title> HH:mm-HH:mm)" for the last N minutes up to now, with HH:mm
     * formatted in the Turkish locale. The clock is read separately for the start and end times.
     */
    private final String formatPeriodLabel(TimeSpan period) {
        String labelText;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("tr"));
        // Case numbers: 1 FIVE, 2 TEN, 3 FIFTEEN, 4 HALF_AN_HOUR, 5 ONE_HOUR. Any other TimeSpan
        // throws NoWhenBranchMatchedException.
        switch (PeriodSymbolSwitchMap.$SwitchMap$app$client$market$moneyflow$model$TimeSpan[period.ordinal()]) {
            case 4:
                Calendar halfBeforeTime = Calendar.getInstance();
                // Field 12 is Calendar.MINUTE, and the subtraction rolls back across hour and day
                // boundaries. For example, at 00:10 the window becomes 23:40-00:10.
                halfBeforeTime.add(12, -30);
                String format = String.format("%s (%s %s-%s)", Arrays.copyOf(new Object[]{((MoneyIncomesDisplayModel) getModel()).getSignText(), ((MoneyIncomesDisplayModel) getModel()).getTitleLabel(), sdf.format(halfBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime())}, 4));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                labelText = format;
                break;
            case 5:
                Calendar hourBeforeTime = Calendar.getInstance();
                hourBeforeTime.add(12, -60);
                String format2 = String.format("%s (%s %s-%s)", Arrays.copyOf(new Object[]{((MoneyIncomesDisplayModel) getModel()).getShortName(), ((MoneyIncomesDisplayModel) getModel()).getTitleLabel(), sdf.format(hourBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime())}, 4));
                Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                labelText = format2;
                break;
            case 1:
                Calendar fiveBeforeTime = Calendar.getInstance();
                fiveBeforeTime.add(12, -5);
                String format3 = String.format("%s (%s %s-%s)", Arrays.copyOf(new Object[]{((MoneyIncomesDisplayModel) getModel()).getColorText(), ((MoneyIncomesDisplayModel) getModel()).getTitleLabel(), sdf.format(fiveBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime())}, 4));
                Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
                labelText = format3;
                break;
            case 2:
                Calendar tenBeforeTime = Calendar.getInstance();
                tenBeforeTime.add(12, -10);
                String format4 = String.format("%s (%s %s-%s)", Arrays.copyOf(new Object[]{((MoneyIncomesDisplayModel) getModel()).getTotalLabel(), ((MoneyIncomesDisplayModel) getModel()).getTitleLabel(), sdf.format(tenBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime())}, 4));
                Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(format, *args)");
                labelText = format4;
                break;
            case 3:
                Calendar fifteenBeforeTime = Calendar.getInstance();
                fifteenBeforeTime.add(12, -15);
                String format5 = String.format("%s (%s %s-%s)", Arrays.copyOf(new Object[]{((MoneyIncomesDisplayModel) getModel()).getCurrencyCode(), ((MoneyIncomesDisplayModel) getModel()).getTitleLabel(), sdf.format(fifteenBeforeTime.getTime()), sdf.format(Calendar.getInstance().getTime())}, 4));
                Intrinsics.checkNotNullExpressionValue(format5, "java.lang.String.format(format, *args)");
                labelText = format5;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return labelText;
    }

    /**
     * Choosing a period switches the mode to HOUR. startDate and endDate keep their values.
     */
    public final void selectPeriod(TimeSpan moneyIncomesPeriodEnum) {
        Intrinsics.checkNotNullParameter(moneyIncomesPeriodEnum, "moneyIncomesPeriodEnum");
        this.period = moneyIncomesPeriodEnum;
        this.dateMode = MoneyIncomesInteraction.IncomeType.HOUR;
        MoneyIncomesFilterView moneyIncomesFilterView = (MoneyIncomesFilterView) getView();
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setPeriod(formatPeriodLabel(moneyIncomesPeriodEnum));
        }
    }

    /**
     * Replaces the whole selection, so symbolTypes holds exactly one entry after this call.
     */
    public final void selectSymbolType(ValueCode symbolTypeEnum) {
        Intrinsics.checkNotNullParameter(symbolTypeEnum, "symbolTypeEnum");
        this.symbolTypes.clear();
        this.symbolTypes.add(symbolTypeEnum);
        MoneyIncomesFilterView moneyIncomesFilterView = (MoneyIncomesFilterView) getView();
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setSymbolType(getSymbolTypeLabel(symbolTypeEnum));
        }
    }

    /**
     * Returns the same name part that formatPeriodLabel uses, without the time window.
     */
    public final String getPeriodLabel(TimeSpan moneyIncomesPeriodEnum) {
        Intrinsics.checkNotNullParameter(moneyIncomesPeriodEnum, "moneyIncomesPeriodEnum");
        switch (PeriodSymbolSwitchMap.$SwitchMap$app$client$market$moneyflow$model$TimeSpan$[moneyIncomesPeriodEnum.ordinal()]) {
            case 4:
                return ((MoneyIncomesDisplayModel) getModel()).getSignText();
            case 5:
                return ((MoneyIncomesDisplayModel) getModel()).getShortName();
            case 1:
                return ((MoneyIncomesDisplayModel) getModel()).getColorText();
            case 2:
                return ((MoneyIncomesDisplayModel) getModel()).getTotalLabel();
            case 3:
                return ((MoneyIncomesDisplayModel) getModel()).getCurrencyCode();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * With no period chosen, this returns a one-element list holding FIVE.
     */
    public final List<TimeSpan> getSelectedPeriods() {
        if (this.period == null) {
            return CollectionsKt.arrayListOf(new TimeSpan[]{TimeSpan.FIVE});
        }
        TimeSpan[] timeSpanArr = new TimeSpan[1];
        TimeSpan timeSpan = this.period;
        Intrinsics.checkNotNull(timeSpan);
        timeSpanArr[0] = timeSpan;
        return CollectionsKt.listOf(timeSpanArr);
    }

    /**
     * Case mapping: S uses getAskLabel, R getBidLabel, M getSubtitleLabel, V getNetLabel.
     */
    public final String getSymbolTypeLabel(ValueCode symbolTypesEnum) {
        Intrinsics.checkNotNullParameter(symbolTypesEnum, "symbolTypesEnum");
        switch (PeriodSymbolSwitchMap.$SwitchMap$app$client$market$moneyflow$model$ValueCode[symbolTypesEnum.ordinal()]) {
            case 1:
                return ((MoneyIncomesDisplayModel) getModel()).getAskLabel();
            case 2:
                return ((MoneyIncomesDisplayModel) getModel()).getBidLabel();
            case 3:
                return ((MoneyIncomesDisplayModel) getModel()).getSubtitleLabel();
            case 4:
                return ((MoneyIncomesDisplayModel) getModel()).getNetLabel();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the presenter's own list, so changes made by a caller alter the pending selection.
     */
    public final List<ValueCode> getSymbolTypes() {
        return this.symbolTypes;
    }

    /**
     * The count carries over from the cache, or is 10 when nothing is cached.
     */
    public final void applyFilter() {
        int selectedCount;
        MoneyIncomes2 moneyIncomes2 = this.cacheData;
        if (moneyIncomes2 == null) {
            selectedCount = 10;
        } else {
            selectedCount = moneyIncomes2.getCount();
        }
        int count = selectedCount;
        // An existing cache entry is updated in place. The dates are written only when the range
        // is valid; every other field is written unconditionally.
        if (this.cacheData != null) {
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
            Date date = this.startDate;
            Date date2 = this.endDate;
            TimeSpan timeSpan = this.period;
            MoneyIncomesInteraction.IncomeType incomeType = this.dateMode;
            List<ValueCode> list = this.symbolTypes;
            // This branch runs only without a cached filter, so there are no cached session hours to
            // carry over.
            this.cacheData = new MoneyIncomes2(date, date2, count, timeSpan, incomeType, list, null, true);
        }
        // A valid range enables the entry, stores it and closes the screen. Otherwise the screen
        // stays open and reports BETWEEN_TWO_DATES_ERROR.
        if (isDateRangeValid()) {
            MoneyIncomes2 moneyIncomes2Ref8 = this.cacheData;
            Intrinsics.checkNotNull(moneyIncomes2Ref8);
            moneyIncomes2Ref8.setEnabled(true);
            MoneyIncomesCache moneyIncomesCache = this.moneyIncomesCacheProperty;
            if (moneyIncomesCache == null) {
                Intrinsics.throwUninitializedPropertyAccessException("moneyIncomesCacheProperty");
                throw null;
            }
            // The cache is written before onBack closes the screen.
            moneyIncomesCache.setValue(this.cacheData);
            MoneyIncomesFilterView moneyIncomesFilterView = (MoneyIncomesFilterView) getView();
            if (moneyIncomesFilterView != null) {
                moneyIncomesFilterView.onBack();
                return;
            }
            return;
        }
        ((MoneyIncomesFilterView) getView()).onMoneyIncomesFilterError(ErrorCode.BETWEEN_TWO_DATES_ERROR);
    }

    /**
     * Parses both strings with the current pattern; a null string leaves that date null. A missing
     * date passes isDateRangeValid only when the mode is not DATE.
     */
    public final void setDateRange(String startDateString, String endDateString) {
        Date date;
        Date date2 = null;
        if (startDateString == null) {
            date = null;
        } else {
            LocaleFormatter dateFormatHelper = this.dateFormatHelper;
            if (dateFormatHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
            date = dateFormatHelper.parseDate(startDateString, this.pattern);
        }
        this.startDate = date;
        if (endDateString != null) {
            LocaleFormatter dateFormatHelper2 = this.dateFormatHelper;
            if (dateFormatHelper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatHelper");
                throw null;
            }
            date2 = dateFormatHelper2.parseDate(endDateString, this.pattern);
        }
        this.endDate = date2;
        MoneyIncomesFilterView moneyIncomesFilterView = (MoneyIncomesFilterView) getView();
        if (moneyIncomesFilterView != null) {
            // Date selection is marked active even for an out-of-range pair. The mode becomes DATE
            // only when the range passes the check.
            moneyIncomesFilterView.setSelectDateActive(true);
        }
        if (isDateRangeValid()) {
            this.dateMode = MoneyIncomesInteraction.IncomeType.DATE;
            return;
        }
        MoneyIncomesFilterView moneyIncomesFilterView2 = (MoneyIncomesFilterView) getView();
        if (moneyIncomesFilterView2 != null) {
            moneyIncomesFilterView2.onMoneyIncomesFilterError(ErrorCode.BETWEEN_TWO_DATES_ERROR);
        }
    }

    // The selected range may span at most 30 days.
    private final boolean isDateRangeValid() {
        Date date = this.endDate;
        Date date2 = this.startDate;
        if (date == null || date2 == null) {
            return this.dateMode != MoneyIncomesInteraction.IncomeType.DATE;
        }
        long time = date.getTime();
        // 86,400,000 ms is one day, and integer division truncates. A span of 30 days 23 hours
        // counts as 30 and passes, while 31 days fails.
        return time >= date2.getTime() && ((time - date2.getTime()) / ((long) 86400000)) / ((long) 1) <= 30;
    }
}
