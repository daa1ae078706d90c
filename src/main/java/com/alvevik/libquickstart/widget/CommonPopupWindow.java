/*
 * Shows a full-width popup below an anchor view and dims the host Activity's window while the
 * popup is open. Builder.show creates the popup and registers onDismissed, which restores full
 * opacity and notifies the optional DismissListener. It then applies a non-zero animation style,
 * drops the popup below the anchor and sets the window alpha to 0.5. The context must be an
 * Activity, because setBackgroundAlpha casts it to reach the window.
 */
package com.alvevik.libquickstart.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alvevik.libquickstart.util.LogUtil;

public class CommonPopupWindow extends PopupWindow {
    private Context context;

    private CommonPopupWindow(Context context, View contentView) {
        this.context = context;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it; the background
        // drawable is fully transparent.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Alpha applies to the whole Activity window: 0.5 dims it and 1.0 restores it. A non-Activity
     * context throws ClassCastException here.
     */
    private static void setBackgroundAlpha(Context context, float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;

        ((Activity) context).getWindow().setAttributes(lp);

        LogUtil.i("CommonPopupWindow", String.valueOf(bgAlpha));
    }

    public void showWithDim(View anchor) {
        setBackgroundAlpha(context, 0.5f);
        showAsDropDown(anchor);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private View anchorView;
        private DismissListener dismissListener;
        private int animationStyle;

        /**
         * @param context 上下文（不要传入ApplicationContext）
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View rootView) {
            this.contentView = rootView;
            return this;
        }


        public CommonPopupWindow build() {
            return new CommonPopupWindow(context, contentView);
        }


        /**
         * Registered by show, so a popup created through show returns the window to full opacity
         * before the caller's listener runs.
         */
        private void onDismissed() {
            setBackgroundAlpha(context, 1.0f);

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }


        public Builder setOnDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public CommonPopupWindow show() {
            CommonPopupWindow popupWindow = build();
            popupWindow.setOnDismissListener(this::onDismissed);
            // Zero keeps PopupWindow's default animation.
            if (this.animationStyle != 0) {
                popupWindow.setAnimationStyle(this.animationStyle);
            }
            popupWindow.showAsDropDown(this.anchorView);
            setBackgroundAlpha(context, 0.5f);
            return popupWindow;
        }
    }
}
