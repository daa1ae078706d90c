/*
 * Drives StartAppActivity through its start paths under Robolectric. The preferences in
 * SharedPrefs and the backend field decide which path is taken. launch() builds the screen and
 * moves the main looper on. The tests then use waitFor from ScreenTestSupport to wait for the
 * dialog or toast that follows the version check, and open() follows each started intent to the
 * next activity. Flags written by one step (isAgree, loaded_splash, app_version) are read on the
 * next start, so setting them first skips the agreement and the guide.
 */
package com.dordario.parents.loveread.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.ScreenTestSupport;
import com.dordario.parents.loveread.community.CommunityLoginActivity;
import com.dordario.parents.loveread.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start path: fade, version check, agreement, guide pages and the edition chooser, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAppActivityTest extends ScreenTestSupport {

    /** Starts the launcher screen and lets its fade end, which sends the version check. */
    private static StartAppActivity launch() {
        StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        // The paused main looper runs delayed tasks only when its clock is moved on; two seconds
        // must cover the launcher's delay, or nothing after it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return start;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // When the screen opens something other than expected, this fails here and names both
        // classes, instead of building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void firstStartShowsAgreementThenGuideThenEditionChooser() {
        StartAppActivity start = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The second clickable span in the agreement text (index 1) is expected to open the policy
        // page, so reordering the links in that text breaks this step.
        TextView content = agreement.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[1].onClick(content);
        H5Activity policy = open(nextStarted(start), H5Activity.class);
        assertTrue(showsText(policy.getWindow().getDecorView(), "隐私政策"));
        // The shadow WebView records the URL handed to it, so this checks the address without
        // loading anything.
        assertEquals("http://www.company.example/docs/3/readys.html", shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
        agreement.findViewById(R.id.tv_agree).performClick();
        assertTrue(start.isFinishing());
        assertTrue(SharedPrefs.getBoolean(app(), "isAgree"));

        SplashActivity splash = open(nextStarted(start), SplashActivity.class);
        ViewPager pager = splash.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager is moved to its last page and the looper drained before the click, which is
        // expected to end the guide and set loaded_splash.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(2).performClick();
        assertTrue(SharedPrefs.getBoolean(app(), "loaded_splash"));

        ChooseAppVersionActivity chooser = open(nextStarted(splash), ChooseAppVersionActivity.class);
        chooser.findViewById(R.id.tv_community).performClick();
        assertEquals(2, SharedPrefs.getInt(app(), "app_version"));
        assertEquals(CommunityLoginActivity.class.getName(), nextStarted(chooser).getComponent().getClassName());
    }

    @Test
    public void laterStartGoesStraightToTheChosenEditionsLogin() {
        SharedPrefs.putBoolean(app(), "isAgree", true);
        SharedPrefs.putBoolean(app(), "loaded_splash", true);
        // Value 1 leads to LoginActivity, while the first test shows the community choice storing
        // 2 and leading to CommunityLoginActivity.
        SharedPrefs.putInt(app(), "app_version", 1);
        StartAppActivity start = launch();
        waitFor(start::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void updateOfferShowsTheUpdateDialog() {
        // A latest version of 9 is above the app's own, so the check offers an update; the dialog
        // must show the server's message unchanged, with that number in it.
        backend.setLatestVersion(9);
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("有新版本了", shadowOf(update).getTitle().toString());
        assertEquals("新版本 9 已发布", shadowOf(update).getMessage().toString());
    }

    @Test
    public void disagreeOrBackClosesTheApp() {
        StartAppActivity start = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tv_cancel).performClick();
        assertTrue(start.isFinishing());
        assertEquals(null, nextStarted(start));

        StartAppActivity again = launch();
        // getLatestDialog keeps returning the first, dismissed dialog until the second launch
        // shows its own, so the wait compares against it.
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertEquals(null, nextStarted(again));
    }

    @Test
    public void failingVersionCheckToastsAndGoesOnToTheAgreement() {
        // With the server down the version request fails; the screen must still toast and then
        // show the agreement.
        backend.stop();
        launch();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).isShown());
    }
}
