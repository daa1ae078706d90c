/*
 * Runs an anonymous BaseRecyclerAdapter in a real RecyclerView and checks what it binds. Each item
 * gets a row showing its text and position, a single footer follows the rows, and nothing is
 * counted while there is no data.
 */
package com.dordario.parents.loveread.widget.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordario.parents.loveread.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void bindsRowsThenAFooterOnlyWhileThereIsData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> footerPositions = new ArrayList<>();
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(activity,
                R.layout.pop_item_text, R.layout.item_exlistview_father, null) {
            @Override
            public void bindItem(SimpleViewHolder holder, String item, int position) {
                holder.setText(R.id.text, item + position);
            }

            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                // Recording positions shows that the footer is bound once and where it sits.
                footerPositions.add(position);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        assertEquals(0, list.getChildCount());

        adapter.setData(Arrays.asList("a", "b"));
        adapter.addData(Collections.singletonList("c"));
        // Measuring and laying out by hand gives the list a layout pass now instead of waiting for
        // a frame; 1000 by 2000 pixels leaves room for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Two items set plus one added make rows at positions 0 to 2, so the third row reads c2
        // and the fourth child is the footer at position 3.
        assertEquals(4, list.getChildCount());
        assertEquals("c2", ((TextView) list.getChildAt(2).findViewById(R.id.text)).getText().toString());
        assertEquals(Collections.singletonList(3), footerPositions);

        adapter.setData(null);
        // A null list counts as empty, and with no data the footer is not counted either, leaving
        // zero.
        assertEquals(0, adapter.getItemCount());
    }
}
