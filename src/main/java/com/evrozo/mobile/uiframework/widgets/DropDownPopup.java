/*
 * Shows a list in a PopupWindow whose content is the view passed in, since PopupWindow's
 * constructor takes that view as its content. setUp finds a RecyclerView inside it by a
 * subclass-supplied id and gives it a vertical layout and the subclass's adapter. It then measures
 * the view to fix the popup height, and makes the popup focusable and dismissible by outside
 * touches. Item clicks are forwarded to that adapter.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DropDownPopup<T> extends PopupWindow {
    private View anchor;
    private List<T> items;
    private BaseListAdapter<T> adapter;

    public DropDownPopup(View anchor, List<T> items) {
        super(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
        this.items = items;
        // setUp runs inside this constructor, so subclass overrides of getRecyclerViewId and
        // createAdapter are called before the subclass's own fields are assigned.
        setUp();
    }

    private int toPixels(int dp) {
        Context context = getContentView().getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // The result is truncated: 10 dp at density 2.625 gives 26.25, stored as 26 px.
        return (int) (dp * density);
    }

    private void setUp() {
        RecyclerView recyclerView = anchor.findViewById(getRecyclerViewId());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(anchor.getContext(), LinearLayoutManager.VERTICAL, false)
        );
        adapter = createAdapter(items);
        recyclerView.setAdapter(adapter);
        // UNSPECIFIED lets the view report its natural size, and the measured height becomes the
        // popup height. The width stays WRAP_CONTENT.
        anchor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setHeight(anchor.getMeasuredHeight());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setElevation(20);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    protected abstract int getRecyclerViewId();

    protected abstract BaseListAdapter<T> createAdapter(List<T> items);

    /**
     * Adds dim-behind with amount 0.3 to the popup's own window. updateViewLayout acts on a view
     * the window manager holds, and the cast expects window layout params, so this is meant for
     * after the popup is shown.
     */
    public void dimBackground() {
        View container = getContentView().getRootView();
        Context context = getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);
    }

    /**
     * The dp value goes through toPixels before being set as the width.
     */
    public void setWidthDp(int width) {
        setWidth(toPixels(width));
    }

    public void setOnItemClickListener(BaseListAdapter.OnItemClickListener<T> listener) {
        adapter.setOnItemClickListener(listener);
    }
}
