package com.dordario.parents.loveread.community.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.badge.view.BadgeView;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.IntegralActivity;
import com.dordario.parents.loveread.community.MyBorrowActivity;
import com.dordario.parents.loveread.community.MyMoneyActivity;
import com.dordario.parents.loveread.community.SettingActivity;
import com.dordario.parents.loveread.util.AppDialogs;
import com.dordario.parents.loveread.state.Flag;
import com.dordario.parents.loveread.view.MyLookListActivity;
import com.dordario.parents.loveread.view.PushMessageActivity;
import com.alvevik.libquickstart.base.BackPressHandler;
import com.alvevik.libquickstart.bus.EventBus;
import com.dordario.parents.loveread.util.SharedPrefs;

public class MeFragment extends BackPressHandler implements View.OnClickListener {
    @BindView(R.id.head_right_img)
    ImageView head_right_img;

    @BindView(R.id.my_data_layoutr)
    RelativeLayout my_data_layoutr;
    @BindView(R.id.my_borrow_layoutr)
    RelativeLayout my_borrow_layoutr;
    @BindView(R.id.video_history_layoutr)
    RelativeLayout video_history_layoutr;
    @BindView(R.id.money_layoutr)
    RelativeLayout money_layoutr;
    @BindView(R.id.setting_layoutr)
    RelativeLayout setting_layoutr;


    private Context       mContext;
    private BadgeView unreadBadge;
    
    
    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void initView(View view) {
        head_right_img.setImageResource(R.mipmap.c06);
        head_right_img.setOnClickListener(this);
        head_right_img.setVisibility(View.GONE);
        my_data_layoutr.setOnClickListener(this);
        my_borrow_layoutr.setOnClickListener(this);
        video_history_layoutr.setOnClickListener(this);
        money_layoutr.setOnClickListener(this);
        setting_layoutr.setOnClickListener(this);
        registerUnreadObserver();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.my_data_layoutr:
                String barCode = SharedPrefs.getString(activity, "bar_code");
                // 创建AppDialog对象
                AppDialogs appDialog = new AppDialogs(activity, activity.getWindowManager());
                // 只需要调用这个方法即可
                appDialog.showBarCode(barCode);
                return;
            case R.id.my_borrow_layoutr:
                intent = new Intent(mContext,MyBorrowActivity.class);
                break;
            case R.id.money_layoutr:
                intent = new Intent(mContext,MyMoneyActivity.class);
                break;
            case R.id.video_history_layoutr:
                intent = new Intent(mContext,MyLookListActivity.class);
                break;
            case R.id.setting_layoutr:
                intent = new Intent(mContext,SettingActivity.class);
                break;
            case R.id.head_right_img:
                intent = new Intent(mContext, PushMessageActivity.class);
                break;
            default:
                return;
        }

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.layout_integral)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_integral:
                startActivity(new Intent(activity, IntegralActivity.class));
                break;
        }

    }

    /**
     * 注册未读通知数量观察着
     */
    private void registerUnreadObserver() {
        EventBus.get()
                .with("have_no_read", Flag.class)
                .observe(this, this::handleUnreadEvent);
    }

    private void handleUnreadEvent(Flag flag) {
        ((Activity) mContext).runOnUiThread(() -> updateUnreadBadge(flag));
    }

    private void updateUnreadBadge(Flag flag) {
        if (unreadBadge == null) {
            unreadBadge = new BadgeView(mContext);
            unreadBadge.setTargetView(head_right_img);
        }
        if (flag.getValue()) {
            unreadBadge.setBadgeCount(0);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }
}
