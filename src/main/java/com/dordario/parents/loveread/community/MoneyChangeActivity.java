/*
 * Shows a paged list of wallet amount records, each with a signed amount in 元. initView builds the
 * list adapter and sets up the refresh listener, and initData requests page 1. handleRecords
 * replaces the list on page 1 and appends on later pages, and it keeps the last response in
 * pageData. The footer uses pageData to ask for the next page, and pageLoading prevents duplicate
 * requests. Pull-to-refresh reloads page 1.
 */
package com.dordario.parents.loveread.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.WalletUseRecordResponse;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.widget.recycler.RecyclerHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 押金明细
 */
public class MoneyChangeActivity extends BaseActivity {

    /**
     * These fields are assigned directly by MoneyChangeActivity_ViewBinding, so they cannot be
     * private.
     */
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycle_listview)
    RecyclerView recyclerView;
    @BindView(R.id.kong)
    ImageView kong;
    /**
     * This is created in initView and filled only by handleRecords.
     */
    private BaseRecyclerAdapter<WalletUseRecordResponse.DataEntity.ListEntity> adapter;
    /**
     * This holds the last page response. The footer reads its total and page number.
     */
    private WalletUseRecordResponse.DataEntity pageData;
    // True while the next page asked for by the footer has not answered yet.
    private boolean pageLoading;

    @OnClick(R.id.head_left_img)
    public void onClick(View v) {
        // With only one case, the missing break has no effect.
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_look_list;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("押金明细");
        // This takes the row layout, the footer layout and a null list to start with.
        adapter = new BaseRecyclerAdapter<WalletUseRecordResponse.DataEntity.ListEntity>(this, R.layout.item_money_change2, R.layout.paging_listview_footview, null) {
            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                // With a total of 15 and the footer at 10, page 2 is requested. After it loads,
                // the footer is at 15 and is hidden. A request goes out on a footer bind while no
                // page asked for by the footer is pending.
                if (pageData.getTotal() > position) {
                    holder.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        // The next page number follows the latest response, so after a refresh to
                        // page 1 the footer asks for page 2.
                        loadPage(pageData.getPageNum() + 1);
                    }
                } else {
                    holder.setVisible(R.id.footview, false);
                }
            }

            @Override
            public void bindItem(SimpleViewHolder holder, WalletUseRecordResponse.DataEntity.ListEntity item, int position) {
                holder.setText(R.id.tv_content, item.getTitle());
                holder.setText(R.id.tv_time, item.getInsYmdhms());
                String type = item.getType();
                String symbol = "+";
                // A type ending in "0" gets "+" and any other gets "-". For example, type "0" with
                // amount 50 shows "+50元".
                if (!type.endsWith("0")) {
                    symbol = "-";
                }
                holder.setText(R.id.tv_money, symbol + item.getTransactionAmount() + "元");
            }
        };
        // The list is handed to RecyclerHelper.setupLinear together with the adapter.
        RecyclerHelper.setupLinear(context, recyclerView, adapter);
        //刷新监听
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }


    @Override
    public void initData() {
        super.initData();
        // This is the only request at startup, and it asks for the first page.
        loadPage(1);
    }

    private void loadPage(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Pages hold 10 records. The footer's total-versus-position check assumes this size.
        params.put("pageSize", 10);
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.walletRecordListUrl, params, this::handleRecords);
    }

    /**
     * 显示押金记录
     */
    private void handleRecords(String json, int requestCode) {
        // Resetting the guard and spinner first means a failed parse does not block later paging.
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        WalletUseRecordResponse response = JsonUtil.parse(json, WalletUseRecordResponse.class);
        if (response == null) {
            return;
        }
        pageData = response.getData();
        if (pageData != null) {
            if (pageData.getList().size() > 0) {
                kong.setVisibility(View.GONE);
                // Page 1 replaces the rows. Any later page appends, so page 2 adds up to 10 rows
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
            // A response without data shows the empty image, just as an empty first page does.
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新
     */
    private void onRefresh() {
        // Page 1 replaces the list, which resets the paging.
        loadPage(1);
        // This stops the spinner after 2000 ms even if no answer comes.
        swipeRefreshLayout.postDelayed(this::stopRefreshing, 2000);
    }

    /**
     * 停止刷新
     */
    private void stopRefreshing() {
        // The field is nulled by unbind, and the delayed call may run after that.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
