/*
 * Adapts the shared SymbolDetailView to the general symbol page through hooks the base view calls:
 * it supplies the row-header item layout and the theme attributes for colours, and it strips
 * separators from each cell. Every colour hook returns an attribute id from R.attr, not a resolved
 * colour.
 */
package com.evrozo.mobileiq.view.symboldetail.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailView;
import com.evrozo.mobileiq.R;

public class MtxGeneralSymbolDetailView extends SymbolDetailView {
    public MtxGeneralSymbolDetailView(Context context) {
        super(context);
    }

    public MtxGeneralSymbolDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MtxGeneralSymbolDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getDetailRowContainerColor() {
        return R.attr.page_bg;
    }

    @Override
    protected int getLHRowItemLayout() {
        return R.layout.detail_general_fragment_lh_item;
    }

    @Override
    protected View decorateCell(View cell, int position, boolean isColumnNameRow, boolean isRowNameCell) {
        View cellVerticalBar = cell.findViewById(R.id.detail_column_separator);
        if (cellVerticalBar != null) {
            cellVerticalBar.setVisibility(View.GONE);
        }
        View cellLine = cell.findViewById(R.id.detail_row_separator);
        if (cellLine != null) {
            cellLine.setVisibility(View.GONE);
        }

        return cell;
    }

    /**
     * Up and down update flashes reuse the bid and ask theme attributes.
     */
    @Override
    protected int getColorUpdateUp() {
        return R.attr.flash_bid;
    }

    @Override
    protected int getColorUpdateDown() {
        return R.attr.flash_ask;
    }

    @Override
    protected int getSelectedIndicatorColor() {
        return R.attr.page_font;
    }

    @Override
    protected int getUnselectedIndicatorColor() {
        return R.attr.page_font_passive;
    }
}
