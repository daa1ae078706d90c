/*
 * Sizes itself to its first child and lays all children side by side from x = 0, so only the
 * content shows until the view scrolls. Opening scrolls right by the combined menu width. The
 * nested touch listener drives that scroll from a RecyclerView's gestures and remembers the single
 * row left open.
 */
package com.dordario.parents.loveread.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the content and whose other children are a menu laid out to
 * the right of it; swiping the row left (SwipeItemTouchListener) reveals the menu.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // Menu children are forced to the content's height but may take any width they need
        // (UNSPECIFIED).
        int height = MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), height);
        }
        // The row reports only the content size, so the menu sits outside its bounds and shows
        // only when scrolled.
        setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Sum of the menu children's widths, valid only after measuring; two 80 px buttons give 160.
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /** Lets the rows of a RecyclerView be swiped open; one row is open at a time. */
    public static class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * The row under the current gesture's DOWN, or null when the touch is not over a
         * SwipeItemLayout.
         */
        private SwipeItemLayout touched;
        /**
         * The row the last gesture left open; it is closed when a new gesture starts on a
         * different row.
         */
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        /**
         * touched's scroll offset when the drag began, so dragging an already-open row continues
         * from where it is.
         */
        private int startScroll;
        private boolean dragging;

        public SwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every gesture picks its row again and resets dragging.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                if (opened != null && opened != touched) {
                    opened.close();
                    opened = null;
                }
                downX = e.getX();
                downY = e.getY();
                dragging = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && touched != null && !dragging) {
                float dx = Math.abs(e.getX() - downX);
                // A drag starts only once horizontal travel passes the touch slop and exceeds
                // vertical travel; otherwise the RecyclerView keeps scrolling vertically.
                if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    startScroll = touched.getScrollX();
                    // Stops the RecyclerView's parent from taking over the gesture once a
                    // horizontal drag is claimed.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            // Returning true makes the RecyclerView route the rest of the gesture to onTouchEvent.
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Reached only after a drag was claimed, which requires touched to be non-null.
            int menuWidth = touched.getMenuWidth();
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Moving the finger left increases the scroll. Example: startScroll 0, downX 300
                // and a current x of 220 give 80, which is then clamped into 0..menuWidth.
                int x = startScroll + (int) (downX - e.getX());
                touched.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                // On release the row snaps: past half the menu it opens fully, otherwise it
                // closes. With a 160 px menu, 81 opens and 80 closes.
                if (touched.getScrollX() > menuWidth / 2) {
                    touched.open();
                    opened = touched;
                } else {
                    touched.close();
                }
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
