/*
 * Shows a paged list of lectures of one type, titled from the "name" extra and filtered by the
 * "typeId" extra. onCreate builds the adapter and asks for page 1, and every reply arrives in
 * onResponse. onResponse replaces the list for page 1 and appends later pages. Binding the footer
 * row asks for the next page, and the pageLoading flag allows one such request in flight at a
 * time. Pulling to refresh asks for page 1 again, tapping a row opens ClassListDetailsActivity,
 * and tapping a row's play text starts VideoPlayActivity on the lecture's first file.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.LectureInfoFile;
import com.dordario.read.entites.request.InfoRequest;
import com.dordario.read.entites.response.InfoResponse;
import com.dordario.read.entites.util.LectureInfoPageView;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.ToastUtil;

public class ClassListActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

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
     * Created in onCreate; its item and footer callbacks read pageInfo and pageLoading from the
     * activity.
     */
    private BaseRecyclerAdapter<LectureInfoFile> lectureAdapter;
    /**
     * The last page description received. bindFooter reads its row count and page number, so it
     * must be set before the footer is bound.
     */
    private LectureInfoPageView pageInfo;
    /**
     * True while a next-page request started by bindFooter awaits its reply; both onResponse and
     * onError clear it.
     */
    private boolean pageLoading;

    /**
     * Asks for page pageNo with ten rows per page. The reply for any page goes to onResponse or
     * onError with request code 0, and onResponse does not use that code.
     */
    private void loadLectures(int pageNo, String typeId) {
        InfoRequest request = new InfoRequest();
        request.setPageSize(10);
        request.setPageNow(pageNo);
        request.setTypeid(typeId);
        ApiClient.getInstance().sendSigned(this, ApiUrls.lessonListUrl, request, 0, this);
    }

    @Override
    public void onError(ApiException e) {
        // Clearing the flag on failure lets the next footer bind retry the same page.
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        ToastUtil.show(this, e.errorMessage);
    }

    @Override
    public void onResponse(IResponse response, int requestCode) {
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        // A reply of any other type only stops the spinners.
        if (response instanceof InfoResponse) {
            InfoResponse infoResponse = (InfoResponse) response;
            pageInfo = infoResponse.getLectureInfoPageViews();
            if (pageInfo != null) {
                kong.setVisibility(View.GONE);
                // Page 1 replaces the rows, so a pull-to-refresh drops pages loaded earlier. Later
                // pages append: pages 1 and 2 of ten records each give 20 rows.
                if (pageInfo.getPageNow() == 1)
                    lectureAdapter.setData(pageInfo.getRecords());
                else
                    lectureAdapter.addData(pageInfo.getRecords());
            } else {
                // A reply without a page empties the list and shows kong. A page with zero records
                // keeps kong hidden.
                lectureAdapter.setData(null);
                kong.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_list;
    }

    @Override
    public void initData() {
        // The bound views must already be set when this runs from onCreate.
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(ClassListActivity.this));
    }

    @OnClick({R.id.head_left_img})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_img:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

        String name = getIntent().getStringExtra("name");
        headText.setText(name);
        final String typeId = getIntent().getStringExtra("typeId");

        lectureAdapter = new BaseRecyclerAdapter<LectureInfoFile>(this, R.layout.item_class_list, R.layout.paging_listview_footview, null) {
            @Override
            public void bindItem(SimpleViewHolder helper, final LectureInfoFile model, int position) {
                CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) helper.findView(R.id.book_img);
                ImageLoader.load(context, imageView, model.getPath());
                // Both the null test and the empty test run; a null name shows as "" and any other
                // value shows as is.
                helper.setText(R.id.name_text, model.getName() == null | "".equals(model.getName()) ? "" : model.getName());
                helper.setText(R.id.author_text, model.getAuthor() == null | "".equals(model.getAuthor()) ? "" : model.getAuthor());

                // The lambdas capture this row's model, so each rebind of a recycled holder points
                // its taps at the new lecture.
                helper.setOnClickListener(R.id.body, v -> openDetails(model, v));
                helper.setOnClickListener(R.id.play_text, v -> playVideo(model, v));
            }

            @Override
            public void bindFooter(SimpleViewHolder helper, int position) {
                // More rows exist while the server's total row count exceeds the position reached.
                // Example: rowCount 25 at position 10 shows the footer and requests page 2, once
                // until its reply arrives.
                if (pageInfo.getRowCount() > position) {
                    helper.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        loadLectures(pageInfo.getPageNow() + 1, typeId);
                    }
                } else
                    helper.setVisible(R.id.footview, false);
            }

            // Only the first lecture file is played. A null or empty file list shows a toast
            // instead.
            private void playVideo(LectureInfoFile model, View v) {
                if (model.getLectureFiles() != null && model.getLectureFiles().size() > 0) {
                    Intent intent = new Intent(ClassListActivity.this, VideoPlayActivity.class);
                    intent.putExtra("path", model.getLectureFiles().get(0).getPath());
                    intent.putExtra("name", model.getName());
                    ClassListActivity.this.startActivity(intent);
                } else
                    ToastUtil.show(ClassListActivity.this, "无视频数据...");
            }

            private void openDetails(LectureInfoFile model, View v) {
                Intent intent = new Intent(ClassListActivity.this, ClassListDetailsActivity.class);
                // ClassListDetailsActivity reads this "infoid" extra to load the lecture.
                intent.putExtra("infoid", model.getId());
                ClassListActivity.this.startActivity(intent);
            }
        };
        recyclerView.setAdapter(lectureAdapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and leaves pageLoading as it is.
                loadLectures(1, typeId);
            }
        });
        // Shows the spinner for the first load; onResponse or onError hides it again.
        swipeRefreshLayout.setRefreshing(true);
        loadLectures(1, typeId);
    }
}
