/*
 * Builds the lend-history list. Each row shows a book's cover, name, author, unit, a label chosen
 * from nature_id and the lend time, plus controls that depend on the row's status. Pages of ten
 * are requested straight through ApiClient: the first in onCreate, later ones from the footer
 * binding, and page 1 again on refresh or after a delete. Deletion goes through
 * LendHistoryPresenter instead, and its reply in onChecked shows the message and reloads page 1.
 * The pageLoading flag is set by the footer and cleared by onResponse or onError, which keeps the
 * footer to one page request at a time.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.presenter.LendHistoryPresenter;
import com.dordario.parents.loveread.view.contract.CheckView;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.Book;
import com.dordario.read.entites.request.PersonalInfoRequest;
import com.dordario.read.entites.response.PersonalInfoResponse;
import com.dordario.read.entites.util.LendHistPageView;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.ToastUtil;

/**
 * Borrowing history for the phone stored under "phone" in SharedPrefs, optionally filtered by the
 * "book_id" extra. Pages arrive in onResponse through ApiClient, and the delete action's reply
 * arrives in onChecked through LendHistoryPresenter.
 */
public class MyBorrowActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, CheckView {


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

    /**
     * Optional book filter read from the "book_id" extra. When it is null or empty, the request is
     * sent without a book id.
     */
    private String bookId;

    private LendHistoryPresenter presenter;

    /**
     * Holds the latest page reply, whose row count and page number the footer reads. It is null
     * when a reply carries no page view.
     */
    private LendHistPageView pageView;
    /**
     * Set when the footer requests a page, and cleared by onResponse and onError.
     */
    private boolean pageLoading;
    private BaseRecyclerAdapter<Book> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_borrow;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("借阅记录");

        // Only the layout manager is set here. The adapter is attached later, in onCreate.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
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

        // Passing this activity as the view makes the presenter's delete replies arrive in
        // onChecked.
        presenter = new LendHistoryPresenter(this, context);

        adapter = new BaseRecyclerAdapter<Book>(MyBorrowActivity.this, R.layout.item_my_borrow, R.layout.paging_listview_footview, null) {

            @Override
            public void bindItem(SimpleViewHolder holder, Book book, int position) {
                //初始化UI
                CustomRoundAngleImageView coverImage = (CustomRoundAngleImageView) holder.findView(R.id.book_img);
                ImageLoader.load(context, coverImage, book.getPath());
                // A null or empty name or author is shown as empty text.
                holder.setText(R.id.name_text, book.getName() == null | "".equals(book.getName()) ? "" : book.getName());
                holder.setText(R.id.author_text, book.getAuthor() == null | "".equals(book.getAuthor()) ? "" : book.getAuthor());
                holder.setText(R.id.tv_unit_name, book.getUnit_name());
                // A null or empty nature_id, or "1", shows "学校". Any other value, such as "2",
                // shows "社会".
                holder.setText(R.id.tv_app_version, (!TextUtils.isEmpty(book.getNature_id()) && !book.getNature_id().equals("1")) ? "社会" : "学校");
                // The lend time comes from the book's parent lend record, the same record that
                // supplies lend_num for deletion.
                holder.setText(R.id.tv_time, book.getParentLend().getIns_ymdhms());

                //借阅状态
                if (book.getStatus()!=null) {
                    // Statuses "0" and "1" show borrow_text with an action label and hide
                    // status_text. Statuses "2" to "4" hide it and show status_text instead. Any
                    // other value leaves the texts as they were.
                    switch (book.getStatus()) {
                        case "0":
                            holder.setVisible(R.id.borrow_text, true);
                            holder.setVisible(R.id.status_text, false);
                            holder.setText(R.id.borrow_text, "取书");
                            break;
                        case "1":
                            holder.setVisible(R.id.borrow_text, true);
                            holder.setVisible(R.id.status_text, false);
                            holder.setText(R.id.borrow_text, "还书");
                            break;
                        case "2":
                            holder.setVisible(R.id.borrow_text, false);
                            holder.setVisible(R.id.status_text, true);
                            holder.setText(R.id.status_text, "已还书");
                            break;
                        case "3":
                            holder.setVisible(R.id.borrow_text, false);
                            holder.setVisible(R.id.status_text, true);
                            holder.setText(R.id.status_text, "已还书(破损)");
                            break;
                        case "4":
                            holder.setVisible(R.id.borrow_text, false);
                            holder.setVisible(R.id.status_text, true);
                            holder.setText(R.id.status_text, "已还书(丢失)");
                            break;
                    }

                    // Delete is offered only for status "0". Its handler deletes the lend record by
                    // lend_num, and the reply arrives in onChecked.
                    if (TextUtils.equals("0", book.getStatus())) {
                        // The lambda captures this row's book, and each bind sets a new listener,
                        // so a recycled holder acts on its current row.
                        holder.setVisible(R.id.tv_delete, true);
                        holder.setOnClickListener(R.id.tv_delete, view -> onDeleteClick(book, view));
                    } else {
                        holder.setVisible(R.id.tv_delete, false);
                    }
                }



                //点击封面跳转到详情界面
                coverImage.setOnClickListener(new View.OnClickListener() {
                    // Opens BookDetailsActivity with yzm, bookId and unit_id. The "flags" extra is
                    // added only for status "1", so it is absent for every other status.
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyBorrowActivity.this, BookDetailsActivity.class);
                        String status = book.getStatus();
                        if ("1".equals(status)) intent.putExtra("flags", status);
                        intent.putExtra("yzm", book.getYzm());
                        intent.putExtra("bookId", book.getId());
                        //传递unitId
                        intent.putExtra("unit_id", book.getUnit_id());
                        startActivity(intent);
                    }
                });

