/*
 * Binds DetailItem rows into a RecyclerView, each row showing a name and a sliding window of three
 * of its thirteen numeric values. moveRight and moveLeft step the window start (offset) by one,
 * and setOffset sets it directly; onBindViewHolder reads offset to pick the values and the number
 * format for each cell. sortBy reorders the held list by name or by one value column and redraws
 * it, and a tap on a row reports its adapter position to the listener. Until setItems is called,
 * the moves and sorts return early and the list reports no rows.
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
import app.market.list.listener.ItemClickListener;
import app.market.model.DetailItem;

import java.util.Collections;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {
    private List<DetailItem> items;
    private NumberFormatter formatter;
    /**
     * Index in the values array of the first shown value; the three cells show offset, offset + 1
     * and offset + 2.
     */
    private int offset = 0;
    private ItemClickListener listener;
    private int sortColumn = 0;
    /**
     * A first sortBy(0) matches the initial sortColumn and flips this to 2, which sorts ascending.
     * The comparator uses only the sign, so 2 and 1 order rows alike.
     */
    private int sortDirection = -2;
    private final int columnCount;

    public DetailAdapter(Context context, NumberFormatter formatter) {
        this.formatter = formatter;
        // The string array length minus 3 gives the number of offsets moveRight allows. For
        // example, 10 entries give 7, so the window stops at offset 6.
        columnCount = context.getResources().getStringArray(ResourceIds.detailColumns).length - 3;
    }

    /**
     * Stores the reference rather than a copy, so later sortBy calls reorder the caller's own
     * list.
     */
    public void setItems(List<DetailItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the resulting offset. At offset columnCount - 1 the increment is undone and no
     * redraw happens: with columnCount 7 and offset 6, offset becomes 7 and is reset to 6.
     */
    public int moveRight() {
        if (items == null) return offset;

        offset++;
        if (offset == columnCount) offset = columnCount - 1;
        else notifyDataSetChanged();

        return offset;
    }

    /**
     * Mirrors moveRight at the low end: from 0 it goes to -1, is reset to 0 and skips the redraw.
     */
    public int moveLeft() {
        if (items == null) return offset;

        offset--;
        if (offset < 0) offset = 0;
        else notifyDataSetChanged();

        return offset;
    }


    /**
     * Unlike the move methods, it neither clamps nor requests a redraw, so the new window appears
     * on the next bind.
     */
    public int setOffset(int offset) {
        this.offset = offset;
        return offset;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(DetailAdapter.DetailViewHolder holder, int position) {
        DetailItem item = items.get(position);

        // The getters are gathered into one array so the window can index them by offset.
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
                item.getColumn9(),
                item.getColumn10(),
                item.getColumn11(),
                item.getColumn12()};

        holder.name.setText(item.getName());
        // Columns 3 to 5 use fixed decimals, all others the compact form
        String first, second, third;
        // Each branch applies the format rule to the three visible indexes. For example, offset 2
        // shows values 2, 3 and 4 as compact, fixed and fixed. Offsets 0 and 6 and above fall to
        // the all-compact branch.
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
    public DetailAdapter.DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.detailRow, parent, false);
        return new DetailAdapter.DetailViewHolder(viewHolder);
    }

    /**
     * Can be set or replaced at any time; until then onClick ignores taps.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returning 0 while items is null keeps onBindViewHolder from being called before
        // setItems.
        return items != null ? items.size() : 0;
    }

    /**
     * Index -1 sorts by name and 0 to 12 by that value column; other indexes compare as equal, so
     * the stable sort keeps the order. Repeating a column reverses direction, and a new column
     * starts descending for values and ascending for names. For example, sortBy(4) twice gives -1,
     * then 1.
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
        // Recorded after the direction is chosen, so the next call can tell a repeat from a new
        // column.
        sortColumn = columnIndex;

        // The lambda fixes columnIndex, but it reads sortDirection from the field on every
        // comparison.
        Collections.sort(items, (l, r) -> compareByColumn(columnIndex, l, r));
        notifyDataSetChanged();
    }


    /**
     * Non-static so onClick can reach the adapter's listener field; the whole row view is the
     * click target.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MtxTextView name;
        MtxTextView firstValue;
        MtxTextView secondValue;
        MtxTextView thirdValue;

        DetailViewHolder(View view) {
            super(view);
            LinearLayout viewGroup = view.findViewById(ViewIds.rowLayout);
            name = view.findViewById(ViewIds.nameText);
            firstValue = view.findViewById(ViewIds.firstValueText);
            secondValue = view.findViewById(ViewIds.secondValueText);
            thirdValue = view.findViewById(ViewIds.thirdValueText);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while an update is pending,
                // and the listener then receives that value as is.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * A negative sortDirection reverses the natural order of names or Double.compare.
     */
    private int compareByColumn(int index, DetailItem l, DetailItem r) {
        switch (index) {
            case -1:
                return sortDirection * l.getName().compareTo(r.getName());
            case 0:
                return sortDirection * Double.compare(l.getColumn0(), r.getColumn0());
            case 1:
                return sortDirection * Double.compare(l.getColumn1(), r.getColumn1());
            case 2:
                return sortDirection * Double.compare(l.getColumn2(), r.getColumn2());
            case 3:
                return sortDirection * Double.compare(l.getColumn3(), r.getColumn3());
            case 4:
                return sortDirection * Double.compare(l.getColumn4(), r.getColumn4());
            case 5:
                return sortDirection * Double.compare(l.getColumn5(), r.getColumn5());
            case 6:
                return sortDirection * Double.compare(l.getColumn6(), r.getColumn6());
            case 7:
                return sortDirection * Double.compare(l.getColumn7(), r.getColumn7());
            case 8:
                return sortDirection * Double.compare(l.getColumn8(), r.getColumn8());
            case 9:
                return sortDirection * Double.compare(l.getColumn9(), r.getColumn9());
            case 10:
                return sortDirection * Double.compare(l.getColumn10(), r.getColumn10());
            case 11:
                return sortDirection * Double.compare(l.getColumn11(), r.getColumn11());
            case 12:
                return sortDirection * Double.compare(l.getColumn12(), r.getColumn12());
        }

        return 0;
    }
}
