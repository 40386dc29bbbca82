/*
 * Symbol detail view variant that supplies this app's theme attributes to the base
 * SymbolDetailView. Each hook returns an attribute id from R.attr, not a resolved color, so the
 * final color follows the active theme. Price rises flash with the bid attribute and falls flash
 * with the ask attribute.
 */
package com.evrozo.mobileiq.view.symboldetail.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailView;
import com.evrozo.mobileiq.R;

public class MtxSymbolDetailView extends SymbolDetailView {

    public MtxSymbolDetailView(Context context) {
        super(context);
    }

    public MtxSymbolDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtxSymbolDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected int getColorUpdateUp() {
        return R.attr.flash_bid;
    }

    @Override protected int getColorUpdateDown() {
        return R.attr.flash_ask;
    }

    @Override protected int getSelectedIndicatorColor() {
        return R.attr.table_row_font;
    }

    @Override protected int getUnselectedIndicatorColor() {
        return R.attr.page_bg;
    }

    @Override protected int getDetailRowContainerColor() {
        return R.attr.table_row_bg;
    }
}
