/*
 * Shows a three-page swipeable guide; tapping the last page records that the guide was seen and
 * moves on to the start page.
 */
package com.dordario.parents.loveread.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.AppNavigator;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.adapter.ViewListPagerAdapter;
import com.alvevik.libquickstart.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        List<View> views = new ArrayList<>();
        // Pages are inflated with no parent and handed to ViewListPagerAdapter in order, so page3
        // is the last one shown.
        View page1 = View.inflate(context, R.layout.splash1, null);
        View page2 = View.inflate(context, R.layout.splash2, null);
        View page3 = View.inflate(context, R.layout.splash3, null);
        views.add(page1);
        views.add(page2);
        views.add(page3);
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(views);
        viewPager.setAdapter(adapter);
        // Only the third page reacts to taps; the first two can only be swiped.
        page3.setOnClickListener(this::finishGuide);
    }

    private void finishGuide(View view) {
        AppNavigator.openStartPage(this);
        // StartAppActivity reads loaded_splash to skip this guide on later launches.
        SharedPrefs.putBoolean(context, "loaded_splash", true);
        finish();
    }
}
