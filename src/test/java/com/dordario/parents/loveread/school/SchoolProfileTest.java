/*
 * Drives the parent details screen of a logged-in school account the way a user does: each test
 * logs in, waits for the stored personal info, opens the details screen and works on its child
 * rows, which are the children of student_layout in screen order. A school is chosen through the
 * real search screen, whose result is handed back by hand, and class and relation are chosen in
 * the popup windows that the rows open. Saving is checked on the screen, in the shared preferences
 * and on the school home that is already open, which must show the new school without being
 * reopened.
 */
package com.dordario.parents.loveread.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.LineEditLayoutActivity;
import com.dordario.parents.loveread.view.MyDetailsActivity;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SchoolProfileTest extends SchoolScreens {

    /**
     * Waits first for the stored personal-info answer, since the details screen fills its rows
     * from it; the second wait ends only once the given parent name is on screen, so callers can
     * read the rows at once.
     */
    private MyDetailsActivity openDetails(String parent) {
        waitFor(() -> !SharedPrefs.getString(app(), "personalInfoResponse").isEmpty());
        MyDetailsActivity d = open(MyDetailsActivity.class);
        waitFor(() -> showsText(d.findViewById(R.id.father_layout), parent));
        return d;
    }

    /**
     * Rows are positional: after an add or a delete the same index can hold another child, and
     * past the last row getChildAt gives null, which the save test checks for.
     */
    private static View row(MyDetailsActivity d, int i) {
        return ((LinearLayout) d.findViewById(R.id.student_layout)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Always the most recently shown popup of the application, so a caller that opens a second
     * popup must wait until this changes before reading it.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks a school through the real search screen for the row. */
    private void pickSchool(MyDetailsActivity d, View row, String name) {
        // Tapping the row's school field starts the search screen, which is then opened here with
        // the very intent the details screen sent, so its result answers that request.
        row.findViewById(R.id.school_text).performClick();
        Intent search = started(d, LineEditLayoutActivity.class);
        LineEditLayoutActivity line = open(LineEditLayoutActivity.class, search);
        RecyclerView units = line.findViewById(R.id.recycleListView);
        // More than one unit shows only after the search screen's first load has arrived.
        waitFor(() -> units.getChildCount() > 1);
        type(line, R.id.editview, "无此学校");  // no match empties the list
        // Seeing the list go empty proves that typing filters it, so the single row awaited next
        // comes from the typed name and not from the first load.
        waitFor(() -> units.getChildCount() == 0);
        type(line, R.id.editview, name);
        waitFor(() -> units.getChildCount() == 1 && showsText(units, name));
        units.getChildAt(0).performClick();
        ShadowActivity sl = shadowOf(line);
        // The two screens are built separately, so the search screen's result code and intent are
        // passed to the details screen by hand as its activity result.
        shadowOf(d).receiveResult(search, sl.getResultCode(), sl.getResultIntent());
    }

    /** Opens the class picker of the row and picks the only class of the first grade. */
    private static void pickClass(View row) {
        row.findViewById(R.id.class_text).performClick();
        // The class list lives in a popup, and both the popup and its list must exist before
        // anything can be clicked.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && popup().findViewById(R.id.expend_list) != null);
        ExpandableListView grades = popup().findViewById(R.id.expend_list);
        // Flat position 0 is the first grade and clicking it expands that grade, which makes flat
        // position 1 its first class.
        grades.performItemClick(null, 0, 0);
        grades.performItemClick(null, 1, 1);
    }

    @Test
    public void pickersAddAChildAndSaveReachTheHome() {
        // The home is kept so that its view can later be checked for the new school without
        // reopening it.
        TeacherHomeActivity home = logIn("13800000001", "123456");
        MyDetailsActivity d = openDetails("李华");
        View first = row(d, 0);
        assertEquals("李小明", text(first, R.id.student_name));
        View home0 = home.getWindow().getDecorView();
        // Before any change the home shows the child's current school, which the end of the test
        // expects to be replaced.
        waitFor(() -> showsText(home0, "阳光小学"));

        // the school search, then the class of that school
        pickSchool(d, first, "明德小学");
        assertEquals("明德小学", text(first, R.id.school_text));
        // Choosing another school clears the class, so a class of the old school can't stay with
        // the new one.
        assertEquals("", text(first, R.id.class_text));
        pickClass(first);
        assertEquals("三(1)班", text(first, R.id.class_text));

        // a new child: no class before a school; the relation picker
        tap(d, R.id.add_student_text);
        View added = row(d, 1);
        added.findViewById(R.id.class_text).performClick();
        assertEquals("请先选择学校", toast());
        ((TextView) added.findViewById(R.id.student_name)).setText("李小红");
        ((android.widget.RadioButton) added.findViewById(R.id.student_radio1)).setChecked(true);
        // The popup shown before is kept so that the wait below can tell when the relation picker
        // has replaced it.
        View relations = popup();
        added.findViewById(R.id.guanxi_text).performClick();
        waitFor(() -> popup() != relations);
        ((LinearLayout) popup().findViewById(R.id.father_layout)).getChildAt(1).findViewById(R.id.text).performClick();
        // The second relation row, with the first gender radio checked, shows as this text in the
        // new row.
        assertEquals("母女", text(added, R.id.guanxi_text));

        // This number differs from the accepted one below only in its last character; the save is
        // refused with a toast and the screen stays open.
        type(d, R.id.id_card, "110105194912310021");
        tap(d, R.id.head_right_text);
        assertEquals("身份证号码不合法", toast());
        type(d, R.id.id_card, "11010519491231002X");
        // Until the save succeeds the home must not show the new school, so the later wait proves
        // that the save itself updated it.
        assertFalse(showsText(home0, "明德小学"));
        tap(d, R.id.head_right_text);
        waitFor(d::isFinishing);
        // The chosen school's unit id is stored in the preferences once the save has gone through.
        assertEquals("u2", SharedPrefs.getString(app(), "unit_id"));
        waitFor(() -> showsText(home0, "明德小学"));  // child_school_change reached the home tab

        MyDetailsActivity again = openDetails("李华");
        // The reopened screen loads its rows again, so both the added second child and the first
        // child's class must come back from the saved data.
        waitFor(() -> row(again, 1) != null && "李小红".equals(text(row(again, 1), R.id.student_name)));
        assertEquals("三(1)班", text(row(again, 0), R.id.class_text));
    }

    @Test
    public void deletesAChild() {
        logIn("13800000001", "123456");
        MyDetailsActivity d = openDetails("李华");
        tap(d, R.id.add_student_text);
        row(d, 1).findViewById(R.id.delect_text).performClick();  // a new row goes locally
        assertEquals(1, ((LinearLayout) d.findViewById(R.id.student_layout)).getChildCount());
        // Deleting the only saved row waits for the server's success toast and leaves one empty
        // row rather than none.
        row(d, 0).findViewById(R.id.delect_text).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        waitFor(() -> "".equals(text(row(d, 0), R.id.student_name)));
    }

    @Test
    public void aRowAddedAfterADeletedOneFillsItself() {
        logIn("13800000001", "123456");
        MyDetailsActivity d = openDetails("李华");
        tap(d, R.id.add_student_text);
        tap(d, R.id.add_student_text);
        // Deleting the first of two new rows moves the second one to index 1, and the pickers
        // below must still write into that moved row.
        row(d, 1).findViewById(R.id.delect_text).performClick();
        View added = row(d, 1);
        added.findViewById(R.id.guanxi_text).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((LinearLayout) popup().findViewById(R.id.father_layout)).getChildAt(0).findViewById(R.id.text).performClick();
        assertEquals("父子", text(added, R.id.guanxi_text));
        pickSchool(d, added, "明德小学");
        assertEquals("明德小学", text(added, R.id.school_text));
        pickClass(added);
        assertEquals("三(1)班", text(added, R.id.class_text));
    }

    @Test
    public void savesWithEveryChildRowDeleted() {
        logIn("13800000002", "654321");
        MyDetailsActivity d = openDetails("王芳");
        // The second account's only child row is deleted, and the save must still go through once
        // the id number is valid.
        row(d, 0).findViewById(R.id.delect_text).performClick();
        type(d, R.id.id_card, "11010519491231002X");
        tap(d, R.id.head_right_text);
        waitFor(d::isFinishing);
        assertEquals("保存成功", toast());
    }
}
