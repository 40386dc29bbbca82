/*
 * Finds the booklet RecyclerView once the screen view is set; getRecyclerView returns null until
 * onViewSet has run.
 */
package com.evrozo.mobile.depthlibrary.booklet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mobile.common.depth.ViewIds;

import com.evrozo.mobile.framework.ui.BaseViewHolder;

public class BookletScreenHolder extends BaseViewHolder {

    private RecyclerView recyclerView;

    @Override
    public void onViewSet(View view) {
        recyclerView = view.findViewById(ViewIds.bookletRecyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