                //点击显示取书码或还书码
                holder.setOnClickListener(R.id.borrow_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog label follows the status: "0" gives "取书码" and "1" gives
                        // "还书码". Any other or null status returns without opening a dialog.
                        String codeLabel = null;
                        if (book.getStatus() != null && "0".equals(book.getStatus()))
                            codeLabel = "取书码";
                        else if (book.getStatus() != null && "1".equals(book.getStatus()))
                            codeLabel = "还书码";
                        else
                            return;
                        // A new AppDialogs is built on each click, and the listener passed to
                        // showQrCode dismisses that same instance.
                        AppDialogs appDialogs = new AppDialogs(MyBorrowActivity.this, getWindowManager());
                        appDialogs.showQrCode(book.getYzm(), codeLabel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                appDialogs.dismiss();
                            }
                        });
                    }
                });
            }

            private void onDeleteClick(Book book, View view) {
                // Only the lend number is sent. The row stays visible until onChecked reloads page
                // 1.
                presenter.deleteLendHistory(book.getParentLend().getLend_num());
            }


            // Footer: load the next page while more rows remain
            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                // Footer binding drives paging. While the row count exceeds the footer position,
                // the next page is requested, once until its reply arrives. For example, with 25
                // rows and 10 shown, page 2 is loaded.
                if (pageView.getRowCount() > position) {
                    holder.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        loadPage(pageView.getPageNow() + 1);
                    }
                } else {
                    holder.setVisible(R.id.footview, false);
                }
            }

        };

        // The adapter is attached only after it is fully built; the layout manager was already set
        // in initView.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));

        // A refresh restarts at page 1, which onResponse treats as a replacement of the list.
        swipeRefreshLayout.setOnRefreshListener(() -> reload());

        // Read before the first loadPage, so even page 1 is filtered by this book.
        bookId = getIntent().getStringExtra("book_id");
        // The spinner stays on until onResponse or an error stops it.
        swipeRefreshLayout.setRefreshing(true);

        loadPage(1);
    }


    private void loadPage(int page) {
        PersonalInfoRequest personalInfoRequest = new PersonalInfoRequest();
        // With ten rows per page, the footer sits at position 10 after page 1. So page 2 is
        // requested only while the row count exceeds 10.
        personalInfoRequest.setPageSize(10);
        personalInfoRequest.setPageNow(page);
        // The phone is read from SharedPrefs on every request rather than kept in a field.
        String phone= SharedPrefs.getString(this, "phone");
        personalInfoRequest.setParent_tel(phone);
        if (!TextUtils.isEmpty(bookId)) {
            personalInfoRequest.setBook_id(bookId);
        }
        // Sent with request id 0 and this activity as the callback, so the reply arrives in
        // onResponse or onError.
        ApiClient.getInstance().sendSigned(this, ApiUrls.lendHistoryUrl, personalInfoRequest, 0, this);

    }

    private void reload() {
        loadPage(1);
    }

    @Override
    public void onError2(ApiException e) {
        // pageLoading is left unchanged here. onError clears it before delegating to this method.
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        ToastUtil.show(this, e.errorMessage);
    }

    @Override
    public void onError(ApiException e) {
        pageLoading = false;
        onError2(e);
    }

    @Override
    public void onResponse(IResponse response, int requestId) {
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        // Other response types are ignored, but the flag, spinner and loading dialog above have
        // already been reset.
        if (response instanceof PersonalInfoResponse) {
            PersonalInfoResponse personalInfoResponse = (PersonalInfoResponse) response;
            pageView = personalInfoResponse.getLendHistPageView();
            if (pageView != null) {
                kong.setVisibility(View.GONE);
                // Page 1, after a refresh or a delete, replaces the rows. Any later page is
                // appended.
                if (pageView.getPageNow() == 1) {
                    adapter.setData(pageView.getRecords());
                } else {
                    adapter.addData(pageView.getRecords());
                }
            } else {
                // When there is no page view, the list is emptied and the empty-state image kong
                // is shown.
                adapter.setData(null);
                kong.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onChecked(IResponse response, int requestId) {
        // Shows the reply's message, then turns the spinner on and reloads page 1 so the list
        // shows the records as the server now returns them.
        ToastUtil.show(context, response.getMessage());
        swipeRefreshLayout.setRefreshing(true);
        loadPage(1);
    }
}
