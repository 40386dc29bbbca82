/*
 * Supplies the library with this app's strings, drawables and resource ids for the selection
 * screen. String and drawable getters resolve through getContext() on every call, so they follow
 * that context's current resources. The int getters return raw layout, id, attr and style resource
 * ids, left for the caller to resolve.
 */
package com.evrozo.mobileiq.view.symbolselect;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionResourceManager;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DrawableUtils;

public final class SymbolSelectionResourceProvider extends SymbolSelectionResourceManager {
    @Override
    public String getAllSymbolsString() {
        return getContext().getString(R.string.str_all_symbols);
    }

    @Override
    public int getDefaultColor() {
        return R.layout.simple_dialog_3;
    }

    @Override
    public Drawable getDefaultIcon() {
        return DrawableUtils.getDefaultIcon(getContext(), R.drawable.search_close_icon);
    }

    @Override
    public int getDefaultIconColor() {
        return R.id.tv_desc;
    }

    @Override
    public String getExchangeName() {
        return getContext().getString(R.string.str_symbol_search_categories);
    }

    @Override
    public String getFilterKey() {
        return getContext().getString(R.string.dialog_title_warn);
    }

    @Override
    public String getFilterTitle() {
        return getContext().getString(R.string.ok);
    }

    @Override
    public String getHeaderText() {
        return getContext().getString(R.string.str_category_list_fail);
    }

    @Override
    public Drawable getSelectedIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_check_passive);
    }

    @Override
    public int getSelectedIconColor() {
        return R.attr.active;
    }

    @Override
    public int getSelectedIconColorAlt() {
        return R.style.DialogSnack;
    }

    @Override
    public Drawable getUnselectedIcon() {
        // Returns null, so callers get no drawable for this icon.
        return null;
    }

    @Override
    public int getUnselectedIconAlt() {
        return R.layout.simple_snack_dialog_cell;
    }

    @Override
    public int getUnselectedIconColor() {
        return R.attr.icon_rate_passive;
    }

    public SymbolSelectionResourceProvider(Context context) {
        super(context);
    }
}
