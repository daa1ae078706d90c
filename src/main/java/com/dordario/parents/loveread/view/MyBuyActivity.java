/*
 * Shows the user's purchase records in a paged, pull-to-refresh list where each row can show a
 * pickup QR code, open order details, be cancelled or be deleted. Every load goes through loadData
 * to the presenter, which answers through onLoaded or onError2; a reply for page 1 replaces the
 * list and later pages are appended. Reaching the footer asks for the next page, and pageLoading
 * keeps at most one such request pending. A cancel remembers its row in cancelBook so onUpdated
 * can mark that row cancelled in place, while onSaved reloads from page 1.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.AppDialogs;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.view.presenter.ParentBuyPresenter2;
import com.dordario.parents.loveread.view.contract.OrderView;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.Book;
import com.dordario.read.entites.response.ParentBuyResponse;
import com.dordario.read.entites.util.BookPageView;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.ToastUtil;

/*
 * 我的购买记录
 */
public class MyBuyActivity extends BaseActivity implements View.OnClickListener, OrderView {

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

    private BaseRecyclerAdapter<Book> adapter;
    /**
     * Most recent page info from onLoaded; its page number and row count decide whether the footer
     * shows and which page it requests next.
     */
    private BookPageView bookPageView;
    /**
     * Set when the footer requests a page and cleared in onLoaded and onError2, so rebinding the
     * footer during a pending request sends no duplicate.
     */
    private boolean pageLoading;
    /** The row whose cancel request is pending; onUpdated marks it cancelled. */
    private Book cancelBook;
    private ParentBuyPresenter2 buyPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_borrow;
    }

    @Override
    public void initView() {
        // The activity is passed as the presenter's view, so results come back into onLoaded,
        // onUpdated, onSaved and onError2.
        buyPresenter = new ParentBuyPresenter2(this, context);
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("购买记录");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows appear only after the first onLoaded.
        adapter = new BaseRecyclerAdapter<Book>(this, R.layout.item_my_buy, R.layout.paging_listview_footview, null) {
            @Override
            public void bindFooter(SimpleViewHolder h, int position) {
                // Position is treated as the count of rows already shown, so with 25 total rows
                // and 10 loaded the footer is visible and page 2 is requested. Binding the footer
                // is what triggers the next page load, once until its reply arrives.
                if (bookPageView.getRowCount() > position) {
                    h.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        loadData(bookPageView.getPageNow() + 1);  //动态加载
                    }
                } else h.setVisible(R.id.footview, false);
            }

            @Override
            public void bindItem(SimpleViewHolder h, Book book, int position) {
                CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) h.findView(R.id.book_img);
                ImageLoader.load(context, imageView, book.getPath());
                // Only the codes "0", "1" and "2" set a label; any other type leaves tv_type as
                // the holder's last binding set it.
                String type = book.getType();
                if (TextUtils.equals("0", type)) {
                    h.setText(R.id.tv_type, "图书");
                } else if (TextUtils.equals("1", type)) {
                    h.setText(R.id.tv_type, "文体用品");
                } else if (TextUtils.equals("2", type)) {
                    h.setText(R.id.tv_type, "其他");
                }
                h.setText(R.id.name_text, book.getName() == null | "".equals(book.getName()) ? "" : book.getName());
                if (book.getAuthor() != null && !book.getAuthor().equals("")) {
                    h.setText(R.id.author_text, book.getAuthor() == null | "".equals(book.getAuthor()) ? "" : book.getAuthor());
                    h.setVisible(R.id.author_text, true);
                } else h.setVisible(R.id.author_text, false);
                h.setText(R.id.tv_unit_name, book.getUnit_name());
                // A null, empty or "1" nature_id shows 学校; any other value, for example "2", shows
                // 社会.
                h.setText(R.id.tv_app_version, !TextUtils.isEmpty(book.getNature_id()) && !book.getNature_id().equals("1") ? "社会" : "学校");
                String status = book.getStatus();
                // Status picks the visible actions: "0" shows pickup and cancel, while "1" and "2"
                // show only delete; other values leave visibility as last bound.
                switch (status) {
                    case "0": //待取货
                        h.setText(R.id.status_text, "待取货");
                        h.setVisible(R.id.tv_fetch, true);
                        h.setVisible(R.id.tv_cancel, true);
                        h.setVisible(R.id.tv_delete, false);
                        break;
                    case "1": //已取货
                        h.setText(R.id.status_text, "已取货");
                        h.setVisible(R.id.tv_fetch, false);
                        h.setVisible(R.id.tv_cancel, false);
                        h.setVisible(R.id.tv_delete, true);
                        break;
                    case "2": //已取消
                        h.setText(R.id.status_text, "已取消");
                        h.setVisible(R.id.tv_fetch, false);
                        h.setVisible(R.id.tv_cancel, false);
                        h.setVisible(R.id.tv_delete, true);
                        break;
                }
                // Listeners are set again on each bind so they capture this row's book and
                // position, not those of a recycled holder.
                imageView.setOnClickListener(v -> {
                    onDetailsClick(book, v); //购书详情
                });

                h.setOnClickListener(R.id.tv_fetch, v -> {
                    onFetchClick(book, v); //取货码
                });

                h.setOnClickListener(R.id.tv_cancel, v -> {
                    // The position goes through cancelOrder and comes back in onUpdated to refresh
                    // the same row.
                    onCancelClick(book, position, v); //取消购买
                });

                h.setOnClickListener(R.id.tv_delete, v -> {
                    onDeleteClick(book, v); //删除购买记录
                });
            }

            /**
             * item 删除
             */
            private void onDeleteClick(Book book, View v) {
                LoadingDialog.showWithLayout(context, "");
                // This delete action calls deleteOrder, while the cancel action calls cancelOrder.
                buyPresenter.deleteOrder(book.getId());
            }

            /**
             * item 取消购买
             */
            private void onCancelClick(Book book, int position, View v) {
                LoadingDialog.showWithLayout(context, "");
                // Remembered so onUpdated can set this row's status without looking it up.
                cancelBook = book;
                buyPresenter.cancelOrder(book.getId(), position);
            }

            /**
             * item 详情
             */
            private void onDetailsClick(Book book, View v) {
                // Details screen gets the order id under the "order_id" extra.
                startActivity(new Intent(context, BookBuyDetailsActivity.class).putExtra("order_id", book.getId()));
            }

            /**
             * item 取货码
             */
            private void onFetchClick(Book book, View view) {
                AppDialogs appDialogs = new AppDialogs(MyBuyActivity.this, getWindowManager());
                // The QR code shows the book's yzm value; the dialog's button callback closes it.
                appDialogs.showQrCode(book.getYzm(), "取货码", v -> dismissDialog(appDialogs, v));
            }
        };
        recyclerView.setAdapter(adapter);
        // Lets the SwipeItemLayout rows react to swipe gestures.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        // Pull-to-refresh always restarts from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData());
    }

    private static void dismissDialog(AppDialogs appDialogs, View v) {
        appDialogs.dismiss();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        loadData(1);
    }

    /**
     * 加载数据
     */
    private void loadData(int pageNow) {
        // Only page 1 shows the top refresh spinner; footer loads use the footer view instead.
        if (pageNow == 1) swipeRefreshLayout.setRefreshing(true);
        buyPresenter.loadPage(pageNow);
    }

    @OnClick(R.id.head_left_img)
    @Override
    public void onClick(View v) {
        // The back image closes the screen.
        if (v.getId() == R.id.head_left_img) finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, for example after the details screen, so the
        // list starts again at page 1.
        loadData(1);
    }

    @Override
    public void onError2(ApiException e) {
        // Clearing the flag lets the next footer bind retry the failed page.
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        ToastUtil.show(this, e.errorMessage);
    }

    @Override
    public void onLoaded(IResponse response, int action) {
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        // The cast assumes the presenter delivers a ParentBuyResponse here.
        ParentBuyResponse buyResponse = (ParentBuyResponse) response;
        bookPageView = buyResponse.getBookPageView();
        if (bookPageView != null) {
            kong.setVisibility(View.GONE);
            // Page 1 replaces the list; for example, page 2's records are appended after the rows
            // already shown.
            if (bookPageView.getPageNow() == 1) adapter.setData(bookPageView.getRecords());
            else adapter.addData(bookPageView.getRecords());
        } else {
            // With no page info the list is emptied and the empty-state image kong is shown.
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdated(IResponse response, int position) {
        ToastUtil.show(context, response.getMessage());
        // Status "2" makes the rebind show 已取消 with only the delete action.
        cancelBook.setStatus("2");
        adapter.refreshItem(position);
    }

    @Override
    public void onSaved(IResponse response, int action) {
        ToastUtil.show(context, response.getMessage());
        // Reloads from page 1 so the list matches the server after the change.
        loadData(1);
    }
}
