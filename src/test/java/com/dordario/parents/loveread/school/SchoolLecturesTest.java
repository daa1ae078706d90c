/*
 * Covers the lecture screens: the lesson list reached from the home entries with paging and play,
 * a lesson's detail page with its in-place player and the progress sent on back, the viewing
 * history with paging, and the full-screen player. Before each test the first account logs in and
 * home keeps the resulting activity. Lessons are added to the backend, some with no video, to
 * reach the no-video messages. The row helpers scroll and wait because RecyclerView creates
 * holders only for positions it has laid out.
 */
package com.dordario.parents.loveread.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.view.ClassListActivity;
import com.dordario.parents.loveread.view.ClassListDetailsActivity;
import com.dordario.parents.loveread.view.MyLookListActivity;
import com.dordario.parents.loveread.view.VideoPlayActivity;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;
import com.dordario.parents.loveread.view.presenter.LectureInfoPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Lectures and video: the lessons of a type, a lesson played in place, the viewing history, full-screen play. */
@RunWith(RobolectricTestRunner.class)
public class SchoolLecturesTest extends SchoolScreens {
    /**
     * Base URL of the lesson files added and expected in the played paths.
     */
    private static final String VIDEO = "http://www.reading-service.example/read/video/";
    private TeacherHomeActivity home;

    @Before
    public void signIn() {
        home = logIn("13800000001", "123456");
    }

    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.recycle_listview);
    }

    /** Scrolls the row into view (the footer row, once shown, asks for the next page) and returns it. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The holder exists only once the scrolled position is laid out, and reaching the footer
        // this way asks for the next page.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (row.getId() == id ? row : row.findViewById(id)).performClick();
        waitFor(() -> true);
    }

    @Test
    public void theHomeEntryListsTheLessonsOfAllTypesPagedAndPlaysTheFirstFile() {
        // Seven lessons with video plus one without; the first page then shows 11 items and the
        // next page brings the list to 12.
        for (int i = 0; i < 7; i++) backend.addLesson("v9", "讲座" + i, VIDEO + "x" + i + ".mp4");
        String none = backend.addLesson("v9", "无视频");
        ((ViewGroup) home.findViewById(R.id.ll_entries)).getChildAt(6).performClick();
        ClassListActivity a = open(ClassListActivity.class, started(home, ClassListActivity.class));
        RecyclerView list = list(a);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        bindFooterTwice(list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(showsText(a.getWindow().getDecorView(), "课程"));
        tapRow(list, 0, R.id.play_text);
        Intent play = started(a, VideoPlayActivity.class);
        // Row 0 plays the lesson's file, passing its path and name as extras.
        assertEquals(VIDEO + "f1.mp4", play.getStringExtra("path"));
        assertEquals("如何陪孩子读绘本", play.getStringExtra("name"));
        // Scrolling to row 10 binds the footer and loads the next page; row 10 then holds the
        // lesson without video.
        row(list, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        tapRow(list, 10, R.id.play_text);
        assertEquals("无视频数据...", toast());
        tapRow(list, 10, R.id.body);
        // Opening the no-video lesson passes its id as infoid, and its page shows the empty view
        // kong.
        ClassListDetailsActivity empty = open(ClassListDetailsActivity.class, started(a, ClassListDetailsActivity.class));
        assertEquals(none, empty.getIntent().getStringExtra("infoid"));
        waitFor(() -> showsText(empty.getWindow().getDecorView(), "无视频") && empty.findViewById(R.id.kong).isShown());
    }

    @Test
    public void lessonPlaysInPlaceAndBackReportsTheProgress() {
        // An unknown id gives the missing-lesson toast, and because no URL loaded, play answers
        // with the cannot-load toast.
        ClassListDetailsActivity missing = open(ClassListDetailsActivity.class,
                new Intent(app(), ClassListDetailsActivity.class).putExtra("infoid", "nope"));
        waitFor(() -> "课程不存在".equals(toast()));
        assertTrue(missing.findViewById(R.id.play_text).isShown());
        tap(missing, R.id.play_text);
        assertEquals("无法加载视频...", toast());

        // A lesson added with a null last argument gives a detail list of 2 items, and tapping row
        // 1 gives the cannot-load toast.
        String id = backend.addLesson("v9", "看图说话", VIDEO + "y.mp4", null);
        ClassListDetailsActivity a = open(ClassListDetailsActivity.class,
                new Intent(app(), ClassListDetailsActivity.class).putExtra("infoid", id));
        RecyclerView list = list(a);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(showsText(a.getWindow().getDecorView(), "看图说话"));
        tapRow(list, 1, R.id.text);
        assertEquals("无法加载视频...", toast());
        tap(a, R.id.play_text);
        JzvdStd player = a.findViewById(R.id.jz_video);
        assertTrue(player.isShown());
        assertEquals(VIDEO + "y.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("看图说话", player.titleTextView.getText().toString());
        // The player only reaches STATE_PREPARING here; it never plays.
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        // Back finishes the page and reports progress 00:00 for the lesson, which then appears in
        // the history.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        waitFor(() -> "00:00".equals(backend.watched(id)));
        MyLookListActivity h = open(MyLookListActivity.class);
        waitFor(() -> showsText(h.getWindow().getDecorView(), "看图说话"));
    }

    @Test
    public void historyPagesAndARowOpensTheLesson() {
        MyLookListActivity none = open(MyLookListActivity.class);
        waitFor(() -> none.findViewById(R.id.kong).isShown());
        // The presenter gets a null view and is used only to record progress.
        LectureInfoPresenter watched = new LectureInfoPresenter(null, app());
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            ids.add(backend.addLesson("v9", "讲座" + i, VIDEO + i));
            watched.recordLectureProgress(ids.get(i), "f", "00:01");
            // Waiting after each record keeps them in order, so the last one, index 10, is listed
            // first and opened from row 0.
            waitFor(() -> backend.watched(ids.get(ids.size() - 1)) != null);
        }
        ((ViewGroup) home.findViewById(R.id.ll_entries)).getChildAt(4).performClick();
        MyLookListActivity a = open(MyLookListActivity.class, started(home, MyLookListActivity.class));
        RecyclerView list = list(a);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        row(list, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        tapRow(list, 0, R.id.body);
        assertEquals(ids.get(10), started(a, ClassListDetailsActivity.class).getStringExtra("infoid"));
    }

    @Test
    public void videoPlaysFullScreenWithItsTitle() {
        VideoPlayActivity a = open(VideoPlayActivity.class,
                new Intent(app(), VideoPlayActivity.class).putExtra("path", VIDEO + "f1.mp4").putExtra("name", "第一讲"));
        JzvdStd player = a.findViewById(R.id.jz_video);
        assertEquals(VIDEO + "f1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("第一讲", player.titleTextView.getText().toString());
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }
}
