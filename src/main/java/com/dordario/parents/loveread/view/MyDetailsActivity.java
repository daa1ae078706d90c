/*
 * Shows and edits a parent's details and a list of children, where each child is an inflated row
 * in student_layout and its current choices are kept as view tags. onCreate checks for a cached
 * login response, builds the presenter and requests the profile with typeCode 0, and onResponse
 * rebuilds the rows from that reply. To pick a relation, school or class, a row passes its index
 * as a request code: relations and classes go through the presenter back to onRelationsLoaded and
 * onClassesLoaded, and the school goes through startActivityForResult to onActivityResult.
 * Submitting sends all rows in one request (typeCode 1), and deleting a saved student (typeCode 2)
 * reloads the profile.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.state.Placeholder;
import com.dordario.parents.loveread.model.SchoolUnit;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SelectPopup;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.contract.StudentPickerView;
import com.dordario.parents.loveread.view.presenter.PersonalInfoPresenter2;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.ClassList;
import com.dordario.read.entites.ext.Grade;
import com.dordario.read.entites.ext.Parent;
import com.dordario.read.entites.ext.Rela;
import com.dordario.read.entites.ext.StudentInfo;
import com.dordario.read.entites.ext.Unit;
import com.dordario.read.entites.request.PersonalInfoRequest;
import com.dordario.read.entites.response.PersonalInfoResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.util.ValidateUtil;
import com.alvevik.libquickstart.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, as the network callback for all three requests (0 load, 1
 * update, 2 delete) and as the presenter's view.
 */
