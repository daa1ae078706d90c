/*
 * Shows a parent's push messages in a paged list with pull-to-refresh and two tabs, chosen by
 * messageType "0" or "1". Every list, delete and mark-read request goes through
 * ApiClient.sendSigned with this activity as callback, and the int kind sent along tells
 * onResponse what came back: kind 0 is a page of messages, and any other kind reloads page 1 and
 * the unread count. Later pages are requested from bindFooter as the footer is bound, guarded by
 * pageLoading, while pageBean keeps the last page's metadata. Unread counts arrive separately from
 * NewsPresenter2 through onMessage, which shows or hides one red dot per tab.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.MyApplication;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.presenter.NewsPresenter2;
import com.dordario.parents.loveread.view.contract.MessageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.News;
import com.dordario.read.entites.request.NewsRequest;
import com.dordario.read.entites.response.NewsResponse;
import com.dordario.read.entites.util.TNewPageView;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;

public class PushMessageActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, MessageView {

    @BindView(R.id.recycleListView)
    RecyclerView recycle_listview; //新闻的

    @BindView(R.id.kong)
    ImageView kong; //空的

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Unread markers for the two tabs: onMessage sets redPoint1 from the parent count (kind 0) and
     * redPoint2 from the school count (kind 1).
     */
    @BindView(R.id.red_point_1)
    ImageView redPoint1;
    @BindView(R.id.red_point_2)
    ImageView redPoint2;

    private BaseRecyclerAdapter<News> adapter;

    private RadioGroup radioGroup;
    /**
     * Metadata of the latest list reply: page number, total row count and records. Null until the
     * first list reply arrives, and set back to null when a reply carries no page.
     */
    private TNewPageView pageBean;
    /**
     * True from the moment bindFooter asks for a next page until onResponse kind 0 or onError
     * clears it, so repeated footer binds send only one request.
     */
    private boolean pageLoading;
    /**
     * Tab filter sent with list and mark-all requests; the radio group listener sets it to "0" or
     * "1".
     */
    private String messageType = "0";
    private NewsPresenter2 presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_message;
    }

    @Override
    public void initView() {
        // radioGroup has no @BindView, so this lookup is its only assignment; onCreate uses it
        // right after super.onCreate.
        radioGroup = findViewById(R.id.radio_group);
        swipe = findViewById(R.id.swipe);
        kong = findViewById(R.id.kong);
        recycle_listview.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Deletes message mid with the parentdel flag set to "1", under kind 1. onResponse then
     * reloads page 1 and the unread count.
     */
    private void deleteMessage(final String mid) {
        LoadingDialog.showWithLayout(this, "正在删除...");
        NewsRequest request = new NewsRequest();
        request.setNews_id(mid);
        request.setParentdel("1");
        ApiClient.getInstance().sendSigned(this, ApiUrls.deleteNewsUrl, request, 1, this);
    }

    /**
     * Marks one message read by sending flag_read 1 to the detail endpoint under kind 2, so
     * onResponse treats the reply as a change and reloads the list.
     */
    private void markRead(final String mid) {
        LoadingDialog.showWithLayout(this, "正在标记已读...");
        NewsRequest request = new NewsRequest();
        request.setNews_id(mid);
        request.setFlag_read(1);
        ApiClient.getInstance().sendSigned(this, ApiUrls.newsDetailUrl, request, 2, this);
    }

    /**
     * Requests page pageNow of the current tab, ten rows per page, for the parent id stored under
     * "id" in SharedPrefs. The reply comes back as kind 0: page 1 replaces the list in onResponse
     * and any other page is appended.
     */
    private void loadMessages(int pageNow) {

        NewsRequest req = new NewsRequest();
        String p_id = SharedPrefs.getString(this, "id");
        req.setParentid(p_id);
        req.setMessageType(messageType);
        req.setPageSize(10);
        req.setPageNow(pageNow);
        ApiClient.getInstance().sendSigned(this, ApiUrls.watchNewsUrl, req, 0, this);
    }

    private void markAllRead(int flag_read) {
        // The mark-all request is sent only when MyApplication.hasUnreadMessages is true. Otherwise only
        // the "no unread messages" toast appears and nothing is sent.
        if (MyApplication.hasUnreadMessages) {
            LoadingDialog.showWithLayout(this, "全部已读...");
            // The request has no news id, only the parent id and tab, so it covers the whole
            // current tab; flag_read is whatever the caller passes, and onClick passes 1.
            NewsRequest request = new NewsRequest();
            request.setFlag_read(flag_read);
            request.setMessageType(messageType);
            String p_id = SharedPrefs.getString(this, "id");
            request.setParentid(p_id);
            ApiClient.getInstance().sendSigned(this, ApiUrls.flagNewsUrl, request, 2, this);
        } else {
            ToastUtil.show(context, "没有未读消息");
        }

    }

    private void setupRecycler() {
        // Rows use item_push_message and a trailing footer row uses paging_listview_footview;
        // binding that footer is what drives paging.
        adapter = new BaseRecyclerAdapter<News>(this, R.layout.item_push_message, R.layout.paging_listview_footview, null) {
            @Override
            public void bindItem(SimpleViewHolder holder, final News news, int position) {
                // The read_flag dot shows only when is_unread is exactly "0"; null or any other
                // value hides it. Both branches set visibility because row holders are reused.
                String is_unread = news.getIs_unread();
                if (is_unread != null && "0".equals(news.getIs_unread())) {
                    holder.setVisible(R.id.read_flag, true);
                } else {
                    holder.setVisible(R.id.read_flag, false);
                }
                holder.setText(R.id.message_title, news.getTitle());
                holder.setText(R.id.message_time, news.getIns_ymdhms());
                holder.setText(R.id.message_content, news.getContent());

                // Picks the title icon from title_type. Values outside "0" to "5" match no case
                // and keep the c32 default, so "1", "2" and unknown types share one icon.
                if (news.getTitle_type() != null) {
                    int img = R.mipmap.c32;
                    String title_type = news.getTitle_type();
                    switch (title_type) {
                        case "0":
                            img = R.mipmap.c35;
                            break;
                        case "1":
                            img = R.mipmap.c32;
                            break;
                        case "2":
                            img = R.mipmap.c32;
                            break;
                        case "3":
                            img = R.mipmap.c34;
                            break;
                        case "4":
                            img = R.mipmap.c33;
                            break;
                        case "5":
                            img = R.mipmap.c31;
                            break;
                    }
                    holder.setImageResource(R.id.title_img, img);
                }

                // Opens the detail screen with the message id as "push_id", which
                // PushMessageDetailsActivity reads in onCreate.
                holder.setOnClickListener(R.id.father_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击查看消息详情
                        Intent intent = new Intent(PushMessageActivity.this, PushMessageDetailsActivity.class);
                        intent.putExtra("push_id", news.getId());
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.over_read_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks just this message read; the list refreshes when the reply arrives.
                        markRead(news.getId());
                    }
                });
                holder.setOnClickListener(R.id.delect_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteMessage(news.getId());
                    }
                });
            }

            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                // Binding the footer is what loads the next page. While rowCount exceeds the
                // footer position, the footer shows and page pageNow + 1 is requested, once until
                // its reply arrives. For example, rowCount 25 with 20 rows loaded puts the footer
                // at position 20, so page 3 is fetched. pageBean must be non-null here.
                if (pageBean.getRowCount() > position) {

                    holder.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        loadMessages(pageBean.getPageNow() + 1);
                    }
                } else {
                    holder.setVisible(R.id.footview, false);
                }
            }
        };
        recycle_listview.setAdapter(adapter);
        recycle_listview.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        // Pull-to-refresh reloads page 1 and the current tab's unread count. The spinner stops in
        // onResponse or onError.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages(1);
                loadUnreadCount(messageType);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the tab listener and the first unread-count loads, which both go through
        // it.
        presenter = new NewsPresenter2(this, this);
        setupRecycler();
        // A tab switch stores the new messageType and reloads page 1 with the spinner showing. An
        // unknown checked id returns without reloading. The unread count is not reloaded here.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button0:
                        messageType = "0";
                        break;
                    case R.id.radio_button1:
                        messageType = "1";
                        break;
                    default:
                        return;
                }
                swipe.setRefreshing(true);
                loadMessages(1);
            }
        });

        // Fetches unread counts for both tabs so both red dots are set at start; onResume then
        // loads only the current tab's count.
        loadUnreadCount("0");
        loadUnreadCount("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a delete made on the detail screen shows up in
        // the list.
        swipe.setRefreshing(true);
        loadMessages(1);
        loadUnreadCount(messageType);
    }
    @OnClick
    @Override
    public void onClick(View v) {
        // PushMessageActivity_ViewBinding routes the two header views here: the left image
        // finishes the activity and the right text marks every message in the tab read.
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.head_right_text:
                //  全部已读
                markAllRead(1);

                break;
        }
    }

    @Override
    public void onResponse(IResponse response, int kind) {
        // Any reply stops the spinner and the loading dialog, whichever request caused it.
        swipe.setRefreshing(false);
        LoadingDialog.dismiss();
        if (response instanceof NewsResponse) {
            NewsResponse newsResponse = (NewsResponse) response;
            // kind 0 is a page of the list. Clearing pageLoading lets the footer ask for the next
            // page.
            if (kind == 0) {
                pageLoading = false;
                pageBean = newsResponse.gettNewPageViews();
                if (pageBean != null) {
                    kong.setVisibility(View.GONE);
                    // Page 1 replaces the adapter's rows and later pages are appended, so the
                    // footer position stays equal to the number of rows loaded so far.
                    if (pageBean.getPageNow() == 1) {

                        adapter.setData(pageBean.getRecords());
                    } else {
                        adapter.addData(pageBean.getRecords());
                    }
                } else {
                    // A reply without page data clears the list and shows the kong empty image.
                    adapter.setData(null);
                    kong.setVisibility(View.VISIBLE);
                }
            } else { //删除或标记已读后，刷新
                // Delete replies (kind 1) and mark-read replies (kind 2) both end here.
                swipe.setRefreshing(true);
                loadMessages(1);
                loadUnreadCount(messageType);
            }
        }
    }

    @Override
    public void onError(ApiException error) {
        // Clearing pageLoading lets the footer request the failed page again the next time it
        // binds.
        pageLoading = false;
        swipe.setRefreshing(false);
        LoadingDialog.dismiss();
        ToastUtil.show(this, error.errorMessage);
    }

    @Override
    public void onError2(ApiException e) {
        // Handled the same way as onError.
        onError(e);
    }

    @Override
    public void onMessage(IResponse response, int kind) {
        NewsResponse newsResponse = (NewsResponse) response;
        switch (kind) {
            case 0:
                String parentCount = newsResponse.getParentCount();
                if (!TextUtils.isEmpty(parentCount) && Integer.parseInt(parentCount) > 0) {
                    redPoint1.setVisibility(View.VISIBLE);
                } else {
                    redPoint1.setVisibility(View.GONE);
                }

                break;
            case 1:
                String schoolConut = newsResponse.getSchoolConut();
                if (!TextUtils.isEmpty(schoolConut) && Integer.parseInt(schoolConut) > 0) {
                    redPoint2.setVisibility(View.VISIBLE);
                } else {
                    redPoint2.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Asks the presenter for the unread count of tab type; the answer comes back through
     * onMessage.
     */
    public void loadUnreadCount(String type) {
        presenter.loadNews(type);
    }
}
