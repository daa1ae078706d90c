/*
 * Exercises the school home activity and its home tab: profile loading, the six entry screens,
 * exit on double back, banners, the book grid and its borrow or return button, filters by class,
 * type, keyword, school and edition, refresh with paging, and the school-change event. Static
 * helpers find the grid, count the rows that hold a name_text, pick a row by the text it shows,
 * and click text inside the latest popup window. Most waits require the SwipeRefreshLayout to stop
 * refreshing, so assertions see a finished load rather than the previous one.
 */
package com.dordario.parents.loveread.school;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.ui.WebViewActivity;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.state.Placeholder;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.BookBorrowDetailsActivity;
import com.dordario.parents.loveread.view.BookDetailsActivity;
import com.dordario.parents.loveread.view.MyBorrowActivity;
import com.dordario.parents.loveread.view.MyBuyActivity;
import com.dordario.parents.loveread.view.MyDetailsActivity;
import com.dordario.parents.loveread.view.MyLookListActivity;
import com.dordario.parents.loveread.view.MyMoneyActivity;
import com.dordario.parents.loveread.view.MySettingActivity;
import com.dordario.parents.loveread.view.PushMessageActivity;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The school home and its home tab (sOneFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SchoolHomeTest extends SchoolScreens {

    static RecyclerView grid(Activity a) {
        return laidOut(a.findViewById(R.id.recycle_listview));
    }

    /** Waits until the grid holds n books, the load ended. */
    static void waitForBooks(Activity a, int n) {
        // Both conditions are needed: with only the count, a filtered load still in flight would
        // pass on the old count, for example 4 books before it narrows to 1.
        waitFor(() -> !((SwipeRefreshLayout) a.findViewById(R.id.recyclerView)).isRefreshing() && books(a) == n);
    }

    static int books(Activity a) {
        RecyclerView g = grid(a);
        int n = 0;
        // Only attached children holding name_text count, so rows without that view are skipped
        // and off-screen books are not counted.
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).findViewById(R.id.name_text) != null) n++;
        return n;
    }

    static View book(Activity a, String name) {
        RecyclerView g = grid(a);
        // Returns the first attached row showing the name; a missing book fails the test with an
        // AssertionError naming it.
        for (int i = 0; i < g.getChildCount(); i++) if (showsText(g.getChildAt(i), name)) return g.getChildAt(i);
        throw new AssertionError("no book " + name);
    }

    /** The row of the latest popup that shows the text. */
    static void tapInPopup(String text) {
        // Needs a popup to be open; tapText's result is ignored, so text that is not found taps
        // nothing and later waits fail instead.
        tapText(laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), text);
        // Idling the main looper runs the clicks' posted work before the next step.
        shadowOf(getMainLooper()).idle();
    }

    static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // A match whose parent has the id body clicks that parent; any other match clicks the
            // TextView itself.
            return ((View) v.getParent()).getId() == R.id.body ? ((View) v.getParent()).performClick() : v.performClick();
        }
        // Depth-first search that stops at the first match and returns false when no view in the
        // tree shows the text.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void check(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
        // Running the looper for 50 ms after checking lets delayed work from the check, such as
        // showing the filter popup, finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void homeLoadsProfileAndSwitchesOpensItsScreensAndExitsOnDoubleBack() {
        TeacherHomeActivity home = logIn("13800000001", "123456");
        // The profile and the pay switch must both be stored before the entries are tapped.
        waitFor(() -> SharedPrefs.getObject(app(), "personalInfoResponse") != null);
        waitFor(() -> !SharedPrefs.getString(app(), "ali_pay_switch").isEmpty());
        ViewGroup entries = home.findViewById(R.id.ll_entries);
        Class<?>[] screens = {MySettingActivity.class, MyMoneyActivity.class, MyBuyActivity.class, MyBorrowActivity.class,
                MyLookListActivity.class, MyDetailsActivity.class};
        // The entries' children are tapped in order, so child i must open screens[i].
        for (int i = 0; i < screens.length; i++) {
            entries.getChildAt(i).performClick();
            started(home, screens[i]);
        }
        // The first back press only shows the press-again toast; the second one, sent right after,
        // finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeTabShowsBannersBooksRulesAndMessages() {
        TeacherHomeActivity home = logIn("13800000001", "123456");
        waitForBooks(home, 4);
        // The grid lays out books three per row.
        assertEquals(3, ((GridLayoutManager) grid(home).getLayoutManager()).getSpanCount());
        assertEquals("阳光小学", ((TextView) home.findViewById(R.id.cb_select_school)).getText().toString());
        // The stationery product shows no borrow button.
        assertEquals(View.GONE, book(home, "铅笔套装").findViewById(R.id.borrow_text).getVisibility());

        // After layout the banner view's first child is its ViewPager, which holds two banners.
        ViewPager banners = (ViewPager) laidOut((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        banners.getChildAt(0).performClick();
        assertEquals("http://www.reading-service.example/read_html/about.html",
                started(home, WebViewActivity.class).getStringExtra("url"));

        book(home, "小王子").findViewById(R.id.book_img).performClick();
        assertEquals("b1", started(home, BookDetailsActivity.class).getStringExtra("bookId"));
        book(home, "小王子").findViewById(R.id.borrow_text).performClick();
        assertEquals("b1", started(home, BookBorrowDetailsActivity.class).getStringExtra("bookId"));

        tap(home, R.id.rules_text);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertNotNull(rules.findViewById(R.id.webView));

        View badgeFrame = (View) home.findViewById(R.id.head_right_img).getParent();
        // The unread badge is a second child added beside head_right_img, so the wait needs two
        // children with the second one shown.
        waitFor(() -> ((ViewGroup) badgeFrame).getChildCount() == 2 && ((ViewGroup) badgeFrame).getChildAt(1).isShown());
        tap(home, R.id.head_right_img);
        started(home, PushMessageActivity.class);

        // a cell of the product, reused for a book, shows the borrow button again
        RecyclerView g = grid(home);
        // Binding the product's holder to the book's position checks that each bind sets the
        // borrow button's visibility itself instead of keeping what the last bind left.
        RecyclerView.ViewHolder reused = g.getChildViewHolder(book(home, "铅笔套装"));
        ((RecyclerView.Adapter) g.getAdapter()).onBindViewHolder(reused, g.getChildAdapterPosition(book(home, "小王子")));
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.borrow_text).getVisibility());
    }

    @Test
    public void borrowedBookOffersReturnAndGridRefreshesAndPages() throws Exception {
        TeacherHomeActivity home = logIn("13800000001", "123456");
        waitForBooks(home, 4);
        backend.lend("13800000001", "b1", "1");
        // Lending b1 changes its button, and eight copies of b2 take the catalogue from 4 to 12
        // books, more than one page, so the refresh gives 10 adapter items and the next page
        // brings 12 books.
        backend.copyBook("b2", 8);

        SwipeRefreshLayout swipe = home.findViewById(R.id.recyclerView);
        // setRefreshing(true) does not notify the listener, so the private mListener is read by
        // reflection and onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        RecyclerView g = home.findViewById(R.id.recycle_listview);
        waitFor(() -> !swipe.isRefreshing() && g.getAdapter().getItemCount() == 10);
        // the footer bound twice before the second page answers asks for it once
        laidOut(g).getAdapter().notifyDataSetChanged();
        laidOut(g);
        waitForBooks(home, 12);
        // Waiting another 500 ms and counting again shows that a duplicate page arriving late
        // would have added rows.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(12, books(home));
        TextView back = book(home, "小王子").findViewById(R.id.borrow_text);
        // The lent book's button turns into the return-now label and opens MyBorrowActivity with
        // its book_id.
        assertEquals("立即还书", back.getText().toString());
        back.performClick();
        assertEquals("b1", started(home, MyBorrowActivity.class).getStringExtra("book_id"));
    }

    @Test
    public void filtersKeywordAndEditionNarrowTheGrid() {
        TeacherHomeActivity home = logIn("13800000001", "123456");
        waitForBooks(home, 4);
        // Checking the class box opens its popup; picking the second grade and confirming leaves
        // one book.
        check(home, R.id.all_class_check);
        tapInPopup("二年级");
        tapInPopup("确定");
        waitForBooks(home, 1);
        book(home, "小王子");

        check(home, R.id.all_class_check);
        // Reset and confirm clear the class filter first, so the type filter alone narrows the
        // grid.
        tapInPopup("重置");
        tapInPopup("确定");
        check(home, R.id.all_typr_check);
        tapInPopup("文体用品");
        tapInPopup("确定");
        waitForBooks(home, 1);
        book(home, "铅笔套装");

        check(home, R.id.all_typr_check);
        tapInPopup("重置");
        tapInPopup("确定");
        EditText keywords = home.findViewById(R.id.et_keywords);
        // The keyword field is given focus before the IME search action runs the keyword search.
        shadowOf(home).setCurrentFocus(keywords);
        keywords.setText("昆虫");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForBooks(home, 1);
        book(home, "昆虫记");
        keywords.setText("没有这本");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match leaves 0 books and shows tv_kong with the no-books text.
        waitForBooks(home, 0);
        TextView empty = home.findViewById(R.id.tv_kong);
        assertTrue(empty.isShown() && "暂无相关图书".contentEquals(empty.getText()));

        // The keyword is cleared first so it does not narrow the edition search.
        keywords.setText("");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        check(home, R.id.cb_select_school);
        tapInPopup("阳光小学");
        // head_text opens the edition popup; picking the social edition sets the header and stores
        // unit_id u3.
        tap(home, R.id.head_text);
        tapInPopup("社会版");
        assertEquals("社会版", ((TextView) home.findViewById(R.id.head_text)).getText().toString());
        waitForBooks(home, 1);
        book(home, "窗边的小豆豆");
        assertEquals("u3", SharedPrefs.getString(app(), "unit_id"));
    }

    @Test
    public void schoolChangeReloadsAndMissingStudentAsksForDetails() {
        TeacherHomeActivity home = logIn("13800000001", "123456");
        waitForBooks(home, 4);
        // With unit_id blanked, the school-change event makes the home pick a school again, which
        // stores u1 and reloads the same four books.
        SharedPrefs.putString(app(), "unit_id", "");
        EventBus.get().with("child_school_change", Placeholder.class).post(new Placeholder());
        waitFor(() -> "u1".equals(SharedPrefs.getString(app(), "unit_id")));
        waitForBooks(home, 4);

        TeacherHomeActivity other = logIn("13800000002", "654321");
        // The second account is asked to complete its details, and the ensure button opens
        // MyDetailsActivity.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完善信息"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        started(other, MyDetailsActivity.class);
    }
}
