/*
 * Shows a web page under a title bar. start packs the title and URL into the intent; initView
 * reads them back, shows the header with the title, turns on JavaScript in the WebView and loads
 * the URL. The back image closes the activity.
 */
package com.dordario.parents.loveread.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.alvevik.libquickstart.base.BaseActivity;

/**
 * H5专用页面
 */
public class H5Activity extends BaseActivity {
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Callers use this instead of building the intent themselves, so the "title" and "url" extra
     * keys stay in one place.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initView() {
        // Both values come only from the extras set in start; getStringExtra returns null for a
        // key the caller did not supply.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @OnClick(R.id.head_left_img)
    public void onClick(View v) {
        if (v.getId() == R.id.head_left_img) {
            finish();
        }
    }

}
