/*
 * Shows one lecture's details and its list of video files, for the lecture id passed as the
 * "infoid" extra. onCreate builds the adapter and the presenter, then asks the presenter for the
 * lecture, and onLoaded fills the header and the list. Tapping a file or the play text swaps the
 * intro layout for the JzvdStd player, starts playback and remembers the file's id. Leaving by the
 * back arrow or the back key first sends the player's current time for that lecture and file
 * through the presenter. onPause releases all players.
 */
package com.dordario.parents.loveread.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.LectureInfoView;
import com.dordario.parents.loveread.view.presenter.LectureInfoPresenter;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.LectureFile;
import com.dordario.read.entites.ext.LectureInfoFile;
import com.dordario.read.entites.response.InfoResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.DensityUtil;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.ToastUtil;

import java.util.List;

public class ClassListDetailsActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, LectureInfoView {

    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.name_text)
    TextView name_text;
    @BindView(R.id.synopsis_text)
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
     * Looked up in initData with findViewById rather than through the binding class.
     */
    private CustomRoundAngleImageView coverImage;

    private BaseRecyclerAdapter<LectureFile> adapter;
    /**
     * Also found with findViewById in initData; playVideo and savePlayRecord both use it.
     */
    JzvdStd player;

    /**
     * Id of the file played most recently. It stays null until playback starts, and while it is
     * null savePlayRecord sends nothing.
     */
    private String videoId;
    private String infoId;
    private LectureInfoPresenter presenter;
    /**
     * The last loaded reply; the play text handler reads its file list.
     */
    private InfoResponse infoResponse;

    /**
     * Only infoId reaches the presenter.
     */
    private void loadDetails(int pageNo, String infoId) {
        presenter.loadLectureInfo(infoId);
    }

    /**
     * Each call hides the intro and shows the player. Tapping a second file reuses the same player
     * with the new path.
     */
    private void playVideo(String id, String path, String name) {
        videoId = id;
        video_introduce_layout.setVisibility(View.GONE);
        video_layout.setVisibility(View.VISIBLE);

        player.setUp(path, name, 0);
        player.startVideo();
    }

    // 记录当前播放进度
    private void savePlayRecord() {
        // The progress is the player's displayed current-time text, sent as it appears.
        String curProgress = player.currentTimeTextView.getText().toString();
        // Sends nothing unless a lecture id, a played file id and a non-empty time are all
        // present.
        if (!TextUtils.isEmpty(infoId) && !TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(curProgress)) {
            presenter.recordLectureProgress(infoId, videoId, curProgress);
        }
    }

    @Override
    public void onError(ApiException e) {
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        ToastUtil.show(this, e.errorMessage);
    }

    @Override
    public void onError2(ApiException e) {
        // Presenter errors get the same handling as direct API errors.
        onError(e);
    }

    @Override
    public void onResponse(IResponse response, int requestCode) {

    }

    @Override
    public void onLoaded(IResponse response, int requestCode) {
        swipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
        // The cast assumes the reply is an InfoResponse.
        infoResponse = (InfoResponse) response;
        LectureInfoFile infoFile = infoResponse.getLectureInfoFile();
        if (infoFile != null) {
            // A null cover path leaves the image as it was.
            if (infoFile.getPath() != null)
                ImageLoader.load(context, coverImage, infoFile.getPath());
            name_text.setText(infoFile.getName() == null | "".equals(infoFile.getName()) ? "" : infoFile.getName());
            synopsis_text.setText(infoFile.getSynopsis() == null | "".equals(infoFile.getSynopsis()) ? "" : infoFile.getSynopsis());
            play_text.setVisibility(View.VISIBLE);
        }
        // The file list decides the play text last. With lecture info but a null file list, the
        // play text ends hidden and kong is shown.
        List<LectureFile> lectureFiles = infoResponse.getLectureFiles();
        if (lectureFiles != null) {
            play_text.setVisibility(View.VISIBLE);
            kong.setVisibility(View.GONE);
            adapter.setData(lectureFiles);
        } else {
            adapter.setData(null);
            kong.setVisibility(View.VISIBLE);
            play_text.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_list_details;
    }

    @Override
    public void initData() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("课程详情");
        coverImage = findViewById(R.id.book_img);
        // Caps the synopsis at 80 dp, converted to pixels, and lets longer text scroll inside it.
        synopsis_text.setMaxHeight(DensityUtil.dip2px(context, 80.0F));
        synopsis_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        recyclerView.setLayoutManager(new LinearLayoutManager(ClassListDetailsActivity.this));

        // The screen starts in intro mode; playVideo switches it to the player.
        video_introduce_layout.setVisibility(View.VISIBLE);
        video_layout.setVisibility(View.GONE);
        player = findViewById(R.id.jz_video);
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the screen stays open and no progress is
        // saved.
        if (cn.jzvd.Jzvd.backPress())
            return;
        // Saved before super.onBackPressed finishes the activity and before onPause releases the
        // player, while the time text is still current.
        savePlayRecord();
        super.onBackPressed();
    }

    @OnClick({R.id.head_left_img, R.id.play_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_img:
                // The same save as for the back key, done before finish.
                savePlayRecord();
                finish();
                break;
            case R.id.play_text:
                // Needs a loaded reply with at least one file; otherwise a toast is shown.
                if (infoResponse != null && infoResponse.getLectureFiles() != null && infoResponse.getLectureFiles().size() > 0) {
                    // Plays the first file, titled with the lecture's name rather than the file's
                    // name (the file's name when the response has no lecture info).
                    playVideo(infoResponse.getLectureFiles().get(0).getId(), infoResponse.getLectureFiles().get(0).getPath(), infoResponse.getLectureInfoFile() != null ? infoResponse.getLectureInfoFile().getName() : infoResponse.getLectureFiles().get(0).getName());
                } else
                    ToastUtil.show(this, "无法加载视频...");
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

        infoId = getIntent().getStringExtra("infoid");

        // No footer layout is given here, so bindFooter does nothing.
        adapter = new BaseRecyclerAdapter<LectureFile>(this, R.layout.item_class_list_details, null) {
            @Override
            public void bindItem(SimpleViewHolder helper, final LectureFile model, int position) {
                helper.setText(R.id.text, model.getName());
                helper.setOnClickListener(R.id.text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A file without a path shows a toast instead of playing.
                        if (model.getPath() != null)
                            playVideo(model.getId(), model.getPath(), model.getName());
                        else
                            ToastUtil.show(ClassListDetailsActivity.this, "无法加载视频...");
                    }
                });
            }

            @Override
            public void bindFooter(SimpleViewHolder helper, int position) { }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the same lecture.
                loadDetails(1, infoId);
            }
        });
        swipeRefreshLayout.setRefreshing(true);

        // Created before the first load. The refresh listener also uses it, but only once a
        // refresh is triggered.
        presenter = new LectureInfoPresenter(this, this);

        loadDetails(1, infoId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player each time the screen leaves the foreground.
        cn.jzvd.Jzvd.releaseAllVideos();
    }
}
