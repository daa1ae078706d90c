/*
 * Shows one video course, whose id comes from the "infoid" extra: a cover, name and synopsis, then
 * its chapter list. initData asks for the course, and showCourseDetails fills the views and stores
 * the chapters in a field. The play button reads that field to start the first chapter, while
 * tapping a chapter plays that chapter instead. playVideo hides the introduction layout and shows
 * the embedded player. Pausing the screen releases all videos, and a back press goes to the player
 * before it can close the screen.
 */
package com.dordario.parents.loveread.community;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.VideoCourseDetailsResponse;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.DensityUtil;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程详情
 */
public class ClassListDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.name_text)
    TextView name_text;
    @BindView(R.id.synopsis_text) //简介
            TextView synopsis_text;
    @BindView(R.id.play_text)
    TextView play_text;

    @BindView(R.id.video_introduce_layout)
    LinearLayout video_introduce_layout;
    @BindView(R.id.video_layout)
    LinearLayout video_layout;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycle_listview)
    RecyclerView recyclerView;
    @BindView(R.id.kong)
    ImageView kong;

    /**
     * Looked up in initView rather than bound; it gets the course cover once the reply arrives.
     */
    private CustomRoundAngleImageView coverImage;

    private BaseRecyclerAdapter<VideoCourseDetailsResponse.DataEntity.VideoChapterListEntity> chapterAdapter;
    private String courseId;

    /**
     * Null until the first reply; shared by the play button and the chapter list.
     */
    private List<VideoCourseDetailsResponse.DataEntity.VideoChapterListEntity> chapters;

    JzvdStd videoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_list_details;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("课程详情");

        coverImage = findViewById(R.id.book_img);
        // A synopsis taller than 80 dp is capped at that height and scrolls inside its own text
        // view.
        synopsis_text.setMaxHeight(DensityUtil.dp2px(context, 80F));
        synopsis_text.setMovementMethod(ScrollingMovementMethod.getInstance());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The introduction is shown and the player hidden until a video is played.
        video_introduce_layout.setVisibility(View.VISIBLE);
        video_layout.setVisibility(View.GONE);

        videoPlayer = findViewById(R.id.jz_video);

        setupRecycler();
    }

    @Override
    @OnClick({R.id.head_left_img, R.id.play_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.play_text:
                // The play button always starts the first chapter. Before any reply has come, or
                // when there are no chapters, it shows a toast instead.
                if (chapters != null && chapters.size() > 0) {
                    playVideo(chapters.get(0).getChapterPath(), chapters.get(0).getChapterName());
                } else {
                    ToastUtil.showLong(ClassListDetailsActivity.this, "无法加载视频...");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the screen pauses, so playback does not go on
        // behind another screen.
        cn.jzvd.Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player gets the press first; when it handles the press, the screen stays open.
        if (cn.jzvd.Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initData() {
        super.initData();

        courseId = getIntent().getStringExtra("infoid");

        requestCourseDetails();
    }

    /**
     * Swaps the introduction for the player and starts the url at once, with chapterName passed as
     * the player's title.
     */
    private void playVideo(String url, String chapterName) {
        video_introduce_layout.setVisibility(View.GONE);
        video_layout.setVisibility(View.VISIBLE);
        
        videoPlayer.setUp(url, chapterName, 0);
        videoPlayer.startVideo();
    }

    private void setupRecycler() {
        // Built without a footer layout, so bindFooter has nothing to do and one reply fills the
        // whole chapter list.
        chapterAdapter = new BaseRecyclerAdapter<VideoCourseDetailsResponse.DataEntity.VideoChapterListEntity>(this, R.layout.item_class_list_details, null) {
            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
            }

            @Override
            public void bindItem(SimpleViewHolder holder, VideoCourseDetailsResponse.DataEntity.VideoChapterListEntity model, int position) {
                holder.setText(R.id.text, model.getChapterName());
                holder.setOnClickListener(R.id.text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openChapter(model, v);
                    }
                });
            }

            private void openChapter(VideoCourseDetailsResponse.DataEntity.VideoChapterListEntity model, View view) {
                // A chapter with no path shows a toast rather than playing.
                if (model.getChapterPath() != null) {
                    playVideo(model.getChapterPath(), model.getChapterName());
                } else {
                    ToastUtil.showLong(ClassListDetailsActivity.this, "无法加载视频...");
                }
            }
        };
        recyclerView.setAdapter(chapterAdapter);

        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));

        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    private void requestCourseDetails() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("courseId", courseId);

        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.videoChapterListUrl, parameters, (json, tag) -> showCourseDetails(json, tag));
    }

    private void showCourseDetails(String json, int tag) {
        // Runs for every reply, refreshes included. The spinner is stopped first so it also stops
        // when the reply cannot be parsed.
        swipeRefreshLayout.setRefreshing(false);

        VideoCourseDetailsResponse resp = JsonUtil.fromJson(json, VideoCourseDetailsResponse.class);

        if (resp == null) {
            return;
        }

        VideoCourseDetailsResponse.DataEntity entity = resp.getData();

        ImageLoader.load(context, coverImage, entity.getCoursePath());

        // A null or empty name or synopsis shows as empty text.
        name_text.setText(entity.getCourseName() == null | "".equals(entity.getCourseName()) ? "" : entity.getCourseName());
        synopsis_text.setText(entity.getCourseSynopsis() == null | "".equals(entity.getCourseSynopsis()) ? "" : entity.getCourseSynopsis());

        play_text.setVisibility(View.VISIBLE);

        chapters = entity.getVideoChapterList();
        // With at least one chapter the list and the play button are shown. Otherwise the list is
        // cleared, the empty image shown and the play button hidden, overriding the setVisibility
        // call just above.
        if (chapters != null && chapters.size() > 0) {
            play_text.setVisibility(View.VISIBLE);

            kong.setVisibility(View.GONE);

            chapterAdapter.setData(chapters);
        } else {
            chapterAdapter.setData(null);
            kong.setVisibility(View.VISIBLE);
            play_text.setVisibility(View.GONE);
        }
    }

    private void refresh() {
        requestCourseDetails();

        // Stops the spinner after two seconds whether or not the reply has come.
        swipeRefreshLayout.postDelayed(() -> finishRefresh(), 2000L);
    }

    private void finishRefresh() {
        // Guarded because the delayed call can run after unbind has set the field to null.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }
}
