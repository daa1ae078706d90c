/*
 * Hosts the community section: four fragments in a ViewPager kept in step with a bottom
 * RadioGroup. Checking a button moves the pager, and selecting a page checks a button. On creation
 * it loads news, broadcasting whether unread messages exist. It also loads the personal info for
 * the phone number stored in SharedPrefs and saves the result back there. The back key goes first
 * to any registered BackPressHandler, then needs a second press within two seconds to close the
 * screen.
 */
package com.dordario.parents.loveread.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dordario.parents.loveread.MyApplication;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.fragments.DonateBooksFragment;
import com.dordario.parents.loveread.community.fragments.HomeFragment;
import com.dordario.parents.loveread.community.fragments.MeFragment;
import com.dordario.parents.loveread.community.fragments.VideoFragment;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.state.Flag;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.adapter.FragmentTabAdapter;
import com.dordario.parents.loveread.view.contract.FetchView;
import com.dordario.parents.loveread.view.contract.UpdateView;
import com.dordario.parents.loveread.view.presenter.NewsPresenter;
import com.dordario.parents.loveread.view.presenter.PersonalInfoPresenter;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.NewsResponse;
import com.dordario.read.entites.response.PersonalInfoResponse;
import com.alvevik.libquickstart.base.BackPressHandler;
import com.alvevik.libquickstart.base.BackPressRegistry;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityHomeActivity extends BaseActivity
        implements UpdateView, FetchView, BackPressRegistry {

    private static final String TAG = "CommunityHomeActivity";

    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Page order is home, donate books, video, me; onTabChecked maps button ids onto these
     * indexes.
     */
    private List<Fragment> fragments;
    private long lastBackPressTime = 0;
    private BackPressHandler backHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_home;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.view_pager);
        radioGroup = findViewById(R.id.radio_group);
    }

    /**
     * Buttons do not map to pages in order: radio_button1 opens page 2 (video), radio_button2
     * opens page 3 (me) and radio_button3 opens page 1 (donate books).
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        //调整底部导航时ViewPager页面随着切换，即ViewPager与底部导航联动
        switch (checkedId) {
            case R.id.radio_button0:
                viewPager.setCurrentItem(0);
                break;
            case R.id.radio_button1:
                viewPager.setCurrentItem(2);
                break;
            case R.id.radio_button2:
                viewPager.setCurrentItem(3);
                break;
            case R.id.radio_button3:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new DonateBooksFragment());
        fragments.add(new VideoFragment());
        fragments.add(new MeFragment());

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this, fragments);
        // With four pages, a limit of 4 keeps every fragment alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4); //预加载缓存
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Checks the group's child at the page index, which in turn fires onTabChecked.
                // The order of children in the layout decides which button is checked.
                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                rb.setChecked(true);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //指定RadioGroup监听事件
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looks up the pager and the radio group before setupViewPager uses them.
        initView();

        setupViewPager();
        // The presenters report back through onUpdated for news and through onFetched for personal
        // info.
        new NewsPresenter(this, this).loadNews();
        new PersonalInfoPresenter(this, this).loadPersonalInfo(SharedPrefs.getString(this, "phone"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onUpdated(IResponse response, int flag) {
        // The cast throws ClassCastException for any response other than NewsResponse.
        NewsResponse newsResponse = (NewsResponse) response;
        // hasUnreadMessages is true for any value other than "0", null included, and is broadcast on
        // "have_no_read".
        MyApplication.hasUnreadMessages = !TextUtils.equals(newsResponse.getWd(), "0");

        EventBus.getInstance()
                .with("have_no_read", Flag.class)
                .post(new Flag(MyApplication.hasUnreadMessages));
    }

    @Override
    public void onFetched(IResponse response, int flag) {
        // Cached under "personalInfoResponse"; a null response leaves any earlier cached value in
        // place.
        PersonalInfoResponse personalInfoResponse = (PersonalInfoResponse) response;
        if (personalInfoResponse != null) {
            SharedPrefs.putObject(this, "personalInfoResponse", personalInfoResponse);
        }
    }

    @Override
    public void onError2(ApiException exception) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A registered handler that consumes the press stops the exit logic.
            if (backHandler != null && backHandler.handleBackPress()) {
                return true;
            }
            // lastBackPressTime starts at 0, so the first press only shows the toast. A press at
            // 10000 ms records the time. One at 11500 ms is within 2000 ms and closes the screen,
            // while one at 12500 ms shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                ToastUtil.show(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ToastUtil.cancel();
                finish();
            }
            // The back key is always consumed here, so the default back handling never runs for
            // it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setBackPressHandler(BackPressHandler handler) {
        // Holds one handler: a later call replaces the earlier one, and null turns the check off.
        backHandler = handler;
    }
}
