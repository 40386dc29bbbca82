/*
 * View holder for the report filter screen: onViewSet looks up the recycler, date labels, four
 * summary texts, collapse and expand buttons, summary and footer layouts and header by resource id
 * and stores them, and the getters hand them to the binder. Each getter returns null until
 * onViewSet has run, so the binder may use them only after the view is set.
 */
package app.report.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class ReportFilterHolder extends BaseViewHolder {

    private RecyclerView recyclerView;
    private MtxTextView startDateText;
    private MtxTextView endDateText;
    private MtxTextView summaryText1;
    private MtxTextView summaryText2;
    private MtxTextView summaryText3;
    private MtxTextView summaryText4;
    private ImageView collapseButton;
    private ImageView expandButton;
    private LinearLayout summaryLayout;
    private LinearLayout footerLayout;
    private MtxTextView headerText;

    /**
     * Package-private, so instances come from the factory or this package.
     */
    ReportFilterHolder() {
    }

    /**
     * Each findViewById result is typed by the field it is assigned to, so an id that names a
     * different kind of widget fails with a ClassCastException at that assignment.
     */
    @Override
    public void onViewSet(View view) {
        this.recyclerView = view.findViewById(ViewResIds.reportRecycler);
        this.summaryLayout = view.findViewById(ViewResIds.summaryLayout);
        this.summaryText1 = view.findViewById(ViewResIds.summaryText1);
        this.summaryText2 = view.findViewById(ViewResIds.summaryText2);
        this.summaryText3 = view.findViewById(ViewResIds.summaryText3);
        this.summaryText4 = view.findViewById(ViewResIds.summaryText4);
        this.collapseButton = view.findViewById(ViewResIds.collapseButton);
        this.expandButton = view.findViewById(ViewResIds.expandButton);
        this.footerLayout = view.findViewById(ViewResIds.footerLayout);
        this.headerText = view.findViewById(ViewResIds.headerText);
        this.startDateText = view.findViewById(ViewResIds.startDateText);
        this.endDateText = view.findViewById(ViewResIds.endDateText);
    }

    public MtxTextView getHeaderText() {
        return this.headerText;
    }

    public LinearLayout getFooterLayout() {
        return this.footerLayout;
    }

    public ImageView getExpandButton() {
        return this.expandButton;
    }

    public ImageView getCollapseButton() {
        return this.collapseButton;
    }

    public LinearLayout getSummaryLayout() {
        return this.summaryLayout;
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returned as TextView although the field is MtxTextView, so callers see only TextView
     * methods; the binder needs only setText and click listeners.
     */
    public TextView getEndDateText() {
        return this.endDateText;
    }

    public MtxTextView getSummaryText1() {
        return this.summaryText1;
    }

    public MtxTextView getSummaryText2() {
        return this.summaryText2;
    }

    public MtxTextView getSummaryText3() {
        return this.summaryText3;
    }

    public MtxTextView getSummaryText4() {
        return this.summaryText4;
    }

    public TextView getStartDateText() {
        return this.startDateText;
    }
}
