/*
 * Covers the library's small widgets on a fresh AppCompatActivity. The CommonDialog builder must
 * set texts, run its listeners and hide the cancel button. CommonPopupWindow must show at its
 * anchor, dim the window and undo the dim on dismiss. RecyclerHelper must set up a vertical list,
 * with or without a divider, and the divider must be drawn into the gap between items.
 * NoScrollViewPager must drop touch input while still paging from code. Native graphics mode makes
 * drawing produce real pixels, which the divider check reads back.
 */
package com.alvevik.libquickstart.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alvevik.libquickstart.R;
import com.alvevik.libquickstart.base.BaseApplication;
import com.alvevik.libquickstart.widget.recycler.DividerItemDecoration;
import com.alvevik.libquickstart.widget.recycler.RecyclerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    /**
     * JUnit makes a new test-class instance per test, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void commonDialogShowsItsTextsAndRunsItsButtons() {
        List<String> clicks = new ArrayList<>();
        // create() both builds and shows the dialog, as the next assertion relies on.
        Dialog dialog = new CommonDialog.Builder(activity).setTitle("提示").setMessage("确定退出？")
                .setEnsureText("好").setEnsureListener(v -> clicks.add("ensure"))
                .setCancelListener(v -> clicks.add("cancel")).create();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("好", ((TextView) dialog.findViewById(R.id.tv_ensure)).getText().toString());
        dialog.findViewById(R.id.tv_ensure).performClick();
        // Clicking ensure runs its listener and dismisses the dialog.
        assertFalse(dialog.isShowing());

        // hideCancel hides both the cancel button and the line between the buttons.
        Dialog lone = new CommonDialog.Builder(activity).setMessage("m").hideCancel().create();
        assertEquals(View.GONE, lone.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, lone.findViewById(R.id.dividing_line).getVisibility());
        // A dialog with only a cancel listener. Clicking cancel adds the second entry, so the list
        // ends as ensure then cancel.
        new CommonDialog.Builder(activity).setCancelListener(v -> clicks.add("cancel")).create()
                .findViewById(R.id.tv_cancel).performClick();
        assertEquals(List.of("ensure", "cancel"), clicks);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void commonPopupWindowShowsAtTheAnchorDimsAndDismisses() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        TextView content = new TextView(activity);
        boolean[] dismissed = {false};
        CommonPopupWindow popup = new CommonPopupWindow.Builder(activity).setContentView(content)
                .setAnchorView(anchor).setOnDismissListener(() -> dismissed[0] = true).show();
        assertTrue(popup.isShowing());
        assertEquals(content, popup.getContentView());
        // While the popup shows, the activity window's alpha is dimmed to 0.5. Dismissing restores
        // it to 1 and calls the listener.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        popup.dismiss();
        assertTrue(dismissed[0]);
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void recyclerHelperSetsUpAVerticalListWithTheDivider() {
        RecyclerView list = new RecyclerView(activity);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View v = new View(activity);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                return new RecyclerView.ViewHolder(v) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int p) { }
            public int getItemCount() { return 3; }
        };
        // Divider of height 2 px with a colour resource id. This overload adds exactly one item
        // decoration besides the vertical LinearLayoutManager.
        RecyclerHelper.setupLinear(activity, list, adapter, 2, R.color.lib_line);
        assertEquals(adapter, list.getAdapter());
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        assertEquals(1, list.getItemDecorationCount());
        RecyclerView direct = new RecyclerView(activity);  // a vertical list given the decoration itself
        direct.setLayoutManager(new LinearLayoutManager(activity));
        // Built directly, the decoration takes a resolved colour int rather than a resource id.
        // This list is drawn the same way as the helper's to show both give the same result.
        direct.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 2, activity.getColor(R.color.lib_line)));
        direct.setAdapter(adapter);
        for (RecyclerView shown : List.of(list, direct)) {
            activity.setContentView(shown);
            // An exact 100×100 measure and layout places the children without a real window pass.
            shown.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            shown.layout(0, 0, 100, 100);
            assertEquals(12, shown.getChildAt(1).getTop()); // 10 px item + 2 px divider
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            shown.draw(new Canvas(bitmap));
            // Item 0 covers rows 0–9 and item 1 starts at row 12, so row 11 lies in the 2 px gap
            // and must hold the divider colour.
            assertEquals(activity.getColor(R.color.lib_line), bitmap.getPixel(50, 11));
        }

        RecyclerView plain = new RecyclerView(activity);
        // The overload without divider arguments sets up the list but adds no decoration.
        RecyclerHelper.setupLinear(activity, plain, adapter);
        assertEquals(0, plain.getItemDecorationCount());
    }

    @Test
    public void noScrollViewPagerIgnoresSwipesButPagesFromCode() {
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public Object instantiateItem(ViewGroup c, int p) { View v = new FrameLayout(activity); c.addView(v); return v; }
            public void destroyItem(ViewGroup c, int p, Object o) { c.removeView((View) o); }
        });
        pager.setNoScroll(true);
        long t = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (90, 10). With noScroll on, both intercept and touch return false, so
        // the pager consumes nothing.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 90, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        // Paging from code still works while swipes are ignored.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        pager.setNoScroll(false);
        // With noScroll off, the same down event is taken by the ViewPager's normal handling.
        assertTrue(pager.onTouchEvent(down));
    }
}
