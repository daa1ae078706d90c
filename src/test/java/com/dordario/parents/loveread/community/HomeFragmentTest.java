/*
 * Tests the community home's book tab: banners, the book grid, keyword search, the type filter
 * popup, pull-to-refresh paging, the borrowing-rules dialog and the unread badge. homeTab finds
 * the HomeFragment's view among the activity's fragments, and layOut measures and lays out a view
 * at a fixed 720 by 1280 so that its list children are created and bound before the test reads or
 * taps them. Paging is checked as in the other tests: the footer bound twice before the answer
 * must add the next page once.
 */
package com.dordario.parents.loveread.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.ui.WebViewActivity;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.fragments.HomeFragment;
import com.dordario.parents.loveread.state.Flag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends CommunityTestSupport {

    static View homeTab(CommunityHomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return f.getView();
        throw new AssertionError("no home tab");
    }

    static void layOut(View v) {
        // Exact specs fix the size no matter what the view asks for.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    @Test
    public void bannersBooksSearchAndTypeFilter() {
        logIn();
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        View tab = homeTab(home);
        RecyclerView books = tab.findViewById(R.id.recycle_listview);
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner_view)).getChildAt(0);
        waitFor(() -> books.getAdapter().getItemCount() == 3 && bannerPages.getChildCount() > 0);  // 西游记, 十万个为什么 + footer
        assertTrue(showsText(books, "西游记") && showsText(books, "十万个为什么"));
        click(bannerPages.getChildAt(0));
        Intent page = nextStarted(home);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The first banner opens WebViewActivity on a page whose extras name about.html.
        assertTrue(page.getExtras().toString().contains("about.html"));

        EditText keywords = tab.findViewById(R.id.et_keywords);
        keywords.setText("西游");
        shadowOf(home).setCurrentFocus(keywords);  // the field the user types in has the focus
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "西游" matches one book, so one row and the footer.
        waitFor(() -> books.getAdapter().getItemCount() == 2);
        keywords.setText("没有这本");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> showsText(tab, "暂无相关图书"));
        // With no match the list keeps no footer either: the count is 0 and the empty text shows.
        assertEquals(0, books.getAdapter().getItemCount());
        keywords.setText("");

        ((CheckBox) tab.findViewById(R.id.all_type_check)).setChecked(true);
        // Idles the main looper for 50 ms so the popup opened by checking the box is showing
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View grid = popup.getContentView();
        // The popup's content is laid out by hand so its type list has children to tap.
        layOut(grid);
        RecyclerView types = grid.findViewById(R.id.recyclerView);
        assertEquals(3, types.getAdapter().getItemCount());  // 绘本 科普 文学
        // Picks the second type and confirms; the popup must close and the all-types box uncheck,
        // leaving one book, b7, and the footer.
        click(types.getChildAt(1).findViewById(R.id.body));
        click(grid.findViewById(R.id.ok_select));
        assertFalse(popup.isShowing());
        assertFalse(((CheckBox) tab.findViewById(R.id.all_type_check)).isChecked());
        waitFor(() -> books.getAdapter().getItemCount() == 2);
        layOut(books);
        assertTrue(showsText(books, "十万个为什么"));
        click(books.getChildAt(0).findViewById(R.id.body));
        Intent details = nextStarted(home);
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("b7", details.getStringExtra("book_id"));
    }

    @Test
    public void theGridRefreshesAndPagesByTwelve() throws Exception {
        logIn();
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        RecyclerView books = homeTab(home).findViewById(R.id.recycle_listview);
        waitFor(() -> books.getAdapter().getItemCount() == 3);  // the two community books and the footer
        // Eleven copies of b6 make 13 books: page 1 of 12 shows as 13 items with the footer, and
        // page 2 adds one more, 14.
        backend.copyBook("b6", 11);  // 13 community books
        SwipeRefreshLayout swipe = homeTab(home).findViewById(R.id.swipe);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly as a pull-down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();  // pulled down
        waitFor(() -> books.getAdapter().getItemCount() == 13);  // page 1 and the footer
        layOut(books);  // the footer comes into view and asks for page 2
        // Marking the data changed makes the next layout bind the footer again while page 2 is
        // still on its way.
        books.getAdapter().notifyDataSetChanged();
        layOut(books);  // and is bound again before the answer
        waitFor(() -> books.getAdapter().getItemCount() == 14);
        long late = System.currentTimeMillis() + 500;  // room for a second answer
        waitFor(() -> System.currentTimeMillis() > late);
        assertEquals(14, books.getAdapter().getItemCount());  // page 2 added once
    }

    @Test
    public void borrowingRulesAndUnreadBadge() {
        logIn();
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        View tab = homeTab(home);
        click(tab.findViewById(R.id.rules_text));
        // Tapping the rules text must show a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup badgeFrame = (ViewGroup) tab.findViewById(R.id.head_right_img).getParent();
        // The badge is the second child of the message icon's parent: a true "have_no_read" flag
        // shows it and a false one sets it GONE; after each post the main looper is idled before
        // the badge is read.
        EventBus.get().with("have_no_read", Flag.class).post(new Flag(true));
        shadowOf(Looper.getMainLooper()).idle();
        View badge = badgeFrame.getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        EventBus.get().with("have_no_read", Flag.class).post(new Flag(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
