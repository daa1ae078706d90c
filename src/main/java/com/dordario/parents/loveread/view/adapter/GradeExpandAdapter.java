/*
 * Feeds a two-level expandable list from a list of Grade objects: each grade is a group labelled
 * with getGname, and the entries of its getClasss list are its children, labelled with getCname.
 * The count and lookup methods return zero or null while the grade list is null. The view methods
 * inflate a row only once and keep its TextView in a holder set as the view's tag, so a recycled
 * row skips findViewById. Group and child ids are plain positions, and hasStableIds returns false
 * to match.
 */
package com.dordario.parents.loveread.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dordario.parents.loveread.R;
import com.dordario.read.entites.ext.Grade;

import java.util.List;

public class GradeExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Grade> grades;

    public GradeExpandAdapter(Context context, List<Grade> grades) {
        this.context = context;
        this.grades = grades;
    }

    @Override
    public int getGroupCount() {
        if (null == grades) {
            return 0;
        }

        return grades.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (null == grades) {
            return 0;
        }

        // A group's children are indexed by that grade's class list, so childPosition runs from
        // zero to the list size minus one.
        return grades.get(groupPosition).getClasss().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (null == grades) {
            return null;
        }

        return grades.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (null == grades) {
            return null;
        }

        return grades.get(groupPosition).getClasss().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A position-based id changes whenever the grade list is reordered, which is why
        // hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupHolder holder;
        // A null view means there is no row to reuse, so the layout is inflated and its text view
        // is cached in a new holder; otherwise the tag set on the first pass hands that holder
        // back.
        if (null == view) {
            holder = new GroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_exlistview_father, null);
            holder.text = view.findViewById(R.id.father_text);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }

        holder.text.setText(grades.get(groupPosition).getGname());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildHolder holder;
        if (null == view) {
            holder = new ChildHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_exlistview_son, null);
            holder.text = view.findViewById(R.id.son_text);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }

        holder.text.setText(grades.get(groupPosition).getClasss().get(childPosition).getCname());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupHolder {
        TextView text;
    }

    public class ChildHolder {
        TextView text;
    }
}
