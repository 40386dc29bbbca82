/*
 * Keeps its own list of symbol items for a list the user reorders, and shows each row's code and
 * description. The constructor and setItems copy the given items into that list. moveItem changes
 * the order while the user drags and notifies the RecyclerView. getCodes reads the final order
 * back as codes. Descriptions are not stored: each bind looks up the symbol by its code in the
 * data store.
 */
package com.evrozo.mobileiq.view.mypagesort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.nav.ClientIdentity;
import app.symbol.model.SymbolItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of the list being reordered: each symbol's code and description. The order changes by
 * drag (moveItem) or by replacing the items (setItems); getCodes gives the current order.
 */
public class MyPageSortAdapter extends RecyclerView.Adapter<MyPageSortAdapter.Holder> {

    private final LayoutInflater inflater;
    private final MarketDataRequester dataStore;
    /**
     * Owned by the adapter: addAll copies the references into this list, so a later change to the
     * caller's list does not change the order shown here.
     */
    private final List<SymbolItem> items = new ArrayList<>();

    public MyPageSortAdapter(Context context, List<SymbolItem> symbols, ClientIdentity appSettings, MarketDataRequester dataStore) {
        this.inflater = LayoutInflater.from(context);
        this.dataStore = dataStore;
        if (symbols != null) items.addAll(symbols);
    }

    public ArrayList<String> getCodes() {
        ArrayList<String> codes = new ArrayList<>();
        for (SymbolItem item : items) codes.add(item.getCode());
        return codes;
    }

    public void setItems(ArrayList<SymbolItem> symbols) {
        items.clear();
        if (symbols != null) items.addAll(symbols);
        notifyDataSetChanged();
    }

    /**
     * Moves one item by swapping neighbours, so the items between the two positions each shift one
     * place. Example: [A,B,C,D] with from=1, to=3 becomes [A,C,B,D] and then [A,C,D,B]. When from
     * equals to, no swap runs, but the move is still notified.
     */
    public void moveItem(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(items, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(items, i, i - 1);
        }
        notifyItemMoved(from, to);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform two-line layout supplies text1 and text2, which Holder finds as the code
        // and description views.
        return new Holder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String code = items.get(position).getCode();
        // When the data store knows no symbol for the code, the description is set to an empty
        // string, so a recycled row never keeps the previous row's text.
        MAKSymbol symbol = dataStore.getSymbol(code);
        holder.code.setText(code);
        holder.description.setText(symbol != null ? symbol.getSymbolDesc() : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView description;

        Holder(View view) {
            super(view);
            code = view.findViewById(android.R.id.text1);
            description = view.findViewById(android.R.id.text2);
        }
    }
}
