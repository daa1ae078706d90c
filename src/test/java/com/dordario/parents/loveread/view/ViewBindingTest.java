/*
 * Checks that ButterKnife wired a click: tapping the header's left image on MySettingAboutActivity
 * is expected to finish the screen.
 */
package com.dordario.parents.loveread.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dordario.parents.loveread.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    @Test
    public void aBoundClickReachesItsTarget() {
        MySettingAboutActivity activity = Robolectric.buildActivity(MySettingAboutActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // Finishing is the only visible effect of this click, so isFinishing turning true shows
        // that the bound handler ran.
        activity.findViewById(R.id.head_left_img).performClick();
        assertTrue(activity.isFinishing());
        // ButterKnife's debounce is static: let it re-enable clicks before the next test
        shadowOf(getMainLooper()).idle();
    }
}
