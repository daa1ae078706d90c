package com.dordario.parents.loveread.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest extends ScreenTestSupport {

    @Test
    public void aBoundClickReachesItsTarget() {
        ChooseBookTypeActivity activity = Robolectric.buildActivity(ChooseBookTypeActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.head_left_img).performClick();
        assertTrue(activity.isFinishing());
    }
}
