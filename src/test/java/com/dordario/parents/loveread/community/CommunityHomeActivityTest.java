/*
 * Checks the community home screen's tab bar and back key. The first test logs in, clears the
 * unread flag and waits until opening the home has stored the personal info and set the flag
 * again, then walks buttons to pages and pages to buttons with one fixed map. The second shows
 * that a back-press handler which consumes the key keeps the screen open with no exit toast, and
 * that without a handler the first back only shows the toast and the second finishes.
 */
package com.dordario.parents.loveread.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.alvevik.libquickstart.base.BackPressHandler;
import com.dordario.parents.loveread.MyApplication;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityHomeActivityTest extends CommunityTestSupport {
    /**
     * One key-down event reused for every back press below.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void tabsFollowTheButtonsAndTheButtonsFollowThePages() {
        logIn();
        // Cleared first, so the wait below proves that opening the home set it rather than an
        // earlier test.
        MyApplication.hasUnreadMessages = false;
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        waitFor(() -> SharedPrefs.getObject(app(), "personalInfoResponse") != null && MyApplication.hasUnreadMessages);
        assertEquals("李华", SharedPrefs.getObject(app(), "personalInfoResponse").getParent().getName());
        ViewPager pager = home.findViewById(R.id.view_pager);
        View tabs = ((ViewGroup) pager.getParent()).getChildAt(1);  // the donation tab has a radio_group too
        // Pairs of radio button id and expected page index; the order is not the button order,
        // e.g. radio_button1 goes to page 2 and radio_button3 to page 1, so a mix-up of ids and
        // indices shows up here.
        int[][] buttonToPage = {{R.id.radio_button1, 2}, {R.id.radio_button2, 3}, {R.id.radio_button3, 1}, {R.id.radio_button0, 0}};
        for (int[] bp : buttonToPage) {
            click(tabs.findViewById(bp[0]));
            assertEquals(bp[1], pager.getCurrentItem());
        }
        // The other direction: moving the pager must check the matching button and leave the page
        // where it was set.
        for (int[] bp : buttonToPage) {
            pager.setCurrentItem(bp[1]);
            assertTrue(((RadioButton) tabs.findViewById(bp[0])).isChecked());
            assertEquals(bp[1], pager.getCurrentItem());
        }
    }

    @Test
    public void backGoesToTheTabFirstThenTwiceExits() {
        logIn();
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        // A handler whose handleBackPress returns true claims the back key, so the activity must
        // neither finish nor show its exit toast.
        home.setBackPressHandler(new BackPressHandler() {
            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            public boolean handleBackPress() {
                return true;
            }
        });
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertFalse(home.isFinishing());
        assertNotEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // With no handler the activity falls back to its double-back exit.
        home.setBackPressHandler(null);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(home.isFinishing());
    }
}
