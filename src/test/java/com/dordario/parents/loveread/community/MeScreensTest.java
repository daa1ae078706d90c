/*
 * Robolectric tests for the Me tab and the screens it opens: the barcode dialog, borrowing,
 * wallet, points, settings and viewing history. Each test logs in first, builds activities
 * directly, drives them by clicks and polls with waitFor until loads from the backend show the
 * expected text. Navigation is checked by reading the target class of the next started intent, so
 * each click is paired with one such read, in order. Session state is set up or checked through
 * the isLogin, token and bar_code preferences.
 */
package com.dordario.parents.loveread.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevik.libquickstart.ui.WebViewActivity;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.fragments.MeFragment;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.ChooseAppVersionActivity;
import com.dordario.parents.loveread.view.ClassListDetailsActivity;
import com.dordario.parents.loveread.view.H5Activity;
import com.dordario.parents.loveread.view.MyLookListActivity;
import com.dordario.parents.loveread.view.presenter.LectureInfoPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends CommunityTestSupport {

    /**
     * Reduces the next started intent to its target class name so checks can compare it with
     * Class.getName(); if no intent was started, getComponent on null throws here rather than
     * failing an assertion.
     */
    static String started(android.app.Activity from) {
        return nextStarted(from).getComponent().getClassName();
    }

    @Test
    public void meTabShowsTheBarCodeAndOpensItsEntries() {
        logIn();
        // Recording progress for lecture l1 and waiting until the backend holds it gives the
        // history screen opened later a row to show.
        new LectureInfoPresenter(null, app()).recordLectureProgress("l1", "f1", "00:01");
        waitFor(() -> backend.watched("l1") != null);
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        View me = null;
        // The Me tab's view is taken from the MeFragment among the home activity's fragments; if
        // none is found, me stays null and the next click throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) me = f.getView();
        click(me.findViewById(R.id.my_data_layoutr));
        // The barcode dialog is the latest shown dialog, and after a normal login its image view
        // must already hold a drawable.
        Dialog barCode = ShadowDialog.getLatestDialog();
        assertTrue(barCode.isShowing());
        assertNotNull(((ImageView) barCode.findViewById(R.id.iv_bar_code)).getDrawable());
        barCode.findViewById(R.id.close).performClick();
        // entries and screens are parallel arrays, so index i of one must match index i of the
        // other; for example entries[4] must open MyLookListActivity.
        int[] entries = {R.id.my_borrow_layoutr, R.id.money_layoutr, R.id.layout_integral, R.id.setting_layoutr, R.id.video_history_layoutr};
        Class<?>[] screens = {MyBorrowActivity.class, MyMoneyActivity.class, IntegralActivity.class, SettingActivity.class, MyLookListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(me.findViewById(entries[i]));
            assertEquals(screens[i].getName(), started(home));
        }
        // History is built fresh rather than from the started intent, and it should list the
        // lecture recorded at the start of the test.
        MyLookListActivity history = Robolectric.buildActivity(MyLookListActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycle_listview);
        waitFor(() -> showsText(rows, "如何陪孩子读绘本"));
        click(rows.getChildAt(0).findViewById(R.id.body));
        // The lecture screen is built from the intent the history row started, so it gets exactly
        // the extras that row supplied.
        ClassListDetailsActivity lecture = Robolectric.buildActivity(ClassListDetailsActivity.class, nextStarted(history)).setup().get();
        waitFor(() -> showsText(lecture.findViewById(R.id.recycle_listview), "第一讲 选书"));
        assertTrue(SharedPrefs.getBoolean(app(), "isLogin"));
        // With the user still logged in, an empty bar_code preference must make the same click
        // show the failure toast instead of the dialog.
        SharedPrefs.putString(app(), "bar_code", "");
        click(me.findViewById(R.id.my_data_layoutr));
        assertEquals("生成条形码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletBalanceAndRecordsPointsAndRecords() {
        logIn();
        MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        // contentEquals compares the CharSequence from getText directly, so the wait needs no
        // toString conversion.
        waitFor(() -> "50 元".contentEquals(((TextView) money.findViewById(R.id.money_text)).getText()));
        click(money.findViewById(R.id.head_right_text));
        assertEquals(MoneyChangeActivity.class.getName(), started(money));
        // The records screen is built directly rather than from the started intent, so it is
        // opened without extras.
        MoneyChangeActivity records = Robolectric.buildActivity(MoneyChangeActivity.class).setup().get();
        waitFor(() -> showsText(records.findViewById(R.id.recycle_listview), "押金充值"));
        assertTrue(showsText(records.getWindow().getDecorView(), "押金明细"));
        TextView amount = records.findViewById(R.id.tv_money);
        // The pattern accepts +50元, +50.0元 or +50.00元, so the check does not depend on how many
        // decimals the amount is formatted with.
        assertTrue(amount.getText().toString().matches("\\+50(\\.0+)?元"));

        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // Both the total and a reward row are awaited together, since the total and the list can
        // arrive in either order.
        waitFor(() -> "20".contentEquals(((TextView) points.findViewById(R.id.tv_integral)).getText())
                && showsText(points.findViewById(R.id.recyclerView), "捐书奖励"));
        assertTrue(showsText(points.findViewById(R.id.recyclerView), "+20"));
    }

    @Test
    public void eachPageOfRecordsComesOnce() {
        logIn();
        backend.addRecs("13800000001", "wallet", 11);
        backend.addRecs("13800000001", "points", 11);
        MoneyChangeActivity money = Robolectric.buildActivity(MoneyChangeActivity.class).setup().get();
        // 12 is the 11 records added above plus the one record each list already shows for this
        // account.
        bindFooterTwice(money.findViewById(R.id.recycle_listview), 12);
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        bindFooterTwice(points.findViewById(R.id.recyclerView), 12);
    }

    @Test
    public void settingsAccountVersionPagesAndSwitch() {
        logIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The phone is shown masked, keeping the first three and last four digits: 13800000001
        // becomes 138****0001.
        assertEquals("138****0001", ((TextView) settings.findViewById(R.id.phone)).getText().toString());
        assertEquals("LR0001", ((TextView) settings.findViewById(R.id.tv_access_code)).getText().toString());
        click(settings.findViewById(R.id.version_bt));
        // The first version check must answer with the up-to-date toast; once the backend's latest
        // version is raised to 9, the same click must show the new-version dialog.
        waitFor(() -> "已是最新版".equals(ShadowToast.getTextOfLatestToast()));
        backend.setLatestVersion(9);
        click(settings.findViewById(R.id.version_bt));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "有新版本了"));
        int[] links = {R.id.rl_service_agreement, R.id.rl_privacy_policy, R.id.huixiang};
        Class<?>[] pages = {H5Activity.class, H5Activity.class, WebViewActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(settings.findViewById(links[i]));
            assertEquals(pages[i].getName(), started(settings));
        }
        click(settings.findViewById(R.id.layout_change_app_version));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Switching app versions goes through a confirm dialog, and confirming it must open the
        // version chooser and also clear isLogin.
        assertTrue(showsText(confirm.getWindow().getDecorView(), "切换版本需要重新登陆，确定切换？"));
        click(confirm.findViewById(R.id.tv_ensure));
        assertEquals(ChooseAppVersionActivity.class.getName(), started(settings));
        assertFalse(SharedPrefs.getBoolean(app(), "isLogin"));
    }

    @Test
    public void logOutClearsTheTokenAndOpensTheLogin() {
        // Logging out must open the community login screen, clear isLogin and leave token as an
        // empty string rather than removing it.
        logIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.exit_text));
        Intent login = nextStarted(settings);
        assertEquals(CommunityLoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(SharedPrefs.getBoolean(app(), "isLogin"));
        assertEquals("", SharedPrefs.getString(app(), "token"));
    }
}
