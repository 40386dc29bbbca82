/*
 * Gives fixed names to the view ids of the swap analysis screens, their rows and the quote detail.
 * Each constant holds the R id of the same or a similar name, so a renamed view id needs its line
 * here changed too.
 */
package app.market;

import com.evrozo.mobileiq.R;

/**
 * View ids of the swap analysis screens and their table rows.
 */
public final class ViewIds {
    /**
     * Cells of a table row: the name, three value cells and the row's own layout.
     */
    public static final int nameText = R.id.nameText;
    public static final int firstValueText = R.id.firstValueText;
    public static final int secondValueText = R.id.secondValueText;
    public static final int thirdValueText = R.id.thirdValueText;
    public static final int rowLayout = R.id.rowLayout;
    public static final int symbolText = R.id.symbolText;
    /**
     * Period choice: four buttons and their four labels, for one day, one week, one month and
     * three months.
     */
    public static final int oneDayButton = R.id.oneDayButton;
    public static final int oneWeekButton = R.id.oneWeekButton;
    public static final int oneMonthButton = R.id.oneMonthButton;
    public static final int threeMonthButton = R.id.threeMonthButton;
    public static final int oneDayText = R.id.oneDayText;
    public static final int oneWeekText = R.id.oneWeekText;
    public static final int oneMonthText = R.id.oneMonthText;
    public static final int threeMonthText = R.id.threeMonthText;
    public static final int captionText = R.id.captionText;
    /**
     * Date texts: the start date and four further date cells.
     */
    public static final int startDateText = R.id.startDateText;
    public static final int date1Text = R.id.date1Text;
    public static final int date2Text = R.id.date2Text;
    public static final int date3Text = R.id.date3Text;
    public static final int date4Text = R.id.date4Text;
    /**
     * Totals of quantity and value.
     */
    public static final int totalQuantityText = R.id.totalQuantityText;
    public static final int totalValueText = R.id.totalValueText;
    /**
     * Arrows and refresh; prevButton and nextButton further down are distinct ids.
     */
    public static final int backArrow = R.id.backArrow;
    public static final int forwardArrow = R.id.forwardArrow;
    public static final int refreshButton = R.id.refreshButton;
    /**
     * Retry and empty-state views and the list; emptyView and recyclerView below are other ids.
     */
    public static final int tryAgainView = R.id.tryAgainView;
    public static final int swapEmptyText = R.id.swapEmptyText;
    public static final int swapRecyclerView = R.id.swapRecyclerView;
    public static final int doubleDatePicker = R.id.doubleDatePicker;
    public static final int symbolTitle = R.id.symbolTitle;
    /**
     * A second set of period controls with ids of their own, apart from the oneDay to threeMonth
     * buttons above, so handlers set on one set do not reach the other.
     */
    public static final int dailyFilter = R.id.dailyFilter;
    public static final int weeklyFilter = R.id.weeklyFilter;
    public static final int monthlyFilter = R.id.monthlyFilter;
    public static final int threeMonthFilter = R.id.threeMonthFilter;
    public static final int retryLayout = R.id.retryLayout;
    public static final int actionLayout = R.id.actionLayout;
    public static final int selectionLayout = R.id.selectionLayout;
    /**
     * Five column titles, numbered from 0.
     */
    public static final int columnTitle0 = R.id.columnTitle0;
    public static final int columnTitle1 = R.id.columnTitle1;
    public static final int columnTitle2 = R.id.columnTitle2;
    public static final int columnTitle3 = R.id.columnTitle3;
    public static final int columnTitle4 = R.id.columnTitle4;
    public static final int topValueText = R.id.topValueText;
    public static final int bottomValueText = R.id.bottomValueText;
    public static final int dateRangeText = R.id.dateRangeText;
    /**
     * Four header texts, numbered from 0.
     */
    public static final int headerText0 = R.id.headerText0;
    public static final int headerText1 = R.id.headerText1;
    public static final int headerText2 = R.id.headerText2;
    public static final int headerText3 = R.id.headerText3;
    public static final int prevButton = R.id.prevButton;
    public static final int nextButton = R.id.nextButton;
    public static final int emptyView = R.id.emptyView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int datePicker = R.id.datePicker;
    public static final int titleText = R.id.titleText;
    /**
     * Quote texts of the detail view: open, high, low, close, volume, change, bid, ask and spread.
     */
    public static final int openText = R.id.openText;
    public static final int highText = R.id.highText;
    public static final int lowText = R.id.lowText;
    public static final int closeText = R.id.closeText;
    public static final int volumeText = R.id.volumeText;
    public static final int changeText = R.id.changeText;
    public static final int bidText = R.id.bidText;
    public static final int askText = R.id.askText;
    public static final int spreadText = R.id.spreadText;
}
