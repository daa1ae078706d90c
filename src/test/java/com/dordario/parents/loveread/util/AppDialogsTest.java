/*
 * Checks each dialog that AppDialogs builds on a bare activity: it reads texts from the latest
 * shown dialog, decodes the drawn QR code and bar code back with zxing and clicks each button.
 * Every callback appends a label to one list, and the last assertion checks that list, so each
 * button must fire its own callback exactly once and in click order.
 */
package com.dordario.parents.loveread.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiUrls;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs with a plain Application instead of the app's own, so only the dialogs' code takes part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDialogsTest {

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Reads the code drawn in the image view back with zxing's decoder. */
    private static String decoded(Dialog dialog, int id) throws Exception {
        // The image view must hold a BitmapDrawable; its pixels are copied as ARGB ints, the form
        // that RGBLuminanceSource reads.
        Bitmap b = ((BitmapDrawable) ((ImageView) dialog.findViewById(id)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // MultiFormatReader tries each format it knows, so the same helper reads both the QR code
        // and the bar code; it throws if it finds no code.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void eachDialogShowsAndItsButtonsAct() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // Like its callers, each dialog gets its own AppDialogs: the shared AlertDialog keeps its first view.
        new AppDialogs(activity, activity.getWindowManager()).showPrompt("确定要删除这条消息吗?", "删除提示", "取消", "确定",
                v -> clicks.add("left"), v -> clicks.add("right"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除提示", text(dialog, R.id.title));
        // These two clicks add left and then right, the order the final list requires.
        dialog.findViewById(R.id.confirm).performClick();
        dialog.findViewById(R.id.cancel).performClick();
        new AppDialogs(activity, activity.getWindowManager()).showPrompt("已提交", "提示", null, "好", v -> clicks.add("ok"), null);
        dialog = ShadowDialog.getLatestDialog();
        // With no left button text, the divider next to it is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.xian).getVisibility());
        dialog.findViewById(R.id.confirm).performClick();

        AppDialogs qr = new AppDialogs(activity, activity.getWindowManager());
        // The close listener dismisses this same instance, which is why the instance is kept in a
        // variable.
        qr.showQrCode("B-20240001", "借书码", v -> qr.dismiss());
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("B-20240001", decoded(dialog, R.id.ewm));
        assertEquals("B-20240001", text(dialog, R.id.borrow_text));
        dialog.findViewById(R.id.close).performClick();
        // Closing hides the dialog.
        assertFalse(dialog.isShowing());

        new AppDialogs(activity, activity.getWindowManager()).showBarCode("9787020002207");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("9787020002207", decoded(dialog, R.id.iv_bar_code));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        new AppDialogs(activity, activity.getWindowManager()).showBorrowRules();
        dialog = ShadowDialog.getLatestDialog();
        WebView rules = dialog.findViewById(R.id.webView);
        // The rules dialog loads the borrowing rules page into its web view.
        assertEquals(ApiUrls.borrowingRuleUrl, shadowOf(rules).getLastLoadedUrl());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        new AppDialogs(activity, activity.getWindowManager()).showUserAgreement(v -> clicks.add("agree"));
        dialog = ShadowDialog.getLatestDialog();
        // A movement method on the text lets its links respond to taps.
        assertNotNull(((TextView) dialog.findViewById(R.id.tv_content)).getMovementMethod());
        dialog.findViewById(R.id.tv_agree).performClick();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancelling the agreement finishes the activity.
        assertTrue(activity.isFinishing());
        assertEquals(List.of("left", "right", "ok", "agree"), clicks);
    }
}
