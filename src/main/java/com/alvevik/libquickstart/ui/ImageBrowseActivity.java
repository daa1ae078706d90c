/*
 * Shows a set of images in a swipeable pager, opened at a chosen index and closed by a single tap.
 * start packs the image strings and the index into the Intent. onCreate calls initView, which
 * reads them back, builds an ImageBrowseAdapter whose click callback finishes the activity, then
 * attaches the adapter and selects the page.
 */
package com.alvevik.libquickstart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alvevik.libquickstart.R;
import com.alvevik.libquickstart.base.SimpleBaseActivity;
import com.alvevik.libquickstart.listener.OnItemClickListener;
import com.alvevik.libquickstart.ui.adapter.ImageBrowseAdapter;

public class ImageBrowseActivity extends SimpleBaseActivity {

    ViewPager viewPager;
    private String[] picArray;

    public static void start(Context context, String[] picArray, int position) {
        Intent starter = new Intent(context, ImageBrowseActivity.class);
        starter.putExtra("pic_array", picArray);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.viewPager);
        picArray = getIntent().getStringArrayExtra("pic_array");
        // Falls back to the first page when no index was passed.
        int position = getIntent().getIntExtra("position", 0);
        ImageBrowseAdapter adapter = new ImageBrowseAdapter(this, picArray, new OnItemClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
        viewPager.setAdapter(adapter);
        // Runs after setAdapter because a ViewPager without an adapter has no pages to select.
        viewPager.setCurrentItem(position);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
