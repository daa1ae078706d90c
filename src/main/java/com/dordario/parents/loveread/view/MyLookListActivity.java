/*
 * Shows a paged list of lecture history records, with pull-to-refresh and loading on scroll.
 * initView builds the adapter, wires the refresh gesture, creates the presenter and asks for page
 * 1. Every request goes through loadPage, and the presenter answers through onQueried or onError2.
 * onQueried stores the latest page descriptor in histPageView, replaces the rows for page 1 and
 * appends them for later pages. bindFooter reads histPageView and the pageLoading flag to decide
 * whether to fetch the next page, and histPageView is only set once a reply has arrived.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.view.presenter.LectureHistoryPresenter;
import com.dordario.parents.loveread.view.contract.QueryView;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.LectureHist;
import com.dordario.read.entites.response.LectureHistResponse;
import com.dordario.read.entites.util.LectureHistPageView;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.ToastUtil;

/**
 * 观看历史
 */
public class MyLookListActivity extends BaseActivity implements View.OnClickListener, QueryView {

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
     * Created at the end of initView with this activity as its view, so page replies come back to
     * onQueried and failures to onError2.
     */
    private LectureHistoryPresenter presenter;
    /**
     * Built with no initial data; onQueried fills it through setData for page 1 and addData for
     * later pages.
     */
    private BaseRecyclerAdapter<LectureHist> adapter;
    /**
     * Page descriptor from the most recent reply, giving its page number, total row count and
     * records. It is null until the first reply and again after a reply that carries none.
     */
    private LectureHistPageView histPageView;
    /**
     * Keeps bindFooter from sending a second next-page request while one is pending. Both
     * onQueried and onError2 clear it, so after a failure the next footer bind can try again.
     */
    private boolean pageLoading;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_look_list;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("观看历史");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Takes the item layout, the footer layout and null data; rows appear only after the first
        // reply.
        adapter = new BaseRecyclerAdapter<LectureHist>(this, R.layout.item_look_list,
            R.layout.paging_listview_footview, null) {
            @Override
            public void bindItem(SimpleViewHolder holder, LectureHist item, final int position) {
                CustomRoundAngleImageView book_img = (CustomRoundAngleImageView) holder.findView(R.id.book_img);
                ImageLoader.load(mContext, book_img, item.getLecture_path());
                // Null and empty names both show as empty text. The non-short-circuit | evaluates
                // both tests, which does no harm because equals on null returns false.
                holder.setText(R.id.name_text,
                    item.getLecture_name() == null | "".equals(item.getLecture_name()) ? "" : item.getLecture_name());
                holder.setText(R.id.tv_time, item.getIns_ymdhms());
                // 整体点击
                holder.setOnClickListener(R.id.body, v -> onItemClick(item, v));

            }

            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                // Loads the next page when the footer is bound while the server's total row count
                // is still greater than the footer's position, once until its reply arrives;
                // otherwise it hides the footer.
                // Example: 25 rows in all and the footer at position 20 requests page pageNow + 1.
                if (histPageView.getRowCount() > position) {
                    holder.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        loadPage(histPageView.getPageNow() + 1);
                    }
                } else {
                    holder.setVisible(R.id.footview, false);
                }
            }

            // 打开课程详情
            private void onItemClick(LectureHist item, View v) {
                // Opens the lecture detail screen and passes the record's lecture id under the
                // "infoid" key.
                startActivity(
                    new Intent(MyLookListActivity.this, ClassListDetailsActivity.class)
                        .putExtra("infoid", item.getLecture_id()));
            }
        };
        recyclerView.setAdapter(adapter);

        // 侧滑条目的触摸监听
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));

        // A refresh always asks for page 1, and onQueried replaces the whole list when that page's
        // reply arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }
        });

        presenter = new LectureHistoryPresenter(this, this);
        // Shows the spinner for the first load; onQueried or onError2 turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loadPage(1);
    }


    /**
     * The first load, a refresh and the next page all go through here with the page number to
     * fetch.
     */
    private void loadPage(int pageNow) {
        presenter.loadLectureHistory(pageNow);
    }


    @Override
    public void onQueried(IResponse response, int index) {
        // Resets the paging guard, the spinner and the loading dialog before the reply is read, so
        // the next footer bind may request again.
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        // The presenter's reply is cast to LectureHistResponse, and any other type would throw
        // ClassCastException here.
        LectureHistResponse histResponse = (LectureHistResponse)response;
        histPageView = histResponse.getLectureHistPageView();
        if (histPageView != null) {
            kong.setVisibility(View.GONE);
            // Page 1 (first load or refresh) replaces the rows, and any other page is appended.
            // Example: after page 1 brought 20 rows, the records of page 2 are added after them.
            if (histPageView.getPageNow() == 1) {
                adapter.setData(histPageView.getRecords());
            } else {
                adapter.addData(histPageView.getRecords());
            }
        } else {
            // When the reply has no page descriptor, the list is emptied and the kong image is
            // shown instead.
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError2(ApiException e) {
        // A failed request only resets the paging guard, spinner and dialog, then shows the
        // server's message; the rows already shown stay.
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        ToastUtil.showMessage(this, e.errorMessage);
    }

    @OnClick({R.id.head_left_img})
    @Override
    public void onClick(View v) {
        // Only the back image is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            default:
                break;
        }
    }
}
