/*
 * Shows a paged list of video courses for one type, taken from the "typeId" extra, under a title
 * from the "name" extra. initData asks for page 1, and each reply goes to showVideoList.
 * showVideoList replaces the rows when the server reports page 1 and appends them otherwise.
 * Binding the footer asks for the following page through requestPage, and pageLoading keeps this
 * to one such request at a time. Pull-to-refresh asks for page 1 again, and tapping a row opens
 * ClassListDetailsActivity with that course's id.
 */
package com.dordario.parents.loveread.community;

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
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.VideoListResponse;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程列表
 */
public class ClassListActivity extends BaseActivity implements View.OnClickListener {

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

    private BaseRecyclerAdapter<VideoListResponse.DataEntity.ListEntity> adapter;
    /**
     * Data of the latest reply, whatever its page. The footer reads its total and page number, so
     * the next page asked for is always one past the page last received, not the one last
     * requested.
     */
    private VideoListResponse.DataEntity pageData;

    /**
     * True while the next page asked for by the footer has not answered yet.
     */
    private boolean pageLoading;

    /**
     * Sent as videoTypeId on every page request; it is null when the intent has no such extra.
     */
    private String typeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_list;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);

        setupRecycler();
    }

    @Override
    @OnClick({R.id.head_left_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();

        String name = getIntent().getStringExtra("name");
        headText.setText(name);

        typeId = getIntent().getStringExtra("typeId");

        requestPage(1);
    }

    /**
     * Asks for ten courses of the current type at the given page, counted from 1 as initData and
     * refresh use it. The reply for any page reaches showVideoList.
     */
    private void requestPage(final int pageNum) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("videoTypeId", typeId);
        parameters.put("pageSize", 10);
        parameters.put("pageNum", pageNum);

        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.videoCourseListUrl, parameters, (json, tag) -> showVideoList(json, tag));
    }


    private void showVideoList(String json, int tag) {
        // Cleared before parsing, so a reply that fails to parse still lets the footer ask again.
        pageLoading = false;
        swipeRefreshLayout.setRefreshing(false);

        VideoListResponse resp = JsonUtil.fromJson(json, VideoListResponse.class);

        // An unparsable reply leaves the rows, pageData and the empty image as they were.
        if (resp == null) {
            return;
        }

        pageData = resp.getData();
        if (pageData != null) {

            kong.setVisibility(View.GONE);

            // Chosen by the page number the server reports. A refresh reply with pageNum 1
            // replaces all rows, while a reply for page 3 adds its ten rows after the existing
            // ones.
            if (pageData.getPageNum() == 1) {
                adapter.setData(pageData.getList());
            } else {
                adapter.addData(pageData.getList());
            }
        } else {
            // A reply without data clears the rows and shows the empty image instead.
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer layout is what drives paging: bindFooter is the only place that asks for any
        // page after the first. The list starts with no data.
        adapter = new BaseRecyclerAdapter<VideoListResponse.DataEntity.ListEntity>(this, R.layout.item_class_list, R.layout.paging_listview_footview, null) {
            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                //添加到底部 footview 正常情况下，进行分页请求
                int totalNum = pageData.getTotal();
                // Loading stops once the footer position reaches the total. With total 25, a
                // footer bound at position 20 asks for the next page, and at 25 it is hidden. A bind
                // of a visible footer sends a request while no page asked for by it is pending.
                if (totalNum > position) {
                    holder.setVisible(R.id.footview, true);
                    //请求下一页并刷新
                    if (!pageLoading) {
                        pageLoading = true;
                        requestPage(pageData.getPageNum() + 1);
                    }
                } else {
                    holder.setVisible(R.id.footview, false);
                }
            }

            @Override
            public void bindItem(SimpleViewHolder holder, VideoListResponse.DataEntity.ListEntity model, int position) {
                CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) holder.findView(R.id.book_img);
                ImageLoader.load(context, imageView, model.getCoursePath());

                // A null or empty name or author shows as empty text.
                holder.setText(R.id.name_text, model.getCourseName() == null | "".equals(model.getCourseName()) ? "" : model.getCourseName());
                holder.setText(R.id.author_text, model.getCourseAuthor() == null | "".equals(model.getCourseAuthor()) ? "" : model.getCourseAuthor());
                // The whole row opens the details screen, which reads the course id from the
                // "infoid" extra.
                holder.setOnClickListener(R.id.body, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCourseDetails(model, v);
                    }
                });
            }

            private void openCourseDetails(VideoListResponse.DataEntity.ListEntity model, View view) {
                Intent intent = new Intent(ClassListActivity.this, ClassListDetailsActivity.class);
                intent.putExtra("infoid", model.getCourseId());
                startActivity(intent);
            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));

        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    private void refresh() {
        requestPage(1);

        // The spinner is stopped after two seconds even if no reply has come. showVideoList stops
        // it sooner when the reply arrives first.
        swipeRefreshLayout.postDelayed(() -> finishRefresh(), 2000L);
    }

    private void finishRefresh() {
        // Guarded because the delayed call can run after unbind has set the field to null.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }
}
