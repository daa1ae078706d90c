/*
 * Draws the bitmap through one Matrix that fit resets and the gestures then change in place: pinch
 * post-scales around the fingers, drag post-translates, and double tap and every size change
 * refit. scale tracks the zoom applied to the matrix since the last fit, and both the pan check
 * and the parent's touch interception read it. Both detectors see every touch event.
 */
package com.alvevik.libquickstart.widget.zoomimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a bitmap fitted to the view; pinch zooms (1x to 4x), drag pans, double tap resets.
 * Single taps and long presses go to the action listener.
 */
public class XImageView extends View {
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Zoom relative to the fitted size; onScale keeps it between 1 and 4, and fit resets it to 1.
     */
    private float scale = 1f;
    private OnActionListener listener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public XImageView(Context context) {
        this(context, null);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total zoom, then divides by the old one to get the step to apply.
                // At scale 3.5 with a gesture factor of 1.5, min(4, 5.25) is 4, so factor is
                // 4/3.5, about 1.14, and scale lands on 4.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTapped(XImageView.this, e, true);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) listener.onLongPressed(XImageView.this, e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                fit();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the distance scrolled since the last call, so negating them moves
                // the image with the finger; at fitted size the image stays still.
                if (scale > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit();
    }

    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    private void fit() {
        scale = 1f;
        if (bitmap != null) {
            // CENTER keeps the aspect ratio and centers the bitmap. Before layout, getWidth and
            // getHeight are 0, so onSizeChanged repeats this once the size is known.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, the pager must not take the drag away from the image.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    public interface OnActionListener {
        void onSingleTapped(XImageView view, MotionEvent event, boolean onImage);

        void onLongPressed(XImageView view, MotionEvent event);
    }

    /**
     * No-op listener to extend when only one callback is needed.
     */
    public static class SimpleActionListener implements OnActionListener {
        @Override
        public void onSingleTapped(XImageView view, MotionEvent event, boolean onImage) {
        }

        @Override
        public void onLongPressed(XImageView view, MotionEvent event) {
        }
    }
}
