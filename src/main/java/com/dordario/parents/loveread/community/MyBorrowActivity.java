/*
 * Shows the user's borrow records as a paged list that can be filtered by status with a radio
 * group. Each row shows a book cover, name, author, time and status label. A pending application
 * has a cancel button that sends a cancel request and then reloads page 1. Tapping a cover opens
 * BookDetailsActivity for that book. Every load goes through loadPage, which adds the current
 * statusFilter. handleRecords replaces the list on page 1 and appends on later pages, and it
 * stores the latest response in pageData. The footer reads pageData to fetch the next page, and
 * pageLoading guards against duplicate requests.
 */
package com.dordario.parents.loveread.community;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.BorrowRecordResponse;
import com.dordario.parents.loveread.community.responses.CommonResponse;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的借阅
 */
public class MyBorrowActivity extends BaseActivity {


    /**
     * These fields are set directly by MyBorrowActivity_ViewBinding, so they must not be private.
     */
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.kong)
    ImageView kong;

    @BindView(R.id.recycle_listview)
    RecyclerView recyclerView;

    /**
     * This is created in initRecyclerView and filled only by handleRecords.
     */
    private BaseRecyclerAdapter<BorrowRecordResponse.DataEntity.ListEntity> adapter;

    // 分页数据
    private BorrowRecordResponse.DataEntity pageData;

    // True while the next page asked for by the footer has not answered yet.
    private boolean pageLoading;

    /**
     * Only the back image is wired here, and it closes the screen.
     */
    @OnClick({R.id.head_left_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_borrow;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("借阅记录");
        // The adapter must exist before any response reaches handleRecords.
        initRecyclerView();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // 筛选
        radioGroup.setOnCheckedChangeListener(this::onStatusChanged);
    }


    @Override
    public void initData() {
        super.initData();
        // Startup loads the first page with no status filter.
        loadPage(1);
    }

    /**
     * loadPage reads this on every call, so the footer's later pages keep the same filter as page
     * 1.
     */
    private String statusFilter;// 申请状态 0:提交申请 1:不通过 2:借书成功 3:已还书 4:已取消 不写 拿所有的

    /**
     * Each known radio button sets the filter and reloads page 1, which replaces the list. For
     * example, radio_button2 sets "2", so the request carries status "2". An unknown id returns
     * without reloading.
     */
    private void onStatusChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.radio_button0:
                statusFilter = null;
                break;
            case R.id.radio_button1:
                statusFilter = "0";
                break;
            case R.id.radio_button2:
                statusFilter = "2";
                break;
            case R.id.radio_button3:
                statusFilter = "3";
                break;
            default:
                return;
        }
        loadPage(1);
    }

    private void loadPage(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // When no filter is set, the status key is left out of the request.
        if (statusFilter != null) {
            params.put("status", statusFilter);
        }
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.borrowBooksListUrl, params, this::handleRecords);
    }

    /**
     * 显示借阅记录
     */
    private void handleRecords(String json, int requestCode) {
        // The guard and spinner are reset before parsing, so a failed answer does not block later
        // paging.
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        BorrowRecordResponse response = JsonUtil.parse(json, BorrowRecordResponse.class);
        if (response == null) {
            return;
        }
        pageData = response.getData();
        if (pageData != null) {
            if (pageData.getList().size() > 0) {
                kong.setVisibility(View.GONE);
                // Page 1 replaces the rows, for example after a refresh, a filter change or a
                // cancel. Later pages are appended.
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
            // A response without data is shown as an empty list, with the empty image visible.
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The request carries only the borrowBooksId of the row that was tapped.
     */
    private void cancelBorrow(String borrowBooksId) {
        Map<String, Object> params = new HashMap<>();
        params.put("borrowBooksId", borrowBooksId);
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.addCancelBorrowBooksUrl, params, this::handleCancelResult);
    }

    private void handleCancelResult(String json, int tag) {
        CommonResponse response = JsonUtil.parse(json, CommonResponse.class);
        if (response == null) {
            return;
        }
        // The server message is shown, and page 1 is then reloaded for any parsed response so the
        // row's status is fetched again.
        ToastUtil.show(context, response.getMsg());
        loadPage(1);
    }


    /**
     * 初始化借阅列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<BorrowRecordResponse.DataEntity.ListEntity>(this, R.layout.item_my_borrow2,
                R.layout.paging_listview_footview, null) {
            @Override
            public void bindItem(SimpleViewHolder holder, BorrowRecordResponse.DataEntity.ListEntity item, int position) {
                CustomRoundAngleImageView bookImg = (CustomRoundAngleImageView) holder.findView(R.id.book_img);
                String bookImgPath = "";
                // The cover uses the first file's path. When the book has no file list, or the
                // list is empty, the path stays empty.
                if (!(item.getBook().getBookFileList() == null) && (item.getBook().getBookFileList().size() > 0)) {
                    bookImgPath = item.getBook().getBookFileList().get(0).getPath();
                }
                ImageLoader.display(context, bookImg, bookImgPath);
                BorrowRecordResponse.DataEntity.ListEntity.BookEntity book = item.getBook();
                // A null name is shown as empty text. The non-short-circuit | still evaluates
                // "".equals(null), which returns false without throwing.
                holder.setText(R.id.name_text, book.getBookName() == null | "".equals(book.getBookName()) ? "" : book.getBookName());
                holder.setText(R.id.author_text, book.getAuthor() == null | "".equals(book.getAuthor()) ? "" : book.getAuthor());
                holder.setText(R.id.tv_time, item.getInsYmdhms());
                // Only status "0" shows the cancel button and attaches its action. Statuses "1" to
                // "4" hide it. A null or any other status sets neither the label nor the button
                // here.
                String status = item.getStatus();
                if (status != null) {
                    switch (status) {
                        case "0":
                            holder.setText(R.id.status_text, "提交借书申请");
                            holder.setVisible(R.id.tv_cancel, true);
                            // The lambda captures this row's item, so the tap cancels that record.
                            holder.setOnClickListener(R.id.tv_cancel, v -> cancelBorrow(item.getBorrowBooksId()));
                            break;
                        case "1": //不通过
                            holder.setText(R.id.status_text, "不通过");
                            holder.setVisible(R.id.tv_cancel, false);
                            break;
                        case "2":
                            holder.setText(R.id.status_text, "借书成功");
                            holder.setVisible(R.id.tv_cancel, false);
                            break;
                        case "3"://3:已还书
                            holder.setText(R.id.status_text, "已还书");
                            holder.setVisible(R.id.tv_cancel, false);
                            break;
                        case "4"://4:已取消
                            holder.setText(R.id.status_text, "已取消");
                            holder.setVisible(R.id.tv_cancel, false);
                            break;
                    }
                }
                // Tapping the cover opens the book details with the row's book id as the "book_id"
                // extra.
                bookImg.setOnClickListener(v -> {
                    Intent intent = new Intent(MyBorrowActivity.this, BookDetailsActivity.class);
                    intent.putExtra("book_id", item.getBookId());
                    startActivity(intent);
                });
            }

            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                // This uses the same paging rule. With a total of 12 and the footer at 10, page 2
                // is requested; at 12 the footer hides. A request goes out on a bind of a visible
                // footer while no page asked for by the footer is pending.
                if (pageData.getTotal() > position) {
                    holder.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        // The next page number comes from the latest response, and loadPage keeps
                        // the current statusFilter.
                        loadPage(pageData.getPageNum() + 1);
                    }
                } else {
                    holder.setVisible(R.id.footview, false);
                }

            }
        };
        // A swipe touch listener is added for the list rows.
        recyclerView.setAdapter(adapter);
        //列表项侧滑触摸处理
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        //刷新监听
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * 刷新
     */
    private void onRefresh() {
        // Page 1 replaces the list and keeps the current status filter.
        loadPage(1);
        // The spinner is stopped after 2000 ms even without a response. handleRecords stops it
        // earlier when an answer arrives.
        swipeRefreshLayout.postDelayed(this::stopRefreshing, 2000);
    }

    /**
     * 停止刷新
     */
    private void stopRefreshing() {
        // The field is null after unbind, and this delayed call may run after that.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
