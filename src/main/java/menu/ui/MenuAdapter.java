/*
 * Shows ActionMenu entries in a RecyclerView. Each row gets its title from MenuFinder, an arrow
 * when the entry has an action, and an icon resolved by drawable name at bind time. Taps pass
 * through a debounced listener to OnMenuClickListener. The adapter starts with an empty list, so
 * nothing appears until items are set.
 */
package menu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.ViewResIds;
import app.menu.sort.MenuFinder;
import app.ui.click.DebouncedClickListener;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import java.util.ArrayList;

public class MenuAdapter extends com.evrozo.mobile.framework.ui.BaseAdapter<ActionMenu, MenuAdapter.MenuItemHolder> {


    private final MenuFinder repository;
    private final OnMenuClickListener listener;

    public MenuAdapter(Context context, OnMenuClickListener listener, MenuFinder repository) {
        super(context, new ArrayList<>());
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return LayoutIds.menuItem;
    }

    @Override
    public MenuAdapter.MenuItemHolder createViewHolder(View view) {
        return new MenuAdapter.MenuItemHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(MenuAdapter.MenuItemHolder holder, int pos) {
        final ActionMenu menu = getItem(pos);

        holder.label.setText(repository.getMenuTitle(menu));
        // Hidden for entries without an action, so the arrow marks rows that lead somewhere.
        holder.arrow.setVisibility(menu.getAction() != null ? View.VISIBLE : View.GONE);

        if (hasValue(holder.icon)) {
            // Hidden first so a recycled holder does not keep an earlier menu's icon. It stays
            // hidden when the icon name is null or empty.
            holder.icon.setVisibility(View.GONE);
            if (menu.getIconName() != null && !menu.getIconName().isEmpty()) {
                Resources res = holder.icon.getContext().getResources();
                // Resolves the icon name to a drawable in the app's own package. For example, a
                // name with no matching drawable gives 0 and leaves the icon hidden.
                int resId = res.getIdentifier(menu.getIconName(), "drawable", holder.icon.getContext().getPackageName());
                // getIdentifier returns 0 when no such drawable exists
                if (resId != 0) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(resId);
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
            }
        }

        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // getAdapterPosition returns NO_POSITION while the holder is not bound to an
                // adapter position, so such taps are dropped. The menu reported is the one
                // captured at bind time.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onMenuClick(menu);
                }
            }
        });

    }

    /**
     * Null check that subclasses can override. The icon block depends on it when a layout has no
     * icon view.
     */
    protected boolean hasValue(Object value) {
        return value != null;
    }


    static class MenuItemHolder extends RecyclerView.ViewHolder {
        private final MtxTextView label;

        private final ImageView arrow;

        private final ImageView icon;

        MenuItemHolder(View view) {
            super(view);
            icon = view.findViewById(ViewResIds.menuIcon);
            label = view.findViewById(ViewResIds.menuTitle);
            arrow = view.findViewById(ViewResIds.menuArrow);
        }
    }

    public interface OnMenuClickListener {

        void onMenuClick(ActionMenu menu);
    }
}
