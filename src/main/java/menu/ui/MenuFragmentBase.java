/*
 * View holder for the menu screen. It finds the menu RecyclerView under the root view in
 * onViewSet, and getRecyclerView returns null until that has run.
 */
package menu.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.d.d.resourceids.ViewResIds;

import com.evrozo.mobile.framework.ui.BaseViewHolder;

public class MenuFragmentBase extends BaseViewHolder {

    private RecyclerView recyclerView;

    MenuFragmentBase() {

    }


    @Override
    public void onViewSet(View rootView) {

        recyclerView = rootView.findViewById(ViewResIds.menuRecycler);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
