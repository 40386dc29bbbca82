/*
 * Caches the views of one position card bound by SectionGridAdapter. These are a nested grid for
 * column cells, two action rows whose visibility the adapter switches, and the buttons and images
 * it wires to listener events. All lookups run once in the constructor, against the inflated card
 * view.
 */
package app.positions.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;

import h.d.d.resourceids.ViewResIds;

public class GridRowHolder extends RecyclerView.ViewHolder {
    MtxRecyclerView grid;
    LinearLayout row1;
    LinearLayout row2;
    Button alertButton;
    Button infoButton;
    Button modifyButton;
    Button chartButton;
    ImageView infoImage;
    ImageView alertImage;

    public GridRowHolder(View itemView) {
        super(itemView);
        grid = itemView.findViewById(ViewResIds.positionGrid);
        row1 = itemView.findViewById(ViewResIds.actionRow);
        // The second action row, which SectionGridAdapter shows only on a selected card whose
        // symbol reports isViop.
        row2 = itemView.findViewById(ViewResIds.viopActionRow);
        alertButton = itemView.findViewById(ViewResIds.alertButton);
        infoButton = itemView.findViewById(ViewResIds.infoButton);
        modifyButton = itemView.findViewById(ViewResIds.modifyButton);
        chartButton = itemView.findViewById(ViewResIds.chartButton);
        infoImage = itemView.findViewById(ViewResIds.infoImage);
        alertImage = itemView.findViewById(ViewResIds.alertImage);
    }
}