public class MyDetailsActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, StudentPickerView {
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.head_right_text)
    TextView head_right_text;
    @BindView(R.id.parent_name)
    EditText parent_name;
    @BindView(R.id.id_card)
    EditText id_card;
    @BindView(R.id.parent_radiogroup)
    RadioGroup parent_radiogroup;
    @BindView(R.id.parent_radio0)
    RadioButton parent_radio0;
    @BindView(R.id.parent_radio1)
    RadioButton parent_radio1;
    @BindView(R.id.student_layout)
    LinearLayout student_layout;

    /**
     * Read in onCreate only to check that a login response is cached; when it is null the screen
     * closes.
     */
    private PersonalInfoResponse personalInfo;
    /**
     * Created in onCreate before the first load; the row pickers call it, and it reports back
     * through onRelationsLoaded and onClassesLoaded.
     */
    private PersonalInfoPresenter2 presenter;
    /**
     * Rebuilt on every submit in row order; the typeCode 1 response saves entry 0, if any, as the
     * current school.
     */
    private List<SchoolUnit> schoolUnits;

    /**
     * Class-field tap handler for rows built from the server reply. Classes are fetched per school
     * id, so the school tag must be set first; otherwise a toast asks for the school and nothing
     * loads. requestCode is the row index that onClassesLoaded uses to find the row.
     */
    private void onClassFieldClick(StudentViewHolder holder, int requestCode, View view) {
        WindowUtil.hideKeyboard(this, view);
        if (holder.schoolText.getTag() == null) {
            ToastUtil.show(context, "请先选择学校");
            return;
        }
        String schoolId = (String) holder.schoolText.getTag();
        loadClassesForSchool(schoolId, requestCode);
    }

    /**
     * Handles a tap in the relation picker, where the tapped view's tag carries the Rela. Its
     * label goes into the text and its id into the tag, which submitInfo sends as student_rela. A
     * view with no tag only closes the popup.
     */
    private static void onRelaSelected(StudentViewHolder holder, SelectPopup popup, View v) {
        Rela rela = (Rela) v.getTag();
        if (rela != null) {
            holder.relaText.setText(rela.getRela());
            holder.relaText.setTag(rela.getId());
        }
        popup.dismiss();
    }

    /**
     * Asks the server to delete one saved student, identified by id and the parent's stored phone
     * number. The reply comes back with typeCode 2, which clears the stored school and reloads the
     * profile.
     */
    private void deleteStudent(String studentId) {
        LoadingDialog.showWithLayout(this, "正在删除学生信息...");
        PersonalInfoRequest entity = new PersonalInfoRequest();
        entity.setParent_tel(SharedPrefs.getString(this, "phone"));
        entity.setStudent_id(studentId);
        ApiClient.getInstance().sendSigned(this, ApiUrls.deleteInfoUrl, entity, 2, this);
    }

    /**
     * The request code goes through the presenter unchanged and comes back as the row index in
     * onClassesLoaded.
     */
    private void loadClassesForSchool(String unitId, int requestCode) {
        LoadingDialog.showWithLayout(this, "正在加载学校信息...");
        presenter.loadClasses(unitId, requestCode);
    }

    /**
     * groupPosition is the grade position and childPosition the class position in that grade.
     * Returning false leaves the click unconsumed.
     */
    private static boolean onClassSelected(StudentViewHolder holder, SelectPopup popup, ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // The group item is a Grade, and childPosition indexes its class list. The class name
        // becomes the label and the class id the tag that submitInfo sends. A null grade only
        // closes the popup.
        Grade grade = (Grade) expandableListView.getAdapter().getItem(groupPosition);
        if (grade != null) {
            ClassList classList = grade.getClasss().get(childPosition);
            holder.classText.setText(classList.getCname());
            holder.classText.setTag(classList.getCid());
        }
        popup.dismiss();
        return false;
    }

    /**
     * Appends an empty row for a new student. The row has no student-id tag, so submitInfo sends
     * "" as its id. Its request code is its current position in student_layout, read at each tap,
     * since deleting an earlier added row moves it up.
     */
    private void addStudentView() {
        final StudentViewHolder holder = new StudentViewHolder();

        // Inflated with no parent; addView at the end attaches the row.
        final View itemView = LayoutInflater.from(this).inflate(R.layout.view_my_details_student, null);
        holder.studentNameEdit = itemView.findViewById(R.id.student_name);
        holder.studentCodeEdit = itemView.findViewById(R.id.student_code);

        holder.sexRadioGroup = itemView.findViewById(R.id.student_radiogroup);
        holder.relaText = itemView.findViewById(R.id.guanxi_text);
        holder.schoolText = itemView.findViewById(R.id.school_text);
        holder.classText = itemView.findViewById(R.id.class_text);
        holder.deleteText = itemView.findViewById(R.id.delect_text);

        // The sex is kept as a tag, "1" or "2". A new row starts at "1", so it always has a value
        // to send and to query relations with.
        holder.sexRadioGroup.setTag("1");
        holder.sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                WindowUtil.hideKeyboard(MyDetailsActivity.this, itemView);
                switch (checkedId) {
                    case R.id.student_radio0:
                        holder.sexRadioGroup.setTag("1");
                        break;
                    case R.id.student_radio1:
                        holder.sexRadioGroup.setTag("2");
                        break;
                }
                // Relations are requested by sex, so changing the sex clears the chosen relation;
                // its empty tag is sent as "" unless a new one is picked.
                holder.relaText.setText("");
                holder.relaText.setTag(null);
            }
        });

        holder.relaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowUtil.hideKeyboard(MyDetailsActivity.this, view);
                String sex;
                if (holder.sexRadioGroup.getTag() != null) {
                    sex = (String) holder.sexRadioGroup.getTag();
                } else {
                    sex = "1";
                }
                // The presenter gets the row index so its callback, onRelationsLoaded, can find this row.
                presenter.loadRelations(sex, student_layout.indexOfChild(itemView));
            }
        });

        holder.schoolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowUtil.hideKeyboard(MyDetailsActivity.this, view);
                // Scans for this row's current position and uses it as the request code, so
                // onActivityResult writes the chosen school into this same row.
                int count = student_layout.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (student_layout.getChildAt(i) == itemView) {
                        Intent intent = new Intent(MyDetailsActivity.this, LineEditLayoutActivity.class);
                        intent.putExtra("how", "0");
                        MyDetailsActivity.this.startActivityForResult(intent, i);
                        break;
                    }
                }
            }
        });
        holder.classText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowUtil.hideKeyboard(MyDetailsActivity.this, view);
                if (holder.schoolText.getTag() == null) {
                    ToastUtil.show(context, "请先选择学校");
                    return;
                }
                String schoolId = (String) holder.schoolText.getTag();
                loadClassesForSchool(schoolId, student_layout.indexOfChild(itemView));
            }
        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowUtil.hideKeyboard(MyDetailsActivity.this, view);
                // A new row has no server id, so removing the view is enough; it drops out of the
                // next submitInfo.
                student_layout.removeView(itemView);
            }
        });
        // The holder is kept as the row's tag; submitInfo and every picker callback read it back
        // through student_layout.getChildAt.
        itemView.setTag(holder);

        student_layout.addView(itemView);
    }

    /**
     * Requests the parent and student data for the stored phone number. The reply reaches
     * onResponse with typeCode 0, which replaces all rows.
     */
    private void loadPersonalInfo() {
        LoadingDialog.showWithLayout(this, "正在获取个人信息...");
        PersonalInfoRequest personalInfoRequest = new PersonalInfoRequest();
        personalInfoRequest.setParent_tel(SharedPrefs.getString(this, "phone"));
        ApiClient.getInstance().sendSigned(this, ApiUrls.personalInfoUrl, personalInfoRequest, 0, this);
    }

    /**
     * ButterKnife routes taps on the back image, the header's right text and the add-student text
     * here. Submit is blocked with a toast unless ValidateUtil.isIdCard accepts the ID-card field;
     * this path checks no student field.
     */
    @Override
    @OnClick({R.id.head_left_img, R.id.head_right_text, R.id.add_student_text})
    public void onClick(View view) {
        WindowUtil.hideKeyboard(this, view);
        switch (view.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.add_student_text:
                addStudentView();
                break;
            case R.id.head_right_text:
                if (!ValidateUtil.isIdCard(id_card.getText().toString())) {
                    ToastUtil.show(context, "身份证号码不合法");
                    return;
                }
                submitInfo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching the outer layout hides the keyboard on ACTION_DOWN. Returning false lets the
        // touch go on to the views below.
        findViewById(R.id.father_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    WindowUtil.hideKeyboard(MyDetailsActivity.this, v);
                }
                return false;
            }
        });
        personalInfo = SharedPrefs.getObject(this, "personalInfoResponse");
        // finish() only schedules the close, so the rest of onCreate still runs once, including
        // the profile request.
        if (personalInfo == null) {
            ToastUtil.showMessage(this, "请重新登录...");
            finish();
        }
        // The parent's sex is kept as a tag ("1" or "2", default "1") that the listener updates
        // and submitInfo reads.
        parent_radiogroup.setTag("1");
        parent_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.parent_radio0:
                        parent_radiogroup.setTag("1");
                        break;
                    case R.id.parent_radio1:
                        parent_radiogroup.setTag("2");
                        break;
                }
            }
        });
        // The presenter must exist before any row can open a picker, and the rows appear only
        // after loadPersonalInfo replies.
        presenter = new PersonalInfoPresenter2(this, context);
        loadPersonalInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode > student_layout.getChildCount()) || resultCode != 200) return;
        if (data == null) return;
        Unit unit = (Unit) data.getSerializableExtra("unit");

        // the request code is the index of the student row that picked the school
        View childAt = student_layout.getChildAt(requestCode);
        if (childAt == null) return;
        StudentViewHolder holder = (StudentViewHolder) childAt.getTag();
        String unit_id = unit.getUnit_id();
        // Picking the same school again keeps the chosen class. Example: a row tagged with school
        // id A picks A and nothing changes, while picking B sets B's name and id and clears the
        // class, because classes belong to a school.
        if (holder.schoolText.getTag() != null && TextUtils.equals(unit_id, (String) holder.schoolText.getTag()))
            return;

        holder.schoolText.setText(unit.getUnit_name());
        holder.schoolText.setTag(unit.getUnit_id());
        holder.classText.setText("");
        holder.classText.setTag(null);
    }

    /**
     * Builds one update request from the parent fields and every student row, sent with typeCode
     * 1. The parent id comes from SharedPrefs, not from a view.
     */
    private void submitInfo() {
        LoadingDialog.showWithLayout(this, "正在上传个人信息...");
        PersonalInfoRequest entity = new PersonalInfoRequest();
        Parent parent = new Parent();
        parent.setId(SharedPrefs.getString(this, "id"));
        parent.setId_card(id_card.getText().toString());
        parent.setSex(parent_radiogroup.getTag().toString());
        parent.setName(parent_name.getText().toString());
        entity.setParent(parent);

        int count = student_layout.getChildCount();
        schoolUnits = new ArrayList<>();
        if (count > 0) {
            List<StudentInfo> infoList = new ArrayList<>();
            // Each missing tag is sent as an empty string. Example: a new row with no relation,
            // school or class picked sends student_id "", student_rela "", student_class "" and
            // student_unit "", together with its sex tag "1".
            for (int i = 0; i < count; i++) {
                StudentInfo info = new StudentInfo();
                StudentViewHolder holder = (StudentViewHolder) student_layout.getChildAt(i).getTag();
                // A child without a holder is skipped in both lists, so infoList and schoolUnits
                // stay aligned but may be shorter than count.
                if (holder == null) continue;
                info.setStudent_id(holder.studentNameEdit.getTag() == null ? "" : holder.studentNameEdit.getTag().toString());
                info.setStudent_name(holder.studentNameEdit.getText().toString());
                info.setStudent_num(holder.studentCodeEdit.getText().toString());
                info.setStudent_sex(holder.sexRadioGroup.getTag() == null ? "" : holder.sexRadioGroup.getTag().toString());
                info.setStudent_rela(holder.relaText.getTag() == null ? "" : holder.relaText.getTag().toString());
                info.setStudent_class(holder.classText.getTag() == null ? "" : holder.classText.getTag().toString());
                String unit_id = holder.schoolText.getTag() == null ? "" : holder.schoolText.getTag().toString();
                String unit_name = holder.schoolText.getText().toString();
                info.setStudent_unit(unit_id);
                schoolUnits.add(new SchoolUnit(unit_id, unit_name));
                infoList.add(info);
            }
            // With no rows at all, the request carries no student list and schoolUnits stays
            // empty.
            entity.setStudentInfoList(infoList);
        }
        ApiClient.getInstance().sendSigned(this, ApiUrls.updateInfoUrl, entity, 1, this);
    }

    @Override
    public void onError2(ApiException apiException) {
        LoadingDialog.dismiss();
        ToastUtil.showMessage(this, apiException.errorMessage);
    }

    @Override
    public void onError(ApiException e) {
        // Both error paths share one handler, which closes the loading dialog and shows the
        // server's message.
        onError2(e);
    }

    @Override
    public void onResponse(IResponse response, int typeCode) {
        LoadingDialog.dismiss();
        if (!(response instanceof PersonalInfoResponse)) return;
        PersonalInfoResponse entity = (PersonalInfoResponse) response;
        if (typeCode == 0) {
            Parent parent = entity.getParent();
            if (parent != null) {
                parent_name.setText(parent.getName());
                parent_name.setTag(parent.getId());
                id_card.setText(parent.getId_card());
                String sex = parent.getSex();
                if (sex != null) {
                    // A server sex of "0" or "1" selects the first button and "2" the second; any
                    // other value leaves the group's tag and buttons as they were.
                    switch (sex) {
                        case "1":
                        case "0":
                            parent_radiogroup.setTag("1");
                            parent_radio0.setChecked(true);
                            break;
                        case "2":
                            parent_radiogroup.setTag("2");
                            parent_radio1.setChecked(true);
                            break;
                    }
                }
            }
            List<StudentInfo> list = entity.getList();
            // All rows are replaced, so new rows that were not yet submitted are dropped on every
            // reload.
            student_layout.removeAllViews();
            if (list != null && list.size() > 0) {
                for (StudentInfo studentInfo : list) {
                    // Rows are added in list order, so index matches the row's position as built.
                    // It is then used as the request code for this row's relation, school and
                    // class pickers.
                    final int index = list.indexOf(studentInfo);
                    final StudentViewHolder holder = new StudentViewHolder();
                    final View itemView = LayoutInflater.from(this).inflate(R.layout.view_my_details_student, null);
                    holder.studentNameEdit = itemView.findViewById(R.id.student_name);
                    holder.studentCodeEdit = itemView.findViewById(R.id.student_code);

                    holder.sexRadioGroup = itemView.findViewById(R.id.student_radiogroup);
                    holder.sexRadio0 = itemView.findViewById(R.id.student_radio0);
                    holder.sexRadio1 = itemView.findViewById(R.id.student_radio1);
                    holder.relaText = itemView.findViewById(R.id.guanxi_text);
                    holder.schoolText = itemView.findViewById(R.id.school_text);
                    holder.classText = itemView.findViewById(R.id.class_text);
                    holder.deleteText = itemView.findViewById(R.id.delect_text);

                    holder.studentNameEdit.setText(studentInfo.getStudent_name());
                    // The server's student id rides on the name field's tag; submitInfo sends it
                    // back as student_id and the delete button uses it.
                    holder.studentNameEdit.setTag(studentInfo.getStudent_id());
                    holder.studentCodeEdit.setText(studentInfo.getStudent_num());
                    String student_sex = studentInfo.getStudent_sex();
                    if (student_sex != null) {
                        switch (student_sex) {
                            case "1":
                            case "0":
                                holder.sexRadioGroup.setTag("1");
                                holder.sexRadio0.setChecked(true);
                                break;
                            case "2":
                                holder.sexRadioGroup.setTag("2");
                                holder.sexRadio1.setChecked(true);
                                break;
                        }
                    }

                    holder.relaText.setText(studentInfo.getStudent_rela());
                    // Labels come from the name fields and ids from the id fields, which is the
                    // same split the pickers use when they store a choice.
                    holder.relaText.setTag(studentInfo.getReal_id());
                    holder.classText.setText(studentInfo.getStudent_class());
                    holder.classText.setTag(studentInfo.getClass_id());
                    holder.schoolText.setText(studentInfo.getStudent_unit());
                    holder.schoolText.setTag(studentInfo.getUnit_id());

                    holder.sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                            WindowUtil.hideKeyboard(MyDetailsActivity.this, itemView);
                            switch (checkedId) {
                                case R.id.student_radio0:
                                    holder.sexRadioGroup.setTag("1");
                                    break;
                                case R.id.student_radio1:
                                    holder.sexRadioGroup.setTag("2");
                                    break;
                            }
                            holder.relaText.setText("");
                            holder.relaText.setTag(null);
                        }
                    });

                    holder.relaText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WindowUtil.hideKeyboard(MyDetailsActivity.this, view);
                            String sex;
                            if (holder.sexRadioGroup.getTag() != null) {
                                sex = (String) holder.sexRadioGroup.getTag();
                            } else {
                                sex = "1";
                            }
                            presenter.loadRelations(sex, index);
                        }
                    });

                    holder.schoolText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WindowUtil.hideKeyboard(MyDetailsActivity.this, view);
                            int count = student_layout.getChildCount();
                            for (int i = 0; i < count; i++) {
                                if (student_layout.getChildAt(i) == itemView) {
                                    Intent intent = new Intent(MyDetailsActivity.this, LineEditLayoutActivity.class);
                                    intent.putExtra("how", "0");
                                    MyDetailsActivity.this.startActivityForResult(intent, index);
                                    break;
                                }
                            }
                        }
                    });

                    holder.classText.setOnClickListener((view) ->
                            onClassFieldClick(holder, index, view));

                    holder.deleteText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WindowUtil.hideKeyboard(MyDetailsActivity.this, view);
                            // A saved row is deleted on the server, not just removed from the
                            // layout; the rows are rebuilt when the delete reply triggers
                            // loadPersonalInfo.
                            deleteStudent(holder.studentNameEdit.getTag().toString());
                        }
                    });
                    itemView.setTag(holder);
                    student_layout.addView(itemView);
                }
            } else {
                // An empty or missing list still shows one blank row to fill in.
                addStudentView();
            }
        } else if (typeCode == 1) {
            // After an update, the first submitted row's school becomes the stored current school,
            // a change event is posted and the screen closes.
            ToastUtil.showMessage(this, entity.getMessage());
            // With no student rows sent the children are unchanged, and so is the saved school.
            if (!schoolUnits.isEmpty()) {
                //保存到本地
                SharedPrefs.putString(context, "unit_id", schoolUnits.get(0).getUnitId());
                SharedPrefs.putString(context, "unit_name", schoolUnits.get(0).getUnitName());
            }
            // Listeners on "child_school_change" are notified; the Placeholder carries no data.
            EventBus.getInstance().with("child_school_change", Placeholder.class)
                    .post(new Placeholder());
            finish();
        } else {
            // After a delete, the stored school is cleared to empty strings and the change event
            // is posted before the message and the reload.
            if (typeCode == 2) {
                //保存到本地
                SharedPrefs.putString(context, "unit_id", "");
                SharedPrefs.putString(context, "unit_name", "");
                EventBus.getInstance().with("child_school_change", Placeholder.class)
                        .post(new Placeholder());
            }
            ToastUtil.showMessage(this, entity.getMessage());
            loadPersonalInfo();//刷新
        }
    }

    /**
     * code is the student row index passed to loadRelations. The response's relation list fills the
     * picker for that row.
     */
    @Override
    public void onRelationsLoaded(IResponse response, int code) {
        // The row index comes back unchanged from loadRelations and locates the holder whose
        // relation field the picker will fill.
        View child = student_layout.getChildAt(code);
        StudentViewHolder holder = (StudentViewHolder) child.getTag();

        List<Rela> list = ((PersonalInfoResponse) response).getRela();
        SelectPopup popup = new SelectPopup(this);
        popup.showRelationPicker(list, v -> onRelaSelected(holder, popup, v));
        // The popup shows at the bottom, anchored to the header's right text. The window is dimmed
        // to alpha 0.4 while it is open and restored to 1 on dismiss.
        popup.showAtLocation(head_right_text, Gravity.BOTTOM, 0, 0);
        WindowUtil.setBackgroundAlpha(0.4f, this);
        popup.setOnDismissListener(this::resetWindowAlpha);
    }

    /**
     * Restores full window opacity after the relation picker closes.
     */
    private void resetWindowAlpha() {
        WindowUtil.setBackgroundAlpha(1f, MyDetailsActivity.this);
    }

    /**
     * code is the row index passed to loadClasses. The response's grades fill the class picker for
     * that row.
     */
    @Override
    public void onClassesLoaded(IResponse response, int code) {
        List<Grade> list = ((PersonalInfoResponse) response).getGrades();
        // The holder is read when the reply arrives, using the row index passed to loadClasses.
        StudentViewHolder holder = (StudentViewHolder) student_layout.getChildAt(code).getTag();
        SelectPopup popup = new SelectPopup(this);
        popup.showClassPicker(list, (expandableListView, view, groupPosition, childPosition, id) ->
                onClassSelected(holder, popup, expandableListView, view, groupPosition, childPosition, id));
        popup.showAtLocation(head_right_text, Gravity.BOTTOM, 0, 0);
        WindowUtil.setBackgroundAlpha(0.4f, this);
        // Undoes the 0.4 dimming once the class picker closes, whether or not a class was chosen.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setBackgroundAlpha(1f, MyDetailsActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_details;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("个人信息");
        head_right_text.setVisibility(View.VISIBLE);
        head_right_text.setText("完成");
    }

    /**
     * Views of one student row, stored as the row's tag. sexRadio0 and sexRadio1 are filled only
     * for rows built from the server reply, since addStudentView never reads them.
     */
    private class StudentViewHolder {
        EditText studentNameEdit, studentCodeEdit;
        RadioGroup sexRadioGroup;
        RadioButton sexRadio0, sexRadio1;
        TextView relaText, schoolText, classText, deleteText;
    }

}
