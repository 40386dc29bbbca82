/*
 * Row view holder for a title and value text pair that looks both views up once when constructed
 * and exposes them for the adapter to fill.
 */
package app.companies.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.mobile.client.companies.Ids;

public class RowHolder extends RecyclerView.ViewHolder {

    public MtxTextView titleView;

    public MtxTextView valueView;

    public RowHolder(View itemView) {
        super(itemView);
        titleView = (MtxTextView) itemView.findViewById(Ids.rowTitle);
        valueView = (MtxTextView) itemView.findViewById(Ids.rowValue);
    }
}
