/*
 * Shows a paged list of book donations filtered by a status chosen with two radio buttons, and
 * opens an editor for a new or existing donation. Every reload goes through loadPage, which posts
 * page number, page size and the current statusFilter; the answer arrives in onDonationListLoaded,
 * which replaces the list for page 1 and appends otherwise. Page 1 is requested on resume, on a
 * radio change, on a swipe and on a "refresh_donation_list" bus event. Later pages are requested
 * when the adapter binds its footer, with pageLoading keeping that to one request at a time.
 */
package com.dordario.parents.loveread.community.fragments;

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
import com.dordario.parents.loveread.community.DonateBookEditActivity;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.DonationListResponse;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.state.Sentinel;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.alvevik.libquickstart.base.BackPressHandler;
import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class DonateBooksFragment extends BackPressHandler {


    @BindView(R.id.head_text)
    TextView tvTitle;
    @BindView(R.id.head_right_text)
    TextView tvHeadRight;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.kong)
    View kong;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseRecyclerAdapter<DonationListResponse.DataEntity.ListEntity> adapter;
    /**
     * Last parsed page; bindFooter reads its total and pageNum to decide whether and which page to
     * fetch next.
     */
    private DonationListResponse.DataEntity donationData;
    /**
     * Sent as the "status" parameter; 2 matches radio_button0, which is the initial choice, and 1
     * matches radio_button1.
     */
    private int statusFilter = 2;
    /**
     * Set only by bindFooter and cleared when any response arrives, so rebinding the footer while
     * a page is in flight does not send duplicate requests.
     */
    private boolean pageLoading;

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dontate_book;
    }


    @Override
    public void initListeners() {
        super.initListeners();
        radioGroup.setOnCheckedChangeListener(this::onRadioChecked);
        // Observed with this fragment as lifecycle owner; whatever is posted under this key
        // reloads page 1.
        EventBus.getInstance().with("refresh_donation_list", Sentinel.class).observe(this, this::onRefreshEvent);

    }

    @Override
    public void onResumeLoad() {
        super.onResumeLoad();
        // Reloads from page 1 on every resume, so returning from DonateBookEditActivity shows any
        // change made there.
        loadPage(1);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvTitle.setText("捐赠图书");
        tvHeadRight.setText("捐书");
        tvHeadRight.setVisibility(View.VISIBLE);
        initList();
    }

    /**
     * The binding class attaches this handler only to head_right_text; the editor is opened
     * without extras, unlike the item click, which passes an id.
     */
    @OnClick
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.head_right_text:
                startActivity(new Intent(context, DonateBookEditActivity.class));
                break;
        }
    }

    private void onRadioChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button0:
                statusFilter = 2;
                break;
            case R.id.radio_button1:
                statusFilter = 1;
                break;
            // Any other id returns without reloading, keeping the previous filter.
            default:
                return;
        }
        loadPage(1);
    }

    private void onRefreshEvent(Object o) {
        loadPage(1);
    }

    private void onDonationListLoaded(String json, int requestCode) {
        // Cleared before parsing, so even a response that fails to parse frees the footer to
        // request the next page.
        pageLoading = false;
        refreshLayout.setRefreshing(false);
        DonationListResponse response = JsonUtil.fromJson(json, DonationListResponse.class);
        if (response != null) {
            donationData = response.getData();
            // A null data block or empty list clears the adapter and shows the kong placeholder
            // view.
            if (donationData == null || donationData.getList().size() <= 0) {
                adapter.setData(null);
                kong.setVisibility(View.VISIBLE);
            } else {
                kong.setVisibility(View.GONE);
                // Page 1 replaces the items and later pages append; for example a response with
                // pageNum 3 adds its up to 10 items after the 20 already shown.
                if (donationData.getPageNum() == 1) {
                    adapter.setData(donationData.getList());
                } else {
                    adapter.addData(donationData.getList());
                }
            }
        }
    }


    //////////////////////////// list ///////////////////////////

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerAdapter<DonationListResponse.DataEntity.ListEntity>(context, R.layout.item_donation,
                R.layout.paging_listview_footview, null) {
            @Override
            public void bindItem(SimpleViewHolder vh, DonationListResponse.DataEntity.ListEntity data, int position) {
                String bookImageUrl = "";
                // The first file's path is used as the cover; with no files an empty string is
                // passed to the image loader.
                if (data.getBook().getBookFileList() != null && data.getBook().getBookFileList().size()>0){
                    bookImageUrl = data.getBook().getBookFileList().get(0).getPath();
                }
                ImageView imageView = (ImageView) vh.findView(R.id.book_img);
                ImageLoader.load(mContext,imageView,bookImageUrl);
                vh.setText(R.id.name_text,data.getBook().getBookName());
                vh.setText(R.id.author_text, "作者："+data.getBook().getAuthor());
                vh.setText(R.id.tv_price,"价格："+data.getBook().getPrice()+"元");
                // Status "2" is shown as 捐赠中 and every other value as 已捐赠.
                vh.setText(R.id.tv_status,"2".equals(data.getStatus())?"捐赠中":"已捐赠");

                vh.setOnClickListener(R.id.body, view -> onItemClick(data, view));
            }

            private void onItemClick(DonationListResponse.DataEntity.ListEntity data, View view) {
                // The editor receives the donation id and its status, letting it load and present
                // that record.
                startActivity(new Intent(mContext, DonateBookEditActivity.class)
                        .putExtra("donation_id", data.getBookDonationId())
                        .putExtra("status",data.getStatus()));
            }

            // Footer bound: request the next page while more items remain
            @Override
            public void bindFooter(final SimpleViewHolder vh, int position) {
                // The footer sits after the loaded items, so its position equals the loaded count:
                // with total 25 and 10 items loaded, 25 > 10 requests page 2; once 25 items are
                // shown the footer is hidden.
                if (donationData.getTotal() > position) {
                    vh.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        loadPage(donationData.getPageNum() + 1);
                    }
                } else {
                    vh.setVisible(R.id.footview, false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> onSwipeRefresh());
    }
    private void onSwipeRefresh() {
        loadPage(1);
        // The spinner is stopped after 2000 ms even if no response has arrived;
        // onDonationListLoaded also stops it when one does.
        refreshLayout.postDelayed(() -> stopRefresh(), 2000);
    }
    private void stopRefresh() {
        // The delayed call can run after unbind has set refreshLayout to null, hence the check.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    /**
     * Page size is fixed at 10, and the status sent is whatever statusFilter holds at call time.
     */
    private void loadPage(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        params.put("status",statusFilter);
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.bookDonationListUrl,params, this::onDonationListLoaded);

    }
}
