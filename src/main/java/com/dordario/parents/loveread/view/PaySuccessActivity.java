/*
 * Shows the purchase-confirmed screen. initView sets the header and builds a dialog whose two
 * buttons both close TeacherHomeActivity through AppManager. The confirm button also opens
 * MyBuyActivity afterwards. The back image closes TeacherHomeActivity the same way.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.AppManager;
import com.alvevik.libquickstart.widget.CommonDialog;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;

    @Override
    public int getLayoutId() { return R.layout.activity_pay_success; }

    @Override
    public void initView() {
        // super.initView runs first, before the header views are touched.
        super.initView();
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("支付成功");
        // The cancel and ensure listeners are method references taking a View, which is why
        // backToHome and jumpToMyBuy accept one.
        new CommonDialog.Builder(context).setTitle("提示").setMessage("购买成功，是否跳转到‘我买的商品’页面？")
                .setCancelListener(PaySuccessActivity::backToHome).setEnsureListener(this::jumpToMyBuy).create();
    }

    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.head_left_img) {
            // Back closes TeacherHomeActivity through AppManager; this method does not call finish
            // itself.
            AppManager.getInstance().finishActivity(TeacherHomeActivity.class);
        }
    }

    /**
     * Static because it uses no instance state.
     */
    private static void backToHome(View view) {
        AppManager.getInstance().finishActivity(TeacherHomeActivity.class);
    }

    private void jumpToMyBuy(View view) {
        AppManager.getInstance().finishActivity(TeacherHomeActivity.class);
        // MyBuyActivity is started after TeacherHomeActivity is asked to finish.
        startActivity(new Intent(context, MyBuyActivity.class));
    }
}
