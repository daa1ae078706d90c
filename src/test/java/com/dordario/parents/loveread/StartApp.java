/*
 * show() builds whatever activity an intent names, idles the main looper and prints that screen's
 * visible texts. The walk then follows the intents each screen starts. It stops quietly when no
 * dialog appears or the dialog has no agree button. Otherwise it goes through the guide pager page
 * by page and taps the page on screen. When printing, onScreen skips the pages a ViewPager keeps
 * laid out beside the visible one, so only what the user would see is printed.
 */
package com.dordario.parents.loveread;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README "Start"), a launcher, not a test: with the backend stand-in running behind the proxy
 * settings, it launches the app from its launcher activity in Robolectric (the real MyApplication and manifest) and
 * walks the first start as a user would (agreement, agree, guide pages, edition chooser), printing each screen.
 * Surefire's default includes leave it out of `mvn test`; run it with `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ScreenTestSupport {

    @Test
    public void start() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = show(launcher);
        // Advancing the paused main-looper clock is what lets delayed posts run; a plain idle()
        // would leave them queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the fade ends, the version check goes out
        // Either a dialog appears or the launcher screen finishes without one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null || screen.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog means the launcher moved on without asking, and the walk ends here.
        if (dialog == null) return;
        print("dialog", dialog.getWindow().getDecorView());
        View agree = dialog.findViewById(R.id.tv_agree);
        if (agree == null) return; // the update offer: the user goes to download it
        System.out.println("> tap 同意");
        agree.performClick();

        // After agreeing, the launcher screen has started the guide activity, taken from its
        // recorded intents.
        Activity splash = show(shadowOf(screen).getNextStartedActivity());
        ViewPager pager = splash.findViewById(R.id.view_pager);
        // Starts at page index 1 because show() has already printed the first page.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            System.out.println("> swipe");
            // Without smooth scrolling the pager jumps at once, so its scrollX equals the new
            // page's left, which onScreen relies on.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            print(splash.getClass().getSimpleName() + " page " + (i + 1), splash.getWindow().getDecorView());
        }
        System.out.println("> tap the page");
        View last = null;
        // Keeps the child whose left edge equals the pager's scroll position, that is the page now
        // shown.
        for (int i = 0; i < pager.getChildCount(); i++) if (onScreen(pager, pager.getChildAt(i))) last = pager.getChildAt(i);
        last.performClick();
        show(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so any activity in the flow can be
        // built without knowing its type in advance.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what onCreate and onResume posted before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(String name, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
    }

    /** A pager's pages off the screen are laid out beside it: only the page under its scroll position shows. */
    private static boolean onScreen(ViewGroup parent, View child) {
        // Children of any other parent always count as on screen.
        return !(parent instanceof ViewPager) || child.getLeft() == parent.getScrollX();
    }

    private static void collect(View view, List<String> texts) {
        // Empty texts are skipped so the printed line lists only visible words.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (onScreen(group, group.getChildAt(i))) collect(group.getChildAt(i), texts);
        }
    }
}
