/*
 * Plays a video passed in by Intent with the JzvdStd player, under a header whose back image
 * closes the screen. onCreate reads the "path" and "name" extras, sets up the player, loads a
 * poster and starts playback. onPause releases all Jzvd players, and onBackPressed lets the player
 * handle back first. The ResponseCallback methods dismiss the loading dialog and show error
 * messages.
 */
package com.dordario.parents.loveread.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.BookResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.LogUtil;
import com.alvevik.libquickstart.util.ToastUtil;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback {

    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;

    /**
     * Looked up with findViewById in onCreate rather than bound, so it is set only after
     * super.onCreate.
     */
    JzvdStd videoPlayer;

    @Override
    public void onError(ApiException error) {
        LoadingDialog.dismiss();
        ToastUtil.show(this, error.errorMessage);
    }

    @Override
    public void onResponse(IResponse response, int requestCode) {
        LoadingDialog.dismiss();
        if (response instanceof BookResponse) {
            BookResponse res = (BookResponse) response;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initData() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("xxxxx");
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs which orientation is now active; any other value is ignored.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                LogUtil.log("-------------", "横屏");
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                LogUtil.log("-------------", "竖屏");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for an absent extra, and that null is passed straight to
        // setUp.
        String url = getIntent().getStringExtra("path");
        String title = getIntent().getStringExtra("name");
        videoPlayer = findViewById(R.id.jz_video);
        videoPlayer.setUp(url, title, 0);
        // The poster is loaded into the player's posterImageView before startVideo is called.
        Glide.with(this)
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1572415280858&di=092175d1e437a0cde83df66303b59cfc&imgtype=0&src=http%3A%2F%2Fn.sinaimg.cn%2Fsinacn%2Fw1600h900%2F20171222%2Fc833-fypvuqf2133814.jpg")
                .into(videoPlayer.posterImageView);
        videoPlayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every Jzvd player when the activity leaves the foreground stops playback
        // there.
        cn.jzvd.Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player itself consumed the press, for example by
        // leaving full screen; only otherwise does the activity handle back.
        if (cn.jzvd.Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
