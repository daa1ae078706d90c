/*
 * Settings screen that shows the masked phone number, the stored access code and the app version.
 * Its rows open the service agreement, the privacy policy and the about page, switch app version,
 * check for updates or log out. Every bound click arrives in onClick, which dispatches on the view
 * id. The activity is passed to VersionCheckPresenter as both arguments, so the presenter's
 * results come back through the callback methods here: onUpdated, onResponse and the two error
 * methods.
 */
package com.dordario.parents.loveread.community;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.AppNavigator;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.H5Activity;
import com.dordario.parents.loveread.view.LoginActivity;
import com.dordario.parents.loveread.view.contract.SaveView;
import com.dordario.parents.loveread.view.presenter.VersionCheckPresenter;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.CheckVersionResponse;
import com.dordario.read.entites.response.HomeParentResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.ui.WebViewActivity;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.util.WindowUtil;
import com.alvevik.libquickstart.widget.CommonDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, SaveView {
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_access_code)
    TextView tvAccessCode;
    @BindView(R.id.version)
    TextView version;



    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("设置");
        String storedPhone = SharedPrefs.getString(SettingActivity.this, "phone");
        // Keeps the first three characters and everything from index 7 on, with four stars
        // between, so "12345678901" shows as "123****8901". The stored value must have at least 7
        // characters.
        String maskedPhone = storedPhone.substring(0, 3) + "****" + storedPhone.substring(7, storedPhone.length());
        phone.setText(maskedPhone);
        // The access code is shown exactly as stored, with no masking.
        String bar_code = SharedPrefs.getString(context, "bar_code");
        tvAccessCode.setText(bar_code);

        version.setText("当前版本：V" + WindowUtil.getAppVersion(this, getPackageName()));
    }



    @Override
    @OnClick({R.id.exit_text,R.id.version_bt,R.id.rl_service_agreement,R.id.rl_privacy_policy,R.id.
            layout_change_app_version,R.id.huixiang,R.id.head_left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.version_bt:
                checkVersion();
                break;
            case R.id.rl_service_agreement:
                H5Activity.start((Activity) context, "服务协议", "http://www.docs.example/pages/3/3.html");
                break;
            case R.id.rl_privacy_policy:
                H5Activity.start((Activity) context, "隐私政策", "http://www.docs.example/pages/3/readys.html");
                break;
            case R.id.layout_change_app_version:
                // Builds a confirmation dialog whose confirm listener resets the app to the
                // version chooser, because switching version requires logging in again.
                CommonDialog.Builder builder = new CommonDialog.Builder(context);
                builder.setMessage("切换版本需要重新登陆，确定切换？");
                builder.setEnsureListener(v -> logout(v));
                builder.create();
                break;
            case R.id.huixiang:
                WebViewActivity.startWithTitle(context,"关于我们",ApiUrls.aboutUrl);
                break;
            case R.id.exit_text:
                // This logout goes through AppNavigator, not through the onResponse path that
                // clears stored credentials.
                AppNavigator.logout(context);
                break;
        }

    }

    /**
     * Takes a view only because the confirm listener passes one; the view is not read.
     */
    private void logout(View view) {
        AppNavigator.resetToVersionChooser(context);
    }

    /**
     * 检查更新
     */
    private void checkVersion() {
        // The activity serves as both the context and the receiver of the check's results.
        new VersionCheckPresenter(this, this).checkVersion();
    }
    @Override
    public void onError2(ApiException e) {
        LoadingDialog.dismiss();
        ToastUtil.show(this, e.errorMessage);
    }

    /**
     * Both error paths end the same way: the loading dialog is dismissed and the error message is
     * shown as a toast.
     */
    @Override
    public void onError(ApiException e) {
        onError2(e);
    }

    /**
     * Only a HomeParentResponse triggers any action. Its message is shown, the stored phone,
     * password, id, session, bos and compid are blanked, isLogin is set to false, and login starts
     * fresh. Any other response type only dismisses the loading dialog.
     */
    @Override
    public void onResponse(IResponse response, int type) {
        LoadingDialog.dismiss();
        if (response instanceof HomeParentResponse) {
            ToastUtil.show(this,((HomeParentResponse) response).getMessage() );
            SharedPrefs.putString(SettingActivity.this, "phone", "");
            SharedPrefs.putString(SettingActivity.this, "password", "");
            SharedPrefs.putString(SettingActivity.this, "id", "");
            SharedPrefs.putString(SettingActivity.this, "session", "");
            SharedPrefs.putString(SettingActivity.this, "bos", "");
            SharedPrefs.putBoolean(SettingActivity.this, "isLogin", false);
            SharedPrefs.putString(SettingActivity.this, "compid", "");
            // CLEAR_TASK combined with NEW_TASK removes every activity in the task, so Back from
            // the login screen cannot return to pages of the old session.
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }

    /**
     * An is_update value of exactly "0" counts as a new version being available and opens a
     * download-only dialog with the server's message and download path. Any other value, including
     * null, shows a toast saying the app is already current.
     */
    @Override
    public void onUpdated(IResponse data, int type) {

        CheckVersionResponse mData = (CheckVersionResponse) data;
        if (TextUtils.equals(mData.getIs_update(), "0")) {
            AllenVersionChecker.getInstance()
                    .downloadOnly(
                            UIData.create().setTitle("有新版本了").setContent(mData.getMessage()).setDownloadUrl(mData.getAppDowloadPath())
                    )//此处设置为仅下载
                    .executeMission(context);
        } else {
            ToastUtil.show(context, "已是最新版");
        }
    }
}
