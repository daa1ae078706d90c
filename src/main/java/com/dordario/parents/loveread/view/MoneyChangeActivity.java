/*
 * Shows the deposit-change history as a paged list. onCreate requests page 1 through
 * MoneyPresenter, the adapter's footer requests each following page when it is bound, and
 * pull-to-refresh requests page 1 again. Each reply lands in onListed, which replaces the list for
 * page 1 and appends for any other page, or in onError2. Both clear the pageLoading flag that the
 * footer checks, so the footer keeps one page request in flight at a time. pageInfo is taken from
 * the latest reply and supplies the row count and page number the footer uses.
 */
package com.dordario.parents.loveread.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.view.presenter.MoneyPresenter;
import com.dordario.parents.loveread.view.contract.ListView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.PurseDetailed;
import com.dordario.read.entites.response.MoneyResponse;
import com.dordario.read.entites.util.PurseDetailPageView;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.widget.recycler.RecyclerHelper;

public class MoneyChangeActivity extends BaseActivity implements View.OnClickListener, ListView {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycle_listview)
    RecyclerView recyclerView;

    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.kong)
    ImageView kong;

    private MoneyPresenter presenter;
    /**
     * Holds the latest page reply. It is replaced on every successful reply and set to null when a
     * reply has no page view.
     */
    private PurseDetailPageView pageInfo;
    /**
     * Set by bindFooter when it requests a page, and cleared by onListed or onError2.
     */
    private boolean pageLoading;

    private BaseRecyclerAdapter<PurseDetailed> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_look_list;
    }

    @Override
    public void initView() {

        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("押金明细");

        // The adapter starts with no data, so rows appear only once onListed fills it.
        adapter = new BaseRecyclerAdapter<PurseDetailed>(this, R.layout.item_money_change,
                R.layout.paging_listview_footview, null) {

            @Override
            public void bindItem(SimpleViewHolder holder, PurseDetailed purseDetailed, int position) {
                // The content line joins detail and result, so "A" and "B" give "A - B". A null or
                // empty result leaves the detail alone.
                String moneydetail = purseDetailed.getMoneydetail();
                String moneyresults = purseDetailed.getMoneyresults();
                if (!TextUtils.isEmpty(moneyresults)) {
                    moneydetail = moneydetail + " - " + moneyresults;
                }

                holder.setText(R.id.tv_content, moneydetail);
                String bookname = purseDetailed.getBookname();
                // Visibility is set on every bind, so a recycled holder that showed a book name
                // hides it for a row without one.
                boolean showBookName = false;
                if (!TextUtils.isEmpty(bookname)) {
                    holder.setText(R.id.tv_book_name, bookname);
                    showBookName = true;
                }
                holder.setVisible(R.id.tv_book_name, showBookName);

                holder.setText(R.id.tv_time, purseDetailed.getIns_ymdhms());
                holder.setText(R.id.tv_money, purseDetailed.getMoneystatus());


            }

            // Footer: load the next page while more rows remain
            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                // Binding the footer is what triggers paging. While the total row count exceeds
                // the footer position, more rows exist, so the next page is requested, once until
                // its reply arrives. For example, with 25 rows and 10 shown, the footer sits at
                // position 10 and page 2 is requested.
                if (pageInfo.getRowCount() > position) {
                    holder.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        loadPage(pageInfo.getPageNow() + 1);
                    }
                } else {
                    holder.setVisible(R.id.footview, false);
                }
            }

        };

        RecyclerHelper.setupLinear(context, recyclerView, adapter);

        // A refresh starts again from page 1, which onListed treats as a replacement of the list.
        swipeRefreshLayout.setOnRefreshListener(() -> reload());

    }

    @OnClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_left_img) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before the first loadPage. The bound views must also be
        // available once super.onCreate returns, because the next line uses one.
        presenter = new MoneyPresenter(this, this);
        // The spinner stays on until onListed or onError2 stops it.
        swipeRefreshLayout.setRefreshing(true);
        loadPage(1);
    }


    private void loadPage(int page) {
        presenter.loadMoneyRecords(page);
    }

    private void reload() {
        loadPage(1);
    }

    @Override
    public void onError2(ApiException e) {
        // Clearing the flag lets the footer request the failed page again the next time it is
        // bound.
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        ToastUtil.show(this, e.errorMessage);
    }

    @Override
    public void onListed(IResponse response, int requestId) {
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        // The cast relies on this presenter delivering only MoneyResponse here.
        MoneyResponse moneyResponse = (MoneyResponse) response;
        pageInfo = moneyResponse.getPurseDetailPageView();
        if (pageInfo != null) {
            kong.setVisibility(View.GONE);
            // A reply with pageNow 1 discards the rows already shown. A reply with pageNow 2
            // appends its records after them.
            if (pageInfo.getPageNow() == 1) {
                adapter.setData(pageInfo.getRecords());
            } else {
                adapter.addData(pageInfo.getRecords());
            }
        } else {
            // When there is no page view, the list is emptied and the empty-state image kong is
            // shown.
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
        }
    }
}
