/*
 * Keeps its own copy of the items and maps each position to either an item row or a trailing
 * footer, while subclasses supply bindItem and bindFooter. setData and addData copy into the
 * internal list and refresh everything, so callers may keep or change the list they passed.
 */
package com.dordario.parents.loveread.widget.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one item layout, optionally followed by one footer row. The footer shows only while
 * there is data, because the footer hooks read the page of the last answer.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder> {
    /**
     * Item rows use view type 0; the footer row uses this value.
     */
    private static final int TYPE_FOOTER = 1;
    protected Context mContext;
    private final int itemLayout;
    private final int footerLayout;
    private final List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, int itemLayout, List<T> data) {
        // A footer layout of 0 means no footer, so getItemCount never adds the extra row.
        this(context, itemLayout, 0, data);
    }

    public BaseRecyclerAdapter(Context context, int itemLayout, int footerLayout, List<T> data) {
        this.mContext = context;
        this.itemLayout = itemLayout;
        this.footerLayout = footerLayout;
        setData(data);
    }

    public abstract void bindItem(SimpleViewHolder holder, T item, int position);

    /** Binds the footer row; position is the number of items. */
    public abstract void bindFooter(SimpleViewHolder holder, int position);

    /** Replaces the items; null empties the list. */
    public void setData(List<? extends T> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<? extends T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // This notifies even when list is null, so setData(null) redraws an empty list.
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with a footer layout give 6 rows, position 5 being the footer. 0 items
        // give 0 rows, with or without a footer.
        return data.size() + (footerLayout != 0 && !data.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the item count exists only when the footer row does, so this marks
        // exactly the footer.
        return position == data.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? footerLayout : itemLayout;
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // A reused swipe row starts closed.
        holder.itemView.scrollTo(0, 0);
        if (position == data.size()) {
            bindFooter(holder, position);
        } else {
            bindItem(holder, data.get(position), position);
        }
    }
}
