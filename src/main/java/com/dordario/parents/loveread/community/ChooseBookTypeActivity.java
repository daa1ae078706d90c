/*
 * Lets the user pick a book type from a server list and hands the choice back to the caller.
 * initView builds the list and its adapter, and initData requests the type-list endpoint.
 * onTypesResult then either fills the adapter or shows the empty view. Tapping a row puts the type
 * name and id into a result intent with RESULT_OK and closes the screen; pulling down repeats the
 * request.
 */
package com.dordario.parents.loveread.community;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.BookTypeResponse;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.JsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 图书类别列表
 */

public class ChooseBookTypeActivity extends BaseActivity {

    @BindView(R.id.kong)
    View kong;//空布局
    @BindView(R.id.head_text)
    TextView tvTitle;//标题
    @BindView(R.id.head_left_img)
    View ivBack;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;//刷新
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//列表

    /**
     * Created in initRecyclerView; onTypesResult expects it to be set already.
     */
    private BaseRecyclerAdapter<BookTypeResponse.DataEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_book_type;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("选择图书类型");
        ivBack.setVisibility(View.VISIBLE);
        initRecyclerView();
    }

    @OnClick
    public void onViewClick(View v) {
        if (v.getId() == R.id.head_left_img) {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        requestBookTypes();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with null data until the first response arrives.
        adapter = new BaseRecyclerAdapter<BookTypeResponse.DataEntity>(context, R.layout.item_list_choose, null) {
            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
            }

            @Override
            public void bindItem(SimpleViewHolder holder, BookTypeResponse.DataEntity bean, int position) {
                holder.setText(R.id.tv, bean.getTypeName());
                // The click listener closes over bean, so each row returns its own type rather
                // than the one at a later position.
                holder.setOnClickListener(R.id.body, v -> selectAndFinish(bean, v));
            }

            private void selectAndFinish(BookTypeResponse.DataEntity bean, View v) {
                Intent intent = new Intent();
                intent.putExtra("type_name", bean.getTypeName());
                intent.putExtra("type_id", bean.getTypeId());
                // Leaving through the back button calls finish without setResult, so the caller
                // then receives RESULT_CANCELED and no extras.
                setResult(RESULT_OK, intent);
                ChooseBookTypeActivity.this.finish();
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> refreshBookTypes());
    }

    private void requestBookTypes() {
        // The map stays empty because the type list is requested without parameters.
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.bookTypeListUrl, params, (json, requestCode) ->
                onTypesResult(json, requestCode)
        );
    }

    /**
     * 处理请求到的数据
     */
    private void onTypesResult(String response, int requestCode) {
        BookTypeResponse mResponse = JsonUtil.fromJson(response, BookTypeResponse.class);
        // When the parse result is null, the current list and empty view stay as they were.
        if (mResponse == null) {
            return;
        }
        List<BookTypeResponse.DataEntity> data = mResponse.getData();
        // A null or empty list clears the adapter and shows the empty view; for example, data of
        // size 0 hides every row.
        if (data != null && data.size() > 0) {
            adapter.setData(data);
            kong.setVisibility(View.GONE);
        } else {
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新列表
     */
    private void refreshBookTypes() {
        requestBookTypes();
        // The spinner stops after a fixed 2000 ms, whether or not the response has arrived.
        refreshLayout.postDelayed(() -> stopRefreshing(), 2000);
    }

    /**
     * 停止刷新
     */
    private void stopRefreshing() {
        // The null check covers a delayed callback that runs after unbind has set this field to
        // null.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
