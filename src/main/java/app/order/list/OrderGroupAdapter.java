/*
 * Renders OrderSession groups as cards, each holding a nested two-span grid of ColumnEntry cells
 * filled by OrderDetailAdapter. setOrders supplies the columns but sends no notification, so new
 * columns appear only on the next rebind, such as the one setGroups triggers. An active group
 * shows every column and its expanded layout. An inactive one shows at most the first four columns
 * and the expand icon. Taps on the card, its grid cells and its edit, cancel and detail controls
 * are forwarded to the OrderListListener when one was given.
 */
package app.order.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;

import app.order.model.ColumnEntry;
import app.order.model.OrderSession;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.ViewResIds;

import java.util.ArrayList;
import java.util.List;

public class OrderGroupAdapter extends RecyclerView.Adapter<OrderGroupAdapter.OrderGroupViewHolder> {

    private List<OrderSession> groups = new ArrayList<>();
    /**
     * Every column entry, shown in active groups; setOrders replaces it by reference.
     */
    private List<ColumnEntry> orders = new ArrayList<>();
    /**
     * Columns for collapsed groups: the first four entries of orders, or the very same list object
     * when orders has fewer than four.
     */
    private List<ColumnEntry> topOrders = new ArrayList<>();

    /**
     * May be null; every forwarding method checks it first.
     */
    private final OrderListListener listener;

    public OrderGroupAdapter(final OrderListListener listener){
        this.listener = listener;
    }

    private void onGroupClick(int index,View view){

        if (this.listener != null){
            this.listener.onGroupSelected(index);
        }

    }
    /**
     * Edit, cancel and detail pass the group's payload, while card taps pass only the position.
     */
    private void onEditClick(OrderSession item,View view){
        if (this.listener != null){
            this.listener.onEditRequested(item.getPayload());
        }

    }
    private void onCancelClick(OrderSession item,View view){
        if (this.listener != null){
            this.listener.onCancelRequested(item.getPayload());
        }

    }
    private void onDetailClick(OrderSession item,View view){
        if (this.listener != null){
            this.listener.onDetailRequested(item.getPayload());
        }

    }

    /**
     * Replaces all four click handlers on each bind, so a recycled holder reports the item and
     * position it now shows, not the earlier one.
     */
    private void bindClickListeners(OrderGroupViewHolder holder,OrderSession item,int index){

        holder.itemView.setOnClickListener(view -> {this.onGroupClick(index,view);});

        holder.editButton.setOnClickListener(view -> {this.onEditClick(item,view);});
        holder.cancelButton.setOnClickListener(view -> {this.onCancelClick(item,view);});
        holder.detailIcon.setOnClickListener(view -> {this.onDetailClick(item,view);});
    }

    /**
     * Lets a tap on a nested grid cell select the group just as a tap on the card does.
     */
    private void notifyGroupSelected(int index){
        if (this.listener != null){
            this.listener.onGroupSelected(index);
        }
    }

    @Override
    public void onBindViewHolder(OrderGroupAdapter.OrderGroupViewHolder holder, int position) {
        final OrderSession navItem = groups.get(position);
        holder.nestedRecycler.setHasFixedSize(true);
        // A fresh two-span grid and OrderDetailAdapter are built on every bind, so no nested state
        // carries over from the holder's previous group.
        holder.nestedRecycler.setLayoutManager(new GridLayoutManager(holder.nestedRecycler.getContext(), 2));
        final OrderDetailAdapter nestedAdapter = new OrderDetailAdapter(navItem);
        holder.nestedRecycler.setAdapter(nestedAdapter);

        // Active groups expand: full column list, expanded layout shown, expand icon hidden;
        // inactive ones get the short list and the icon.
        if (navItem.isActive()) {
            holder.expandLayout.setVisibility(View.VISIBLE);
            holder.expandIcon.setVisibility(View.GONE);
            nestedAdapter.setColumns(orders);
        } else {
            holder.expandLayout.setVisibility(View.GONE);
            holder.expandIcon.setVisibility(View.VISIBLE);
            nestedAdapter.setColumns(topOrders);

        }

            bindClickListeners(holder,navItem,position);
            nestedAdapter.setOnRowClickListener(()->{notifyGroupSelected(position);});
    }

    @Override
    public OrderGroupAdapter.OrderGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.orderGroupItem, parent, false);
        return new OrderGroupAdapter.OrderGroupViewHolder(view);
    }

    public static class OrderGroupViewHolder extends RecyclerView.ViewHolder {
        MtxRecyclerView nestedRecycler;
        LinearLayout expandLayout;
        Button editButton;
        Button cancelButton;
        ImageView detailIcon;
        ImageView expandIcon;

        public OrderGroupViewHolder(View itemView) {
            super(itemView);
            this.nestedRecycler = itemView.findViewById(ViewResIds.orderGroupRecycler);
            this.expandLayout = itemView.findViewById(ViewResIds.orderGroupExpandLayout);
            this.editButton = itemView.findViewById(ViewResIds.orderGroupEditButton);
            this.cancelButton = itemView.findViewById(ViewResIds.orderGroupCancelButton);
            this.detailIcon = itemView.findViewById(ViewResIds.orderGroupDetailIcon);
            this.expandIcon = itemView.findViewById(ViewResIds.orderGroupExpandIcon);
        }
    }

    /**
     * Example: six entries give a topOrders holding entries 0 to 3, while three entries make
     * topOrders the same list as orders.
     */
    public void setOrders(final ArrayList<ColumnEntry> orders){

        this.orders.clear();
        this.orders = orders;
        this.topOrders.clear();

        if (this.orders.size() < 4) {
            this.topOrders = this.orders;
        }else {
            for (int i=0;i<4;i++){
                this.topOrders.add(this.orders.get(i));
            }
        }

    }

    /**
     * Replaces the groups by reference and rebinds every row; getItemCount reads this list.
     */
    void setGroups(final List<OrderSession> groups) {
        this.groups = groups;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }
}
