package app.ui.reorder;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rows are dragged up or down after a long press. Only the view types given to attach respond, and
 * a row only moves onto another row of the same type.
 */
public class ReorderCallback extends g_2.i_2 {

    private g_2 itemTouchHelper;
    private ArrayList<Integer> longPressViewTypes = new ArrayList<>();
    private ReorderActionListener listener;

    /**
     * These hold the last pair recorded in y and are not reset between drags. An idle report with
     * no move in between repeats the previous pair, which starts as 0 and 0.
     */
    private int fromPosition, toPosition;

    /**
     * Nothing is returned, because the constructor hands the new instance to g_2 and adds a touch
     * listener to the RecyclerView.
     */
    public static void attach(RecyclerView recyclerView, ReorderActionListener listener, Integer... viewTypes) {
        new ReorderCallback(recyclerView, listener, viewTypes);
    }

    private ReorderCallback(RecyclerView recyclerView, ReorderActionListener listener, Integer... viewTypes) {
        // drag directions: up | down
        super(3, 0);
        this.listener = listener;

        itemTouchHelper = new g_2(this);
        itemTouchHelper.m(recyclerView);
        // If viewTypes is empty, no row ever responds to a long press.
        longPressViewTypes.addAll(Arrays.asList(viewTypes));
        recyclerView.k(new LongPressListener(recyclerView.getContext(), recyclerView, new ItemClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.d0 view, int position) {
                itemTouchHelper.H(view);
            }

            @Override
            public void onItemClick(RecyclerView.d0 view, int position) {
            }
        }));
    }

    @Override
    public void A(RecyclerView.d0 viewHolder, int i) {
        // If the listener is null, the state change is still passed to super.
        if (listener != null) {
            // 2 = drag started, 0 = idle again
            if (i == 2)
                listener.onReset();
            else if (i == 0)
                listener.onItemMoving(fromPosition, toPosition);
        }
        super.A(viewHolder, i);
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        super.c(recyclerView, viewHolder);
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        // drag: up | down, swipe: start | end
        final int dragFlags = 3;
        return g_2.f_2.t(dragFlags, 48);
    }


    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.d0 viewHolder, RecyclerView.d0 target) {
        // Moves across different view types are refused, so no positions are recorded and the
        // listener is not told.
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
    public void B(RecyclerView.d0 viewHolder, int i) {
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public boolean q() {
        return false;
    }

    class LongPressListener implements RecyclerView.s {

        private ReorderCallback.ItemClickListener listener;

        private GestureDetector gestureDetector;

        LongPressListener(Context context, final RecyclerView recyclerView, ReorderCallback.ItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.S(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        RecyclerView.d0 holder = recyclerView.U(child);
                        if (holder != null) {
                            int type = holder.getItemViewType();
                            // Long presses on view types not listed in attach are ignored.
                            if (longPressViewTypes.contains(type)) {
                                listener.onItemLongClick(holder, recyclerView.g0(child));
                            }
                        }
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes onTouchEvent report the tap, which c below forwards as
                    // onItemClick.
                    return true;
                }
            });
        }

        @Override
        public boolean c(RecyclerView rv, MotionEvent e) {
            // Every event goes to the detector, and onItemClick fires only when a tap lands over a
            // child.
            View child = rv.S(e.getX(), e.getY());
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(rv.U(child), rv.g0(child));
            }
            return false;
        }

        @Override
        public void a(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void e(boolean b) {
        }
    }

    interface ItemClickListener {

        void onItemClick(RecyclerView.d0 view, int position);

        void onItemLongClick(RecyclerView.d0 view, int position);
    }

    public interface ReorderActionListener {
        void onItemMoving(int fromPosition, int toPosition);

        void onItemMoved(int fromPosition, int toPosition);

        void onReset();
    }

}
