/*
 * Displays one web address in a WebView beneath a header bar with a title and a back button. The
 * two start helpers put the "url" extra and an optional "title" extra into the Intent. initView
 * reads them, labels the header, shows the back button with this activity as its listener, and
 * loads the page; onClick closes the activity when that button is tapped.
 */
package com.alvevik.libquickstart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvevik.libquickstart.R;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.LogUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * A null or empty title here gives the same header as start.
     */
    public static void startWithTitle(Context context, String title, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    WebView webView;
    View titleView;
    ImageView leftButton;
    TextView headText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.title_view);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        LogUtil.d(this.getClass().getSimpleName(), url);

        headText = findViewById(R.id.head_text);
        // isEmpty is true for both null and "", so a missing title extra also gets the fixed
        // default label.
        if (TextUtils.isEmpty(title)) {
            headText.setText("网页");
        } else {
            headText.setText(title);
        }
        headText.setVisibility(View.VISIBLE);
        leftButton = findViewById(R.id.head_left_img);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        webView = findViewById(R.id.webView);
        // Set before loadUrl so scripts on the first loaded page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, but the id check keeps any other
        // view from closing the page.
        if (v.getId() == R.id.head_left_img) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
