/*
 * Binds the report filter screen: a report list, start and end date fields, a summary row of up to
 * four columns with collapse and expand buttons, a header that starts an export, and a footer.
 * Taps go to the presenter, which loads or exports and answers through the ReportFilterView
 * methods. The menu, mail type, error handler and column count come from outside and must be set
 * before bindHolder, which builds the adapter from them and attaches the presenter last; onRecycle
 * detaches it.
 */
package app.report.filter;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReportItem;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;

import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import app.settings.errors.ErrorResponse;
import app.settings.errors.SessionException;
import app.settings.errors.ValidationResponse;
import bridge.report.ui.ReportAdapter;
import bridge.report.ui.ReportCallback;

import java.util.ArrayList;
import java.util.Calendar;

public class ReportFilterFragment<VH extends ReportFilterHolder> extends BaseHolderBinder<VH> implements ReportFilterView, ReportCallback {

    private ReportFilterPresenter presenter;
    private ReportAdapter adapter;
    private MtxLoaderView loaderView;
    private ErrorHandler errorHandler;
    /**
     * Mail type, passed to the adapter and to the presenter as recipient, and compared with the
     * menu type in bindHolder.
     */
    private String type;
    private ItemListener itemListener;
    private ActionMenu menu;
    /**
     * Visible summary columns, clamped to 2..4 by setColumnCount and lowered to the total by
     * onTotalColumnsChanged when fewer columns exist.
     */
    private int columnCount;

    ReportFilterFragment(VH holder, ReportFilterPresenter presenter) {
        super(holder);
        this.presenter = presenter;
    }

    private void onExportClick(View view) {
        this.presenter.requestExport();
    }

    private void onCollapseClick(View view) {
        this.adapter.shiftWindow(false);
    }

    private void onExpandClick(View view) {
        this.adapter.shiftWindow(true);
    }

    /**
     * Builds midnight of the picked day with every other field cleared, so no time of day is
     * stored. The presenter setter checks the range and reloads or reports an error; updateDates
     * then rewrites both labels.
     */
    private void onDateSet(DateField type, DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        if (type == DateField.START_DATE) {
            this.presenter.setStartDate(calendar.getTime());
        } else {
            this.presenter.setEndDate(calendar.getTime());
        }
        this.presenter.updateDates();
    }

    private void onStartDateClick(View view) {
        showDatePicker(DateField.START_DATE);
    }

