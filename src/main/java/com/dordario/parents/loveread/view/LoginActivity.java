/*
 * Runs the parent login screen, which offers phone plus password, phone plus SMS code, or WeChat,
 * QQ or Sina Weibo authorization. Text watchers and the mode toggle keep the login button
 * clickable and green only while the phone field has 11 characters and the active second field is
 * valid: 4 code characters or at least 6 password characters. In code mode, code_text starts a
 * countdown and asks SMSSDK for a code, and the login button submits it to SMSSDK.
 * smsEventListener, registered only between onResume and onPause, receives the result and on
 * success calls loginByPhone. Every path ends in ParentAccountPresenter, which answers through
 * onSubmitted, onUpdated or onError2. A successful answer stores the session in SharedPrefs, opens
 * TeacherHomeActivity, registers push and finishes this screen.
 */
package com.dordario.parents.loveread.view;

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
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.view.presenter.ParentAccountPresenter;
import com.dordario.parents.loveread.view.presenter.PushRegisterPresenter;
import com.dordario.parents.loveread.view.contract.SubmitView;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.HomeParentResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.util.WindowUtil;

import java.util.HashMap;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, SubmitView {

    /**
     * Views are assigned by LoginActivity_ViewBinding from activity_login, and its unbind sets
     * them back to null.
     */
    @BindView(R.id.register_up_text)
    TextView registerUpText;
    @BindView(R.id.username_edit)
    EditText usernameEdit;
    @BindView(R.id.code_layoutr)
    RelativeLayout codeLayoutR;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_text)
    TextView codeText;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.code_login_text)
    TextView codeLoginText;
    @BindView(R.id.wechat_login_img)
    ImageView wechatLoginImg;
    @BindView(R.id.qq_login_img)
    ImageView qqLoginImg;
    @BindView(R.id.sina_login_img)
    ImageView sinaLoginImg;
    @BindView(R.id.password_layout)
    LinearLayout passwordLayout;
    @BindView(R.id.father_layoutr)
    RelativeLayout fatherLayoutR;

    /**
     * Counts down before the code button can be used again. A new one is made on each code
     * request; it is cancelled when the request fails and in onDestroy.
     */
    private CountDownTimer codeTimer;
    /**
     * false means password login and true means SMS code login. The login button and the username
     * watcher read it to decide which second field must be valid.
     */
    private boolean codeLoginMode = false;

    /**
     * Created at the end of onCreate; every login request goes through it, and its answers arrive
     * in the SubmitView callbacks below.
     */
    private ParentAccountPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Password mode is the starting state, so the code row starts hidden and the button stays
        // unclickable until the watchers see valid input.
        codeLayoutR.setVisibility(View.GONE);
        loginText.setClickable(false);
    }

    @OnClick({R.id.code_text, R.id.login_text, R.id.code_login_text, R.id.wechat_login_img, R.id.qq_login_img
            , R.id.sina_login_img, R.id.father_layoutr, R.id.register_up_text, R.id.tv_forget_pwd, R.id.tv_switch_version})
    @Override
    public void onClick(View view) {
        // Every id in the @OnClick list reaches this switch through the binding's debounced
        // listeners.
        switch (view.getId()) {
            case R.id.code_text:
                codeEdit.requestFocus();
                // 60000 ms with 1000 ms ticks: the button shows whole seconds left, so 59999 ms
                // left is shown as "59s". It stays unclickable until onFinish restores it with the
                // retry text.
                codeTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        codeText.setClickable(false);
                        codeText.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        codeText.setClickable(true);
                        codeText.setText("重新获取");
                    }
                };
                // The timer starts before the request is sent; if SMSSDK later reports that
                // sending failed, smsEventListener cancels it and makes the button usable again.
                // The phone text is sent as typed, and its length is not checked here.
                codeTimer.start();
                SMSSDK.getVerificationCode("86", usernameEdit.getText().toString());
                break;
            case R.id.login_text:
                // In code mode the code is checked by SMSSDK first. Only a successful verify event
                // in smsEventListener goes on to loginByPhone.
                if (codeLoginMode) {
                    SMSSDK.submitVerificationCode("86", usernameEdit.getText().toString(), codeEdit.getText().toString());
                } else {
                    loginByPassword(usernameEdit.getText().toString(), passwordEdit.getText().toString());
                }
                break;
            case R.id.code_login_text:
                codeLoginMode = !codeLoginMode;
                if (codeLoginMode) {
                    codeLoginText.setText("密码登录");
                    codeLayoutR.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                } else {
                    codeLoginText.setText("验证码登录");
                    codeLayoutR.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                }
                // Readiness is computed again for the field that is now visible, because the
                // watchers only run when text is edited. Example: phone 11 characters, code 4,
                // then switching to password mode with a 5-character password gives false and a
                // grey button.
                boolean ready = usernameEdit.getText().toString().trim().length() == 11 && (codeLoginMode
                        ? codeEdit.getText().toString().trim().length() == 4 : passwordEdit.getText().toString().trim().length() >= 6);
                loginText.setClickable(ready);
                loginText.setBackgroundResource(ready ? R.drawable.bg_green_corners_x30 : R.drawable.bg_grey_not_x30);
                break;
            case R.id.wechat_login_img:
                // Each platform button goes to the same authorization flow. Only the ShareSDK
                // platform object differs.
                loginWithPlatform(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.qq_login_img:
                loginWithPlatform(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.sina_login_img:
                loginWithPlatform(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.father_layoutr:
                // A tap on the background container only hides the soft keyboard.
                WindowUtil.hideKeyboard(this, fatherLayoutR);
                break;
            case R.id.register_up_text:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_switch_version: {
                // This screen finishes after starting the chooser, so Back does not return to the
                // login form.
                Intent intent = new Intent(context, ChooseAppVersionActivity.class);
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    /**
     * removeAccount(true) drops any cached authorization, so the user is asked to authorize again.
     * With SSO turned off, showUser(null) starts the authorization and user lookup, and the
     * outcome reaches the listener set just before.
     */
    private void loginWithPlatform(Platform platform) {
        platform.removeAccount(true);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The follow-up is posted with runOnUiThread because it shows a dialog. Only the
                // platform user id and the platform name taken from PlatformDb are passed on.
                final PlatformDb platformDb = platform.getDb();
                platformDb.getUserIcon();
                platformDb.getUserName();
                final String otherId = platformDb.getUserId();
                String otherType;
                // The platform name maps to the type code sent to the server: Wechat gives "1", QQ
                // gives "2", SinaWeibo gives "3". A null, empty or unknown name gives an empty
                // string.
                if (platformDb.getPlatformNname() != null && !"".equals(platformDb.getPlatformNname())) {
                    switch (platformDb.getPlatformNname()) {
                        case "Wechat":
                            otherType = "1";
                            break;
                        case "QQ":
                            otherType = "2";
                            break;
                        case "SinaWeibo":
                            otherType = "3";
                            break;
                        default:
                            otherType = "";
                            break;
                    }
                } else {
                    otherType = "";
                }
                final String finalOtherType = otherType;
                LoginActivity.this.runOnUiThread(() ->
                        loginWithCredentials(otherId, finalOtherType));
            }

            // Shows the loading dialog and asks the presenter to look up the parent by platform id
            // and type. The answer arrives in onSubmitted, onUpdated or onError2, and each of them
            // dismisses the dialog.
            private void loginWithCredentials(String otherId, String otherType) {
                LoadingDialog.showWithLayout(LoginActivity.this, "正在登录...");
                loginPresenter.queryOtherParent(otherId, otherType);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Failure and cancel only log the platform name and dismiss the dialog. The user
                // sees no message.
                Log.i("---2--", platform.getName());
                LoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i("---3--", platform.getName());
                LoadingDialog.dismiss();
            }
        });
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    /**
     * Reached only after SMSSDK has verified the code, so only the phone number goes to the
     * presenter.
     */
    private void loginByPhone(String phone) {
        LoadingDialog.showWithLayout(this, "正在登录...");
        loginPresenter.loginByTel(phone);
    }

    private void loginByPassword(String username, String password) {
        LoadingDialog.showWithLayout(this, "正在登录...");
        loginPresenter.loginByPassword(username, password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupInputListeners uses the bound views, so it has to run after super.onCreate.
        super.onCreate(savedInstanceState);
        setupInputListeners();
        // The phone saved by a previous successful login is filled in only if it has 11
        // characters. The username watcher is already attached at this point, so it runs on this
        // setText; with an empty password it leaves the button grey.
        String phoneString = SharedPrefs.getString(this, "phone");
        if (phoneString != null && phoneString.length() == 11) {
            usernameEdit.setText(phoneString);
        }
        loginPresenter = new ParentAccountPresenter(this, this);
    }

    private void setupInputListeners() {
        // The Done-key handlers for both fields only show a toast and move focus when input is too
        // short. They never start a login. Returning false leaves the keyboard's default handling
        // in place.
        codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (usernameEdit.getText().toString().trim().length() != 11) {
                        ToastUtil.showMessage(LoginActivity.this, "请正确输入手机号!");
                        usernameEdit.requestFocus();
                        return false;
                    }
                    if (codeEdit.getText().toString().trim().length() != 4) {
                        ToastUtil.showMessage(LoginActivity.this, "请输入完整的验证码");
                        codeEdit.requestFocus();
                    }
                }
                return false;
            }
        });
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (usernameEdit.getText().toString().trim().length() != 11) {
                        ToastUtil.showMessage(LoginActivity.this, "请正确输入手机号!");
                        usernameEdit.requestFocus();
                        return false;
                    }
                    if (passwordEdit.getText().toString().trim().length() < 6) {
                        ToastUtil.showMessage(LoginActivity.this, "密码位数不少于6位!");
                        passwordEdit.requestFocus();
                        return false;
                    }
                }
                return false;
            }
        });

        // Uses the raw length of the text, without trim. When the phone reaches 11 characters but
        // the second field is not yet valid, it returns and leaves the button state as it was. Any
        // other length disables the button.
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 11) {
                    if (codeLoginMode) {
                        if (codeEdit.getText().toString().trim().length() != 4) {
                            return;
                        }
                    } else {
                        if (passwordEdit.getText().toString().trim().length() < 6) {
                            return;
                        }
                    }
                    loginText.setClickable(true);
                    loginText.setBackgroundResource(R.drawable.bg_green_corners_x30);
                } else {
                    loginText.setClickable(false);
                    loginText.setBackgroundResource(R.drawable.bg_grey_not_x30);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button at exactly 4 characters if the phone field trims to 11, and
                // disables it at any other length. This watcher does not read codeLoginMode.
                if (s.length() == 4) {
                    if (usernameEdit.getText().toString().trim().length() != 11) {
                        return;
                    }
                    loginText.setClickable(true);
                    loginText.setBackgroundResource(R.drawable.bg_green_corners_x30);
                } else {
                    loginText.setClickable(false);
                    loginText.setBackgroundResource(R.drawable.bg_grey_not_x30);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 6 or more characters, with an 11-character phone, enable the button. Example: 5
                // characters keeps it grey, and the 6th turns it green.
                if (s.length() >= 6) {
                    if (usernameEdit.getText().toString().trim().length() != 11) {
                        return;
                    }
                    loginText.setClickable(true);
                    loginText.setBackgroundResource(R.drawable.bg_green_corners_x30);
                } else {
                    loginText.setClickable(false);
                    loginText.setBackgroundResource(R.drawable.bg_grey_not_x30);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The SMS handler is registered only while the screen is in the foreground. A result that
        // arrives after onPause is not handled here.
        SMSSDK.registerEventHandler(smsEventListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(smsEventListener);
    }

    /**
     * afterEvent packs the event, result and data into a Message and sends it to a Handler on the
     * main looper. That way the view and toast work below runs on the main thread. A new Handler
     * is created for each event.
     */
    EventHandler smsEventListener = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(),new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    int event = message.arg1;
                    int result = message.arg2;
                    Object data = message.obj;
                    // 3: 提交验证码, 2: 获取验证码, -1: 成功
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // Uses the phone text as it is at the time the answer arrives, not at
                            // the time the code was submitted.
                            loginByPhone(usernameEdit.getText().toString());
                        } else {
                            //验证失败
                            ToastUtil.show(LoginActivity.this, "请输入正确的验证码!");
                            ((Throwable) data).printStackTrace();
                        }

                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //系统返回发送成功
                        } else {
                            //获取验证码失败
                            ToastUtil.show(LoginActivity.this, "获取验证码失败!");
                            // codeTimer was created by the code_text click that sent this request.
                            // Cancelling it stops the countdown, and the next lines make the
                            // button usable at once.
                            codeTimer.cancel();
                            codeText.setText("重新获取");
                            codeText.setClickable(true);
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);

        }
    };

    /**
     * Time of the last Back press that showed the exit hint. Its start value of 0 means the first
     * press always shows the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: presses at t and t+1500 ms exit. Presses at t and t+2500 ms only show the
            // hint again and reset the time.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.show(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ToastUtil.cancel();
                finish();
            }
            // Consuming the key stops the default Back handling, so the first press does not close
            // the screen.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from reaching codeText after the screen is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onSubmitted(IResponse baseResponse, int dataType) {
        // The dialog is dismissed for every response, but only a HomeParentResponse acts. It
        // stores tel, pwd, id, session id, bos and the isLogin flag, then opens the home screen
        // and registers push before finishing. The stored phone fills the username field the next
        // time onCreate runs.
        LoadingDialog.dismiss();
        if (baseResponse instanceof HomeParentResponse) {
            HomeParentResponse mResponse = (HomeParentResponse) baseResponse;
            if (mResponse != null) {
                SharedPrefs.putString(this, "phone", mResponse.getTel());
                SharedPrefs.putString(this, "password", mResponse.getPwd());
                SharedPrefs.putString(this, "id", mResponse.getId());
                SharedPrefs.putString(this, "session", mResponse.getSession_id());
                SharedPrefs.putString(this, "bos", mResponse.getBos());
                SharedPrefs.putBoolean(this, "isLogin", true);
                startActivity(new Intent(this, TeacherHomeActivity.class));

                registerPush();
                finish();
            }
        }
    }

    @Override
    public void onUpdated(IResponse baseResponse, int dataType) {
        LoadingDialog.dismiss();
        if (baseResponse instanceof HomeParentResponse) {
            HomeParentResponse mResponse = (HomeParentResponse) baseResponse;
            // A false validresult sends the user to BindPhoneActivity with other_id and other_type
            // from the response, and nothing is stored. Otherwise it saves and navigates the same
            // way as onSubmitted.
            if (!mResponse.getValidresult()) {
                startActivity(new Intent(this, BindPhoneActivity.class)
                        .putExtra("other_id", mResponse.getOther_id())
                        .putExtra("other_type", mResponse.getOther_type()));
                finish();
            } else {
                SharedPrefs.putString(this, "phone", mResponse.getTel());
                SharedPrefs.putString(this, "password", mResponse.getPwd());
                SharedPrefs.putString(this, "id", mResponse.getId());
                SharedPrefs.putString(this, "session", mResponse.getSession_id());
                SharedPrefs.putString(this, "bos", mResponse.getBos());
                SharedPrefs.putBoolean(this, "isLogin", true);
                startActivity(new Intent(this, TeacherHomeActivity.class));

                registerPush();
                finish();
            }
        }
    }

    @Override
    public void onError2(ApiException bodyException) {
        // Any presenter failure dismisses the dialog and shows the server's errorMessage in a
        // toast.
        LoadingDialog.dismiss();
        ToastUtil.showMessage(this, bodyException.errorMessage);
    }

    private void registerPush() {
        // A new PushRegisterPresenter is made for each call, and it runs only after a successful
        // login.
        new PushRegisterPresenter(this).registerPush();
    }
}
