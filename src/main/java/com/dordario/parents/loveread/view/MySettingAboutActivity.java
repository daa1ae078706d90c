/*
 * Shows a static about-us screen. initView shows the back image and sets the header title, and
 * onClick closes the activity when the back image is tapped. The ResponseCallback methods are
 * empty, and nothing in this class sends a request.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.read.entites.IResponse;
import com.alvevik.libquickstart.base.BaseActivity;

/**
 * 设置-关于我们
 */

public class MySettingAboutActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_about;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("关于我们");
    }

    /**
     * Both callbacks do nothing, so any reply or error delivered here is ignored.
     */
    @Override
    public void onResponse(IResponse response, int index) {

    }

    @Override
    public void onError(ApiException e) {

    }

    @OnClick({R.id.head_left_img})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            default:
                break;
        }
    }
}