    /**
     * Opens on the field's current date, which must be non-null for setTime; Calendar.MONTH and
     * the picker month are both zero-based, so the month passes through unchanged.
     */
    private void showDatePicker(DateField type) {
        Calendar newCalendar = Calendar.getInstance();
        if (type == DateField.START_DATE) {
            newCalendar.setTime(this.presenter.getStartDate());
        } else {
            newCalendar.setTime(this.presenter.getEndDate());
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext2(), (view, year, month, dayOfMonth) ->
                ReportFilterFragment.this.onDateSet(type, view, year, month, dayOfMonth), newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void onEndDateClick(View view) {
        showDatePicker(DateField.END_DATE);
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * For example 6 becomes 4 and 1 becomes 2.
     */
    public void setColumnCount(int value) {
        int columns = value;
        if (columns > 4) {
            columns = 4;
        } else if (columns < 2) {
            columns = 2;
        }
        this.columnCount = columns;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void showStartDate(String dateString) {
        ((ReportFilterHolder) getHolder()).getStartDateText().setText(dateString);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.reportFilter;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    @Override
    public void showReports(MTXBridgeReports reports) {
        // An empty list hides the summary row; a non-empty one leaves its visibility alone, and
        // onWindowChanged shows it again.
        if (reports.getReportItem().isEmpty()) {
            ((ReportFilterHolder) getHolder()).getSummaryLayout().setVisibility(View.GONE);
        }
        this.adapter.setReports(reports);
    }


    public void setListener(ReportFilterListener listener) {
    }

    @Override
    public void showError(Exception error) {
        // Errors the handler takes are skipped; otherwise ValidationResponse shows the
        // export-failed text, ErrorResponse the load-failed text and SessionException the
        // invalid-range text, and other types show nothing. The handler must be set first.
        if (!errorHandler.isHandled(error)) {
            if (error instanceof ValidationResponse) {
                Toast.makeText(getContext2(), getContext2().getString(StringIds.exportFailed), Toast.LENGTH_SHORT).show();
            } else if (error instanceof ErrorResponse) {
                Toast.makeText(getContext2(), getContext2().getString(StringIds.reportsLoadFailed), Toast.LENGTH_SHORT).show();
            } else if (error instanceof SessionException) {
                Toast.makeText(getContext2(), getContext2().getString(StringIds.invalidDateRange), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showEndDate(String dateString) {
        ((ReportFilterHolder) getHolder()).getEndDateText().setText(dateString);
    }

    public void setMenu(ActionMenu menu) {
        this.menu = menu;
        // The presenter reads the menu when the view attaches, so this must run before bindHolder.
        this.presenter.setMenu(menu);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        this.presenter.detach();
    }

    public void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    public void setMailType(String value) {
        this.type = value;
        this.presenter.setRecipient(value);
    }

    @Override
    public void showHeader() {
        ((ReportFilterHolder) getHolder()).getHeaderText().setVisibility(View.VISIBLE);
    }

    /**
     * Reads one string per visible column, so the list needs at least columnCount entries; with
     * columnCount 3, indexes 0 to 2 are read and the fourth text keeps its old value.
     */
    @Override
    public void onWindowChanged(ArrayList<String> summaries) {
        ((ReportFilterHolder) getHolder()).getSummaryLayout().setVisibility(View.VISIBLE);
        ((ReportFilterHolder) getHolder()).getSummaryText1().setText(summaries.get(0));
        ((ReportFilterHolder) getHolder()).getSummaryText2().setText(summaries.get(1));
        if (columnCount > 2) {
            ((ReportFilterHolder) getHolder()).getSummaryText3().setText(summaries.get(2));
        }
        if (columnCount > 3) {
            ((ReportFilterHolder) getHolder()).getSummaryText4().setText(summaries.get(3));
        }
    }

    @Override
    public void hideLoader() {
        if (loaderView != null) {
            this.loaderView.hide();
        }
    }

    @Override
    public void bindHolder(VH holder) {
        ((ReportFilterHolder) getHolder()).getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        // The adapter gets the menu and type as they are now; later changes to either do not reach
        // it.
        adapter = new ReportAdapter(getContext2(), this, menu, type);
        ((ReportFilterHolder) getHolder()).getRecyclerView().setAdapter(adapter);

        ((ReportFilterHolder) getHolder()).getStartDateText().setOnClickListener(this::onStartDateClick);
        ((ReportFilterHolder) getHolder()).getEndDateText().setOnClickListener(this::onEndDateClick);
        ((ReportFilterHolder) getHolder()).getHeaderText().setOnClickListener(this::onExportClick);
        ((ReportFilterHolder) getHolder()).getCollapseButton().setOnClickListener(this::onCollapseClick);
        ((ReportFilterHolder) getHolder()).getExpandButton().setOnClickListener(this::onExpandClick);

        // The summary row starts visible only when the menu type equals the mail type; the menu
        // must be non-null here.
        boolean dateMode = this.menu.getType().equals(type);
        ((ReportFilterHolder) getHolder()).getSummaryLayout().setVisibility(dateMode ? View.VISIBLE : View.GONE);

        // Attached last so presenter callbacks find the adapter and listeners in place.
        this.presenter.attachView(this);
    }


    @Override
    public void onItemSelected(MTXBridgeReportItem item) {
        if (this.itemListener != null) {
            this.itemListener.onItemSelected(item);
        }
    }

    @Override
    public void showLoader() {
        if (loaderView != null) {
            this.loaderView.show();
        }
    }

    @Override
    public void onTotalColumnsChanged(int columns) {

        // If more columns exist than fit, both shift buttons show; otherwise the visible count
        // drops to the total and the buttons go. For example columnCount 4 with 3 total gives
        // columnCount 3, hidden buttons and a hidden fourth text.
        if (columns > columnCount) {
            ((ReportFilterHolder) getHolder()).getExpandButton().setVisibility(View.VISIBLE);
            ((ReportFilterHolder) getHolder()).getCollapseButton().setVisibility(View.VISIBLE);
        } else {
            this.columnCount = columns;
            ((ReportFilterHolder) getHolder()).getExpandButton().setVisibility(View.GONE);
            ((ReportFilterHolder) getHolder()).getCollapseButton().setVisibility(View.GONE);
        }

        // These checks only hide; a text hidden here is not shown again by this method.
        if (columnCount < 4) {
            ((ReportFilterHolder) getHolder()).getSummaryText4().setVisibility(View.GONE);
        }

        if (columnCount < 3) {
            ((ReportFilterHolder) getHolder()).getSummaryText3().setVisibility(View.GONE);
        }
    }

    public void sendRequest(String query) {
        this.presenter.loadReports(query);
    }

    @Override
    public void showPermissionError() {
        // The export-sent message shows only when the handler reports no permission.
        if (!errorHandler.hasPermission()) {
            Toast.makeText(getContext2(), getContext2().getString(StringIds.exportSent), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFooter() {
        ((ReportFilterHolder) getHolder()).getFooterLayout().setVisibility(View.VISIBLE);
    }

    public interface ReportFilterListener {

    }

    /**
     * isHandled lets the owner take an error before showError toasts it; hasPermission gates the
     * export-sent toast.
     */
    public interface ErrorHandler {

        boolean isHandled(Exception exception);

        boolean hasPermission();

    }

    enum DateField {START_DATE, END_DATE}

    public interface ItemListener {
        void onItemSelected(MTXBridgeReportItem item);
    }

}
