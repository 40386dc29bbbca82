/*
 * Shows a per-symbol swap analysis for one selected fund: quantities held at a range start and
 * end, each symbol's share of the totals, and changes over daily, weekly, monthly and three-month
 * periods ending at the range end. setupView inflates and wires the controls, then requests
 * holidays. When the holidays arrive, the one-day button is checked, which fills mDateList and
 * either shows a notice or loads data through the view model. A successful response is cached in
 * gsonListItems. controlFirstPlace pairs its first two snapshots into rows, controlLists and
 * calculateServer add period changes and percentages, and the sorted rows go to mSummaryAdapter.
 * getCompanySwapAnalysisData reuses the cache whenever it is non-empty, so paths that need fresh
 * data clear it first.
 */
package com.belmenex.swapanalysislibrary.ui.company;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.NumberFormatter;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.market.swap.ArrayIds;
import app.market.LayoutIds;
import app.market.swap.StringIds;
import app.market.ViewIds;
import app.market.model.SummaryItem;
import app.market.ui.SummaryAdapter;
import app.market.swap.util.DateUtils;
import app.market.swap.util.PeriodType;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobile.uiframework.widgets.CheckableLinearLayout;
import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.swap.Quantity;
import com.belmenex.dumrul.rest.models.swap.SwapResponseItem;
import com.belmenex.swapanalysislibrary.ui.stock.StockSwapAnalysisView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The view model supplies both the holiday list and the swap snapshots, and viewInterface is the
 * host that shows alerts, supplies sort icons and handles try-again.
 */
public class CompanySwapAnalysisView extends CustomView<CompanySwapViewModel, CompanySwapView> {


    /**
     * One flag is shared by all four header columns, so the icon on a newly tapped column depends
     * on the previous tap on any column.
     */
    private boolean firstSort = false;
    /**
     * This is true when setupView ran with no fund selected. It lets the first data attempt
     * without a fund pass silently, and it is cleared there, so later attempts show the
     * select-fund alert.
     */
    private boolean controlForfirstItem = false;

    public SummaryAdapter mSummaryAdapter;
    NumberFormatter numberFormatter;

    /**
     * This is null until setSelectedFound supplies a name. It gates both sorting and data loading.
     */
    private String selectedFound;

    public MtxTextView totalQuantity, totalValue;
    public MtxTextView startDateTextView;
    public MtxTextView symbolNameTextView;
    public ImageView backImageView, forwardImageView;
    public MtxTextView date1TextView, date2TextView, date3TextView, date4TextView;
    public CheckableLinearLayout day1ImageView, week1ImageView, month1ImageView, month3ImageView;
    public MtxTextView swapEmptyTextView;
    public RecyclerView mRecylerView;

    /**
     * Rebuilt as a new list by every controlFirstPlace call; it stays null until the first
     * response is processed.
     */
    private List<SummaryItem> summaryItemList;
    private MtxDoubleDatePicker mDateRangePicker;
    /**
     * Request dates handed to loadSwapItems: index 0 is the range start and 1 the range end.
     * Indexes 2 to 5 are the start dates of the daily, weekly, monthly and three-month periods
     * that end at the range end.
     */
    private List<Calendar> mDateList = new ArrayList<>();
    /**
     * Last successful response, normally six snapshots in the same order as mDateList. While
     * non-empty it is reused instead of requesting again.
     */
    private ArrayList<SwapResponseItem> gsonListItems = new ArrayList<>();
    /**
     * Injected through setLoaderView; showLoader and hideLoader do nothing while it is null.
     */
    private MtxLoaderView mLoaderView;


    public CompanySwapAnalysisView(Context context) {
        super(context);
    }

    public CompanySwapAnalysisView(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    /**
     * Inflating with attachToRoot true returns this view itself, so rootView.findViewById and
     * plain findViewById search the same tree.
     */
    private View rootView;

    @Override
    protected Class<CompanySwapViewModel> getViewModelClass() {
        return CompanySwapViewModel.class;
    }

    @Override
    public void setupView(Context context, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.companySwapAnalysis, this, true);
        // Evaluated before any fund can be set from inside setupView, so it reflects whether the
        // host set a fund earlier.
        controlForfirstItem = selectedFound == null;
        controlID();

        // The holiday list must be in DateUtils before refreshDateRange checks dates. Its success
        // handler also triggers the first data load.
        getSwapAnalysisHolidays();
    }

