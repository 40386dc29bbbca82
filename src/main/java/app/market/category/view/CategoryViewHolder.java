/*
 * RecyclerView row holder that looks up the title text view in its constructor and exposes it as a
 * public field for binding.
 */
package app.market.category.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources2.ViewIds;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    public MtxTextView title;

    public CategoryViewHolder(View view) {
        super(view);

        title = (MtxTextView) view.findViewById(ViewIds.loaderViewId);
        ImageView hireIv = (ImageView) view.findViewById(ViewIds.titleViewId);
    }
}
