/*
 * Looks up child views by id on every call instead of caching them. Its setters cast whatever view
 * is found to the type they need.
 */
package com.dordario.parents.loveread.widget.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of BaseRecyclerAdapter, with setters for the views of the row by id.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns null when no child has the id, so every setter below throws for a wrong id.
     */
    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }

    public void setTextColor(int id, int color) {
        ((TextView) findView(id)).setTextColor(color);
    }

    /**
     * Hiding uses GONE, so the view also gives up its space in the layout.
     */
    public void setVisible(int id, boolean visible) {
        findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
    }

    public void setImageResource(int id, int res) {
        ((ImageView) findView(id)).setImageResource(res);
    }

    public void setBackgroundRes(int id, int res) {
        findView(id).setBackgroundResource(res);
    }
}
