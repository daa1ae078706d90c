/*
 * A full-screen PopupWindow that lists choices for the user. showRelationPicker fills a column of
 * Rela rows, and showClassPicker fills an expandable list of Grade groups. Neither method displays
 * the window; each only sets content, size and focus, so the caller must show it afterwards. Taps
 * on the translucent area or the cancel button dismiss it, and item clicks go to the caller's
 * listener.
 */
package com.dordario.parents.loveread.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.view.adapter.GradeExpandAdapter;
import com.dordario.read.entites.ext.Grade;
import com.dordario.read.entites.ext.Rela;

import java.util.List;

/**
 * 类描述:  点击item的popwindow
 */

public class SelectPopup extends PopupWindow {
    /**
     * Index of the group the group-click handler last expanded, or -1 when none is open.
     */
    private int selectedGroup = -1;
    /**
     * Built only on the first showClassPicker call and reused after that, so grades passed on
     * later calls are not used.
     */
    private GradeExpandAdapter adapter = null;
    private Context context;

    public SelectPopup(Context context) {
        this.context = context;
    }

    public void showRelationPicker(List<Rela> relas, View.OnClickListener listener) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_select_string, null);

        TextView titleText = popupView.findViewById(R.id.title_text);
        titleText.setText("选择关系");
        LinearLayout linearLayout = popupView.findViewById(R.id.father_layout);

        // A null or empty list gives a popup with only the title and cancel button.
        if (relas != null && relas.size() > 0) {
            for (Rela rela : relas) {
                View childView = LayoutInflater.from(context).inflate(R.layout.pop_item_text, null);
                TextView textView = childView.findViewById(R.id.text);
                textView.setText(rela.getRela());
                // Every row shares one listener, which can tell rows apart by the Rela stored as
                // the tag.
                textView.setTag(rela);
                textView.setOnClickListener(listener);
                linearLayout.addView(childView);
            }
        }
        TextView pop_cancel = popupView.findViewById(R.id.pop_cancel);
        pop_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout pop_layout = popupView.findViewById(R.id.pop_layout);
        pop_layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setOutsideTouchable(true);
        // A click on the root view closes the popup.
        popupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }

            }
        });

        // ARGB with an alpha of 0x44, giving a translucent white behind the list.
        pop_layout.setBackgroundColor(0x44ffffff);

        setContentView(popupView);
        // MATCH_PARENT in both directions makes the root cover the screen, so taps around the list
        // reach the root's click handler.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置窗体的高度为填充
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置窗体的宽度为填充父窗体宽度
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
    }

    public void showClassPicker(List<Grade> grades, ExpandableListView.OnChildClickListener listener) {
        View popupView = LayoutInflater.from(this.context).inflate(R.layout.pop_select_class, null);

        TextView titleText = popupView.findViewById(R.id.title_text);
        titleText.setText("选择班级");
        // Reset because each call inflates a fresh list whose groups all start collapsed.
        selectedGroup = -1;
        if (adapter == null) {
            adapter = new GradeExpandAdapter(this.context, grades);
        }
        final ExpandableListView listView = popupView.findViewById(R.id.expend_list);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Trace: tapping group 2 with none open expands it and sets selectedGroup to 2.
                // Tapping 2 again collapses it and sets -1. Tapping 3 while 2 is open collapses 2
                // and expands 3.
                if (selectedGroup != -1) {
                    if (selectedGroup == groupPosition) {
                        parent.collapseGroup(selectedGroup);
                        selectedGroup = -1;
                        return true;
                    } else {
                        parent.collapseGroup(selectedGroup);
                    }
                }
                parent.expandGroup(groupPosition);    //打开组
                parent.setSelectedGroup(groupPosition);  //设置选定组
                selectedGroup = groupPosition;
                // Returning true consumes the click, so the list's default toggle does not undo
                // the manual expand or collapse.
                return true;
            }
        });
        listView.setOnChildClickListener(listener);
        // Keeps at most one group open even when a group expands other than through the click
        // handler above.
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (adapter != null) {
                    int groupCount = adapter.getGroupCount();
                    for (int i = 0; i < groupCount; i++) {
                        if (i != groupPosition) {
                            listView.collapseGroup(i);
                        }
                    }
                }
            }
        });


        TextView pop_cancel = popupView.findViewById(R.id.pop_cancel);
        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout pop_layout = popupView.findViewById(R.id.pop_layout);
        pop_layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setOutsideTouchable(true);
        popupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }

            }
        });

        pop_layout.setBackgroundColor(0x44ffffff);

        setContentView(popupView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置窗体的高度为填充
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置窗体的宽度为填充父窗体宽度
        setFocusable(true);
    }
}
