/*
 * Lets the user pick a school by searching. The "how" intent extra chooses a mode; in mode "0" a
 * list adapter is built, a first search with an empty keyword is sent, and every edit of the
 * search box sends a new search. Searches go through ApiClient with this activity as the callback,
 * and onResponse puts the returned units into the adapter. Tapping a unit returns it to the caller
 * with result code 200 and finishes.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.Unit;
import com.dordario.read.entites.request.PersonalInfoRequest;
import com.dordario.read.entites.response.PersonalInfoResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;

import java.util.List;

public class LineEditLayoutActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
    private ImageView backButton;
    private TextView headText;
    private EditText searchEdit;
    private BaseRecyclerAdapter<Unit> unitAdapter;
    private RecyclerView recyclerView;
    /**
     * Overwritten in onCreate by the "how" extra; only the value "0" has any behaviour.
     */
    private String mode = "0";

    /**
     * Looks views up by id itself, and wires the back image to this activity's onClick.
     */
    private void initViews() {
        backButton = findViewById(R.id.head_left_img);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        headText = findViewById(R.id.head_text);
        headText.setVisibility(View.VISIBLE);
        headText.setText("学校名称");
        searchEdit = findViewById(R.id.editview);
        recyclerView = findViewById(R.id.recycleListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_edit_layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_left_img) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        mode = getIntent().getStringExtra("how"); // how：区分搜索不同的内容，便于做网络访问
        if (mode != null && !"".equals(mode)) {
            switch (mode) {
                case "0": //学校
                    headText.setText("学校名称");
                    searchEdit.setHint("请输入学校名称进行选择");
                    // The adapter starts with no data, and rows appear once onResponse calls
                    // setData.
                    unitAdapter = new BaseRecyclerAdapter<Unit>(this, R.layout.item_exlistview_son, null) {
                        @Override
                        public void bindFooter(SimpleViewHolder holder, int position) {

                        }

                        @Override
                        public void bindItem(SimpleViewHolder holder, Unit unit, int position) {
                            holder.setText(R.id.son_text, unit.getUnit_name());
                            holder.setOnClickListener(R.id.son_text, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    // The caller receives the selected Unit under the "unit" extra
                                    // together with result code 200.
                                    intent.putExtra("unit", unit);
                                    setResult(200, intent);
                                    finish();
                                }
                            });
                        }
                    };
                    recyclerView.setAdapter(unitAdapter);
                    // An empty keyword is sent so that the list is filled before the user types.
                    searchUnits("");
                    break;

            }
        }

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (mode) {
                    case "0":
                        searchUnits(s.toString());
                        break;
                }
            }
        });
    }

    /**
     * 获取部门名称
     */
    private void searchUnits(String keyword) {
        // The dialog is shown with no message and is dismissed by onError or onResponse.
        LoadingDialog.showWithLayout(this, null);
        PersonalInfoRequest request = new PersonalInfoRequest();
        request.setUnit_name(keyword);
        // Request code 1 is passed, but onResponse does not check it; responses are told apart by
        // type instead.
        ApiClient.getInstance().sendSigned(this, ApiUrls.unitUrl, request, 1, this);
    }

    @Override
    public void onError(ApiException exception) {
        LoadingDialog.dismiss();
        ToastUtil.show(this, exception.errorMessage);
    }

    @Override
    public void onResponse(IResponse response, int action) {
        LoadingDialog.dismiss();
        // Responses of any other type are ignored, apart from the dialog being dismissed.
        if (response instanceof PersonalInfoResponse) {
            List<Unit> list = ((PersonalInfoResponse) response).getUnit();
            unitAdapter.setData(list);
        }
    }

}
