/*
 * Builds the relation picker and the class picker of SelectPopup on a bare activity and checks
 * that each one hands the pick to the caller's listener. Grades are built by hand with one
 * ClassList per class name, and the class list is clicked by flat position, which shifts as groups
 * open and close.
 */
package com.dordario.parents.loveread.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.dordario.parents.loveread.R;
import com.dordario.read.entites.ext.ClassList;
import com.dordario.read.entites.ext.Grade;
import com.dordario.read.entites.ext.Rela;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectPopupTest {

    /**
     * Gives the Grade this name and one ClassList per class, in the given order.
     */
    private static Grade grade(String name, String... classes) {
        Grade grade = new Grade();
        grade.setGname(name);
        List<ClassList> list = new ArrayList<>();
        for (String c : classes) {
            ClassList cl = new ClassList();
            cl.setCname(c);
            list.add(cl);
        }
        grade.setClasss(list);
        return grade;
    }

    @Test
    public void relationAndClassPickersHandThePickToTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> picked = new ArrayList<>();
        Rela father = new Rela();
        father.setRela("父亲");
        Rela mother = new Rela();
        mother.setRela("母亲");

        SelectPopup relations = new SelectPopup(activity);
        // The listener gets the clicked view, whose tag is the Rela of its row.
        relations.showRelationPicker(Arrays.asList(father, mother), v -> picked.add(v.getTag()));
        relations.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        LinearLayout rows = relations.getContentView().findViewById(R.id.father_layout);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).findViewById(R.id.text).performClick();
        // Cancel only dismisses the popup and adds nothing to the picks.
        relations.getContentView().findViewById(R.id.pop_cancel).performClick();
        assertEquals(Arrays.asList(mother), picked);
        assertFalse(relations.isShowing());

        SelectPopup classes = new SelectPopup(activity);
        classes.showClassPicker(Arrays.asList(grade("一年级", "1班", "2班"), grade("二年级", "3班")),
                (list, v, group, child, id) -> picked.add(((ClassList) list.getExpandableListAdapter().getChild(group, child)).getCname()));
        classes.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ExpandableListView list = classes.getContentView().findViewById(R.id.expend_list);
        list.performItemClick(null, 0, 0); // opens 一年级: flat rows are then 一年级, 1班, 2班, 二年级
        // Flat row 2 is the second class of the first grade.
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 3, 3); // opening 二年级 closes 一年级
        // Index 0 holds the relation picked above.
        assertEquals("2班", picked.get(1));
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));
    }
}
