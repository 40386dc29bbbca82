/*
 * Shows, for one stock symbol, how each agent's holding changed between a start and an end date,
 * and how the end holding compares with daily, weekly, monthly and three-month baselines. Setup
 * binds the views and loads holidays. Their arrival checks the daily filter, whose period
 * selection fills dateList with six dates and, after a first-run info alert, asks the view model
 * for data. The returned entries are cached in swapItems and turned into rows by
 * buildComparisonRows, which matches start and end agents, fills the baseline deltas, moves the
 * largest row into the summary texts and hands the rest to the adapter. Header clicks sort the
 * adapter and the arrow buttons shift which columns it shows.
 */
package com.belmenex.swapanalysislibrary.ui.stock;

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
import app.support.ThemeAttributeHelper;
import app.market.LayoutIds;
import app.market.ResourceIds;
import app.market.swap.StringIds;
import app.market.ViewIds;
import app.market.list.listener.ItemClickListener;
import app.market.model.DetailItem;
import app.market.ui.DetailAdapter;
import app.market.swap.util.DateUtils;
import app.market.swap.util.PeriodType;
import app.market.swap.util.Rounding;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for the arrows, the retry layout and the action layout, and as
 * the adapter's row click listener.
 */
public class StockSwapAnalysisView extends CustomView<StockSwapViewModel, StockSwapView> implements ItemClickListener {
    /**
     * The four column headers: headerText0 shows the first column for every offset, and the other
     * three show the columns picked by the adapter's offset in setOperationHeaders.
     */
    public MtxTextView headerText2;
    public MtxTextView headerText3;
    public MtxTextView headerText0;
    public MtxTextView headerText1;
    public ImageView prevButton;
    /**
     * Rows currently shown; rebuilt by buildComparisonRows, sorted by end quantity and passed to
     * the adapter without their first row.
     */
    private List<DetailItem> items;
    private DetailAdapter adapter;
    /**
     * Last matched row built in buildComparisonRows; it is reassigned for each matched agent.
     */
    public DetailItem currentItem;
    /**
     * Row with the largest end quantity, removed from items and shown in topValueText and
     * bottomValueText.
     */
    public DetailItem bestItem;
    public MtxTextView bottomValueText;
    public MtxTextView symbolTitle;
    public MtxTextView emptyView;
    public MtxTextView topValueText;
    public MtxTextView dateRangeText;
    public LinearLayout selectionLayout;
    public LinearLayout actionLayout;
    public ImageView nextButton;
    private View rootView;
    /**
     * Symbol whose data is loaded; null or empty blocks loading with the no-symbol alert.
     */
    private String symbolName;
    public RecyclerView recyclerView;
    private CheckableLinearLayout dailyFilter;
    private CheckableLinearLayout weeklyFilter;
    private CheckableLinearLayout monthlyFilter;
    private CheckableLinearLayout threeMonthFilter;
    public LinearLayout retryLayout;
    private MtxDoubleDatePicker datePicker;
    private MtxLoaderView loaderView;
    /**
     * Handed to the adapter and used for the compact summary texts.
     */
    NumberFormatter numberFormatter;
    /**
     * Close prices of the start and end entries; a missing or unparsable close becomes 0, which
     * zeroes the value columns on that side.
     */
    private double previousClose = 0;
    private double currentClose = 0;
    /**
     * Quantities of the "TOPLAM" entry at the end and at the start; 0 when it is absent, which
     * leaves the percentages at 0.
     */
    private double endTotalQuantity = 0;
    private double startTotalQuantity = 0;
    /**
     * One direction flag shared by all four headers: each header click flips it, whichever header
     * was clicked before.
     */
    private boolean sortAscending = false;
    /**
     * One-shot flag set when the view starts without a symbol, so the first load attempt skips the
     * no-symbol alert.
     */
    private boolean skipNextLoad = false;
    /**
     * Static, so it is shared by every instance in the process; while true, selectPeriod shows an
     * info alert instead of loading, and that alert's cancel sets it to false.
     */
    public static boolean firstLoad = true;
    /**
     * When true, bindViews leaves the visibility of selectionLayout to
     * setUseExternalSelectionView.
     */
    private boolean externalSelection = false;
    /**
     * Dates sent with each request, in order: start, end, then the first date of the daily,
     * weekly, monthly and three-month ranges ending at the end date.
     */
    private List<Calendar> dateList = new ArrayList<>();
    /**
     * Cached response entries; while it holds entries, getSymbolSwapAnalysisData rebuilds rows
     * from it instead of requesting, so callers clear it to force a fetch.
     */
    private ArrayList<SwapResponseItem> swapItems = new ArrayList<>();

    public StockSwapAnalysisView(Context context) {
        super(context);
    }

