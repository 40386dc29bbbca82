/*
 * Row holder for the notification list that finds every child view once in the constructor, using
 * IDs subclasses provide, and exposes them to the adapter. The row's root view must itself be the
 * swipe view that carries the delete menu.
 */
package notification.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class NotificationViewHolder extends RecyclerView.ViewHolder {

    private MtxTextView textView;
    private MtxTextView dateView;
    private ImageView actionIndicator;
    private ImageView statusIndicator;
    private MtxLoaderView loaderView;
    private LinearLayout contentLayout;
    private MtxSwipeView swipeView;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the inflated row root is not an MtxSwipeView.
        swipeView = (MtxSwipeView) itemView;
        // These ID getters run from the superclass constructor, before subclass fields are
        // initialised, so overrides must return constants rather than read instance fields.
        dateView = itemView.findViewById(getDateViewId());
        textView = itemView.findViewById(getTextViewId());
        actionIndicator = itemView.findViewById(getActionIndicatorId());
        statusIndicator = itemView.findViewById(getStatusIndicatorId());
        loaderView = itemView.findViewById(getLoaderViewId());
        contentLayout = itemView.findViewById(getContentLayoutId());

    }

    protected abstract int getDateViewId();

    protected abstract int getTextViewId();

    protected abstract int getContentLayoutId();

    protected abstract int getActionIndicatorId();

    protected abstract int getLoaderViewId();

    protected abstract int getStatusIndicatorId();

    public MtxTextView getDateView() {
        return dateView;
    }

    public MtxTextView getTextView() {
        return textView;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public ImageView getActionIndicator() {
        return actionIndicator;
    }

    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

    public ImageView getStatusIndicator() {
        return statusIndicator;
    }

    public MtxSwipeView getSwipeView() {
        return swipeView;
    }
}
