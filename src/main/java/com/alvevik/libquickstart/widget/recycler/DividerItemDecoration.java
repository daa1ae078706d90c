package com.alvevik.libquickstart.widget.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider next to each laid-out child. It uses the theme's listDivider drawable, plus a
 * filled rectangle dividerHeight pixels thick when a color was given.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * 布局方向
     */
    private int orientation;
    /**
     * 绘制的的Drawable
     */
    private Drawable divider;
    /**
     * 默认高度
     */
    private int dividerHeight = 2;
    private Paint paint;


    /**
     * 分割线
     *
     * @param context     上下文
     * @param orientation 垂直或者水平
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; any other value throws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        // Null when the theme defines no listDivider; both draw methods check for that.
        divider = array.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read.
        array.recycle();
    }


    /**
     * 分割线
     *
     * @param context     上下文
     * @param orientation 垂直或者水平
     * @param height      分割线的高度，单位是像素
     * @param color       分割线的颜色
     */
    public DividerItemDecoration(Context context, int orientation, int height, int color) {
        // Both may then draw: the theme drawable first, then the colored rectangle over the same
        // bounds.
        this(context, orientation);
        this.dividerHeight = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }


    /**
     * 横向列表
     *
     * @param canvas:  画布
     * @param parent:  列表的ViewGroup
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // Only children currently attached to the list get a divider.
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            //选择Y轴坐标
            int topY = child.getBottom() + layoutParams.bottomMargin;
            // Divider begins right below the child's bottom margin. Example: bottom 200, margin 8,
            // height 2 covers y 208 to 210.
            int bottomY = child.getBottom() + layoutParams.bottomMargin + dividerHeight;

            if (divider != null) {
                divider.setBounds(left, topY, right, bottomY);
                divider.draw(canvas);
            }

            if (paint != null) {
                canvas.drawRect(left, topY, right, bottomY, paint);
            }
        }
    }

    /**
     * 竖向的列表
     *
     * @param canvas: 画布
     * @param parent: 列表的ViewGroup
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            //选择X轴坐标
            int leftX = child.getRight() + layoutParams.rightMargin;
            // Divider begins right after the child's right margin. Example: right 300, margin 4,
            // height 2 covers x 304 to 306.
            int rightX = child.getRight() + layoutParams.rightMargin + dividerHeight;

            if (divider != null) {
                divider.setBounds(leftX, top, rightX, bottom);
                divider.draw(canvas);
            }

            if (paint != null) {
                canvas.drawRect(leftX, top, rightX, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last one included, reserves dividerHeight pixels where its divider is
        // drawn: to its right in a HORIZONTAL list, below itself otherwise.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // HORIZONTAL goes to drawVertical, which draws to the right of each child; any other value
        // goes to drawHorizontal, which draws below each child, in the gap getItemOffsets reserves.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
