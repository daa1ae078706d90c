/*
 * Checks that ImageBrowseActivity, started through its start helper with three file paths and
 * index 1, shows one pager page per picture and opens at that index. Paging to the third picture
 * must lead to that picture being decoded into its page's image view. The pictures are tiny PNGs
 * of different widths written to the cache dir, so the decoded result can be matched to its file
 * by width alone.
 */
package com.alvevik.libquickstart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alvevik.libquickstart.R;
import com.alvevik.libquickstart.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBrowseActivityTest {

    @Test
    public void pagesThroughThePicturesFromTheGivenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] pics = new String[3];
        for (int i = 0; i < 3; i++) {
            // Widths are 4, 5 and 6 px (4 + i), so each picture can be told apart after decoding.
            File f = new File(app.getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(4 + i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pics[i] = f.getAbsolutePath();
        }
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The start helper only builds and fires an intent from the host. The shadow records that
        // intent instead of launching it, and the next line picks it up.
        ImageBrowseActivity.start(host, pics, 1);
        Intent started = shadowOf(host).getNextStartedActivity();
        ImageBrowseActivity activity = Robolectric.buildActivity(ImageBrowseActivity.class, started).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The initial page is the index passed to start, not page 0.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());

        // the shown page gets its picture (Glide decodes off the main thread)
        Bitmap shown = null;
        // Polls up to 100 times with a 20 ms sleep, about two seconds in all. The decoded result
        // is handed back through the main looper, so each round idles that looper before looking.
        for (int i = 0; i < 100 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount() && shown == null; c++) {
                Object tag = pager.getChildAt(c).findViewById(R.id.imageView).getTag();
                // A width of 6 can only be p2.png (4 + 2), the picture for page 2. The check
                // expects the page's image view to carry the decoded bitmap as its tag.
                if (tag instanceof Bitmap && ((Bitmap) tag).getWidth() == 6) shown = (Bitmap) tag;
            }
            Thread.sleep(20);
        }
        assertNotNull(shown);
    }
}
