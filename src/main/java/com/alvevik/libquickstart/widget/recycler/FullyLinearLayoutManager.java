/*
 * Lets a RecyclerView with a wrap-content or bounded size take the size of its items. When either
 * dimension is not exact, onMeasure measures items one by one through measureChild, adds their
 * sizes along the scroll axis and takes the cross size from the first item. It stops once the
 * bound is reached, then adds padding and clamps the result to the bound. childSizes is a shared
 * buffer that each measurement overwrites, so an item that cannot be measured repeats the previous
 * size. markInsetsDirty forces decoration insets to be recomputed around each measurement.
 */
package com.alvevik.libquickstart.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Static: looked up once and shared by every instance.
     */
    private static Field insetsDirtyField = null;
    private static boolean reflectionEnabled = true;
    /**
     * Width and height in pixels of the latest measured item; zeroed when the orientation changes.
     */
    private int[] childSizes = new int[2];
    private RecyclerView recyclerView;
    private Rect decorRect = new Rect();
    /**
     * When true, onMeasure measures no items and adds the current childSizes for each one.
     */
    private boolean autoMeasureDisabled = false;
    private int fallbackSize;
    private int orientation;

    public static int makeUnspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    protected FullyLinearLayoutManager() {
        super(null);
    }

    private static void disableReflection() {
        reflectionEnabled = false;
    }

    private void measureBlankItem(int position) {
    }

    /**
     * Seeds childSizes only when both entries are zero, that is before the first measure or after
     * an orientation change. Example: vertical with a width of 1080 gives {1080, fallbackSize},
     * which an item that cannot be measured then reuses.
     */
    private void cacheDefaultSize(int width, int height, boolean vertical) {
        if (this.childSizes[0] == 0 && this.childSizes[1] == 0) {
            if (vertical) {
                this.childSizes[0] = width;
                this.childSizes[1] = this.fallbackSize;
            } else {
                this.childSizes[0] = this.fallbackSize;
                this.childSizes[1] = height;
            }
        }

    }

    /**
     * Writes the item's size, margins included, into size. If position is out of range it returns with
     * size untouched, so the previous item's size is reused.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
        View itemView;
        try {
            itemView = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        int hMargin = lp.leftMargin + lp.rightMargin;
        int vMargin = lp.topMargin + lp.bottomMargin;
        // Marked dirty before calculateItemDecorationsForChild so the insets are recomputed rather
        // than read from a stale value, and again after measuring so the next layout pass
        // recomputes them too.
        markInsetsDirty(lp);
        calculateItemDecorationsForChild(itemView, this.decorRect);
        int hDecoration = getLeftDecorationWidth(itemView) + getRightDecorationWidth(itemView);
        int vDecoration = getTopDecorationHeight(itemView) + getBottomDecorationHeight(itemView);
        //获取并测量itemView的margin padding decoration
        int childWidthSpec = getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration, lp.width, canScrollHorizontally());
        int childHeightSpec = getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration, lp.height, canScrollVertically());
        // Both specs come from the sizes passed in, after the RecyclerView padding, the item
        // margins and the decoration are subtracted.
        itemView.measure(childWidthSpec, childHeightSpec);

        //获取测量后itemView的尺寸
        size[0] = getDecoratedMeasuredWidth(itemView) + lp.leftMargin + lp.rightMargin;
        // The height includes decoration and margins: 100 measured, plus a 2 px bottom decoration,
        // plus 8 top and 8 bottom margins gives 118.
        size[1] = getDecoratedMeasuredHeight(itemView) + lp.bottomMargin + lp.topMargin;
        markInsetsDirty(lp);
        // Returned to the recycler so the real layout pass can reuse the view.
        recycler.recycleView(itemView);

    }

    /**
     * Sets field "mInsetsDirty" of lp to true through reflection, looking the Field up once and caching it.
     * If the field is missing or inaccessible, reflection is switched off for every instance and
     * later calls do nothing.
     */
    private static void markInsetsDirty(RecyclerView.LayoutParams lp) {
        if (reflectionEnabled) {
            try {
                if (insetsDirtyField == null) {
                    insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    insetsDirtyField.setAccessible(true);
                }

                insetsDirtyField.set(lp, true);
            } catch (NoSuchFieldException e) {
                disableReflection();
            } catch (IllegalAccessException e) {
                disableReflection();
            }

        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        boolean hasWidth = widthMode != View.MeasureSpec.UNSPECIFIED;
        boolean hasHeight = heightMode != View.MeasureSpec.UNSPECIFIED;
        boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        int unspec = makeUnspecifiedMeasureSpec();
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        } else {
            boolean vertical = this.getOrientation() == VERTICAL;
            this.cacheDefaultSize(widthSize, heightSize, vertical);
            // Empties the recycler's scrap and cache before the items are fetched for measuring.
            recycler.clear();
            // Items at or past the state's count are not measured; they reuse whatever childSizes
            // holds.
            int stateItemCount = state.getItemCount();
            int adapterItemCount = this.getItemCount();
            int width = 0;
            int height = 0;

            for (int i = 0; i < adapterItemCount; ++i) {
                if (vertical) {
                    if (!this.autoMeasureDisabled) {
                        if (i < stateItemCount) {
                            // The cross axis is bounded by the parent's width, and the scroll axis
                            // is left unbounded unless the item fixes its height.
                            this.measureChild(recycler, i, widthSize, unspec, this.childSizes);
                        } else {
                            this.measureBlankItem(i);
                        }
                    }

                    height += this.childSizes[1];
                    if (i == 0) {
                        width = this.childSizes[0];
                    }

                    // Stops once the summed height reaches an AT_MOST or EXACTLY bound. Example:
                    // items 120 px tall under an at-most 300 break after the third, at 360, and
                    // the height is then clamped to 300.
                    if (hasHeight && height >= heightSize) {
                        break;
                    }
                } else {
                    if (!this.autoMeasureDisabled) {
                        if (i < stateItemCount) {
                            this.measureChild(recycler, i, unspec, heightSize, this.childSizes);
                        } else {
                            this.measureBlankItem(i);
                        }
                    }

                    width += this.childSizes[0];
                    if (i == 0) {
                        height = this.childSizes[1];
                    }

                    if (hasWidth && width >= widthSize) {
                        break;
                    }
                }
            }

            int measuredWidth;
            if (exactWidth) {
                measuredWidth = widthSize;
            } else {
                // Padding is added to the summed content, then an AT_MOST bound caps the result;
                // EXACTLY was handled above.
                measuredWidth = width + (getPaddingLeft() + getPaddingRight());
                if (hasWidth) {
                    measuredWidth = Math.min(measuredWidth, widthSize);
                }
            }

            int measuredHeight;
            if (exactHeight) {
                measuredHeight = heightSize;
            } else {
                measuredHeight = height + (getPaddingTop() + getPaddingBottom());
                if (hasHeight) {
                    measuredHeight = Math.min(measuredHeight, heightSize);
                }
            }

            setMeasuredDimension(measuredWidth, measuredHeight);
            if (this.recyclerView != null && this.orientation == VERTICAL) {
                // contentFits is 0 when the content along the scroll axis reaches its bound, which
                // turns overscroll on. Otherwise it is 1 and overscroll is turned off.
                int contentFits = (!vertical || hasHeight && measuredHeight >= heightSize) && (vertical || hasWidth && measuredWidth >= widthSize) ? 0 : 1;
                ViewCompat.setOverScrollMode(this.recyclerView, contentFits != 0 ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
            }

        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Called from the super constructor before the fields are initialized
        if (this.childSizes != null && this.getOrientation() != orientation) {
            // Zeroing both entries makes cacheDefaultSize reseed them with the new orientation's
            // defaults on the next measure.
            this.childSizes[0] = 0;
            this.childSizes[1] = 0;
        }

        super.setOrientation(orientation);
    }
}
