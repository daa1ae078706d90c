/*
 * Static helpers that give a RecyclerView a vertical, non-reversed LinearLayoutManager and an
 * adapter. The second form can also add a solid-color divider below each item.
 */
package com.alvevik.libquickstart.widget.recycler;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHelper {
    public static void setupLinear(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,
                false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * dividerColor is a color resource id, resolved with ContextCompat.getColor, and dividerHeight
     * is in pixels. A zero for either one skips the divider.
     */
    public static void setupLinear(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                   int dividerHeight, int dividerColor) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,
                false));
        if (dividerHeight != 0 && dividerColor != 0) {
            // The list is vertical, so the dividers are drawn below each child.
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, dividerHeight,
                    ContextCompat.getColor(context, dividerColor)));
        }
        recyclerView.setAdapter(adapter);
    }

}
