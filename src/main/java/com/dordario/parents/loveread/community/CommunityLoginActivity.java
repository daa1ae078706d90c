/*
 * A login screen with three ways in: phone and password, phone and SMS code, or a QQ, WeChat or
 * Weibo account through ShareSDK. Password login posts straight to the login endpoint and handles
 * the reply in onLoginResponse, which saves the session to SharedPrefs and opens
 * CommunityHomeActivity. Code login goes through SMSSDK, and only a successful check in
 * eventHandler hands the phone to the presenter. Third-party login passes the platform user id to
 * the presenter as well, and the presenter's results return through the SubmitView callbacks,
 * which save the profile and open the next screen. Text watchers keep the login button enabled
 * only while the fields have valid lengths, and eventHandler is registered only between onResume
 * and onPause.
 */
package com.dordario.parents.loveread.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.LoginResponse;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.view.BindPhoneActivity;
import com.dordario.parents.loveread.view.ChooseAppVersionActivity;
import com.dordario.parents.loveread.view.ForgetPasswordActivity;
import com.dordario.parents.loveread.view.RegisterActivity;
import com.dordario.parents.loveread.view.presenter.ParentAccountPresenter;
import com.dordario.parents.loveread.view.presenter.PushRegisterPresenter;
import com.dordario.parents.loveread.view.contract.SubmitView;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.HomeParentResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.util.WindowUtil;
import com.alvevik.libquickstart.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 社群登录页
 */
public class CommunityLoginActivity extends BaseActivity implements View.OnClickListener, SubmitView {
    /**
     * These views must already be bound when super.onCreate returns, because onCreate calls
     * initListener right after it and initListener uses them at once.
     */
    @BindView(R.id.register_up_text) TextView registerUpText;//注册
    @BindView(R.id.code_text) TextView codeText;//获取验证码按钮
    @BindView(R.id.login_text) TextView loginText;//登录按钮
    @BindView(R.id.father_layoutr) RelativeLayout fatherLayoutR;//父容器
    @BindView(R.id.code_layoutr) RelativeLayout codeLayoutR;//验证码登录框
    @BindView(R.id.code_edit) EditText codeEdit;//验证码输入框
    @BindView(R.id.username_edit) EditText usernameEdit;//用户名
    @BindView(R.id.password_edit) EditText passwordEdit;//密码
    @BindView(R.id.code_login_text) TextView codeLoginText;//验证码登录
    @BindView(R.id.qq_login_img) ImageView qqLoginImg;//QQ
    @BindView(R.id.wechat_login_img) ImageView wechatLoginImg;//微信
    @BindView(R.id.sina_login_img) ImageView sinaLoginImg;//新浪微博
    @BindView(R.id.password_layout) LinearLayout passwordLayout;//密码登录框