    @Override
    protected void onViewAttached() {
        // The adapter is created only here, so sorting, the arrows and response handling all
        // depend on the view being attached first.
        mRecylerView.setHasFixedSize(true);
        mRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator animation = new DefaultItemAnimator();
        mRecylerView.setItemAnimator(animation);
        mSummaryAdapter = new SummaryAdapter(getContext(), numberFormatter);
        mRecylerView.setAdapter(mSummaryAdapter);
        // Offset 0 and setOperationHeaders(0) start the adapter's column window and the header
        // labels in step.
        mSummaryAdapter.setOffset(0);
        setOperationHeaders(0);
    }

    @Override
    protected void onViewDetached() {

    }

    /**
     * Looks up every child view and installs all listeners. It needs rootView, so it must run
     * after inflation in setupView.
     */
    private void controlID() {
        day1ImageView = rootView.findViewById(ViewIds.oneDayButton);
        week1ImageView = rootView.findViewById(ViewIds.oneWeekButton);
        month1ImageView = rootView.findViewById(ViewIds.oneMonthButton);
        month3ImageView = rootView.findViewById(ViewIds.threeMonthButton);


        LinearLayout refreshButton = (LinearLayout) rootView.findViewById(ViewIds.refreshButton);
        symbolNameTextView = (MtxTextView) rootView.findViewById(ViewIds.symbolText);

        symbolNameTextView.setText(selectedFound);
        MtxTextView day1MtxTextView = (MtxTextView) rootView.findViewById(ViewIds.oneDayText);
        MtxTextView week1MtxTextView = (MtxTextView) rootView.findViewById(ViewIds.oneWeekText);
        MtxTextView month1MtxTextView = (MtxTextView) rootView.findViewById(ViewIds.oneMonthText);
        MtxTextView month3MtxTextView = (MtxTextView) rootView.findViewById(ViewIds.threeMonthText);
        MtxTextView captionMtxTextView = (MtxTextView) rootView.findViewById(ViewIds.captionText);

        startDateTextView = (MtxTextView) rootView.findViewById(ViewIds.startDateText);



        date1TextView = (MtxTextView) rootView.findViewById(ViewIds.date1Text);
        date2TextView = (MtxTextView) rootView.findViewById(ViewIds.date2Text);
        date3TextView = (MtxTextView) rootView.findViewById(ViewIds.date3Text);
        date4TextView = (MtxTextView) rootView.findViewById(ViewIds.date4Text);

        totalQuantity = (MtxTextView) findViewById(ViewIds.totalQuantityText);
        totalValue = (MtxTextView) findViewById(ViewIds.totalValueText);


        backImageView = (ImageView) rootView.findViewById(ViewIds.backArrow);
        forwardImageView = (ImageView) rootView.findViewById(ViewIds.forwardArrow);




        LinearLayout tryAgainLayout = (LinearLayout) rootView.findViewById(ViewIds.tryAgainView);
        swapEmptyTextView = (MtxTextView) rootView.findViewById(ViewIds.swapEmptyText);
        // The empty text stays visible until a successful response swaps it for the list.
        swapEmptyTextView.setVisibility(VISIBLE);
        mRecylerView = (RecyclerView) rootView.findViewById(ViewIds.swapRecyclerView);

        mDateRangePicker = (MtxDoubleDatePicker) rootView.findViewById(ViewIds.doubleDatePicker);

        // Both start and end selections rebuild the range the same way. Validation errors use
        // alert type 1, whose OK clears the table.
        mDateRangePicker.setEventListener(new MtxDoubleDatePicker.DatePickerListener() {
            @Override
            public void onStartDateSelected(Date date) {
                onDatePickerChanged();
            }

            @Override
            public void onEndDateSelected(Date date) {
                onDatePickerChanged();
            }

            @Override
            public void onValidationError(MtxDoubleDatePicker.DateValidationError error) {
                switch (error) {
                    case EndDateMustBeBiggerThenStartDate:
                        showAlert(getString2(StringIds.dateErrorTitle), getResources().getString(StringIds.endDateBeforeStartDateMessage), 1);
                        break;
                    case StartDateMustBeSmallerThenEndDate:
                        showAlert(getString2(StringIds.dateErrorTitle), getResources().getString(StringIds.startDateAfterEndDateMessage), 1);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onSeparatorClicked(Date date, Date date1) {

            }
        });
        // Both ends are capped at the current time, so no future date can be picked.
        mDateRangePicker.setMaxStartDate(Calendar.getInstance().getTime());
        mDateRangePicker.setMaxEndDate(Calendar.getInstance().getTime());
        // This view is the click listener; onClick dispatches by view id.
        backImageView.setOnClickListener(this);
        forwardImageView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        tryAgainLayout.setOnClickListener(this);


        // Only a check reloads data, because each handler ignores false. This is why
        // onDatePickerChanged can uncheck all four buttons without triggering loads.
        day1ImageView.setCheckedChangeListener(selected -> onDailyChecked(selected));
        week1ImageView.setCheckedChangeListener(selected -> onWeeklyChecked(selected));
        month1ImageView.setCheckedChangeListener(selected -> onMonthlyChecked(selected));
        month3ImageView.setCheckedChangeListener(selected -> onThreeMonthChecked(selected));
    }

    private void onDailyChecked(boolean selected) {
        if (selected) {
            changedDateState(PeriodType.DAILY);
        }
    }

    private void onWeeklyChecked(boolean selected) {
        if (selected) {
            changedDateState(PeriodType.WEEKLY);
        }
    }

    private void onMonthlyChecked(boolean selected) {
        if (selected) {
            changedDateState(PeriodType.MONTHLY);
        }
    }

    private void onThreeMonthChecked(boolean selected) {
        if (selected) {
            changedDateState(PeriodType.THREEMONTHLY);
        }
    }

    /**
     * The column index passed to sortBy is the header offset plus 2. For example, offset 1 sorts
     * by 3.
     */
    private void onFourthTabClick(int i, View v) {
        if (selectedFound != null) {
            firstSort = !firstSort;
            // The tapped column shows the sell or neutral icon depending on the toggled flag, and
            // the other three reset to the buy icon.
            date4TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, firstSort ? viewInterface.getSellIcon() : viewInterface.getNeutralIcon(), null);
            date1TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            date2TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            date3TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            mSummaryAdapter.sortBy(i + 2);
        } else {
            // Alert type 2 installs a button listener that does nothing, so OK only dismisses.
            showAlert(getString2(StringIds.warningTitle), getString2(StringIds.selectFundMessage), 2);
        }
    }


    /**
     * The first column ignores the offset and always sorts by -1.
     */
    private void onFirstTabClick(View v) {
        if (selectedFound != null) {

            firstSort = !firstSort;

            // The relative variant places the icon at the end side, which in left-to-right layouts
            // is the same right slot the other columns use.
            date1TextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, firstSort ? viewInterface.getSellIcon() : viewInterface.getNeutralIcon(), null);
            date2TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            date3TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            date4TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            mSummaryAdapter.sortBy(-1);
        } else {
            showAlert(getString2(StringIds.warningTitle), getString2(StringIds.selectFundMessage), 2);
        }
    }

