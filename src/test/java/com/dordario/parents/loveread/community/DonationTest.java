/*
 * Covers the donation tab of the community home and the DonateBookEditActivity form it opens. The
 * helpers log in and find the DonateBooksFragment's view, tap views and list rows, open the form
 * from an intent, and type or read field text; donate runs the whole "捐书" flow and returns the tab
 * once the new book is listed. The tests check status filtering and paging, the required name and
 * price, a full donation with type chooser, barcode scan and cover picture, the read-only view of
 * an approved donation, editing and cancelling a pending one, and closing the form after a denied
 * permission. Results of activities started for a result are handed back through Robolectric's
 * receiveResult.
 */
package com.dordario.parents.loveread.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.fragments.DonateBooksFragment;
import com.dordario.parents.loveread.zxing.QRActivity;
import com.google.zxing.client.android.Intents;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DonationTest extends CommunityTestSupport {

    /** Logs in, opens the home screen and its "捐赠图书" tab; returns the tab's view. */
    private static View donationsTab() {
        logIn();
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        // radio_button3 selects the donation page; the fragment is then found by type, and no
        // match fails the test.
        home.findViewById(R.id.radio_button3).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof DonateBooksFragment) return f.getView();
        throw new AssertionError("no donations tab");
    }

    private static void tapRow(View tab, int index) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The row must already have a view holder: findViewHolderForAdapterPosition returns null
        // for a position with none, and the tap would throw.
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.body).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps like a user: ButterKnife takes the next tap only after the main looper has run. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static DonateBookEditActivity open(Intent intent) {
        return Robolectric.buildActivity(DonateBookEditActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Donates a book through the tab's "捐书" form and waits until the list shows it. */
    private static View donate(String name) {
        View tab = donationsTab();
        tap(tab.findViewById(R.id.head_right_text));
        // The form is built from the intent the tab started, so it opens with whatever extras the
        // app put there.
        DonateBookEditActivity edit = open(nextStarted((Activity) tab.getContext()));
        type(edit, R.id.et_name, name);
        // Name and price are the two required fields, so this is the least a donation needs.
        type(edit, R.id.et_price, "20");
        tap(edit.findViewById(R.id.tv_submit));
        waitFor(() -> showsText(tab, name));
        return tab;
    }

    @Test
    public void listsDonationsByStatusAndOpensOne() {
        View tab = donationsTab();
        // The first status shows only the empty view kong; radio_button1 lists the donated book
        // d1.
        waitFor(() -> tab.findViewById(R.id.kong).isShown());
        tab.findViewById(R.id.radio_button1).performClick();
        waitFor(() -> showsText(tab, "安徒生童话"));
        assertTrue(showsText(tab, "已捐赠") && showsText(tab, "作者：安徒生") && showsText(tab, "价格：18元"));
        tapRow(tab, 0);
        Intent next = nextStarted((Activity) tab.getContext());
        assertEquals(DonateBookEditActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its donation id and its status "1" on to the form.
        assertEquals("d1", next.getStringExtra("donation_id"));
        assertEquals("1", next.getStringExtra("status"));
    }

    @Test
    public void theListPagesByTenAndAddsEachPageOnce() {
        View tab = donationsTab();
        // Eleven donated books: a full page of 10 plus 1, so the count goes from 11 (10 rows and
        // the footer) to 12 (11 rows and the footer).
        backend.copyDonation("d1", 10);  // 11 donated books
        tab.findViewById(R.id.radio_button1).performClick();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 11);  // page 1 and the footer
        RecyclerView.Adapter rows = list.getAdapter();
        RecyclerView.ViewHolder footer = rows.createViewHolder(list, rows.getItemViewType(10));
        rows.onBindViewHolder(footer, 10);  // the footer asks for page 2
        rows.onBindViewHolder(footer, 10);  // and is bound again before the answer
        waitFor(() -> rows.getItemCount() == 12);
        long late = System.currentTimeMillis() + 500;  // room for a second answer
        waitFor(() -> System.currentTimeMillis() > late);
        // Still 12 after the wait means the doubled footer bind brought page 2 only once.
        assertEquals(12, rows.getItemCount());
    }

    @Test
    public void nameAndPriceAreRequired() {
        DonateBookEditActivity edit = open(new Intent(app(), DonateBookEditActivity.class));
        tap(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入图书名称", ShadowToast.getTextOfLatestToast());
        // A name of spaces counts as missing and gets the same toast.
        type(edit, R.id.et_name, "  ");
        tap(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入图书名称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_name, "海底两万里");
        tap(edit.findViewById(R.id.tv_submit));
        // With a name present the price check comes next; the form stays open after either
        // refusal.
        assertEquals("请输入图书价格", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void donatesABookWithTypeScanAndPhotoAndTheListReloads() throws Exception {
        View tab = donationsTab();
        tap(tab.findViewById(R.id.head_right_text));
        DonateBookEditActivity edit = open(nextStarted((Activity) tab.getContext()));
        // A new donation opens under the "捐赠图书" title, unlike the details title of an approved
        // one.
        assertEquals("捐赠图书", text(edit, R.id.head_text));
        type(edit, R.id.et_name, "海底两万里");
        type(edit, R.id.et_price, "32.5");
        type(edit, R.id.et_author, "凡尔纳");

        tap(edit.findViewById(R.id.tv_type));
        // The type chooser is started for a result; its intent is used both to build the chooser
        // and to deliver the chooser's result back.
        Intent chooseIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ChooseBookTypeActivity chooser = Robolectric.buildActivity(ChooseBookTypeActivity.class, chooseIntent).setup().get();
        assertEquals("选择图书类型", text(chooser, R.id.head_text));
        waitFor(() -> showsText(chooser.findViewById(R.id.recyclerView), "科普"));
        RecyclerView types = chooser.findViewById(R.id.recyclerView);
        // Tapping position 1 picks "科普", finishes the chooser, and its result code and intent are
        // passed back to the form by hand.
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.body).performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(edit).receiveResult(chooseIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("科普", text(edit, R.id.tv_type));

        // Both permissions are granted first so the scan tap starts QRActivity instead of asking;
        // the denied case is in aDeniedPermissionClosesTheForm.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit.findViewById(R.id.iv_scan));
        Intent scan = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned text of an OK result must land in the bar-code field.
        shadowOf(edit).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "9787020000097").putExtra(Intents.Scan.RESULT_FORMAT, "EAN_13"));
        assertEquals("9787020000097", text(edit, R.id.et_bar_code));

        tap(edit.findViewById(R.id.iv_pic));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A small temp file is the picked cover, wrapped in a LocalMedia and returned through
        // PictureSelector.putIntentResult as the picker's result.
        File photo = File.createTempFile("cover", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        tap(edit.findViewById(R.id.tv_submit));
        // Submitting finishes the form, and the tab must reload to show the new book as pending
        // ("捐赠中") with its author and price.
        waitFor(edit::isFinishing);
        assertEquals("捐赠已提交，等待审核", ShadowToast.getTextOfLatestToast());
        waitFor(() -> showsText(tab, "海底两万里"));
        assertTrue(showsText(tab, "作者：凡尔纳") && showsText(tab, "价格：32.5元") && showsText(tab, "捐赠中"));

        // The newest donation is row 0; reopening it must load back the saved type, bar code and
        // price, with "32.5" unchanged.
        tapRow(tab, 0);
        DonateBookEditActivity shown = open(nextStarted((Activity) tab.getContext()));
        waitFor(() -> text(shown, R.id.et_name).equals("海底两万里"));
        assertEquals("科普", text(shown, R.id.tv_type));
        assertEquals("9787020000097", text(shown, R.id.et_bar_code));
        assertEquals("32.5", text(shown, R.id.et_price));
    }

    @Test
    public void anApprovedDonationIsReadOnly() {
        logIn();
        // Status "1" marks an approved donation: the form loads d1 by id and turns read-only, with
        // name and price disabled and submit and cancel hidden.
        DonateBookEditActivity shown = open(new Intent(app(), DonateBookEditActivity.class)
                .putExtra("donation_id", "d1").putExtra("status", "1"));
        waitFor(() -> text(shown, R.id.et_name).equals("安徒生童话"));
        assertEquals("捐赠图书详情", text(shown, R.id.head_text));
        assertEquals("您捐赠的图书已通过审核", text(shown, R.id.tv_subtitle));
        assertEquals("绘本", text(shown, R.id.tv_type));
        assertFalse(shown.findViewById(R.id.et_name).isEnabled() || shown.findViewById(R.id.et_price).isEnabled());
        assertFalse(shown.findViewById(R.id.tv_submit).isShown() || shown.findViewById(R.id.tv_cancel).isShown());
    }

    @Test
    public void aPendingDonationIsEditedThenCancelled() {
        // The donation just made is row 0 and still pending.
        View tab = donate("海底两万里");
        tapRow(tab, 0);
        DonateBookEditActivity edit = open(nextStarted((Activity) tab.getContext()));
        waitFor(() -> text(edit, R.id.et_name).equals("海底两万里"));
        // A pending donation shows the not-approved subtitle and stays editable.
        assertEquals("您捐赠的图书未通过审核", text(edit, R.id.tv_subtitle));
        type(edit, R.id.et_name, "八十天环游地球");
        tap(edit.findViewById(R.id.tv_submit));
        waitFor(edit::isFinishing);
        assertEquals("捐赠已修改", ShadowToast.getTextOfLatestToast());
        waitFor(() -> showsText(tab, "八十天环游地球"));

        tapRow(tab, 0);
        DonateBookEditActivity again = open(nextStarted((Activity) tab.getContext()));
        // Cancelling removes the only donation, so the tab falls back to the empty view.
        tap(again.findViewById(R.id.tv_cancel));
        waitFor(again::isFinishing);
        assertEquals("已取消捐赠", ShadowToast.getTextOfLatestToast());
        waitFor(() -> tab.findViewById(R.id.kong).isShown());
    }

    @Test
    public void aDeniedPermissionClosesTheForm() {
        // Nothing is granted here, so the scan tap asks for CAMERA first.
        DonateBookEditActivity edit = open(new Intent(app(), DonateBookEditActivity.class));
        tap(edit.findViewById(R.id.iv_scan));
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The request is answered with a denial by hand; the form then shows a dialog and finishes
        // only when its confirm button is tapped.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(showsText(dialog, "您拒绝了相关权限，程序无法正常运行。"));
        assertFalse(edit.isFinishing());
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertTrue(edit.isFinishing());
    }
}