    public StockSwapAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Locale for formatting today's date in selectPeriod before comparing it with the cached end
     * entry's date.
     */
    private static final Locale LOCALE_TR = new Locale("tr", "TR");

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    /**
     * buildComparisonRows passes the last four of its six entries, read as the daily, weekly,
     * monthly and three-month baselines in the order dateList lists them.
     */
    private void applyPeriodQuantities(ArrayList<SwapResponseItem> periodItems) {
        ArrayList<Quantity> dailyQuantities = new ArrayList<>(periodItems.get(0).getAgentQuantities());
        ArrayList<Quantity> weeklyQuantities = new ArrayList<>(periodItems.get(1).getAgentQuantities());
        ArrayList<Quantity> monthlyQuantities = new ArrayList<>(periodItems.get(2).getAgentQuantities());
        ArrayList<Quantity> threeMonthQuantities = new ArrayList<>(periodItems.get(3).getAgentQuantities());

        // Each call sets one of the four delta fields on every row, so the order of these calls
        // does not matter.
        applyPeriodDeltas(dailyQuantities, PeriodType.DAILY);
        applyPeriodDeltas(weeklyQuantities, PeriodType.WEEKLY);
        applyPeriodDeltas(monthlyQuantities, PeriodType.MONTHLY);
        applyPeriodDeltas(threeMonthQuantities, PeriodType.THREEMONTHLY);

        // With no rows, nothing is sorted, no summary text is set and the adapter is not updated.
        if (items.size() < 1) {
            return;
        }

        // Sorting ascending by end quantity and then reversing gives descending order: end
        // quantities 5, 20 and 10 become 20, 10, 5, so 20 becomes bestItem and the list shows 10
        // and 5.
        Collections.sort(items, (first, second) -> Double.compare(first.getEndQuantity(), second.getEndQuantity()));
        Collections.reverse(items);

        bestItem = items.get(0);
        // topValueText gets the best row's end quantity and bottomValueText its end percentage.
        topValueText.setText(numberFormatter.formatCompact(bestItem.getEndQuantity(), 0, 3));
        bottomValueText.setText(numberFormatter.formatCompact(bestItem.getEndPercent(), 0, 3));

        // Removing the row only after reading it keeps the adapter from listing the row already
        // shown in the summary.
        items.remove(0);

        adapter.setItems(items);
    }

    /**
     * Expects six entries: start, end and four baselines, in the same order as dateList. Any other
     * count leaves items as a new empty list and returns.
     */
    private void buildComparisonRows(ArrayList<SwapResponseItem> swapPeriods) {
        items = new ArrayList<>();

        if (swapPeriods.size() != 6) {
            return;
        }

        // Start is entry 0 and end is entry 1; the quantity lists are copies, so matched agents
        // can be removed from them without touching the response.
        List<SwapResponseItem> periodItems = new ArrayList<>(swapPeriods.subList(0, 2));
        ArrayList<Quantity> startQuantities = new ArrayList<>(periodItems.get(0).getAgentQuantities());
        ArrayList<Quantity> endQuantities = new ArrayList<>(periodItems.get(periodItems.size() - 1).getAgentQuantities());

        // Totals must be known before any row is built, because every percentage divides by them.
        startTotalQuantity = getTotalQuantity(startQuantities);
        endTotalQuantity = getTotalQuantity(endQuantities);

        // A close that is missing or not a number falls back to 0 instead of aborting the build.
        try {
            previousClose = Double.parseDouble(periodItems.get(0).getClose());
        } catch (Exception e) {
            previousClose = 0;
        }

        try {
            currentClose = Double.parseDouble(periodItems.get(periodItems.size() - 1).getClose());
        } catch (Exception e) {
            currentClose = 0;
        }

        ArrayList<Quantity> latestQuantities = new ArrayList<>(periodItems.get(periodItems.size() - 1).getAgentQuantities());

        // With both sides filled, agents are paired by code, and whatever is left on each side is
        // then added as one-sided rows.
        if (startQuantities.size() != 0 && endQuantities.size() != 0) {
            // The loop walks the response's own start list while removals happen on the copies, so
            // removing a matched entry does not disturb this iteration.
            for (Quantity startQuantity : periodItems.get(0).getAgentQuantities()) {
                for (Quantity endQuantity : endQuantities) {
                    // Only the first end entry with the same agent code is used; the break right
                    // after removing it from endQuantities also stops the inner loop from going on
                    // over a list it just changed.
                    if (endQuantity.getAgent().equals(startQuantity.getAgent())) {
                        currentItem = new DetailItem();
                        // Matched rows use the view model's display name, while one-sided rows in
                        // addUnmatchedRows use the raw agent code.
                        currentItem.setDisplayName(viewModel.getDisplayName(startQuantity.getAgent()));
                        currentItem.setAgent(endQuantity.getAgent());
                        currentItem.setStartQuantity(startQuantity.getQuantity());
                        currentItem.setEndQuantity(endQuantity.getQuantity());

                        // For a start of 250 out of a 1000 total and an end of 300 out of a 1200
                        // total: delta 50, start percent 25, end percent 25, delta percent 50 /
                        // 250 * 100 = 20.
                        double quantityDelta = endQuantity.getQuantity() - startQuantity.getQuantity();
                        double startPercent = 0;
                        double endPercent = 0;
                        double deltaPercent;

                        if (startTotalQuantity != 0) {
                            startPercent = startQuantity.getQuantity() * 100 / startTotalQuantity;
                        }
                        if (endTotalQuantity != 0) {
                            endPercent = endQuantity.getQuantity() * 100 / endTotalQuantity;
                        }

                        // A zero start quantity would divide by zero, so its delta percent is 0.
                        deltaPercent = startQuantity.getQuantity() != 0 ? quantityDelta / startQuantity.getQuantity() * 100 : 0;

                        currentItem.setQuantityDelta(quantityDelta);
                        currentItem.setStartPercent(Rounding.round(startPercent));
                        currentItem.setEndPercent(Rounding.round(endPercent));
                        currentItem.setDeltaPercent(Rounding.round(deltaPercent));

                        // The start value uses the start close and the end value the end close:
                        // with closes 10 and 12, quantities 250 and 300 give 2500 and 3600 and a
                        // value delta of 1100.
                        double startValue = startQuantity.getQuantity() * previousClose;
                        double endValue = endQuantity.getQuantity() * currentClose;
                        currentItem.setStartValue(startValue);
                        currentItem.setEndValue(endValue);
                        currentItem.setValueDelta(endValue - startValue);

                        // Baseline deltas start at 0 and are filled later by applyPeriodDeltas.
                        currentItem.setDailyDelta(0.0);
                        currentItem.setMonthlyDelta(0.0);
                        currentItem.setWeeklyDelta(0.0);
                        currentItem.setThreeMonthlyDelta(0.0);

                        // Removing matched entries leaves only unmatched agents in both copies for
                        // addUnmatchedRows.
                        startQuantities.remove(startQuantity);
                        endQuantities.remove(endQuantity);
                        items.add(currentItem);
                        break;
                    }
                }
            }

            addUnmatchedRows(startQuantities, 0);
            addUnmatchedRows(endQuantities, 1);
        } else {
            // With one side empty, every agent on the other side becomes a one-sided row; with
            // both empty, no rows are added.
            if (startQuantities.size() != 0) {
                addUnmatchedRows(startQuantities, 0);
            } else if (endQuantities.size() != 0) {
                addUnmatchedRows(endQuantities, 1);
            }
        }

        // Entries 2 to 5 are the baselines for applyPeriodQuantities, which also sorts the rows
        // and publishes them.
        periodItems = new ArrayList<>(swapPeriods.subList(2, swapPeriods.size()));
        applyPeriodQuantities(new ArrayList<>(periodItems));
    }

