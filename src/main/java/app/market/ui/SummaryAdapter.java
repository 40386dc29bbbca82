/*
 * Binds SummaryItem rows into a RecyclerView as a name plus three of each row's ten numeric
 * values. The three values come from a window whose start, offset, is changed by moveRight,
 * moveLeft and setOffset and read by onBindViewHolder to pick the values and the number format for
 * each cell. sortBy reorders the list given to setItems in place and redraws it. Rows have no
 * click handling. Until setItems is called, the moves and sorts return early and getItemCount
 * reports zero.
 */
package app.market.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.format.NumberFormatter;
import app.market.LayoutIds;
import app.market.ResourceIds;
import app.market.ViewIds;
import app.market.model.SummaryItem;

import java.util.Collections;
import java.util.List;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder> {
   private List<SummaryItem> items;
   private NumberFormatter formatter;
   /**
    * First of the three visible value indexes; the cells show offset to offset + 2.
    */
   private int offset = 0;
   private final int columnCount;
   private int sortColumn = 0;
   /**
    * Starts at -2, so a first sortBy(0), matching the initial sortColumn, flips it to 2 and sorts
    * ascending. Only the sign affects ordering.
    */
   private int sortDirection = -2;



   public SummaryAdapter(Context context, NumberFormatter formatter) {
      this.formatter = formatter;
       // The summary string array length minus 3; for example, 9 entries give 6, so moveRight
       // stops at offset 5.
       columnCount = context.getResources().getStringArray(ResourceIds.summaryColumns).length - 3;
   }

   /**
    * Returns the resulting offset. Stepping onto columnCount is undone and no redraw is requested,
    * so repeated presses at the right edge do nothing.
    */
   public int moveRight() {
       if(items == null) return offset;

       offset++;
       if(offset == columnCount) offset = columnCount - 1;
       else notifyDataSetChanged();

       return offset;
   }

    /**
     * At offset 0 the decrement is undone and no redraw is requested.
     */
    public int moveLeft() {
        if(items == null) return offset;

        offset--;
        if(offset < 0) offset = 0;
        else notifyDataSetChanged();

        return offset;
    }

   /**
    * Static, since it needs nothing from the adapter; it only caches the four text views of an
    * inflated row.
    */
   static class SummaryViewHolder extends RecyclerView.ViewHolder {
      MtxTextView name;
      MtxTextView firstValue;
      MtxTextView secondValue;
      MtxTextView thirdValue;

      SummaryViewHolder(View view) {
         super(view);
         LinearLayout viewGroup = view.findViewById(ViewIds.rowLayout);
         name = view.findViewById(ViewIds.nameText);
         firstValue = view.findViewById(ViewIds.firstValueText);
         secondValue = view.findViewById(ViewIds.secondValueText);
         thirdValue = view.findViewById(ViewIds.thirdValueText);
      }
   }

    /**
     * Names compare by String.compareTo and columns 0 to 9 by Double.compare, each scaled by
     * sortDirection. Any other index returns 0.
     */
    private int compareByColumn(int column, SummaryItem left, SummaryItem right) {
        switch (column) {
            case -1:
                return sortDirection * left.getName().compareTo(right.getName());
            case 0:
                return sortDirection * Double.compare(left.getColumn0(), right.getColumn0());
            case 1:
                return sortDirection * Double.compare(left.getColumn1(), right.getColumn1());
            case 2:
                return sortDirection * Double.compare(left.getColumn2(), right.getColumn2());
            case 3:
                return sortDirection * Double.compare(left.getColumn3(), right.getColumn3());
            case 4:
                return sortDirection * Double.compare(left.getColumn4(), right.getColumn4());
            case 5:
                return sortDirection * Double.compare(left.getColumn5(), right.getColumn5());
            case 6:
                return sortDirection * Double.compare(left.getColumn6(), right.getColumn6());
            case 7:
                return sortDirection * Double.compare(left.getColumn7(), right.getColumn7());
            case 8:
                return sortDirection * Double.compare(left.getColumn8(), right.getColumn8());
            case 9:
                return sortDirection * Double.compare(left.getColumn9(), right.getColumn9());
        }

        return 0;
    }

   /**
    * Stored without clamping or a redraw; the window changes on the next bind.
    */
   public int setOffset(int offset) {
      this.offset = offset;
      return offset;
   }

   @Override
   @SuppressLint("DefaultLocale")
   public void onBindViewHolder(SummaryAdapter.SummaryViewHolder holder, int position) {
      SummaryItem item = items.get(position);
      holder.name.setText(item.getName());
      // Boxes the ten getters into one array so the cells can be picked by offset.
      Double[] values = new Double[]{
              item.getColumn0(),
              item.getColumn1(),
              item.getColumn2(),
              item.getColumn3(),
              item.getColumn4(),
              item.getColumn5(),
              item.getColumn6(),
              item.getColumn7(),
              item.getColumn8(),
              item.getColumn9()};

       // Columns 3 to 5 use fixed decimals, all others the compact form
       String first, second, third;
       // For example, offset 3 shows values 3, 4 and 5, all fixed with two decimals. Offset 1
       // shows 1 and 2 compact and 3 fixed, and offset 7 shows 7, 8 and 9 compact.
       if (offset == 1) {
           first = formatter.formatCompact(values[offset], 0, 2);
           second = formatter.formatCompact(values[offset + 1], 0, 2);
           third = formatter.formatFixed(values[offset + 2], 2);
       } else if (offset == 2) {
           first = formatter.formatCompact(values[offset], 0, 2);
           second = formatter.formatFixed(values[offset + 1], 2);
           third = formatter.formatFixed(values[offset + 2], 2);
       } else if (offset == 3) {
           first = formatter.formatFixed(values[offset], 2);
           second = formatter.formatFixed(values[offset + 1], 2);
           third = formatter.formatFixed(values[offset + 2], 2);
       } else if (offset == 4) {
           first = formatter.formatFixed(values[offset], 2);
           second = formatter.formatFixed(values[offset + 1], 2);
           third = formatter.formatCompact(values[offset + 2], 0, 2);
       } else if (offset == 5) {
           first = formatter.formatFixed(values[offset], 2);
           second = formatter.formatCompact(values[offset + 1], 0, 2);
           third = formatter.formatCompact(values[offset + 2], 0, 2);
       } else {
           first = formatter.formatCompact(values[offset], 0, 2);
           second = formatter.formatCompact(values[offset + 1], 0, 2);
           third = formatter.formatCompact(values[offset + 2], 0, 2);
       }

       holder.firstValue.setText(first);
       holder.secondValue.setText(second);
       holder.thirdValue.setText(third);
   }

   @Override
   public SummaryAdapter.SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Passing the parent keeps its layout params, and false leaves attaching to RecyclerView.
      View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.summaryRow, parent, false);
      return new SummaryAdapter.SummaryViewHolder(root);
   }

   /**
    * Keeps the caller's list, so sortBy reorders that same list object.
    */
   public void setItems(List<SummaryItem> items) {
      this.items = items;
      notifyDataSetChanged();
   }

    /**
     * Index -1 starts ascending and a value column starts descending. Sorting the same index again
     * multiplies sortDirection by -1, so sortBy(2) twice gives -1, then 1.
     */
    public void sortBy(int columnIndex) {
        if (items == null) return;

        if (sortColumn == columnIndex) {
            sortDirection *= -1;
        } else if (columnIndex == -1) {
            sortDirection = 1;
        } else {
            sortDirection = -1;
        }
        // Updated only after the direction is chosen, because the repeat check compares against
        // the previous column.
        sortColumn = columnIndex;

        // Collections.sort is stable, so rows with equal keys keep their current relative order.
        Collections.sort(items, (l, r) -> compareByColumn(columnIndex, l, r));
        notifyDataSetChanged();
    }

   @Override
   public int getItemCount() {
      // Zero while items is null, so no bind reaches items.get before setItems.
      return items != null ? items.size() : 0;
   }
}
