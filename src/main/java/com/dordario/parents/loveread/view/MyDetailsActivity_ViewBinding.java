/*
 * Connects MyDetailsActivity's fields to its views, in the style of ButterKnife's generated
 * binders, and routes taps on three views to the activity's onClick. The constructor looks up
 * every view in source, failing if one is missing, and keeps the clickable ones so unbind can
 * detach their listeners. unbind clears every field and listener, and it can run only once.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

/**
 * The three view fields exist only so unbind can remove the click listeners set in the
 * constructor.
 */
public class MyDetailsActivity_ViewBinding implements Unbinder {
    private MyDetailsActivity target;
    private View viewHeadLeftImg;
    private View viewHeadRightText;
    private View viewAddStudentText;

    public MyDetailsActivity_ViewBinding(MyDetailsActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent; the description names the field and method
        // for that error message.
        View view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        viewHeadLeftImg = view;
        // ButterKnife's DebouncingOnClickListener ignores a tap that arrives while an earlier one
        // is still pending, then forwards the view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.head_right_text, "field 'head_right_text' and method 'onClick'");
        target.head_right_text = Utils.castView(view, R.id.head_right_text, "field 'head_right_text'", TextView.class);
        viewHeadRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.parent_name = Utils.findRequiredViewAsType(source, R.id.parent_name, "field 'parent_name'", EditText.class);
        target.id_card = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'id_card'", EditText.class);
        target.parent_radiogroup = Utils.findRequiredViewAsType(source, R.id.parent_radiogroup, "field 'parent_radiogroup'", RadioGroup.class);
        target.parent_radio0 = Utils.findRequiredViewAsType(source, R.id.parent_radio0, "field 'parent_radio0'", RadioButton.class);
        target.parent_radio1 = Utils.findRequiredViewAsType(source, R.id.parent_radio1, "field 'parent_radio1'", RadioButton.class);
        target.student_layout = Utils.findRequiredViewAsType(source, R.id.student_layout, "field 'student_layout'", LinearLayout.class);
        // The add-student text has no field in the activity, only a click listener, so only this
        // view is kept.
        view = Utils.findRequiredView(source, R.id.add_student_text, "method 'onClick'");
        viewAddStudentText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyDetailsActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLeftImg = null;
        target.headText = null;
        target.head_right_text = null;
        target.parent_name = null;
        target.id_card = null;
        target.parent_radiogroup = null;
        target.parent_radio0 = null;
        target.parent_radio1 = null;
        target.student_layout = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        viewHeadLeftImg.setOnClickListener(null);
        viewHeadLeftImg = null;
        viewHeadRightText.setOnClickListener(null);
        viewHeadRightText = null;
        viewAddStudentText.setOnClickListener(null);
        viewAddStudentText = null;
    }
}