    /**
     * Created again on each tap of the code button and null until the first tap; it is cancelled
     * in onDestroy and when eventHandler reports that sending the code failed.
     */
    private CountDownTimer timer;
    /**
     * Chooses whether the login button submits an SMS code or a password, and which second field
     * the phone watcher checks before it enables the button.
     */
    private boolean isCodeLogin = false;//是否为验证码登录
    /**
     * Built with this activity as both context and SubmitView, so loginByTel and queryOtherParent
     * report back through onSubmitted, onUpdated and onError2.
     */
    private ParentAccountPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
        // A saved phone fills the field only if it is exactly 11 characters, the same length the
        // watchers and editor checks require; a 10-character value leaves the field empty.
        String _phone = SharedPrefs.getString(this, "phone");
        if (_phone != null && _phone.length() == 11)
            usernameEdit.setText(_phone);
        presenter = new ParentAccountPresenter(this,this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses of back within 2000 ms close the screen. For example, a press at t=0 shows
        // the hint and records the time, and a press at t=1500 calls finish. A press at t=2500
        // would instead show the hint again and restart the window. Returning true consumes the
        // key so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.show(this,"再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ToastUtil.cancel();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        // The screen starts in password mode, matching isCodeLogin's initial false.
        codeLayoutR.setVisibility(View.GONE);
        // Stays unclickable until a text watcher finds valid lengths in both fields for the
        // current mode.
        loginText.setClickable(false);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_forget_pwd://忘记密码
                intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.code_login_text://验证码登录
                // Each tap flips the mode and swaps which input box is visible; the button label
                // always names the mode a further tap would switch to.
                isCodeLogin = !isCodeLogin;
                if (isCodeLogin) {//显示验证码登录
                    codeLoginText.setText("密码登录");
                    codeLayoutR.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                } else {
                    codeLoginText.setText("验证码登录");
                    codeLayoutR.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.father_layoutr://父容器
                WindowUtil.hideKeyboard(CommunityLoginActivity.this, fatherLayoutR);
                break;
            case R.id.code_text:
                // The countdown runs for 60000 ms with a 1000 ms tick, so 59000 ms left shows as
                // "59s". The button stays unclickable while it runs and comes back with retry text
                // in onFinish, so a new timer can only be started after that or after a send
                // failure resets the button.
                codeEdit.requestFocus();
                timer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        codeText.setClickable(false);
                        codeText.setText((millisUntilFinished / 1000) + "s");
                    }

                    @Override
                    public void onFinish() {
                        codeText.setClickable(true);
                        codeText.setText("重新获取");
                    }
                }.start();
                // The send result arrives later in eventHandler, and only while this screen is
                // resumed.
                SMSSDK.getVerificationCode("86",usernameEdit.getText().toString());
                break;
            case R.id.login_text://提交：社群登录
                // In code mode this only asks SMSSDK to check the code; the actual login call
                // happens in eventHandler after a successful check. In password mode it goes
                // straight to login.
                if (isCodeLogin)
                    SMSSDK.submitVerificationCode("86",usernameEdit.getText().toString(),codeEdit.getText().toString());
                else
                    login(usernameEdit.getText().toString(),passwordEdit.getText().toString());
                break;
            case R.id.register_up_text://注册
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.qq_login_img:
                authorize(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.wechat_login_img:
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.sina_login_img:
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.tv_switch_version:
                // finish is called so that back from the version chooser does not return to this
                // screen.
                startActivity(new Intent(context,ChooseAppVersionActivity.class));
                finish();
                break;
        }
    }

    /**
     * 第三方平台登录，平台类型：1微信；2QQ；3微博
     */
    private void authorize(Platform plat) {
        // Clears any authorization ShareSDK has stored for the platform, so each tap asks the user
        // to authorize again.
        plat.removeAccount(true);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                // The icon and name lookups are discarded; only the user id and the platform name
                // are used.
                PlatformDb db = platform.getDb();
                db.getUserIcon();
                db.getUserName();
                final String userId = db.getUserId();
                final String accountType;
                // Maps the platform name to the type code in the method comment: "Wechat" gives 1,
                // "QQ" gives 2, "SinaWeibo" gives 3. A null, empty or unknown name gives an empty
                // type.
                if ((db.getPlatformNname() != null) && !"".equals(db.getPlatformNname())) {
                    switch (db.getPlatformNname()) {
                        case "Wechat":
                            accountType = "1";
                            break;
                        case "QQ":
                            accountType = "2";
                            break;
                        case "SinaWeibo":
                            accountType = "3";
                            break;
                        default:
                            accountType = "";
                            break;
                    }
                } else
                    accountType = "";
                // Posted to the UI thread because loginWithAccount shows a dialog, and this
                // listener is not assumed to run on that thread.
                runOnUiThread(() -> loginWithAccount(userId, accountType));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("---2--", platform.getName());
                // Cancel and error end the attempt here with only a log line; no login request is
                // sent.
                LoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i("---3--", platform.getName());
                LoadingDialog.dismiss();
            }
        });
        plat.SSOSetting(false);
        // Starts authorization and the user-info request; the outcome arrives in the listener set
        // above.
        plat.showUser(null);//获取用户资料，结果在回调里处理
    }

    /**
     * 验证码校验通过后登录
     * @param phone 手机号
     */
    private void loginAfterVerify(String phone){
        // Reached only from eventHandler after SMSSDK confirms the code; the phone is read from
        // the field at that moment, not when the code was sent.
        LoadingDialog.show(this,"正在登录...");
        presenter.loginByTel(phone);
    }
    /**
     * 登录
     * @param phone      手机号
     * @param password   密码
     */
    private void login(String phone,String password){

        // The map keys are sent exactly as written, including the capital W in passWord.
        LoadingDialog.show(this, "正在登录...");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("passWord", password);
        // The reply body and request flag are passed to onLoginResponse.
        ApiClient.getInstance().requestMapDefault(
            context,
            ApiEndpoints.loginUrl, params,
                this::onLoginResponse
        );

    }

    /**
     * 登录回调
     *
     * @param body  请求返回值
     * @param flag_req 请求标识
     */
    private void onLoginResponse(String body,  int flag_req) {
        // A body that cannot be parsed gives null, and the method then returns without saving
        // anything or leaving the screen.
        LoginResponse _response = JsonUtil.fromJson(body, LoginResponse.class);
        if (_response == null)
            return;
        ToastUtil.showLong(context,_response.getMsg());
        // These values must be saved before bindClientId, which reads "id" back from SharedPrefs
        // to build its request.
        SharedPrefs.putString(context,"token", _response.getData().getToken());
        SharedPrefs.putString(context,"phone", _response.getData().getPhone());
        SharedPrefs.putString(context,"id", _response.getData().getAppUserId());
        SharedPrefs.putString(context,"bar_code", _response.getData().getIdentifier());
        SharedPrefs.putBoolean(context, "isLogin", true);
        bindClientId();
        // finish removes the login screen so back from the home screen does not return to it.
        startActivity(new Intent(context, CommunityHomeActivity.class));
        finish();
    }

    /**
     * 绑定推送clientid和appUserId
     */
    private void bindClientId(){
        // Sends the saved user id together with the saved push "clientid"; the callback is null,
        // so the reply is ignored.
        Map<String, Object> _map = new HashMap<>();
        _map.put("appUserId", SharedPrefs.getString(context, "id"));
        _map.put("cid", SharedPrefs.getString(context, "clientid"));
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.updateUserUrl, _map, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with onPause, so SMS results that arrive while the screen is
        // paused are not handled here.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the code button after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initListener() {
        codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only validates on the keyboard's done action and never submits: the phone must
                // be 11 characters and the code 4 after trimming. On a failure it shows a toast
                // and moves focus to the bad field. Every branch returns false, so the action is
                // never consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (usernameEdit.getText().toString().trim().length() != 11) {
                        ToastUtil.showShort(context,"请正确输入手机号!");
                        usernameEdit.requestFocus();
                        return false;
                    }
                    if (codeEdit.getText().toString().trim().length() != 4) {
                        ToastUtil.showShort(context,"请输入完整的验证码");
                        codeEdit.requestFocus();
                        return false;
                    }
                }
                return false;
            }
        });
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Same check as the code field, except the password needs at least 6 trimmed
                // characters.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (usernameEdit.getText().toString().trim().length() != 11) {
                        ToastUtil.showShort(context,"请正确输入手机号!");
                        usernameEdit.requestFocus();
                        return false;
                    }
                    if (passwordEdit.getText().toString().trim().length() < 6) {
                        ToastUtil.showShort(context,"密码位数不少于6位!");
                        passwordEdit.requestFocus();
                        return false;
                    }
                }
                return false;
            }
        });
        usernameEdit.addTextChangedListener(new android.text.TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length. Eleven characters enable the button only if the field
                // for the current mode is also valid. For example, in code mode with code "1234",
                // typing the eleventh digit turns the button green, and deleting one digit turns
                // it grey and unclickable.
                if (s.length() == 11) {
                    if (isCodeLogin) {
                        if (codeEdit.getText().toString().trim().length() == 4) {
                            loginText.setClickable(true);
                            loginText.setBackgroundResource(R.drawable.bg_green_corners_x30);
                        }
                    } else {
                        if (passwordEdit.getText().toString().trim().length() >= 6) {
                            loginText.setClickable(true);
                            loginText.setBackgroundResource(R.drawable.bg_green_corners_x30);
                        }
                    }
                } else {
                    loginText.setClickable(false);
                    loginText.setBackgroundResource(R.drawable.bg_grey_not_x30);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        codeEdit.addTextChangedListener(new android.text.TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks only the phone length, not isCodeLogin, so a 4-character code enables the
                // button in either mode; any other length disables it.
                if (s.length() == 4) {
                    if (usernameEdit.getText().toString().trim().length() == 11) {
                        loginText.setClickable(true);
                        loginText.setBackgroundResource(R.drawable.bg_green_corners_x30);
                    }
                } else {
                    loginText.setClickable(false);
                    loginText.setBackgroundResource(R.drawable.bg_grey_not_x30);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });
        passwordEdit.addTextChangedListener(new android.text.TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the code watcher: 6 or more characters plus an 11-character phone enable
                // the button, fewer disable it, and the mode is not checked.
                if (s.length() >= 6) {
                    if (usernameEdit.getText().toString().trim().length() == 11) {
                        loginText.setClickable(true);
                        loginText.setBackgroundResource(R.drawable.bg_green_corners_x30);
                    }
                } else {
                    loginText.setClickable(false);
                    loginText.setBackgroundResource(R.drawable.bg_grey_not_x30);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Starting at 0 means the first back press is always more than 2000 ms after it, so it only
     * shows the hint.
     */
    private long lastBackPressTime = 0;//返回计时

    /**
     * 短信sdk回调
     */

    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // A new main-looper Handler is made for each event; its callback does all the work,
            // and returning false has no further effect.
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码
                        // A successful send does nothing here, so the countdown keeps running. A
                        // failed send cancels the countdown, restores the retry text and
                        // clickability, and prints the Throwable carried in data.
                        if (result == SMSSDK.RESULT_COMPLETE) {

                        } else {
                            ToastUtil.show(context,"获取验证码失败!");
                            timer.cancel();
                            codeText.setText("重新获取");
                            codeText.setClickable(true);
                            ((Throwable) data).printStackTrace();
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码
                        // Only a confirmed code leads to the login request; a wrong code leaves
                        // the user on this screen with a toast.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            loginAfterVerify(usernameEdit.getText().toString());
                        } else {
                            ToastUtil.show(context,"请输入正确的验证码!");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    /**
     * 第三方账号登录
     *
     * @param account     第三方平台用户id
     * @param accountType 平台类型
     */
    private void loginWithAccount(String account, String accountType) {
        // The dialog is shown before the query, and its reply arrives through onUpdated or
        // onError2.
        LoadingDialog.show(context, "正在登录...");
        presenter.queryOtherParent(account, accountType);
    }

    private void afterLogin() {
          // Called only after the login data has been saved and the next screen started.
          new PushRegisterPresenter(this).registerPush();
    }

    @Override
    public void onSubmitted(IResponse _response, int flag_req) {
        // Responses of any other type are ignored. A HomeParentResponse has its phone, password,
        // id, session and "bos" saved, isLogin set, and the teacher home opened before push
        // registration runs and this screen finishes.
        if (_response instanceof HomeParentResponse) {
            HomeParentResponse _resp = (HomeParentResponse) _response;
            if (_resp != null) {//请求成功
                SharedPrefs.putString(this, "phone", _resp.getTel());
                SharedPrefs.putString(this, "password", _resp.getPwd());
                SharedPrefs.putString(this, "id", _resp.getId());
                SharedPrefs.putString(this, "session", _resp.getSession_id());
                SharedPrefs.putString(this, "bos", _resp.getBos());
                SharedPrefs.putBoolean(this, "isLogin", true);
                startActivity(new Intent(this, TeacherHomeActivity.class));
                afterLogin();
                finish();
            }
        }
    }

    @Override
    public void onError2(ApiException _error) {
        // On failure the dialog closes and the server message is shown, and the user stays on this
        // screen to try again.
        LoadingDialog.dismiss();
        ToastUtil.showShort(this, _error.errorMessage);
    }

    @Override
    public void onUpdated(IResponse _response, int flag_req) {
        LoadingDialog.dismiss();
        if (_response instanceof HomeParentResponse) {
            HomeParentResponse response = (HomeParentResponse) _response;
            // When validresult is false, the third-party account is sent to BindPhoneActivity with
            // its other_id and other_type. Otherwise the same values as in onSubmitted are saved
            // and the teacher home is opened. Either way this screen finishes.
            if (!response.getValidresult()){
                startActivity(new Intent(this, BindPhoneActivity.class).putExtra("other_id", response.getOther_id()).putExtra("other_type", response.getOther_type()));
                finish();
            }else {
                SharedPrefs.putString(this, "phone", response.getTel());
                SharedPrefs.putString(this, "password", response.getPwd());
                SharedPrefs.putString(this, "id", response.getId());
                SharedPrefs.putString(this, "session", response.getSession_id());
                SharedPrefs.putString(this, "bos", response.getBos());
                SharedPrefs.putBoolean(this, "isLogin", true);
                startActivity(new Intent(this, TeacherHomeActivity.class));
                afterLogin();
                finish();
            }
        }
    }
}
