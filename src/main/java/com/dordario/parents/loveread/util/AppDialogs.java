/*
 * Builds the app's modal dialogs on one shared AlertDialog. Each show method inflates a layout,
 * wires its buttons, then passes the view to showDialog, which puts it in only when nothing is
 * showing. A show call made while a dialog is up is therefore ignored, not queued. The barcode and
 * QR methods show the static LoadingDialog while encoding and close it on each exit path. The
 * agreement dialog casts the context to an Activity and can finish it.
 */
package com.dordario.parents.loveread.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.view.H5Activity;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.alvevik.libquickstart.util.ToastUtil;

/**
 * 类描述:  appDialog
 */

public class AppDialogs {
    /**
     * Must be an Activity for the casts in the agreement dialog and its cancel paths.
     */
    private Context context;
    /**
     * One dialog is reused by every show method, and setView replaces its content each time.
     */
    private AlertDialog dialog;
    /**
     * Read only to get the display width when sizing the prompt and rules dialogs.
     */
    private WindowManager windowManager;

    public AppDialogs(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        dialog = new AlertDialog.Builder(this.context).create();
        // A ColorDrawable built with no argument has color 0, which is fully transparent, so each
        // inflated layout's own background shows instead of the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Runs when the dialog is cancelled, for example by the back key, and finishes the host
     * Activity.
     */
    private void finishHostActivity(DialogInterface dialog) {
        ((Activity) context).finish();
    }

    /**
     * Content is replaced only when the dialog is hidden, so the old content stays on screen if
     * one is already up.
     */
    private void showDialog(View layoutView) {
        if (!dialog.isShowing()) {
            dialog.setView(layoutView);
            dialog.show();
        }
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    /**
     * Decline path of the agreement dialog: closes the dialog, then finishes the host Activity.
     */
    private void onCancelAndFinish(View v) {
        dialog.dismiss();
        ((Activity) context).finish();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        // Guarded so that calling dismiss on a hidden dialog is a no-op.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 用户协议对话框
     */
    public void showUserAgreement(View.OnClickListener listener) {
        View viewLinear = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null);
        TextView tv_content = viewLinear.findViewById(R.id.tv_content);
        // A transparent highlight color, so tapping a link shows no highlight box.
        tv_content.setHighlightColor(Color.parseColor("#00ffffff"));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击服务协议
                H5Activity.start((Activity) context, "服务协议", "http://www.company.example/docs/3/3.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转到隐私政策
                H5Activity.start((Activity) context, "隐私政策", "http://www.company.example/docs/3/readys.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Offsets count characters in the text above: 4 to 10 (end exclusive) covers 《服务协议》 and 11
        // to 17 covers 《隐私政策》. Any change to the sentence before or inside these titles shifts
        // them.
        spannableStringBuilder.setSpan(clickableSpan1, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableStringBuilder);

        // The same blue is used for both links, drawn over the same ranges as the clickable spans.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#3493e9"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#3493e9"));
        spannableStringBuilder.setSpan(foregroundColorSpan1, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // render but do nothing.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the color spans and movement method are added, so the shown text carries
        // them.
        tv_content.setText(spannableStringBuilder);

        TextView tv_cancel = viewLinear.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this::onCancelAndFinish);

        TextView tv_agree = viewLinear.findViewById(R.id.tv_agree);
        // The agree button runs only the caller's listener, and nothing here dismisses the dialog,
        // so the listener has to call dismiss itself.
        tv_agree.setOnClickListener(listener);


        dialog.setCanceledOnTouchOutside(false);
        // This listener stays set on the shared dialog, so cancelling any later dialog from this
        // instance also finishes the Activity.
        dialog.setOnCancelListener(dialog -> finishHostActivity(dialog));
        showDialog(viewLinear);
    }


    /**
     * 借书条形码
     */
    public void showBarCode(String bookNo) {
        // Encodes bookNo as CODE_128 at 800 by 800 pixels. Any encoder exception shows a toast and
        // returns without opening a dialog.
        LoadingDialog.showWithLayout(context, "正在生成借书条形码");
        Bitmap bitmap = null;
        try {
            bitmap = new BarcodeEncoder()
                    .encodeBitmap(bookNo, BarcodeFormat.CODE_128, 800, 800);
        } catch (Exception e) {
            ToastUtil.show(context, "生成条形码失败");
            LoadingDialog.dismiss();
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bar_code, null);
        ImageView iv_bar_code = view.findViewById(R.id.iv_bar_code);
        // The null branch mirrors the exception path: toast, close the loading dialog, return.
        if (bitmap != null) {
            iv_bar_code.setImageBitmap(bitmap);
        } else {
            ToastUtil.show(context, "生成二维码失败");
            LoadingDialog.dismiss();
            return;
        }
        ImageView close = view.findViewById(R.id.close);
        // Close only hides the shared dialog.
        close.setOnClickListener(this::onCloseClick);
        LoadingDialog.dismiss();
        showDialog(view);
    }


    /**
     * 借书二维码
     */
    public void showQrCode(String bookNo, String bookName, View.OnClickListener listener) {
        // Encodes bookNo as a QR code at 800 by 800 pixels. The book name fills both the title and
        // toast texts, and the number fills the borrow text.
        LoadingDialog.showWithLayout(context, "正在生成二维码");
        Bitmap bitmap = null;
        try {
            bitmap = new BarcodeEncoder()
                    .encodeBitmap(bookNo, BarcodeFormat.QR_CODE,
                            800, 800);
        } catch (Exception e) {
            ToastUtil.show(context, "生成二维码失败");
            LoadingDialog.dismiss();
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ewm, null);
        ImageView qrCodeImage = view.findViewById(R.id.ewm);
        TextView titleText = view.findViewById(R.id.title_text);
        TextView toastText = view.findViewById(R.id.toast_text);
        TextView borrowText = view.findViewById(R.id.borrow_text);
        titleText.setText(bookName);
        toastText.setText(bookName);
        borrowText.setText(bookNo);
        if (bitmap != null) {
            qrCodeImage.setImageBitmap(bitmap);
        } else {
            ToastUtil.show(context, "生成二维码失败");
            LoadingDialog.dismiss();
            return;
        }
        ImageView close = view.findViewById(R.id.close);
        // Close runs the caller's listener instead of dismissing here, so the caller decides when
        // the dialog goes away.
        close.setOnClickListener(listener);
        LoadingDialog.dismiss();
        showDialog(view);

    }

    /**
     * 展示提示
     */
    public void showPrompt(String text, String title, String cancel, String confirm,
                           View.OnClickListener left, View.OnClickListener right) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_prompt, null);
        TextView titleText = view.findViewById(R.id.title);
        TextView textView = view.findViewById(R.id.text);
        TextView cancelText = view.findViewById(R.id.cancel);
        TextView confirmText = view.findViewById(R.id.confirm);
        TextView xian = view.findViewById(R.id.xian);

        titleText.setText(title);
        textView.setText(text);
        // A null cancel hides the cancel button and the xian divider. Any non-null value, even an
        // empty one, shows them.
        if (cancel == null) {
            cancelText.setVisibility(View.GONE);
            xian.setVisibility(View.GONE);
        } else {
            cancelText.setVisibility(View.VISIBLE);
            xian.setVisibility(View.VISIBLE);
            cancelText.setText(cancel);
        }
        confirmText.setText(confirm);
        // The cancel button runs right and the confirm button runs left. Neither is wrapped, so
        // dismissing is left to the caller.
        cancelText.setOnClickListener(right);
        confirmText.setOnClickListener(left);

        // Width is set on the window after showDialog: 70% of the display width, for example 1080
        // px gives 756 px.
        showDialog(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.7);
        dialogWindow.setAttributes(lp);
    }


    /**
     * 借阅说明
     */
    public void showBorrowRules() {
        // Loads ApiUrls.borrowingRuleUrl into a WebView with JavaScript enabled.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_borrow_rules, null);
        WebView webView = view.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(ApiUrls.borrowingRuleUrl);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(this::onDismissClick);
        // Sized after showing like the prompt, but at 80%: a 1080 px display gives 864 px.
        showDialog(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
    }
}
