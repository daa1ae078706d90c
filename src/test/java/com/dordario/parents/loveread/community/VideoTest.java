/*
 * Robolectric tests for the video tab and the course screens behind it: the tab shows banners and
 * category rows, each category leads to a paged course list, and each course leads to a details
 * screen with a player. Tests log in, build activities, wait for loads by polling for shown text
 * or adapter counts, and check navigation through the extras of the next started intent. The row
 * helper reads a holder by adapter position, so the row asked for must already be laid out.
 */
package com.dordario.parents.loveread.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.fragments.VideoFragment;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends CommunityTestSupport {

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound view, so callers
     * scroll or wait before asking for a row.
     */
    private static RecyclerView.ViewHolder row(View root, int index) {
        RecyclerView list = root.findViewById(R.id.recycle_listview);
        return list.findViewHolderForAdapterPosition(index);
    }

    @Test
    public void videoTabShowsBannersAndCategoriesAndOpensThem() {
        logIn();
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class).setup().get();
        // radio_button1 switches to the video tab, and the VideoFragment's view is then found
        // among the fragments.
        home.findViewById(R.id.radio_button1).performClick();
        View tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof VideoFragment) tab = f.getView();
        // tab is reassigned inside the loop, so it is copied into an effectively final local that
        // the lambdas below can capture.
        View video = tab;
        // The banner's first child is its ViewPager, and exactly one banner page is expected.
        ViewPager banners = (ViewPager) ((ViewGroup) video.findViewById(R.id.banner_view)).getChildAt(0);
        waitFor(() -> showsText(video, "亲子阅读"));
        waitFor(() -> banners.getAdapter() != null);
        assertEquals(1, banners.getAdapter().getCount());
        assertTrue(showsText(video, "如何陪孩子读绘本") && showsText(video, "睡前故事怎么讲"));

        // Row 0 is the first category; its more link must pass the category id v1 and its name as
        // extras.
        row(video, 0).itemView.findViewById(R.id.more_text).performClick();
        Intent more = nextStarted(home);
        assertEquals(ClassListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("v1", more.getStringExtra("typeId"));
        assertEquals("亲子阅读", more.getStringExtra("name"));

        // book_img_two is the row's second course cover, which here is course l2.
        row(video, 0).itemView.findViewById(R.id.book_img_two).performClick();
        Intent course = nextStarted(home);
        assertEquals(ClassListDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("l2", course.getStringExtra("infoid"));

        // Rebinding row 0's holder to position 1 imitates recycling: that category has one course,
        // so the old second course must vanish and the second cover must start nothing.
        RecyclerView.ViewHolder recycled = row(video, 0);
        ((RecyclerView.Adapter) ((RecyclerView) video.findViewById(R.id.recycle_listview)).getAdapter()).onBindViewHolder(recycled, 1);
        assertTrue(showsText(recycled.itemView, "培养阅读习惯"));  // 家庭教育 has one course
        assertFalse(showsText(recycled.itemView, "睡前故事怎么讲"));
        // Pending intents are cleared first, so a null from nextStarted can only mean that this
        // click started nothing.
        shadowOf(home).clearNextStartedActivities();
        recycled.itemView.findViewById(R.id.book_img_two).performClick();
        assertEquals(null, nextStarted(home));
    }

    @Test
    public void aCategoryListsItsCoursesPageByPage() {
        logIn();
        // With 11 courses added to v1, the first load gives 11 items; scrolling to position 10,
        // the last, loads the second page and raises the count to 14.
        backend.addLessons("v1", 11);
        ClassListActivity list = Robolectric.buildActivity(ClassListActivity.class, new Intent(app(), ClassListActivity.class)
                .putExtra("typeId", "v1").putExtra("name", "亲子阅读")).setup().get();
        assertEquals("亲子阅读", ((TextView) list.findViewById(R.id.head_text)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycle_listview);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        waitFor(() -> rows.getAdapter().getItemCount() == 14);
        rows.scrollToPosition(13);
        // Idling the main looper runs any load that binding the footer again would post, so an
        // unchanged count shows that none was requested.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(14, rows.getAdapter().getItemCount()); // 13 courses and the footer: no third page
        // The list is scrolled back to the top so that row 0 is laid out and has a holder to
        // click.
        rows.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row(list.getWindow().getDecorView(), 0).itemView.findViewById(R.id.body).performClick();
        Intent course = nextStarted(list);
        assertEquals(ClassListDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("l1", course.getStringExtra("infoid"));
    }

    @Test
    public void eachPageOfCoursesComesOnce() {
        logIn();
        backend.addLessons("v1", 11);
        ClassListActivity list = Robolectric.buildActivity(ClassListActivity.class, new Intent(app(), ClassListActivity.class)
                .putExtra("typeId", "v1")).setup().get();
        // 13 is the course total for v1 after adding 11, the same total the paging test reaches.
        bindFooterTwice(list.findViewById(R.id.recycle_listview), 13);
    }

    @Test
    public void aCourseShowsItsChaptersAndPlaysThem() {
        logIn();
        ClassListDetailsActivity details = Robolectric.buildActivity(ClassListDetailsActivity.class,
                new Intent(app(), ClassListDetailsActivity.class).putExtra("infoid", "l1")).setup().get();
        View root = details.getWindow().getDecorView();
        // The wait is on the second chapter title, so both chapters are bound before anything is
        // checked.
        waitFor(() -> showsText(root, "第二讲 提问"));
        assertTrue(showsText(root, "课程详情") && showsText(root, "如何陪孩子读绘本") && showsText(root, "从选书到提问，陪读的五个要点。"));
        JzvdStd player = details.findViewById(R.id.jz_video);

        // Play must show the player, hide the introduction and load the first chapter with its
        // title; tapping chapter row 1 then switches the current URL to the second chapter.
        details.findViewById(R.id.play_text).performClick();
        assertTrue(player.isShown());
        assertFalse(details.findViewById(R.id.video_introduce_layout).isShown());
        assertEquals("http://www.reading-service.example/read/video/f1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("第一讲 选书", player.jzDataSource.title);

        row(root, 1).itemView.performClick();
        assertEquals("http://www.reading-service.example/read/video/f2.mp4", player.jzDataSource.getCurrentUrl());
    }

    @Test
    public void aCourseWithoutChaptersHidesPlay() {
        logIn();
        ClassListDetailsActivity details = Robolectric.buildActivity(ClassListDetailsActivity.class,
                new Intent(app(), ClassListDetailsActivity.class).putExtra("infoid", "l3")).setup().get();
        waitFor(() -> showsText(details.getWindow().getDecorView(), "培养阅读习惯"));
        assertTrue(details.findViewById(R.id.kong).isShown());
        assertFalse(details.findViewById(R.id.play_text).isShown());
    }
}
