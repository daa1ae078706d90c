/*
 * Tests the push message list and its detail screen: unread dots on two tabs, swipe rows with read
 * flags, marking one or all messages read, deleting, footer paging, and image browsing and
 * deletion in the detail screen. The static MyApplication.hasUnreadMessages, set once the home
 * finds unread messages, is waited on and then cleared by hand to reach the no-unread path.
 */
package com.dordario.parents.loveread.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevik.libquickstart.ui.ImageBrowseActivity;
import com.dordario.parents.loveread.MyApplication;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.view.PushMessageActivity;
import com.dordario.parents.loveread.view.PushMessageDetailsActivity;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SchoolMessagesTest extends SchoolScreens {

    private static View row(RecyclerView list, int position, int id) {
        // getChildAt counts attached rows, so position matches the adapter position only while the
        // list sits at its top.
        return list.getChildAt(position).findViewById(id);
    }

    private static boolean shown(PushMessageActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsDotsOpenMarkReadDeleteAndMarkAll() {
        logIn("13800000001", "123456");
        // The flag is awaited before the list opens, so both tab dots are shown.
        waitFor(() -> MyApplication.hasUnreadMessages);  // the home found unread messages
        PushMessageActivity a = open(PushMessageActivity.class);
        RecyclerView list = a.findViewById(R.id.recycleListView);
        waitFor(() -> shown(a, R.id.red_point_1) && shown(a, R.id.red_point_2) && showsText(list, "欢迎使用"));
        // Rows are SwipeItemLayouts whose read and delete actions are clicked directly, without a
        // swipe.
        assertTrue(list.getChildAt(0) instanceof SwipeItemLayout);
        assertTrue(row(list, 0, R.id.read_flag).isShown());

        row(list, 0, R.id.father_layout).performClick();
        assertEquals("n1", started(a, PushMessageDetailsActivity.class).getStringExtra("push_id"));
        row(list, 0, R.id.over_read_text).performClick();
        // Marking the first row read hides the first tab's dot and the row's read flag.
        waitFor(() -> !shown(a, R.id.red_point_1) && !row(list, 0, R.id.read_flag).isShown());
        row(list, 0, R.id.delect_text).performClick();
        // Deleting the first row removes the borrow reminder and keeps the welcome message.
        waitFor(() -> !showsText(list, "借阅提醒") && showsText(list, "欢迎使用"));

        ((RadioButton) a.findViewById(R.id.radio_button1)).setChecked(true);
        waitFor(() -> showsText(list, "学校通知"));
        tap(a, R.id.head_right_text);  // 全部已读
        // Marking all read on the second tab hides that tab's dot and its first row's flag.
        waitFor(() -> !shown(a, R.id.red_point_2) && !row(list, 0, R.id.read_flag).isShown());

        MyApplication.hasUnreadMessages = false;
        // With the flag cleared, mark-all only shows the no-unread toast.
        tap(a, R.id.head_right_text);
        assertEquals("没有未读消息", toast());
    }

    @Test
    public void aFooterBoundTwiceLoadsTheNextPageOnce() {
        logIn("13800000001", "123456");
        // Eleven more messages of type "0" force a second page; after two footer binds exactly 14
        // items must be listed, not a page twice.
        backend.addNews("13800000001", "0", 11);
        PushMessageActivity a = open(PushMessageActivity.class);
        RecyclerView list = a.findViewById(R.id.recycleListView);
        bindFooterTwice(list);
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsImagesAndDeletes() {
        logIn("13800000001", "123456");
        PushMessageDetailsActivity d = open(PushMessageDetailsActivity.class,
                new Intent(app(), PushMessageDetailsActivity.class).putExtra("push_id", "n1"));
        RecyclerView grid = d.findViewById(R.id.recycle_listview);
        // The detail must show its title and exactly one picture before the picture is tapped.
        waitFor(() -> showsText(d.getWindow().getDecorView(), "借阅提醒") && grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        Intent browse = started(d, ImageBrowseActivity.class);
        // The image browser receives a one-element pic_array.
        assertEquals(1, browse.getStringArrayExtra("pic_array").length);

        tap(d, R.id.head_right_text);
        // Confirming the delete dialog finishes the detail screen and shows the deleted toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(d::isFinishing);
        assertEquals("删除成功", toast());
    }
}
