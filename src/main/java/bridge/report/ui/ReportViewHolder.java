/*
 * Holds the four text cells of a report row. They are looked up once by resource id when the
 * holder is built, so binding reads the fields directly. The fields are package-private so the
 * adapter in this package can set them.
 */
package bridge.report.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

class ReportViewHolder extends RecyclerView.ViewHolder {

    MtxTextView text1;

    MtxTextView text2;

    MtxTextView text3;

    MtxTextView text4;


    ReportViewHolder(View itemView) {
        super(itemView);

        text1 = itemView.findViewById(ViewResIds.reportColumn1);

        text2 = itemView.findViewById(ViewResIds.reportColumn2);

        text3 = itemView.findViewById(ViewResIds.reportColumn3);

        text4 = itemView.findViewById(ViewResIds.reportColumn4);


    }


}
