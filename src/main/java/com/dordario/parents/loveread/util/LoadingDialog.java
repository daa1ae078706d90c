/*
 * Keeps one app-wide progress dialog in a static field. show replaces any showing dialog with a
 * new one, showWithLayout swaps in a custom layout with an animated indicator, and dismiss closes
 * whichever dialog is current. Callers such as AppDialogs pair each show with a dismiss.
 */
package com.dordario.parents.loveread.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import com.dordario.parents.loveread.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * describe: 进度框
 */

public class LoadingDialog {
    /**
     * Holds the last dialog, and through it the Context passed to show, until the next show
     * replaces it.
     */
    private static ProgressDialog dialog;

    public static ProgressDialog show(Context context, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // A null message falls back to a default loading text.
        dialog = createDialog(context, null,
                message == null ? "正在加载,请稍候..." : message);

        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    private static ProgressDialog createDialog(Context context, String title, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);

        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        return dialog;
    }

    /**
     * 取消对话框显示
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // Any exception thrown by dismiss is swallowed, so this call never throws to the
            // caller.
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 用于设置使用layout的ProgressDialog的信息
     */
    public static void showWithLayout(Context context, String message) {
        show(context, message);
        //设置通用的对话框布局
        dialog.setContentView(R.layout.default1_progress_dialog_layout);
        if (message != null) {//如果消息不为空，设置消息
            TextView textView = dialog.findViewById(R.id.default1_progress_dialog_message);
            textView.setText(message);
            AVLoadingIndicatorView avi = dialog.findViewById(R.id.avi);
            avi.show();
        }
    }
}
