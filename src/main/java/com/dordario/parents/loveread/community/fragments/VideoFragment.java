package com.dordario.parents.loveread.community.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.ClassListActivity;
import com.dordario.parents.loveread.community.ClassListDetailsActivity;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.BannerListResponse;
import com.dordario.parents.loveread.community.responses.VideoHomeResponse;
import com.dordario.parents.loveread.community.view_holder.BannerViewHolder;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.state.Flag;
import com.dordario.parents.loveread.view.PushMessageActivity;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.alvevik.libquickstart.base.BackPressHandler;
import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.ui.WebViewActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.JsonUtil;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFragment extends BackPressHandler implements View.OnClickListener {
    @BindView(R.id.head_right_img)
    ImageView head_right_img;
    @BindView(R.id.banner_view)
    MZBannerView<BannerListResponse.DataEntity.ListEntity> bannerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycle_listview)
    RecyclerView recycle_listview;
    @BindView(R.id.kong)
    ImageView kong;

    private com.badge.view.BadgeView tipView;
    private Context context;
    private BaseRecyclerAdapter<VideoHomeResponse.DataEntity> adapter;

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_two;
    }

    @Override
    public void initView(View view) {
        head_right_img.setVisibility(View.GONE);
        setupRecycler();

        EventBus.get().with("have_no_read", Flag.class).observe(this, (Flag flag) -> onUnreadMessage(flag));


        requestBanners();
        requestVideoList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void setupRecycler() {
        recycle_listview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerAdapter<VideoHomeResponse.DataEntity>(context, R.layout.item_two_fragment, null) {
            @Override
            public void bindFooter(SimpleViewHolder holder, int realPosition) {
            }

            @Override
            public void bindItem(SimpleViewHolder holder, final VideoHomeResponse.DataEntity item, int position) {
                holder.setText(R.id.title_text, item.getVideoTypeName());
                CustomRoundAngleImageView book_img_one = (CustomRoundAngleImageView) holder.findView(R.id.book_img_one);
                CustomRoundAngleImageView book_img_two = (CustomRoundAngleImageView) holder.findView(R.id.book_img_two);
                CustomRoundAngleImageView book_img_three = (CustomRoundAngleImageView) holder.findView(R.id.book_img_three);

                holder.setOnClickListener(R.id.more_text, v -> openClassList(item, v));
                ViewGroup.LayoutParams params = book_img_one.getLayoutParams();
                params.width = (int) VideoFragment.this.getResources().getDimension(R.dimen.x210);
                params.height = (int) VideoFragment.this.getResources().getDimension(R.dimen.y300);

                book_img_one.setLayoutParams(params);
                book_img_two.setLayoutParams(params);
                book_img_three.setLayoutParams(params);
                List<VideoHomeResponse.DataEntity.VideoCourseListEntity> course_list = item.getVideoCourseList();
                // A recycled row may still show another category's courses: empty the slots this one leaves unfilled.
                CustomRoundAngleImageView[] slots = {book_img_one, book_img_two, book_img_three};
                int[] names = {R.id.name_text_one, R.id.name_text_two, R.id.name_text_three};
                for (int i = course_list == null ? 0 : course_list.size(); i < slots.length; i++) {
                    ImageLoader.load(mContext, slots[i], null);
                    holder.setText(names[i], "");
                    slots[i].setOnClickListener(null);
                }
                if (course_list != null && course_list.size() > 0) {
                    for (int i = 0; i < course_list.size(); i++) {
                        final int index = i;
                        switch (i) {
                            case 0:
                                ImageLoader.load(mContext, book_img_one, course_list.get(i).getCoursePath());
                                holder.setText(R.id.name_text_one, course_list.get(i).getCourseName());

                                book_img_one.setOnClickListener(v -> openCourseOne(course_list, index, v));
                                break;
                            case 1:
                                ImageLoader.load(mContext, book_img_two, course_list.get(i).getCoursePath());
                                holder.setText(R.id.name_text_two, course_list.get(i).getCourseName());

                                book_img_two.setOnClickListener(v -> openCourseTwo(course_list, index, v));
                                break;
                            case 2:
                                ImageLoader.load(mContext, book_img_three, course_list.get(i).getCoursePath());
                                holder.setText(R.id.name_text_three, course_list.get(i).getCourseName());

                                book_img_three.setOnClickListener(v -> openCourseThree(course_list, index, v));
                                break;
                        }

                    }
                }
            }
        };

        recycle_listview.setAdapter(adapter);
        recycle_listview.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(context));

        swipe.setOnRefreshListener(() -> refreshData());
    }

    private void openClassList(VideoHomeResponse.DataEntity item, View v) {
        Intent intent = new Intent(context, ClassListActivity.class);
        intent.putExtra("typeId", item.getVideoTypeId());
        intent.putExtra("name", item.getVideoTypeName());
        startActivity(intent);
    }

    private void openCourseOne(List<VideoHomeResponse.DataEntity.VideoCourseListEntity> course_list, int i, View v) {
        startActivity(new Intent(context, ClassListDetailsActivity.class).putExtra("infoid", course_list.get(i).getCourseId()));
    }

    private void openCourseTwo(List<VideoHomeResponse.DataEntity.VideoCourseListEntity> course_list, int i, View v) {
        startActivity(new Intent(context, ClassListDetailsActivity.class).putExtra("infoid", course_list.get(i).getCourseId()));
    }

    private void openCourseThree(List<VideoHomeResponse.DataEntity.VideoCourseListEntity> course_list, int i, View v) {
        startActivity(new Intent(context, ClassListDetailsActivity.class).putExtra("infoid", course_list.get(i).getCourseId()));
    }

    private void requestBanners() {
        Map<String, Object> params = new HashMap<>();
        params.put("showType", 1);
        params.put("pageSize", 100);
        params.put("pageNum", 1);

        ApiClient.getInstance().requestMapDefault(hostContext, ApiEndpoints.bannerListUrl, params,
                (json, requestCode) -> onBannersLoaded(json, requestCode));
    }


    private void requestVideoList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 3);
        params.put("pageNum", 1);

        ApiClient.getInstance().requestMapDefault(hostContext, ApiEndpoints.videoHomeUrl, params,
                (json, requestCode) -> onVideoListLoaded(json, requestCode));
    }

    private void refreshData() {
        requestVideoList();
        swipe.postDelayed(() -> finishRefresh(), 2000);
    }

    // 结束刷新动画
    private void finishRefresh() {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    @Override
    @OnClick(value = {R.id.head_right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_img:
                startActivity(new Intent(context, PushMessageActivity.class));
                break;
        }
    }

    private void showTip(Flag flag) {
        if (tipView == null) {
            tipView = new com.badge.view.BadgeView(context);
            tipView.setTargetView(head_right_img);
        }

        if (flag.getValue()) {
            tipView.setBadgeCount(0);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }


    private void onBannersLoaded(String json, int requestCode) {

        BannerListResponse response = JsonUtil.fromJson(json, BannerListResponse.class);
        if (response == null || response.getData() == null) {
            return;
        }


        List<BannerListResponse.DataEntity.ListEntity> list = response.getData().getList();

        bannerView.setBannerPageClickListener((view, position) -> onBannerClicked(list, view, position));

        bannerView.setPages(list, BannerViewHolder::new);
        bannerView.start();

    }

    private void onBannerClicked(List<BannerListResponse.DataEntity.ListEntity> list, View view, int position) {
        if (!TextUtils.isEmpty(list.get(position).getUrl())) {
            WebViewActivity.start(context, list.get(position).getUrl());
        }
    }

    private void onUnreadMessage(Flag flag) {
        ((Activity) context).runOnUiThread(() -> showTip(flag));
    }

    private void onVideoListLoaded(String json, int requestCode) {
        swipe.setRefreshing(false);

        VideoHomeResponse response = JsonUtil.fromJson(json, VideoHomeResponse.class);
        if (response == null) {
            return;
        }
        List<VideoHomeResponse.DataEntity> list = response.getData();
        if (list != null && list.size() > 0) {
            kong.setVisibility(View.GONE);
            adapter.setData(list);
        } else {
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.pause();
    }


}
