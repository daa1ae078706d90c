/*
 * Loads a cover through ImageLoader into a 96 by 96 CustomRoundAngleImageView, then draws the view
 * into a bitmap of the same size. The centre of that drawing must match the loaded image, and the
 * corner must be cut to transparent.
 */
package com.dordario.parents.loveread.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alvevik.libquickstart.base.BaseApplication;
import com.alvevik.libquickstart.util.ImageLoader;
import com.dordario.parents.loveread.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomRoundAngleImageViewTest extends ScreenTestSupport {

    @Test
    public void glideLoadsTheServedCoverAndTheCornersAreCutAway() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomRoundAngleImageView cover = new CustomRoundAngleImageView(activity);
        activity.setContentView(cover, new ViewGroup.LayoutParams(96, 96));
        ImageLoader.loadImage(activity, cover, "http://books.example/shareRead/pic/book1.png");
        // Loading is asynchronous, so the wait holds until a BitmapDrawable is actually set on the
        // view.
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);

        Bitmap served = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        Bitmap drawn = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        cover.draw(new Canvas(drawn));
        // (48, 48) is the middle of the 96-pixel drawing, well inside the rounded outline, while
        // (0, 0) is the corner that the rounding removes.
        assertEquals(served.getPixel(24, 24), drawn.getPixel(48, 48));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));
    }
}
