/*
 * Item decoration that pads every side of each item by one fixed pixel spacing, given directly or
 * read from a dimension resource.
 */
package app.companies.logos;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingItemDecoration(Context context, int spacingResId) {
        this(context.getResources().getDimensionPixelSize(spacingResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int resultValue = spacing;
        // Both neighbours add their padding, so for example 8px spacing gives a 16px gap between
        // items and 8px at the edges.
        outRect.set(resultValue, resultValue, resultValue, resultValue);
    }
}
