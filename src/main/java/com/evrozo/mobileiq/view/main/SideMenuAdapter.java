/*
 * Drives a side menu from one flat list of MenuItem2 rows. A row with a non-null children list is
 * a group: tapping it splices its children into the list right after it, or takes them out again,
 * and then redraws everything. A row without children is a leaf: tapping it passes its MenuType to
 * the listener, and it can show a numeric badge that updateBadge sets by type. Each MenuType
 * supplies a title and an optional icon, except the chart row, whose title follows the user's
 * graph tool setting. Groups use view type 0 and leaves view type 1, and each type has its own
 * cell layout.
 */
package com.evrozo.mobileiq.view.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DrawableUtils;

import app.auth.session.UserSettings;
import app.ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.MenuViewHolder> {

    /**
     * Used only to inflate cell layouts in onCreateViewHolder.
     */
    private Context context;

    /**
     * The live list of visible rows; the children of an expanded group sit directly after the
     * group.
     */
    private ArrayList<MenuItem2> items;

    /**
     * May be null, in which case leaf rows get no click handler.
     */
    private OnMenuItemSelectedListener listener;

    /**
     * Read on every bind, so a changed graph tool shows up the next time the chart row is rebound.
     */
    private UserSettings chartSettings;

    /**
     * The indicator view serves as the badge for leaves and as the expand/collapse arrow for
     * groups.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        MtxTextView indicatorView;
        ImageView iconView;
        MtxTextView titleView;

        MenuViewHolder(View view) {
            super(view);
            indicatorView = view.findViewById(R.id.indicator);
            iconView = view.findViewById(R.id.img_menu_icon);
            titleView = view.findViewById(R.id.tv_title);
        }
    }

    SideMenuAdapter(Context context, OnMenuItemSelectedListener listener, ArrayList<MenuItem2> items, UserSettings chartSettings) {
        this.context = context;
        this.items = new ArrayList<>();
        this.listener = listener;
        // The caller's list is kept as is, so expanding and collapsing edit that same list object.
        this.items = items;
        this.chartSettings = chartSettings;
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, int position) {

        // Positions refer to the current list, which shifts whenever a group expands or collapses.
        final MenuItem2 menuItem = items.get(position);

        holder.titleView.setText(menuItem.getType().getTitleId());

        // A null drawable id clears any icon left on a recycled holder.
        if (menuItem.getType().getDrawableId() != null) {
            // Only the PRIME icon keeps its own colours; every other icon is tinted with the
            // sidebar_font theme attribute.
            if (menuItem.getType().equals(MenuItem2.MenuType.PRIME))
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(holder.iconView.getContext(), menuItem.getType().getDrawableId()));
            else
                holder.iconView.setImageDrawable(DrawableUtils.getTintedIcon(holder.iconView.getContext(), menuItem.getType().getDrawableId(), R.attr.sidebar_font));

        } else
            holder.iconView.setImageDrawable(null);

        // This overrides the title set above: a graph tool of 0 gives the veldefen title, and any
        // other value gives the trading view title.
        if (menuItem.getType().equals(MenuItem2.MenuType.CHART_VIEW))
            holder.titleView.setText((chartSettings.getGraphTool() == 0) ? R.string.str_settings_veldefen : R.string.str_trading_view);


        // A non-null children list, even an empty one, makes the row a group; expanding an empty
        // group inserts nothing but still flips the arrow.
        if (menuItem.getChildren() != null) {
            holder.indicatorView.setText("");
            holder.indicatorView.setBackground(null);
            // Expanded groups show the collapse arrow and collapsed groups the expand arrow, drawn
            // on the left of the indicator.
            if (menuItem.isExpanded())
                holder.indicatorView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getTintedIcon(holder.indicatorView.getContext(), R.drawable.icon_collapse, R.attr.sidebar_font), null, null, null);
            else
                holder.indicatorView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getTintedIcon(holder.indicatorView.getContext(), R.drawable.icon_expand, R.attr.sidebar_font), null, null, null);


            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Collapsing removes this item's direct children from the visible list;
                    // MenuItem2 defines no equals, so removeAll matches those same objects.
                    if (menuItem.isExpanded()) {
                        menuItem.expanded = false;
                        items.removeAll(menuItem.getChildren());
                    } else {
                        menuItem.expanded = true;
                        // Children go right after the group's current position: for a group at 3
                        // with two children, the children land at 4 and 5 and every later row
                        // moves down by two.
                        items.addAll(holder.getAdapterPosition()+1, menuItem.getChildren());
                    }
                    // A full refresh is used because every row after the group changes position.
                    SideMenuAdapter.this.notifyDataSetChanged();
                }
            });
        } else {

            if (listener != null) {
                holder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        // Only the item's type reaches the listener.
                        listener.onMenuItemSelected(menuItem.getType());
                    }
                });
            }

            // The badge text is shown on the notification ellipse only while the badge flag is
            // set.
            if (menuItem.isBadgeVisible()) {
                holder.indicatorView.setText(menuItem.getBadgeText());
                holder.indicatorView.setBackground(holder.indicatorView.getContext().getDrawable(R.drawable.icon_notification_ellipse));
            } else {
                holder.indicatorView.setText("");
                holder.indicatorView.setBackground(null);
            }
            // Leaves never show an arrow, so any compound drawable is cleared.
            holder.indicatorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * One menu entry: a type, optional children that make it a group, a parent link and badge
     * state. The expanded flag is package-visible so the adapter can flip it directly.
     */
    public static class MenuItem2 {

        private MenuType type;

        private List<MenuItem2> children;

        private MenuItem2 parent;

        private String badgeText;

        private boolean badgeVisible;

        /**
         * Every item starts collapsed.
         */
        boolean expanded = false;

        public MenuItem2(MenuType type, List<MenuItem2> children, MenuItem2 parent, String badgeText, boolean badgeVisible) {
            this.type = type;
            this.children = children;
            this.parent = parent;
            this.badgeText = badgeText;
            this.badgeVisible = badgeVisible;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public MenuItem2 getParent() {
            return parent;
        }

        public List<MenuItem2> getChildren() {
            return children;
        }

        public MenuType getType() {
            return type;
        }

        public boolean isBadgeVisible() {
            return badgeVisible;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setBadgeVisible(boolean badgeVisible) {
            this.badgeVisible = badgeVisible;
        }

        public void setBadgeText(String badgeText) {
            this.badgeText = badgeText;
        }

        public void setChildren(List<MenuItem2> children) {
            this.children = children;
        }

        /**
         * Each constant pairs a title string resource with an icon drawable resource, or with null
         * when the entry has no icon.
         */
        public enum MenuType {

            PRIME(R.string.strPrime, R.drawable.icon_primee),
            PRIMEDASHBOARD(R.string.strPrimeDashboard, null),
            MONEY_INCOMES(R.string.str_money_incomes, null),
            ALARMS(R.string.strAlarms, R.drawable.alarm_icon),
            RESEARCH(R.string.strResearch, R.drawable.research_icon),
            CAPITAL_INCREASE(R.string.strCapitalIncrease, null),
            RETURN_COMPARISON(R.string.strYieldTable, null),
            COMPANY_CARD(R.string.strCompanyCard, null),
            TWITTER(R.string.symbol_detail_twitter, null),
            BES_FUNDS(R.string.menu_bes_funds, null),
            ANALYSYS(R.string.strAnalysis, R.drawable.analysis_icon),
            BIST_HIGH(R.string.strBistHigh, null),
            BIST_LOW(R.string.strBistLow, null),
            BIST_VOLUME(R.string.strBistVolume, null),
            SWAP_ANALYSYS(R.string.symbol_detail_swap_analysis, null),
            CHART_VIEW(R.string.strTradingView, null),
            CURRENCY_CONVERTER(R.string.strCurrencyConvert, R.drawable.ic_currency_converter),
            LICENCE(R.string.strLicanceInfo, R.drawable.licance_info_icon),
            SETTINGS(R.string.strSetting, R.drawable.setting_icon),
            SUPPORT(R.string.str_support, R.drawable.icon_support),
            SENDLOG(R.string.str_settings_send_log, R.drawable.icon_send_log),
            REFRESHCONFIG(R.string.str_settings_refresh_config, R.drawable.icon_refresh_config),
            ABOUT(R.string.strMatriksInfo, R.drawable.matriks_info_icon),
            BALANCE_ANALYSYS(R.string.symbol_detail_balance_analysis, null),
            PIVOTANALYSIS(R.string.strPivotAnalysis, null),
            NOTIFICATION_CENTER(R.string.notification_center, R.drawable.icon_notification),
            FORMATION_ANALYSIS(R.string.formation_analysis, null),
            SEKER_RESEARCH(R.string.str_seker_invest_research, R.drawable.ic_seker_resource),
            BULLETINS(R.string.str_bulletins, null),
            REPORTS(R.string.str_reports, null),
            RECOMMENDATION_LIST(R.string.str_recommendation_list, null),
            RESERVATION_CLAUSE(R.string.str_reservation_clause, R.drawable.ic_reservation_clause),
            CONTACT(R.string.str_contact, R.drawable.icon_contact),
            IS_BANK_ANALYSIS(R.string.str_isbank_analysis, null),
            IS_CUSTOMER_APPLY(R.string.str_isbank_customer_apply, R.drawable.ic_customer_apply),
            HALK_CUSTOMIZED_REPORTS(R.string.str_halk_reports, null);

            private Integer titleId;

            /**
             * Boxed so that it can hold null for entries without an icon.
             */
            private Integer drawableId;

            MenuType(Integer titleId, Integer drawableId) {
                this.titleId = titleId;
                this.drawableId = drawableId;
            }

            public Integer getDrawableId() {
                return drawableId;
            }

            public Integer getTitleId() {
                return titleId;
            }
        }
    }

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(MenuItem2.MenuType menuType);
    }

    /**
     * Updates the first visible item of the given type. An item that is not in the list at the
     * moment, such as a child of a collapsed group, stays as it is. A count of 3 shows a badge
     * reading 3; a count of 0 or less hides the badge, although the text is still set.
     */
    public void updateBadge(MenuItem2.MenuType type, int getNotificationCount) {

        MenuItem2 item = null;
        for (MenuItem2 menuItem: items) {
            if (menuItem.getType().equals(type)) {
                item = menuItem;
                break;
            }
        }

        if (item != null) {
            // The index is looked up so that only that one row is rebound.
            int index = items.indexOf(item);
            item.setBadgeVisible(getNotificationCount > 0);
            item.setBadgeText(String.valueOf(getNotificationCount));
            this.notifyItemChanged(index);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 (rows without children) inflates cell_menu_view_root, and type 0 (groups)
        // inflates cell_menu_view_sub.
        if (viewType == 1)
            view = LayoutInflater.from(context).inflate(R.layout.cell_menu_view_root, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.cell_menu_view_sub, parent, false);

        return new SideMenuAdapter.MenuViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the rows now visible, including the children of expanded groups.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with onCreateViewHolder: groups are 0 and leaves are 1.
        return items.get(position).getChildren() != null ? 0 : 1;
    }
}
