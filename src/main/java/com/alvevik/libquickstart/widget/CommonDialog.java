/*
 * Builds and immediately shows a styled confirm dialog with a title, a message, a confirm button
 * and an optional cancel button. The Builder setters store values and return the builder for
 * chaining. create inflates the layout, copies in only the non-empty texts, hides the cancel
 * button and its divider if requested, wires both buttons, then shows the dialog and returns it.
 * Each button dismisses the dialog first and then calls its listener, if one was set.
 */
package com.alvevik.libquickstart.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvevik.libquickstart.R;

public class CommonDialog {
    public static class Builder {
        private Context context;
        private String title;
        private String ensureText;
        private String cancelText;
        private String message;
        private View.OnClickListener ensureListener;
        private View.OnClickListener cancelListener;
        /**
         * False by default, so the cancel button is shown unless hideCancel is called.
         */
        private boolean cancelHidden;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setEnsureText(String ensureText) {
            this.ensureText = ensureText;
            return this;
        }

        public Builder setEnsureListener(View.OnClickListener ensureListener) {
            this.ensureListener = ensureListener;
            return this;
        }


        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }


        public Builder hideCancel() {
            this.cancelHidden = true;
            return this;
        }


        public Dialog create() {
            final Dialog dialog = new Dialog(context, R.style.MyDialog);
            View view = View.inflate(context, R.layout.dialog_common, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_ensure = view.findViewById(R.id.tv_ensure);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            View dividing_line = view.findViewById(R.id.dividing_line);

            dialog.setContentView(view);

            // Null or empty values leave whatever text the layout already holds, so each field is
            // optional.
            if (!TextUtils.isEmpty(this.title)) {
                tv_title.setText(this.title);
            }

            if (!TextUtils.isEmpty(this.message)) {
                tv_content.setText(this.message);
            }

            if (!TextUtils.isEmpty(this.cancelText)) {
                tv_cancel.setText(this.cancelText);
            }

            if (!TextUtils.isEmpty(this.ensureText)) {
                tv_ensure.setText(this.ensureText);

            }

            if (this.cancelHidden) {
                tv_cancel.setVisibility(View.GONE);
                dividing_line.setVisibility(View.GONE);

            }

            // The lambdas capture this dialog so each handler can dismiss the one it belongs to.
            tv_cancel.setOnClickListener(v ->
                    onCancelClick(dialog, v)
            );

            tv_ensure.setOnClickListener(v ->
                    onEnsureClick(dialog, v)
            );

            // The dialog is already visible on return; the returned instance lets the caller
            // dismiss it later.
            dialog.show();
            return dialog;
        }


        private void onEnsureClick(Dialog dialog, View view) {
            // Dismissing before the callback means the listener runs with the dialog already
            // closed; it receives the tapped text view, not the dialog.
            dialog.dismiss();
            if (this.ensureListener != null) {
                this.ensureListener.onClick(view);
            }
        }

        private void onCancelClick(Dialog dialog, View view) {
            dialog.dismiss();
            if (this.cancelListener != null) {
                this.cancelListener.onClick(view);
            }
        }
    }
}