    /**
     * The header whose id is given gets the sell color and the others get the buy color; any other
     * id, such as the -1 sent by the arrow clicks, gives all four the buy color. Both colors are
     * resolved through ThemeAttributeHelper against this view's context.
     */
    private void updateHeaderColors(int activeHeaderId) {
        int sellColor = ThemeAttributeHelper.getThemeColor(getContext(), viewInterface.getSellColor());
        int buyColor = ThemeAttributeHelper.getThemeColor(getContext(), viewInterface.getBuyColor());

        if (activeHeaderId == ViewIds.headerText0) {
            headerText0.setTextColor(sellColor);
            headerText1.setTextColor(buyColor);
            headerText2.setTextColor(buyColor);
            headerText3.setTextColor(buyColor);
        } else if (activeHeaderId == ViewIds.headerText1) {
            headerText0.setTextColor(buyColor);
            headerText1.setTextColor(sellColor);
            headerText2.setTextColor(buyColor);
            headerText3.setTextColor(buyColor);
        } else if (activeHeaderId == ViewIds.headerText2) {
            headerText0.setTextColor(buyColor);
            headerText1.setTextColor(buyColor);
            headerText2.setTextColor(sellColor);
            headerText3.setTextColor(buyColor);
        } else if (activeHeaderId == ViewIds.headerText3) {
            headerText0.setTextColor(buyColor);
            headerText1.setTextColor(buyColor);
            headerText2.setTextColor(buyColor);
            headerText3.setTextColor(sellColor);
        } else {
            headerText0.setTextColor(buyColor);
            headerText1.setTextColor(buyColor);
            headerText2.setTextColor(buyColor);
            headerText3.setTextColor(buyColor);
        }
    }

