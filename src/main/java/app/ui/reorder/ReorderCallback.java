/*
 * Lets a RecyclerView's items be dragged up and down to reorder them, and reports each move to a
 * ReorderActionListener. The constructor builds an ItemTouchHelper with itself as the callback and
 * attaches it. It also adds a LongPressListener whose long presses start a drag for items of the
 * listed view types. onMove refuses drops across differing view types, records the last from and
 * to positions, and reports each step through onItemMoved. When the drag goes idle, those last
 * positions are sent again through onItemMoving.
 */
package app.ui.reorder;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class ReorderCallback extends ItemTouchHelper.SimpleCallback {

    private ItemTouchHelper itemTouchHelper;
    /**
     * View types whose long press starts a drag through LongPressListener; filled from the attach
     * arguments and empty when none are passed.
     */
    private ArrayList<Integer> longPressViewTypes = new ArrayList<>();
    private ReorderActionListener listener;

    /**
     * Positions of the most recent accepted onMove step; they keep their values between drags and
     * start at 0.
     */
    private int fromPosition, toPosition;

    /**
     * Nothing is returned, because the constructor hands the new instance to ItemTouchHelper and adds a touch
     * listener to the RecyclerView.
     */
    public static void attach(RecyclerView recyclerView, ReorderActionListener listener, Integer... viewTypes) {
        new ReorderCallback(recyclerView, listener, viewTypes);
    }

    private ReorderCallback(RecyclerView recyclerView, ReorderActionListener listener, Integer... viewTypes) {
        // drag directions: up | down
        super(3, 0);
        this.listener = listener;

        itemTouchHelper = new ItemTouchHelper(this);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        longPressViewTypes.addAll(Arrays.asList(viewTypes));
        // The touch listener only observes touches; startDrag hands the held item to the
        // ItemTouchHelper attached above.
        recyclerView.addOnItemTouchListener(new LongPressListener(recyclerView.getContext(), recyclerView, new ItemClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder view, int position) {
                itemTouchHelper.startDrag(view);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder view, int position) {
            }
        }));
    }

    /**
     * Worked case: dragging an item from 2 to 5 gives onMove steps (2,3), (3,4) and (4,5), so
     * onItemMoved fires three times and, on release, onItemMoving(4, 5) is sent.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        if (listener != null) {
            // 2 = drag started, 0 = idle again
            if (i == 2)
                listener.onReset();
            else if (i == 0)
                listener.onItemMoving(fromPosition, toPosition);
        }
        super.onSelectedChanged(viewHolder, i);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag: up | down, swipe: start | end
        final int dragFlags = 3;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 48);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A drop over an item of another view type is refused, so items only trade places within
        // their own type.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        fromPosition = viewHolder.getAdapterPosition();
        toPosition = target.getAdapterPosition();
        if (listener != null)
            listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Turns touches on the RecyclerView into item tap and long-press events by feeding them
     * through a GestureDetector.
     */
    class LongPressListener implements RecyclerView.OnItemTouchListener {

        private ReorderCallback.ItemClickListener listener;

        private GestureDetector gestureDetector;

        LongPressListener(Context context, final RecyclerView recyclerView, ReorderCallback.ItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
                        if (holder != null) {
                            int type = holder.getItemViewType();
                            // Items whose view type was not passed to attach ignore the long press
                            // here.
                            if (longPressViewTypes.contains(type)) {
                                listener.onItemLongClick(holder, recyclerView.getChildAdapterPosition(child));
                            }
                        }
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the tap-up, which
                    // onInterceptTouchEvent turns into onItemClick.
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(rv.findContainingViewHolder(child), rv.getChildAdapterPosition(child));
            }
            // Always false, so the RecyclerView and its children still receive every event,
            // including those of the drag.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }
    }

    interface ItemClickListener {

        void onItemClick(RecyclerView.ViewHolder view, int position);

        void onItemLongClick(RecyclerView.ViewHolder view, int position);
    }

    /**
     * Receives reorder events: onItemMoved for each step, onReset when a drag starts, and
     * onItemMoving when it ends.
     */
    public interface ReorderActionListener {
        void onItemMoving(int fromPosition, int toPosition);

        void onItemMoved(int fromPosition, int toPosition);

        void onReset();
    }

}