    /**
     * The second column sorts by the offset itself. For example, offset 0 sorts by 0.
     */
    private void onSecondTabClick(int i, View v) {
        if (selectedFound != null) {

            firstSort = !firstSort;
            date2TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, firstSort ? viewInterface.getSellIcon() : viewInterface.getNeutralIcon(), null);
            date1TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            date3TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            date4TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            mSummaryAdapter.sortBy(i);
        } else {
            showAlert(getString2(StringIds.warningTitle), getString2(StringIds.selectFundMessage), 2);
        }
    }

    /**
     * The third column sorts by the offset plus 1.
     */
    private void onThirdTabClick(int i, View v) {
        if (selectedFound != null) {
            firstSort = !firstSort;
            date3TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, firstSort ? viewInterface.getSellIcon() : viewInterface.getNeutralIcon(), null);
            date1TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            date2TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            date4TextView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
            mSummaryAdapter.sortBy(i + 1);
        } else {
            showAlert(getString2(StringIds.warningTitle), getString2(StringIds.selectFundMessage), 2);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // moveLeft and moveRight return the new column offset. Passing it to setOperationHeaders
        // keeps the labels and the sort indexes in step with the adapter.
        if (viewId == ViewIds.backArrow) {
            int i = mSummaryAdapter.moveLeft();
            setOperationHeaders(i);
        } else if (viewId == ViewIds.forwardArrow) {
            int i = mSummaryAdapter.moveRight();
            setOperationHeaders(i);
        } else if (viewId == ViewIds.refreshButton) {
            // Refresh clears the cache locally, while try-again is delegated to the host's
            // refreshData.
            refreshData();
        } else if (viewId == ViewIds.tryAgainView) {
            viewInterface.refreshData();
        }
    }

    /**
     * This is the OK handler of the notice alert (type 0). firstLoad is a static field of
     * StockSwapAnalysisView, so clearing it affects that class everywhere. After it is cleared,
     * later period changes fetch data instead of repeating the notice.
     */
    private void onRetryClicked(ButtonType selectedButton) {
        StockSwapAnalysisView.firstLoad = false;
        getCompanySwapAnalysisData();
    }

    /**
     * The only button built by showAlert has type ButtonTypeCancel, so pressing OK always passes
     * this check. The rows, both totals and the list are cleared and the empty text returns.
     */
    private void onAlertCancelled(ButtonType selectedButton) {
        if (selectedButton.equals(ButtonType.ButtonTypeCancel)) {
            if (summaryItemList != null)
                summaryItemList.clear();
            totalQuantity.setText("");
            totalValue.setText("");
            mRecylerView.setVisibility(GONE);
            swapEmptyTextView.setVisibility(VISIBLE);
            mSummaryAdapter.setItems(summaryItemList);
        }
    }

    public void hideLoader() {
        if (mLoaderView != null) {
            mLoaderView.hide();
        }
    }


    /**
     * Three cases: a non-empty cache is rebuilt without a request; a set fund triggers a request
     * with the current mDateList; otherwise the first miss is silent and later misses alert.
     */
    private void getCompanySwapAnalysisData() {
        if (gsonListItems.isEmpty()) {
            if (selectedFound != null && !selectedFound.isEmpty()) {
                // Each call observes the LiveData returned for this request; onCompanyResponse
                // receives its loading, error and success states.
                viewModel.loadSwapItems(selectedFound, mDateList).observe(owner,
                        this::onCompanyResponse);

            } else {
                if (controlForfirstItem)
                    controlForfirstItem = false;
                else
                    showAlert(getString2(StringIds.warningTitle), getString2(StringIds.selectFundMessage), 2);
            }
        } else {
            controlFirstPlace(gsonListItems);
        }
    }


    /**
     * Holidays are requested from a fixed early start date up to now, so any pickable date can be
     * checked against them.
     */
    private void getSwapAnalysisHolidays() {
        Date firstDay = DateUtils.parseDate("2005-01-01", "yyyy-MM-dd");
        Date lastDay = new Date();
        viewModel.loadDates(firstDay, lastDay).observe(owner,
                this::onHolidaysResponse);
    }

    /**
     * This is a linear search that returns the first matching symbol. An absent symbol counts as
     * 0, so a symbol missing at a period start gets its whole end quantity as the change. For
     * example, an end of 500 gives a change of 500.
     */
    private double findQuantity(ArrayList<Quantity> list, String symbolName) {
        for (Quantity q : list) {
            if (q.getSymbol().equals(symbolName)) {
                return q.getQuantity();
            }
        }
        return 0.0;
    }

    /**
     * Acts only when the end is not before the start; equal dates count as valid.
     */
    private void onDatePickerChanged() {
        Date startDate = mDateRangePicker.getStartDate();
        Date endDate = mDateRangePicker.getEndDate();

        long difference = endDate.getTime() - startDate.getTime();

        if (difference >= 0) {
            // A hand-picked range matches no preset, so all four buttons are unchecked. The false
            // values do not reload.
            day1ImageView.setChecked(false);
            week1ImageView.setChecked(false);
            month1ImageView.setChecked(false);
            month3ImageView.setChecked(false);

            mDateList.clear();

            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(mDateRangePicker.getStartDate());
            mDateList.add(calendarStart);

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(mDateRangePicker.getEndDate());

            mDateList.add(calendarEnd);

            Date selectedEndDate = mDateRangePicker.getEndDate();

            mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.DAILY, selectedEndDate)[0]));
            mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.WEEKLY, selectedEndDate)[0]));
            mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.MONTHLY, selectedEndDate)[0]));
            mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.THREEMONTHLY, selectedEndDate)[0]));

            // Clearing the cache makes getCompanySwapAnalysisData request again instead of reusing
            // the old range.
            gsonListItems.clear();

            // refreshDateRange rebuilds mDateList from the picker, checks holidays and loads.
            refreshDateRange();
        }
    }

    /**
     * Forces a new request for the picker's current range by emptying the cache that
     * getCompanySwapAnalysisData would otherwise reuse.
     */
    public void refreshData() {
        gsonListItems.clear();
        refreshDateRange();
    }

    /**
     * Sets the picker to the preset period ending today, shows the header and fills all six
     * request dates. It then shows the first-load notice, reuses the cached snapshots, or fetches.
     */
    private void changedDateState(PeriodType type) {
        String[] selectedDates = DateUtils.getDateRange(type, new Date());
        mDateRangePicker.setStartDate(DateUtils.convertDate(selectedDates[0], "yyyy-MM-dd"));
        mDateRangePicker.setEndDate(DateUtils.convertDate(selectedDates[1], "yyyy-MM-dd"));

        showDateRangeText(selectedDates[0], selectedDates[1], "yyyy-MM-dd");

        mDateList.clear();
        mDateList.add(DateUtils.toCalendar(selectedDates[0]));

        mDateList.add(DateUtils.toCalendar(selectedDates[1]));

        Date selectedEndDate = mDateRangePicker.getEndDate();

        mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.DAILY, selectedEndDate)[0]));
        mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.WEEKLY, selectedEndDate)[0]));
        mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.MONTHLY, selectedEndDate)[0]));
        mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.THREEMONTHLY, selectedEndDate)[0]));

        // While the static first-load flag is set, nothing is fetched here. The notice's OK
        // handler clears the flag and loads.
        if (StockSwapAnalysisView.firstLoad) {
            showAlert(getString2(StringIds.noticeTitle), getString2(StringIds.noticeMessage), 0);
        } else {

            // Cached snapshots can be reused only if their end snapshot (index 1) is dated today
            // in yyyy-MM-dd. The size check guarantees index 1 exists.
            boolean todayFlow = false;
            if (gsonListItems.size() > 2) {
                String todayDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR")).format(Calendar.getInstance().getTime());
                String d = gsonListItems.get(1).getDate();
                if (d.equals(todayDate)) {
                    todayFlow = true;
                }
            }
            // The new start snapshot is taken from the matching period snapshot. For example, with
            // a cache of [S, E, D, W, M, T] and WEEKLY, removing S leaves [E, D, W, M, T], get(2)
            // is W, and inserting it gives [W, E, D, W, M, T].
            if (gsonListItems.size() == 6 && todayFlow) {
                // Reuse the cached period data as the start of the selected range
                switch (type) {
                    case DAILY:
                        gsonListItems.remove(0);
                        gsonListItems.add(0, gsonListItems.get(1));
                        controlFirstPlace(gsonListItems);

                        break;
                    case WEEKLY:
                        gsonListItems.remove(0);
                        gsonListItems.add(0, gsonListItems.get(2));
                        controlFirstPlace(gsonListItems);

                        break;
                    case MONTHLY:
                        gsonListItems.remove(0);
                        gsonListItems.add(0, gsonListItems.get(3));
                        controlFirstPlace(gsonListItems);

                        break;
                    case THREEMONTHLY:
                        gsonListItems.remove(0);
                        gsonListItems.add(0, gsonListItems.get(4));
                        controlFirstPlace(gsonListItems);

                        break;
                    default:
                        gsonListItems.remove(0);
                        controlFirstPlace(gsonListItems);
                        break;
                }
            } else {

                // Without a usable cache the old data is discarded, so the load below always
                // requests.
                gsonListItems.clear();
                getCompanySwapAnalysisData();
            }


        }

    }

    /**
     * Receives the four period snapshots in daily, weekly, monthly, three-month order. Each
     * period's change per row is computed before totals, and then the rows are ordered.
     */
    private void controlLists(ArrayList<SwapResponseItem> responseItems) {
        ArrayList<Quantity> firstList = new ArrayList<>(responseItems.get(0).getSymbolQuantities());
        ArrayList<Quantity> secondList = new ArrayList<>(responseItems.get(1).getSymbolQuantities());
        ArrayList<Quantity> thirdList = new ArrayList<>(responseItems.get(2).getSymbolQuantities());
        ArrayList<Quantity> fourthList = new ArrayList<>(responseItems.get(3).getSymbolQuantities());

        makeOperation(firstList, PeriodType.DAILY);
        makeOperation(secondList, PeriodType.WEEKLY);
        makeOperation(thirdList, PeriodType.MONTHLY);
        makeOperation(fourthList, PeriodType.THREEMONTHLY);

        // Totals and percentages need the final row set, so they come after the period changes and
        // before sorting.
        calculateServer();

        // Sorting ascending by end quantity and then reversing gives descending order. Because the
        // sort is stable, equal end quantities end up in reverse of their build order.
        Collections.sort(summaryItemList, (o1, o2) -> Double.compare(o1.getEndQuantity(), o2.getEndQuantity()));
        Collections.reverse(summaryItemList);
        mSummaryAdapter.setItems(summaryItemList);
    }

    /**
     * The local totalQuantity sums end quantities and the local totalValue sums start quantities.
     * Both shadow the text-view fields, hence this. below.
     */
    @SuppressLint("DefaultLocale")
    private void calculateServer() {
        double totalQuantity = 0;
        double totalValue = 0;

        for (SummaryItem s : summaryItemList) {
            // An item whose getter throws stops adding from that point; the zero additions leave
            // the totals unchanged.
            try {
                totalQuantity += s.getEndQuantity();
                totalValue += s.getStartQuantity();
            } catch (Exception e) {
                totalQuantity += 0;
                totalValue += 0;
            }
        }

        for (SummaryItem s : summaryItemList) {
            double percent;
            double endDatePercent;

            // The start share is start quantity over the sum of all start quantities (0 when the
            // starts sum to zero), and the end share is end quantity over the sum of all end
            // quantities. For example, ends of 30 and 70 give 30% and 70%. If the ends sum to
            // zero, this double division yields NaN or infinity instead of throwing.
            percent = totalValue != 0 ? (s.getStartQuantity() * 100) / totalValue : 0;
            endDatePercent = (s.getEndQuantity() * 100) / totalQuantity;
            // Difference is end minus start. Percent difference is start share minus end share: a
            // start of 40% and an end of 30% give 10.
            s.setDifference(s.getEndQuantity() - s.getStartQuantity());
            s.setPercent(percent);
            s.setEndDatePercent(endDatePercent);
            s.setPercentDifference(percent - endDatePercent);
        }

        // The end-quantity sum is shown in the totalQuantity field and the start-quantity sum in
        // the totalValue field.
        this.totalQuantity.setText(numberFormatter.formatCompact(totalQuantity, 0, 2));
        this.totalValue.setText(numberFormatter.formatCompact(totalValue, 0, 2));
    }

    /**
     * Sets one period's change on every row as the end quantity minus the quantity held at that
     * period's start. Symbols present only in dayList add no rows, because rows come only from the
     * range snapshots.
     */
    private void makeOperation(ArrayList<Quantity> dayList, PeriodType day) {
        if (summaryItemList.size() != 0) {

            for (SummaryItem item : summaryItemList) {

                double value = findQuantity(dayList, item.getSymbol());


                switch (day) {
                    case DAILY:
                        item.setDailyChange(item.getEndQuantity() - value);

                        break;
                    case WEEKLY:

                        item.setWeeklyChange(item.getEndQuantity() - value);
                        break;

                    case MONTHLY:
                        item.setMonthlyChange(item.getEndQuantity() - value);

                        break;
                    case THREEMONTHLY:
                        item.setThreeMonthlyChange(item.getEndQuantity() - value);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The header is shown in any case. A load happens only if neither picker date is a holiday in
     * the list loaded at setup; otherwise alert type 1 clears the table.
     */
    private void refreshDateRange() {
        Date startDate = mDateRangePicker.getStartDate();
        Date endDate = mDateRangePicker.getEndDate();
        showDateRangeText(mDateRangePicker.getStartDateString(), mDateRangePicker.getEndDateString(), "dd/MM/yyyy");

        if (!DateUtils.isHoliday(startDate) && !DateUtils.isHoliday(endDate)) {

            mDateList.clear();
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(startDate);
            mDateList.add(calendarStart);

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(endDate);
            mDateList.add(calendarEnd);

            Date selectedEndDate = mDateRangePicker.getEndDate();

            mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.DAILY, selectedEndDate)[0]));
            mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.WEEKLY, selectedEndDate)[0]));
            mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.MONTHLY, selectedEndDate)[0]));
            mDateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.THREEMONTHLY, selectedEndDate)[0]));
            // The cache is not cleared here, so callers that need a new request clear
            // gsonListItems before calling.
            getCompanySwapAnalysisData();

        } else {
            showAlert(getString2(StringIds.dateErrorTitle), getResources().getString(StringIds.invalidDateMessage), 1);
        }

    }


    /**
     * Builds prefix, start, separator, end and suffix text. The pattern goes to
     * DateUtils.convertDate with each string: yyyy-MM-dd from changedDateState, dd/MM/yyyy from
     * refreshDateRange.
     */
    private void showDateRangeText(String startDate, String endDate, String pattern) {
        String header = getContext().getString(StringIds.dateRangePrefix) + " " + DateUtils.convertDate(startDate, pattern) + " "
                + getContext().getString(StringIds.dateRangeSeparator) + " " + DateUtils.convertDate(endDate, pattern) + " "
                + getContext().getString(StringIds.dateRangeSuffix);
        startDateTextView.setText(header);
    }

    /**
     * Every alert is an error alert with one OK button of cancel type. Type 0 retries the load, 1
     * clears the table and 2 does nothing. Any other type, such as 3 for empty data, sets no
     * button listener.
     */
    private void showAlert(String title, String message, int type) {
        List<DialogItem> dialogItemList = new ArrayList<>();
        DialogItem neutralItem = new DialogItem();
        neutralItem.setText(getResources().getString(StringIds.okButton));
        neutralItem.setType(ButtonType.ButtonTypeCancel);
        dialogItemList.add(neutralItem);

        DialogData data = new DialogData();
        data.setTitle(title);
        data.setMessage(message);

        data.setType(AlertType.AlertTypeError);
        data.setButtons(dialogItemList);

        switch (type) {
            case 0:
                data.setButtonListener(this::onRetryClicked);
                break;
            case 1:
                data.setButtonListener(this::onAlertCancelled);
                break;
            case 2:
                data.setButtonListener(selectedButton -> {
                });
                break;
        }
        viewInterface.showAlert(data);
    }

    /**
     * The first label is always array[0], and the others are array[index+1] to array[index+3];
     * offset 1 shows entries 1, 2, 3 and 4. The array therefore needs at least index+4 entries.
     * Click listeners are re-bound so they capture the same index.
     */
    private void setOperationHeaders(int index) {
        String[] array = getResources().getStringArray(ArrayIds.swapHeaders);
        date1TextView.setText(array[0]);
        date2TextView.setText(array[index + 1]);
        date3TextView.setText(array[index + 2]);
        date4TextView.setText(array[index + 3]);

        date1TextView.setOnClickListener(v -> onFirstTabClick(v));
        date2TextView.setOnClickListener(v -> onSecondTabClick(index, v));
        date3TextView.setOnClickListener(v -> onThirdTabClick(index, v));
        date4TextView.setOnClickListener(v -> onFourthTabClick(index, v));
    }

    /**
     * Adds rows for symbols found on only one side of the range. Type 0 means held only at the
     * start (end 0, difference -start), and type 2 means held only at the end (start 0). Other
     * types leave quantities unset. Period changes start at 0 and are set later by makeOperation.
     */
    private void addRows(ArrayList<Quantity> fromList, int type) {
        if (fromList.size() > 0) {
            for (Quantity q : fromList) {
                SummaryItem summaryItem = new SummaryItem();
                summaryItem.setSymbol(q.getSymbol());
                switch (type) {
                    case 0:
                        summaryItem.setEndQuantity(0);
                        summaryItem.setStartQuantity(q.getQuantity());
                        summaryItem.setDifference(0 - q.getQuantity());
                        break;
                    case 2:
                        summaryItem.setEndQuantity(q.getQuantity());
                        summaryItem.setStartQuantity(0.0);
                        summaryItem.setDifference(q.getQuantity() - 0.0);
                        break;
                }

                summaryItem.setPercent(0);
                summaryItem.setEndDatePercent(0);
                summaryItem.setPercentDifference(0);
                summaryItem.setDailyChange(0);
                summaryItem.setWeeklyChange(0);
                summaryItem.setMonthlyChange(0);
                summaryItem.setThreeMonthlyChange(0);
                summaryItemList.add(summaryItem);
            }

        }

    }


    /**
     * Expects exactly six snapshots. Any other count only resets summaryItemList and leaves the
     * adapter unchanged.
     */
    private void controlFirstPlace(ArrayList<SwapResponseItem> responseItems) {
        summaryItemList = new ArrayList<>();
        if (responseItems.size() == 6) {

            // The first two items hold the selected range, the rest the period comparisons
            ArrayList<SwapResponseItem> subList = new ArrayList<>(responseItems.subList(0, 2));

            ArrayList<Quantity> mainList = new ArrayList<>(subList.get(0).getSymbolQuantities());
            ArrayList<Quantity> otherList = new ArrayList<>(subList.get(subList.size() - 1).getSymbolQuantities());
            new ArrayList<>(subList.get(subList.size() - 1).getSymbolQuantities());

            if (mainList.size() != 0 && otherList.size() != 0) {
                // For each start symbol, the first end entry with the same symbol makes a row, and
                // both are removed from the leftover copies. Looping over the original collection
                // lets the copies shrink safely. The copies hold the same element references, so
                // remove finds them. For example, start {A:10, B:5} and end {A:12, C:3} give A
                // (difference 2), start-only B and end-only C.
                for (Quantity q1 : subList.get(0).getSymbolQuantities()) {
                    for (Quantity q2 : otherList) {
                        if (q2.getSymbol().equals(q1.getSymbol())) {
                            summaryItem = new SummaryItem();
                            summaryItem.setSymbol(q2.getSymbol());
                            summaryItem.setEndQuantity(q2.getQuantity());
                            summaryItem.setStartQuantity(q1.getQuantity());
                            summaryItem.setDifference(q2.getQuantity() - q1.getQuantity());
                            summaryItem.setPercent(0);
                            summaryItem.setEndDatePercent(0);
                            summaryItem.setPercentDifference(0);
                            summaryItem.setDailyChange(0);
                            summaryItem.setMonthlyChange(0);
                            summaryItem.setWeeklyChange(0);
                            summaryItem.setThreeMonthlyChange(0);
                            mainList.remove(q1);
                            otherList.remove(q2);
                            summaryItemList.add(summaryItem);
                            break;
                        }
                    }
                }
                addRows(mainList, 0);
                addRows(otherList, 2);

            } else if (mainList.size() != 0) {
                addRows(mainList, 0);
            } else if (otherList.size() != 0) {
                addRows(otherList, 2);
            }
            // Snapshots 2 to 5 hold the period starts used for the change columns.
            subList = new ArrayList<>(responseItems.subList(2, responseItems.size()));
            controlLists(subList);
        }
    }

    /**
     * Scratch row reused by controlFirstPlace's matching loop.
     */
    public SummaryItem summaryItem;

    /**
     * A null response or an error only hides the loader, the error also showing a toast. Loading
     * shows the loader. Success replaces the table with the new snapshots.
     */
    private void onCompanyResponse(Resource swapResponse) {

        if (swapResponse == null) {

            Log.e("MSAVIEW", "response null");
            hideLoader();
        } else {
            ResourceStatus status = swapResponse.status;

            if (status == ResourceStatus.LOADING) {
                showLoader();
                Log.e("MSAVIEW", "loadding");
            } else if (status == ResourceStatus.ERROR) {
                hideLoader();
                showToast(swapResponse.message);
            } else {

                hideLoader();
                // The list is shown before the data is checked; an empty success clears the rows
                // and shows the empty text again.
                swapEmptyTextView.setVisibility(GONE);
                mRecylerView.setVisibility(VISIBLE);

                Object data = swapResponse.data;
                // An empty success clears the table and shows the no-data alert, whose type 3 sets
                // no listener. The cache stays empty, so the next attempt requests again.
                if (data == null || ((ArrayList) data).size() == 0) {
                    onAlertCancelled(ButtonType.ButtonTypeCancel);
                    showAlert(getString2(StringIds.warningTitle), getString2(StringIds.noDataMessage), 3);
                    return;
                }
                // The data is appended, relying on callers having cleared the cache before the
                // request.
                gsonListItems.addAll((Collection) swapResponse.data);
                controlFirstPlace((ArrayList) swapResponse.data);

                Log.e("MSAVIEW", "success" + ((ArrayList) swapResponse.data).size());
            }
        }
    }

    /**
     * On success the holidays are stored in DateUtils for refreshDateRange, and checking the
     * one-day button starts the first DAILY range through changedDateState.
     */
    private void onHolidaysResponse(Resource holidaysResponse) {

        if (holidaysResponse == null) {
            hideLoader();
            Log.e("MSAVIEW", "response null");
        } else {

            ResourceStatus status = holidaysResponse.status;

            if (status == ResourceStatus.LOADING) {
                showLoader();
                Log.e("MSAVIEW", "loadding");
            } else if (status == ResourceStatus.ERROR) {
                hideLoader();
                showToast(holidaysResponse.message);
            } else {
                hideLoader();
                DateUtils.setHolidays((ArrayList) holidaysResponse.data);
                day1ImageView.setChecked(true);
                Log.e("MSAVIEW", "success" + ((ArrayList) holidaysResponse.data).size());
            }
        }
    }


    protected void showToast(String errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    public MtxDoubleDatePicker getDoubleDatePicker() {
        return mDateRangePicker;
    }

    public void setDoubleDatePicker(MtxDoubleDatePicker mDateRangePicker) {
        this.mDateRangePicker = mDateRangePicker;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.mLoaderView = loaderView;
    }

    /**
     * A null name is ignored and keeps the previous fund. The name is written to
     * symbolNameTextView, so controlID must have run. The cache is cleared so the new fund is
     * requested for the picker's current range.
     */
    public void setSelectedFound(String foundName) {
        if (foundName != null) {
            selectedFound = foundName;
            symbolNameTextView.setText(foundName);
            gsonListItems.clear();
            refreshDateRange();

        }

    }

    public void showLoader() {
        if (mLoaderView != null) {
            mLoaderView.show();
        }
    }
}
