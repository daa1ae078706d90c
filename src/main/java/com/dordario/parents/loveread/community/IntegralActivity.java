/*
 * Shows the user's available points and a paged list of point records. initData sends two
 * independent requests: one for the points total and one for the first page of records. Records
 * come back in pages of 10. handleUseRecords replaces the list on page 1 and appends on later
 * pages, and it keeps the last response in pageData. The list footer reads pageData to ask for the
 * next page, and pageLoading stops it from asking twice. Pull-to-refresh reloads page 1.
 */
package com.dordario.parents.loveread.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.IntegralResponse;
import com.dordario.parents.loveread.community.responses.IntegralUseRecordResponse;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的积分
 */
public class IntegralActivity extends BaseActivity {

    /**
     * These fields are filled by IntegralActivity_ViewBinding, which assigns them directly from
     * the same package, so they must not be private.
     */
    @BindView(R.id.head_text)
    TextView tvTitle;
    @BindView(R.id.head_left_img)
    ImageView ivBack;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.kong)
    ImageView kong;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // 适配器
    private BaseRecyclerAdapter<IntegralUseRecordResponse.DataEntity.ListEntity> adapter;

    // 分页数据
    private IntegralUseRecordResponse.DataEntity pageData;

    // True while the next page asked for by the footer has not answered yet.
    private boolean pageLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("积分");
        ivBack.setVisibility(View.VISIBLE);
        // The adapter built here is used by handleUseRecords, so it has to exist before any record
        // response arrives.
        initRecyclerView();
    }

    @Override
    public void initData() {
        // The two requests are not ordered against each other, and each callback updates only its
        // own views.
        super.initData();
        // 1. 可用积分
        loadIntegral();
        // 2. 积分使用记录
        loadPage(1);
    }


    @OnClick(R.id.head_left_img)
    public void onViewClick(View v) {
        // Only the back image is routed here by the binding class, and it closes the screen.
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
        }
    }

    /**
     * 1. 可用积分
     */
    private void loadIntegral() {
        Map<String, Object> params = new HashMap<>();
        // The request carries no parameters, and the answer goes to handleAvailableIntegral.
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.availableIntegralUrl, params, this::handleAvailableIntegral);
    }

    /**
     * 显示可用积分
     */
    private void handleAvailableIntegral(String json, int tag) {
        // If parsing fails, the result is null and the previously shown points text is kept.
        IntegralResponse response = JsonUtil.parse(json, IntegralResponse.class);
        if (response == null) {
            return;
        }
        int availableIntegral = response.getData().getAvailableIntegral();
        // The count is shown as a plain number, so 120 points shows as "120".
        tvIntegral.setText(String.valueOf(availableIntegral));
    }

    /**
     * 2. 积分使用记录
     */
    private void loadPage(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        // Page numbers start at 1 with a fixed size of 10. The footer's position check depends on
        // this size.
        params.put("pageSize", 10);
        params.put("pageNum", pageNum);
        // The first load, refresh and footer paging all share this callback.
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.integralRecordListUrl, params, this::handleUseRecords);
    }

    /**
     * 显示积分使用记录
     */
    private void handleUseRecords(String json, int requestCode) {
        // Both the paging guard and the spinner are reset before parsing. A failed or empty answer
        // therefore still lets the next footer bind ask again.
        pageLoading = false;
        refreshLayout.setRefreshing(false);
        IntegralUseRecordResponse response = JsonUtil.parse(json, IntegralUseRecordResponse.class);
        if (response == null) {
            return;
        }
        // Each response replaces pageData, so the footer always works from the latest page number
        // and total.
        pageData = response.getData();
        if (pageData != null) {
            if (pageData.getList().size() > 0) {
                kong.setVisibility(View.GONE);
                // The page number in the response decides whether to replace or append. Page 1
                // from a first load or refresh replaces the list, and page 2 appends its 10 rows
                // after the first 10.
                if (pageData.getPageNum() == 1) {
                    adapter.setData(pageData.getList());
                } else {
                    adapter.addData(pageData.getList());
                }
            } else if (pageData.getPageNum() == 1) {
                // An empty first page clears the list and shows the empty image; an empty later
                // page leaves the records already loaded.
                adapter.setData(null);
                kong.setVisibility(View.VISIBLE);
            }
        } else {
            // Missing data is handled like an empty first page.
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化积分记录列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This takes the row layout, the footer layout and a null list to start with.
        adapter = new BaseRecyclerAdapter<IntegralUseRecordResponse.DataEntity.ListEntity>(this, R.layout.item_money_change2, R.layout.paging_listview_footview, null) {
            @Override
            public void bindItem(SimpleViewHolder holder, IntegralUseRecordResponse.DataEntity.ListEntity item, int position) {
                holder.setText(R.id.tv_content, item.getTitle());
                holder.setText(R.id.tv_time, item.getInsYmdhms());
                // The sign comes from the last character of the type. A type ending in "0" shows
                // "+", and any other shows "-", so type "10" with 5 points shows "+5" and type
                // "11" shows "-5".
                String type = item.getType();
                String symbol = "+";
                if (!type.endsWith("0")) {
                    symbol = "-";
                }
                holder.setText(R.id.tv_money, symbol + item.getTransactionIntegral());
            }

            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                // This compares the server's total with the footer position. With a total of 25
                // and the footer at 20, page 3 is requested and the footer stays visible. Once the
                // footer is at 25 it is hidden. A request goes out when the footer is bound and no
                // page asked for by it is pending.
                if (pageData.getTotal() > position) {
                    holder.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        // The next page number comes from the last response. After a refresh
                        // returns page 1, the footer asks for page 2 again.
                        loadPage(pageData.getPageNum() + 1);
                    }
                } else {
                    holder.setVisible(R.id.footview, false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        //刷新监听
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * 刷新
     */
    private void onRefresh() {
        // Page 1 replaces the current list when it arrives.
        loadPage(1);
        // The spinner is stopped after 2000 ms even if no response comes. If a response arrives
        // sooner, handleUseRecords stops it then.
        refreshLayout.postDelayed(this::stopRefreshing, 2000);
    }

    /**
     * 停止刷新
     */
    private void stopRefreshing() {
        // The delayed call can run after the binding has been cleared, and at that point
        // refreshLayout is null.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
