/*
 * Checks that WebViewActivity, started with a title and a URL, shows the title in its header,
 * loads the URL into its WebView, and finishes when the header's left image is clicked. Starting
 * it with only a URL must show a fixed default header text. Both starts go through the activity's
 * static helpers from a plain host activity; each recorded intent is then used to build the
 * activity under test.
 */
package com.alvevik.libquickstart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvevik.libquickstart.R;
import com.alvevik.libquickstart.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageUnderItsTitleAndBackCloses() {
        // A plain host activity whose startActivity call is recorded by its shadow instead of
        // being carried out.
        Activity app = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebViewActivity.startWithTitle(app, "关于我们", "http://example.com/about");
        Intent started = shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.head_text)).getText().toString());
        // Robolectric's WebView shadow records the loaded URL without fetching it, so no network
        // is needed.
        assertEquals("http://example.com/about", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        activity.findViewById(R.id.head_left_img).performClick();
        // The left header image acts as the back button and finishes the screen.
        assertTrue(activity.isFinishing());

        WebViewActivity.start(app, "http://example.com/x");
        started = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        // Without a title, the header falls back to a fixed text.
        assertEquals("网页", ((TextView) activity.findViewById(R.id.head_text)).getText().toString());
    }
}
