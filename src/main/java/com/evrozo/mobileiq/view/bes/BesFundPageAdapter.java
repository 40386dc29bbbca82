/*
 * Shows every FundPage as a row of tappable titles and marks one of them as selected. The list
 * holds the enum's constants in declaration order, so a row's position equals its constant's
 * ordinal. A debounced tap moves the selection, rebinds every row and hands the page to the
 * listener, which the fragment uses to load that page.
 */
package com.evrozo.mobileiq.view.bes;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;

import app.ui.click.DebouncedClickListener;

import java.util.Arrays;

public class BesFundPageAdapter extends BaseAdapter<BesFundsFragment.FundPage, BesFundPageAdapter.TitleViewHolder> {

    private OnFundPageSelectedListener listener;
    /**
     * Starts at 0 so that the first row is marked, matching the fragment's initial load of
     * FundPage.values()[0].
     */
    private int selectedPosition = 0;

    BesFundPageAdapter(Context context, OnFundPageSelectedListener listener) {
        super(context, Arrays.asList(BesFundsFragment.FundPage.values()));
        this.listener = listener;
    }

    @Override
    public TitleViewHolder createViewHolder(View view) {
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TitleViewHolder holder, int position) {
        final BesFundsFragment.FundPage page = getItem(position);

        if (selectedPosition == position) {
            holder.titleView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
        }

        holder.titleView.setText(page.getStringId());
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Reads the holder's current position rather than the bound one, which can be
                // stale. notifyDataSetChanged then rebinds every row, so the previously selected
                // title loses its selected state.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                listener.onPageSelected(page);

            }
        });
    }


    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.bes_title_item;
    }

    public interface OnFundPageSelectedListener {
        void onPageSelected(BesFundsFragment.FundPage page);
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        MtxTextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.besTitleItem_textView_title);
        }
    }
}
