/*
 * Settings screen for a logged-in parent. It shows the app version and the stored phone number
 * with its middle digits masked, and sends each row's click to a sub-screen, a web page, a version
 * check, a version-switch prompt or logout. Logout sends the stored user id to the logout endpoint
 * with this activity as the callback. onResponse then blanks the stored login keys and restarts at
 * the login screen. onUpdated handles a CheckVersionResponse by offering a download or saying the
 * app is current.
 */
package com.dordario.parents.loveread.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.util.AppNavigator;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.SaveView;
import com.dordario.parents.loveread.view.presenter.VersionCheckPresenter;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.HomeParentRequest;
import com.dordario.read.entites.response.CheckVersionResponse;
import com.dordario.read.entites.response.HomeParentResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.ui.WebViewActivity;
import com.alvevik.libquickstart.util.AppUtil;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.widget.CommonDialog;

public class MySettingActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, SaveView {
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.version)
    TextView version;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("设置");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label is set in onCreate after the base class has run, so the view is bound by then.
        // A version name of 1.2.0 shows as the prefix followed by V1.2.0.
        version.setText("当前版本：V" + AppUtil.getVersionName(this, this.getPackageName()));
    }

    /**
     * One handler serves every clickable row named in the annotation. Adding a row needs both its
     * id here and a matching case in the switch, or the click does nothing.
     */
    @OnClick({R.id.head_left_img, R.id.phone_layout, R.id.password, R.id.version_bt, R.id.huixiang, R.id.exit_text, R.id.rl_service_agreement, R.id.rl_privacy_policy, R.id.layout_change_app_version})
    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.layout_change_app_version:
                CommonDialog.Builder builder = new CommonDialog.Builder(context);
                builder.setMessage("切换版本需要重新登陆，确定切换？");
                // Confirming the dialog is the only route to restartLogin in this class.
                // Dismissing it leaves the current version and login state untouched.
                builder.setEnsureListener(view -> restartLogin(view));
                builder.create();
                break;
            case R.id.rl_service_agreement:
                H5Activity.start(((Activity) context), "服务协议", "http://www.portal.example/docs/3/3.html");
                break;
            case R.id.rl_privacy_policy:
                H5Activity.start(((Activity) context), "隐私政策", "http://www.portal.example/docs/3/readys.html");
                break;
            case R.id.exit_text:
                logout();
                break;
            case R.id.head_left_img:
                finish();
                break;
            case R.id.phone_layout:
                // Opens the change-phone screen. When it closes, onResume rereads the stored
                // number, so the masked label shows any new value.
                it = new Intent(this, MySettingPhoneActivity.class);
                startActivity(it);
                break;
            case R.id.password:
                it = new Intent(this, MySettingPasswordActivity.class);
                startActivity(it);
                break;
            case R.id.version_bt:
                checkVersion();
                break;
            case R.id.huixiang:
                WebViewActivity.startWithTitle(context, "关于我们", ApiUrls.aboutUrl);
                break;
        }
    }

    /**
     * Receives the dialog's clicked view and hands the whole reset to
     * AppNavigator.resetToVersionChooser with this activity's context.
     */
    private void restartLogin(View view){
        AppNavigator.resetToVersionChooser(context);
    }
    /**
     * A new presenter is created on every click, with this activity passed as both constructor
     * arguments, so nothing carries over between checks.
     */
    private void checkVersion() {
        new VersionCheckPresenter(this, this).checkVersion();
    }



    /**
     * The loading dialog is shown first, and onResponse, onError and onError2 all dismiss it. The
     * request carries only the stored id, and flag 0 is not inspected in onResponse.
     */
    private void logout() {
        LoadingDialog.showWithLayout(this, "正在退出登录...");
        HomeParentRequest logoutRequest = new HomeParentRequest();
        logoutRequest.setUser_id(SharedPrefs.getString(this, "id"));
        ApiClient.getInstance().sendSigned(this, ApiUrls.logoutUrl, logoutRequest, 0, this);
    }

    @Override
    public void onError(ApiException eException) {
        LoadingDialog.dismiss();
        ToastUtil.show(this, eException.errorMessage);
    }

    /**
     * Routes the second error path through onError, so the loading dialog is dismissed and the
     * message shown either way.
     */
    @Override
    public void onError2(ApiException e) {
        onError(e);
    }

    @Override
    public void onResponse(IResponse response, int flag) {
        LoadingDialog.dismiss();
        // Only a HomeParentResponse triggers the logout cleanup. Any other response type just
        // closes the loading dialog.
        if (response instanceof HomeParentResponse) {
            HomeParentResponse info = (HomeParentResponse) response;
            ToastUtil.show(this, info.getMessage());
            // Clear the stored login state
            SharedPrefs.putString(this, "phone", "");
            SharedPrefs.putString(this, "password", "");
            SharedPrefs.putString(this, "id", "");
            SharedPrefs.putString(this, "session", "");
            SharedPrefs.putString(this, "bos", "");
            SharedPrefs.putBoolean(this, "isLogin", false);
            SharedPrefs.putString(this, "compid", "");
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the login
            // screen cannot return to the settings pages. finish() also ends this activity.
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    @Override
    public void onUpdated(IResponse response, int flag) {
        // The cast is unchecked, so this callback must only receive a CheckVersionResponse. Any
        // other type throws ClassCastException.
        CheckVersionResponse info = (CheckVersionResponse) response;
        // "0" means a newer version is available
        if (TextUtils.equals(info.getIs_update(), "0")) {
            // Passes the server's message and download path to the version-checker library, which
            // shows its prompt and downloads on the given context.
            AllenVersionChecker
                    .getInstance()
                    .downloadOnly(
                            UIData.create().setTitle("有新版本了")
                                    .setContent(info.getMessage())
                                    .setDownloadUrl(info.getAppDowloadPath())
                    )
                    .executeMission(context);
        } else {
            ToastUtil.show(context, "已是最新版");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Show the stored number with its middle digits masked
        String storedPhone = SharedPrefs.getString(this, "phone");
        // Done in onResume so the label refreshes after returning from the change-phone screen.
        // The stored value needs at least 7 characters: 13812345678 keeps indexes 0–2 and 7
        // onward, giving 138****5678.
        String maskedPhone = storedPhone.substring(0, 3) + "****" + storedPhone.substring(7, storedPhone.length());
        phone.setText(maskedPhone);
    }
}