    /**
     * Looks up the child views, wires their listeners and sets the initial empty state; setupView
     * calls it after reading symbolName, because the title and the selection layout depend on it.
     */
    private void bindViews() {
        dailyFilter = rootView.findViewById(ViewIds.dailyFilter);
        weeklyFilter = rootView.findViewById(ViewIds.weeklyFilter);
        monthlyFilter = rootView.findViewById(ViewIds.monthlyFilter);
        threeMonthFilter = rootView.findViewById(ViewIds.threeMonthFilter);
        retryLayout = rootView.findViewById(ViewIds.retryLayout);
        actionLayout = rootView.findViewById(ViewIds.actionLayout);
        selectionLayout = rootView.findViewById(ViewIds.selectionLayout);
        symbolTitle = rootView.findViewById(ViewIds.symbolTitle);
        symbolTitle.setText(symbolName);

        MtxTextView columnTitle0 = rootView.findViewById(ViewIds.columnTitle0);
        MtxTextView columnTitle1 = rootView.findViewById(ViewIds.columnTitle1);
        MtxTextView columnTitle2 = rootView.findViewById(ViewIds.columnTitle2);
        MtxTextView columnTitle3 = rootView.findViewById(ViewIds.columnTitle3);
        MtxTextView columnTitle4 = rootView.findViewById(ViewIds.columnTitle4);

        // These two are found through this view rather than rootView; setupView inflates with
        // attachToRoot set to true, so inflate returns this view and both refer to the same view.
        topValueText = findViewById(ViewIds.topValueText);
        bottomValueText = findViewById(ViewIds.bottomValueText);
        dateRangeText = rootView.findViewById(ViewIds.dateRangeText);
        headerText0 = rootView.findViewById(ViewIds.headerText0);
        headerText1 = rootView.findViewById(ViewIds.headerText1);
        headerText2 = rootView.findViewById(ViewIds.headerText2);
        headerText3 = rootView.findViewById(ViewIds.headerText3);

        prevButton = rootView.findViewById(ViewIds.prevButton);
        nextButton = rootView.findViewById(ViewIds.nextButton);
        emptyView = rootView.findViewById(ViewIds.emptyView);
        // The empty view stays visible until the first successful response swaps in the list.
        emptyView.setVisibility(VISIBLE);
        recyclerView = rootView.findViewById(ViewIds.recyclerView);
        datePicker = rootView.findViewById(ViewIds.datePicker);

        // Picking either date starts a new load for the new range; separator clicks are ignored.
        datePicker.setEventListener(new MtxDoubleDatePicker.DatePickerListener() {
            @Override
            public void onSeparatorClicked(Date startDate, Date endDate) {
            }

            @Override
            public void onStartDateSelected(Date startDate) {
                onDateRangeChanged();
            }

            @Override
            public void onEndDateSelected(Date endDate) {
                onDateRangeChanged();
            }

            @Override
            public void onValidationError(MtxDoubleDatePicker.DateValidationError error) {
                // Invalid ranges show a type 1 alert, whose cancel clears the rows.
                switch (error) {
                    case StartDateMustBeSmallerThenEndDate:
                        showAlert(getString2(StringIds.dateErrorTitle),
                                getResources().getString(StringIds.startDateMustBeSmallerMessage),
                                1);
                        break;
                    case EndDateMustBeBiggerThenStartDate:
                        showAlert(getString2(StringIds.dateErrorTitle),
                                getResources().getString(StringIds.endDateMustBeBiggerMessage),
                                1);
                        break;
                    default:
                        break;
                }
            }
        });

        // Both dates are capped at the current moment.
        datePicker.setMaxStartDate(Calendar.getInstance().getTime());
        datePicker.setMaxEndDate(Calendar.getInstance().getTime());

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Each filter starts a period selection only when it becomes checked; unchecking does
        // nothing.
        dailyFilter.setCheckedChangeListener(this::onDailyChecked);
        weeklyFilter.setCheckedChangeListener(this::onWeeklyChecked);
        monthlyFilter.setCheckedChangeListener(this::onMonthlyChecked);
        threeMonthFilter.setCheckedChangeListener(this::onThreeMonthlyChecked);
        retryLayout.setOnClickListener(this);
        actionLayout.setOnClickListener(this);

        // With an external selection view, visibility is left to setUseExternalSelectionView;
        // otherwise the selection layout shows only when no symbol was passed in.
        if (!externalSelection) {
            if (symbolName != null) {
                selectionLayout.setVisibility(GONE);
            } else {
                selectionLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A null resource or an error hides the loader, and loading shows it.
     */
    private void onHolidaysLoaded(Resource resource) {
        if (resource == null) {
            hideLoader();
            return;
        }

        ResourceStatus status = resource.status;
        if (status == ResourceStatus.LOADING) {
            showLoader();
        } else if (status == ResourceStatus.ERROR) {
            hideLoader();
            showToast(resource.message);
        } else {
            // The holidays go to DateUtils first, whose isHoliday check loadSwapAnalysis relies
            // on. Only then is the daily filter checked, and its listener from bindViews calls
            // selectPeriod(DAILY), which leads to the first data request.
            DateUtils.setHolidays((ArrayList) resource.data);
            hideLoader();
            dailyFilter.setChecked(true);
        }
    }

    /**
     * Only a successful response changes the rows; a null resource is logged and only hides the
     * loader.
     */
    private void onSwapDataLoaded(Resource resource) {
        if (resource == null) {
            Log.e("MSAVIEW", "response null");
            hideLoader();
            return;
        }

        ResourceStatus status = resource.status;
        if (status == ResourceStatus.LOADING) {
            Log.e("MSAVIEW", "loadding");
            showLoader();
        } else if (status == ResourceStatus.ERROR) {
            hideLoader();
            showToast(resource.message);
        } else {
            emptyView.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);

            // An empty success clears the rows and shows the empty view again. Type 3 attaches no
            // button action to the alert.
            if (resource.data == null || ((ArrayList) resource.data).size() == 0) {
                hideLoader();
                onClearAlertCancel(ButtonType.ButtonTypeCancel);
                showAlert(getString2(StringIds.errorTitle),
                        getString2(StringIds.noDataMessage),
                        3);
                return;
            }

            hideLoader();
            // A request is made only while swapItems is empty, so after this addAll it holds just
            // this response, ready for selectPeriod to reuse. The rows themselves are built from
            // the response.
            swapItems.addAll((Collection<? extends SwapResponseItem>) resource.data);
            buildComparisonRows((ArrayList<SwapResponseItem>) resource.data);
            Log.e("MSAVIEW", "success" + ((ArrayList<SwapResponseItem>) resource.data).size());
        }
    }

    /**
     * The four filter handlers differ only in the period they pass, and each reacts only to
     * becoming checked.
     */
    private void onDailyChecked(boolean isChecked) {
        if (isChecked) {
            selectPeriod(PeriodType.DAILY);
        }
    }

    private void onWeeklyChecked(boolean isChecked) {
        if (isChecked) {
            selectPeriod(PeriodType.WEEKLY);
        }
    }

    private void onMonthlyChecked(boolean isChecked) {
        if (isChecked) {
            selectPeriod(PeriodType.MONTHLY);
        }
    }

    private void onThreeMonthlyChecked(boolean isChecked) {
        if (isChecked) {
            selectPeriod(PeriodType.THREEMONTHLY);
        }
    }

    /**
     * Sorts by the column shown in headerText3, using key offset + 2: with offset 1 the header
     * shows columns[4] and sorts by key 3. Like every header sort, it needs a symbol and flips the
     * shared direction flag. It gives this header the sell icon when ascending and the neutral
     * icon otherwise, and gives the other headers the buy icon.
     */
    private void sortByHeader3(int offset, View view) {
        if (symbolName == null) {
            showAlert(getString2(StringIds.errorTitle),
                    getString2(StringIds.noSymbolMessage),
                    2);
            return;
        }

        sortAscending = !sortAscending;
        updateHeaderColors(headerText3.getId());
        headerText3.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                sortAscending ? viewInterface.getSellIcon() : viewInterface.getNeutralIcon(),
                null
        );
        headerText0.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                viewInterface.getBuyIcon(),
                null
        );
        headerText1.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                viewInterface.getBuyIcon(),
                null
        );
        headerText2.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
        adapter.sortBy(offset + 2);
    }

    /**
     * headerText0 shows columns[0] for every offset and sorts by key -1, independent of the
     * offset.
     */
    private void sortByHeader0(View view) {
        if (symbolName == null) {
            showAlert(getString2(StringIds.errorTitle),
                    getString2(StringIds.noSymbolMessage),
                    2);
            return;
        }

        sortAscending = !sortAscending;
        updateHeaderColors(headerText0.getId());
        headerText0.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                sortAscending ? viewInterface.getSellIcon() : viewInterface.getNeutralIcon(),
                null
        );
        headerText1.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                viewInterface.getBuyIcon(),
                null
        );
        headerText2.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
        headerText3.setCompoundDrawablesWithIntrinsicBounds(null, null, viewInterface.getBuyIcon(), null);
        adapter.sortBy(-1);
    }

    /**
     * The key equals the offset, one less than the index of the column the header shows: with
     * offset 0 it shows columns[1] and sorts by key 0.
     */
    private void sortByHeader1(int offset, View view) {
        if (symbolName == null) {
            showAlert(getString2(StringIds.errorTitle),
                    getString2(StringIds.noSymbolMessage),
                    2);
            return;
        }

        sortAscending = !sortAscending;
        updateHeaderColors(headerText1.getId());
        headerText1.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                sortAscending ? viewInterface.getSellIcon() : viewInterface.getNeutralIcon(),
                null
        );
        headerText0.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                viewInterface.getBuyIcon(),
                null
        );
        headerText2.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                viewInterface.getBuyIcon(),
                null
        );
        headerText3.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                viewInterface.getBuyIcon(),
                null
        );
        adapter.sortBy(offset);
    }

    /**
     * Uses key offset + 1 for the header showing columns[offset + 2].
     */
    private void sortByHeader2(int offset, View view) {
        if (symbolName == null) {
            showAlert(getString2(StringIds.errorTitle),
                    getString2(StringIds.noSymbolMessage),
                    2);
            return;
        }

        sortAscending = !sortAscending;
        updateHeaderColors(headerText2.getId());
        headerText2.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                sortAscending ? viewInterface.getSellIcon() : viewInterface.getNeutralIcon(),
                null
        );
        headerText0.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                viewInterface.getBuyIcon(),
                null
        );
        headerText1.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                viewInterface.getBuyIcon(),
                null
        );
        headerText3.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                viewInterface.getBuyIcon(),
                null
        );
        adapter.sortBy(offset + 1);
    }

    /**
     * Uses the header fields, so bindViews must already have run. The adapter starts at offset 0,
     * and the headers are labelled to match.
     */
    @Override
    protected void onViewAttached() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new DetailAdapter(getContext(), numberFormatter);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOffset(0);
        setOperationHeaders(0);
    }

    /**
     * Cancel handler for the type 0 info alert. Clearing firstLoad lets later period selections
     * load directly, and emptying the cache makes sure the request is actually sent.
     */
    private void onRetryAlertCancel(ButtonType buttonType) {
        if (buttonType.equals(ButtonType.ButtonTypeCancel)) {
            firstLoad = false;
            swapItems.clear();
            getSymbolSwapAnalysisData();
        }
    }

    /**
     * Cancel handler for type 1 alerts, also called directly for an empty response. It empties the
     * rows and the summary texts and shows the empty view; items is still null when no response
     * has been built yet.
     */
    private void onClearAlertCancel(ButtonType buttonType) {
        if (buttonType.equals(ButtonType.ButtonTypeCancel)) {
            if (items != null) {
                items.clear();
            }

            topValueText.setText("");
            bottomValueText.setText("");
            recyclerView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            adapter.setItems(items);
        }
    }

    /**
     * Requests holidays from a fixed start date up to now; the result arrives in onHolidaysLoaded.
     */
    private void getSwapAnalysisHolidays() {
        Date startDate = DateUtils.parseDate("2005-01-01", "yyyy-MM-dd");
        Date endDate = new Date();
        viewModel.loadDates(startDate, endDate).observe(owner, this::onHolidaysLoaded);
    }

    /**
     * Rebuilds rows from the cache when it has entries; otherwise sends a request with dateList if
     * a symbol is set. Without a symbol, the first attempt after a symbol-less setup is skipped
     * silently, and later attempts show the type 2 alert.
     */
    private void getSymbolSwapAnalysisData() {
        if (swapItems.isEmpty()) {
            if (symbolName == null || symbolName.isEmpty()) {
                if (skipNextLoad) {
                    skipNextLoad = false;
                } else {
                    showAlert(getString2(StringIds.errorTitle),
                            getString2(StringIds.noSymbolMessage),
                            2);
                }
            } else {
                viewModel.loadSwapItems(symbolName, dateList).observe(owner, this::onSwapDataLoaded);
            }
        } else {
            buildComparisonRows(swapItems);
        }
    }

    /**
     * Cancel handler for the no-symbol alert; it hides the empty view.
     */
    private void onHideAlertCancel(ButtonType buttonType) {
        if (buttonType.equals(ButtonType.ButtonTypeCancel)) {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Labels the headers for a column offset and rebinds their click handlers, so the sorts use
     * that offset. With offset 0 the headers show columns 0, 1, 2 and 3; with offset 1 they show
     * columns 0, 2, 3 and 4. The array must hold at least offset + 4 entries.
     */
    private void setOperationHeaders(int offset) {
        String[] columns = getResources().getStringArray(ResourceIds.detailColumns);
        headerText0.setText(columns[0]);
        headerText1.setText(columns[offset + 1]);
        headerText2.setText(columns[offset + 2]);
        headerText3.setText(columns[offset + 3]);

        headerText0.setOnClickListener(this::sortByHeader0);
        headerText1.setOnClickListener(view -> sortByHeader1(offset, view));
        headerText2.setOnClickListener(view -> sortByHeader2(offset, view));
        headerText3.setOnClickListener(view -> sortByHeader3(offset, view));
    }

    /**
     * A range whose end comes before its start is ignored. A custom range unchecks all four period
     * filters; their listeners act only on checking, so this starts no period selection.
     */
    private void onDateRangeChanged() {
        long diffMillis = datePicker.getEndDate().getTime() - datePicker.getStartDate().getTime();
        if (diffMillis < 0) {
            return;
        }

        dailyFilter.setChecked(false);
        weeklyFilter.setChecked(false);
        monthlyFilter.setChecked(false);
        threeMonthFilter.setChecked(false);
        showDateRange(datePicker.getStartDateString(), datePicker.getEndDateString(), "dd/MM/yyyy");
        dateList.clear();

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(datePicker.getStartDate());
        dateList.add(startCal);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(datePicker.getEndDate());
        dateList.add(endCal);

        Date endDate = datePicker.getEndDate();
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.DAILY, endDate)[0]));
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.WEEKLY, endDate)[0]));
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.MONTHLY, endDate)[0]));
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.THREEMONTHLY, endDate)[0]));

        // Clearing the cache forces loadSwapAnalysis to request fresh data for the new range.
        swapItems.clear();
        loadSwapAnalysis();
    }

    // swapType 0: agent only present at the start date, 1: only present at the end date
    private void addUnmatchedRows(ArrayList<Quantity> quantities, int swapType) {
        if (quantities.size() > 0) {
            for (Quantity quantity : quantities) {
                DetailItem item = new DetailItem();
                item.setDisplayName(quantity.getAgent());
                item.setAgent(quantity.getAgent());

                // Each leftover agent becomes a row with zero on its missing side. For a
                // start-only agent holding 40 of a 200 total, with a start close of 10: start
                // percent 20, quantity delta -40, value delta -400, while the delta percent stays
                // 0 rather than -100.
                switch (swapType) {
                    case 0:
                        item.setStartQuantity(quantity.getQuantity());
                        item.setEndQuantity(0.0);
                        item.setQuantityDelta(Rounding.round(0.0 - quantity.getQuantity()));
                        item.setStartPercent(Rounding.round(startTotalQuantity != 0 ? quantity.getQuantity() * 100 / startTotalQuantity : 0.0));
                        item.setEndPercent(Rounding.round(0.0));
                        item.setDeltaPercent(Rounding.round(0.0));

                        double sellValue = quantity.getQuantity() * previousClose;
                        item.setStartValue(sellValue);
                        item.setEndValue(0.0);
                        item.setValueDelta(0.0 - sellValue);
                        break;
                    case 1:
                        item.setStartQuantity(0.0);
                        item.setEndQuantity(quantity.getQuantity());
                        item.setQuantityDelta(Rounding.round(quantity.getQuantity() - 0.0));
                        item.setStartPercent(Rounding.round(0.0));
                        item.setEndPercent(Rounding.round(endTotalQuantity != 0 ? quantity.getQuantity() * 100 / endTotalQuantity : 0.0));
                        item.setDeltaPercent(Rounding.round(0.0));

                        double endValue = quantity.getQuantity() * currentClose;
                        item.setStartValue(0.0);
                        item.setEndValue(endValue);
                        item.setValueDelta(endValue - 0.0);
                        break;
                }

                item.setDailyDelta(0.0);
                item.setMonthlyDelta(0.0);
                item.setWeeklyDelta(0.0);
                item.setThreeMonthlyDelta(0.0);
                items.add(item);
            }
        }
    }

    /**
     * Sets one baseline delta on every row: the end quantity minus that agent's quantity at the
     * baseline, with a missing agent counting as 0. An end of 300 against a weekly baseline of 260
     * gives a weekly delta of 40.
     */
    private void applyPeriodDeltas(ArrayList<Quantity> periodQuantities, PeriodType periodType) {
        if (items.size() == 0) {
            return;
        }

        for (DetailItem item : items) {
            // The baseline quantities are keyed by agent code.
            double previousQuantity = getAgentQuantity(periodQuantities, item.getAgent());

            switch (periodType) {
                case DAILY:
                    item.setDailyDelta(item.getEndQuantity() - previousQuantity);
                    break;
                case WEEKLY:
                    item.setWeeklyDelta(item.getEndQuantity() - previousQuantity);
                    break;
                case MONTHLY:
                    item.setMonthlyDelta(item.getEndQuantity() - previousQuantity);
                    break;
                case THREEMONTHLY:
                    item.setThreeMonthlyDelta(item.getEndQuantity() - previousQuantity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the picker and the label to the period's range ending now, both taken as yyyy-MM-dd
     * strings from DateUtils, and fills dateList in the same order loadSwapAnalysis uses.
     */
    private void selectPeriod(PeriodType periodType) {
        String[] range = DateUtils.getDateRange(periodType, Calendar.getInstance().getTime());
        datePicker.setStartDate(DateUtils.convertDate(range[0], "yyyy-MM-dd"));
        datePicker.setEndDate(DateUtils.convertDate(range[1], "yyyy-MM-dd"));
        showDateRange(range[0], range[1], "yyyy-MM-dd");

        dateList.clear();
        dateList.add(DateUtils.toCalendar(range[0]));
        dateList.add(DateUtils.toCalendar(range[1]));

        Date endDate = datePicker.getEndDate();
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.DAILY, endDate)[0]));
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.WEEKLY, endDate)[0]));
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.MONTHLY, endDate)[0]));
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.THREEMONTHLY, endDate)[0]));

        // On the first run, the info alert is shown instead of loading, and its cancel,
        // onRetryAlertCancel, starts the load.
        if (firstLoad) {
            showAlert(getString2(StringIds.infoTitle),
                    getString2(StringIds.infoMessage),
                    0);
            return;
        }

        // The size check guards the get(1) call.
        boolean containsToday = false;
        if (swapItems.size() > 2) {
            String today = new SimpleDateFormat("yyyy-MM-dd", LOCALE_TR).format(Calendar.getInstance().getTime());
            containsToday = swapItems.get(1).getDate().equals(today);
        }

        // A full cache whose end entry is dated today can be reused: its baselines came from today
        // as end date, like the new range, so the chosen period's baseline becomes the new start.
        // Tracing [S, E, D, W, M, T]: remove(0) gives [E, D, W, M, T], and WEEKLY inserts get(2),
        // which is W, giving [W, E, D, W, M, T].
        if (swapItems.size() == 6 && containsToday) {
            swapItems.remove(0);
            switch (periodType) {
                case DAILY:
                    swapItems.add(0, swapItems.get(1));
                    break;
                case WEEKLY:
                    swapItems.add(0, swapItems.get(2));
                    break;
                case MONTHLY:
                    swapItems.add(0, swapItems.get(3));
                    break;
                case THREEMONTHLY:
                    swapItems.add(0, swapItems.get(4));
                    break;
                default:
                    break;
            }
            buildComparisonRows(swapItems);
        } else {
            swapItems.clear();
            getSymbolSwapAnalysisData();
        }
    }

    /**
     * The first entry with the agent code wins, and an absent agent counts as 0.
     */
    private double getAgentQuantity(ArrayList<Quantity> quantities, String agentName) {
        for (Quantity quantity : quantities) {
            if (quantity.getAgent().equals(agentName)) {
                return quantity.getQuantity();
            }
        }
        return 0.0;
    }

    /**
     * The quantity of the entry whose agent is "TOPLAM" is used as the total; without one, the
     * total is 0 and the percentages stay 0.
     */
    private double getTotalQuantity(ArrayList<Quantity> quantities) {
        for (Quantity quantity : quantities) {
            if (quantity.getAgent().equals("TOPLAM")) {
                return quantity.getQuantity();
            }
        }
        return 0.0;
    }

    /**
     * inputFormat tells DateUtils how to parse both dates: picker strings arrive as dd/MM/yyyy and
     * DateUtils ranges as yyyy-MM-dd.
     */
    private void showDateRange(String startDate, String endDate, String inputFormat) {
        Context context = getContext();
        String rangeText = context.getString(StringIds.dateRangeStart) + " " + DateUtils.convertDate(startDate, inputFormat) + " " + context.getString(StringIds.dateRangeSeparator) + " " + DateUtils.convertDate(endDate, inputFormat) + " " + context.getString(StringIds.dateRangeEnd);
        dateRangeText.setText(rangeText);
    }

    /**
     * Rejects a range that starts or ends on a stored holiday with a type 1 alert, which clears
     * the rows on cancel. It does not clear the cache itself, so callers that want new data clear
     * swapItems first.
     */
    private void loadSwapAnalysis() {
        Date startDate = datePicker.getStartDate();
        Date endDate = datePicker.getEndDate();
        showDateRange(datePicker.getStartDateString(), datePicker.getEndDateString(), "dd/MM/yyyy");

        if (DateUtils.isHoliday(startDate) || DateUtils.isHoliday(endDate)) {
            showAlert(getString2(StringIds.dateErrorTitle),
                    getResources().getString(StringIds.invalidDateRangeMessage),
                    1);
            return;
        }

        // dateList is rebuilt from the picker here, so a range set by either path is sent the same
        // way.
        dateList.clear();
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        dateList.add(startCal);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        dateList.add(endCal);

        Date endDateValue = datePicker.getEndDate();
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.DAILY, endDateValue)[0]));
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.WEEKLY, endDateValue)[0]));
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.MONTHLY, endDateValue)[0]));
        dateList.add(DateUtils.toCalendar(DateUtils.getDateRange(PeriodType.THREEMONTHLY, endDateValue)[0]));
        getSymbolSwapAnalysisData();
    }

    @Override
    protected Class<StockSwapViewModel> getViewModelClass() {
        return StockSwapViewModel.class;
    }

    /**
     * Reads the symbol before bindViews, which uses it for the title and the selection layout, and
     * only then starts the holiday load that leads to the first data request.
     */
    @Override
    public void setupView(Context context, Bundle arguments) {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.stockSwapAnalysis, this, true);

        symbolName = arguments.getString("view_symbol_name_key");
        skipNextLoad = symbolName == null;
        bindViews();
        getSwapAnalysisHolidays();
    }

    /**
     * Used by the retry layout; clearing the cache forces a new request.
     */
    public void reload() {
        swapItems.clear();
        loadSwapAnalysis();
    }

    /**
     * The loader is optional; until setLoaderView is called, showing and hiding do nothing.
     */
    public void hideLoader() {
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    public void showLoader() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    public MtxDoubleDatePicker getDoubleDatePicker() {
        return datePicker;
    }

    /**
     * Only swaps the reference: the listeners and date limits set in bindViews stay on the picker
     * found there, while later reads use the new one.
     */
    public void setDoubleDatePicker(MtxDoubleDatePicker datePicker) {
        this.datePicker = datePicker;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    /**
     * A null symbol is ignored. Otherwise the title is updated and the cache cleared, so data for
     * the new symbol is requested.
     */
    public void setSelectedSymbol(String symbol) {
        if (symbol == null) {
            return;
        }

        this.symbolName = symbol;
        symbolTitle.setText(symbol);
        swapItems.clear();
        loadSwapAnalysis();
    }

    /**
     * Needs bindViews to have run first, because selectionLayout is assigned there.
     */
    public void setUseExternalSelectionView(boolean useExternalSelection) {
        externalSelection = useExternalSelection;
        if (externalSelection) {
            selectionLayout.setVisibility(GONE);
        } else {
            selectionLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onViewDetached() {
    }

    protected void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The arrows shift the adapter's column offset, relabel the headers with the offset it
     * returns, and clear any active header color.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.prevButton) {
            updateHeaderColors(-1);
            setOperationHeaders(adapter.moveLeft());
        } else if (id == ViewIds.nextButton) {
            updateHeaderColors(-1);
            setOperationHeaders(adapter.moveRight());
        } else if (id == ViewIds.retryLayout) {
            reload();
        } else if (id == ViewIds.actionLayout) {
            viewInterface.hideContent();
        }
    }

    /**
     * Positions beyond the current rows are ignored.
     */
    @Override
    public void onItemClick(int position) {
        if (items.size() > position) {
            viewInterface.showStockInfo(items.get(position));
        }
    }

    /**
     * Each alert is an error alert with a single cancel button. type picks the cancel handler: 0
     * retries the load, 1 clears the rows, 2 hides the empty view, and other values leave the
     * button without a handler.
     */
    private void showAlert(String title, String message, int type) {
        List<DialogItem> items = new ArrayList<>();

        DialogItem cancelItem = new DialogItem();
        cancelItem.setText(getResources().getString(StringIds.cancelButton));
        cancelItem.setType(ButtonType.ButtonTypeCancel);
        items.add(cancelItem);

        DialogData dialogData = new DialogData();
        dialogData.setTitle(title);
        dialogData.setMessage(message);
        dialogData.setType(AlertType.AlertTypeError);
        dialogData.setButtons(items);

        switch (type) {
            case 0:
                dialogData.setButtonListener(this::onRetryAlertCancel);
                break;
            case 1:
                dialogData.setButtonListener(this::onClearAlertCancel);
                break;
            case 2:
                dialogData.setButtonListener(this::onHideAlertCancel);
                break;
        }

        viewInterface.showAlert(dialogData);
    }
}
