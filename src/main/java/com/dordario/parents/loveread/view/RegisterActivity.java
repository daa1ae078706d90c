/*
 * Registers a new account with phone-number SMS verification, then logs the user in. The phone,
 * code and password fields decide, through TextWatchers, whether the register button is enabled.
 * The code button starts a 60-second countdown and asks SMSSDK for a code. The register button
 * either submits that code or, once codeVerified is set, calls register directly. SMSSDK results
 * arrive in smsEventListener, which moves them onto the main thread and calls register after a
 * successful submit; the server reply is stored in SharedPrefs before the user is sent to
 * TeacherHomeActivity.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.HomeParentRequest;
import com.dordario.read.entites.response.HomeParentResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.util.WindowUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback {

    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.username_edit)
    EditText usernameEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_text)
    TextView codeText;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.register_text)
    TextView registerText;
    @BindView(R.id.father_layoutr)
    RelativeLayout fatherLayoutR;

    /**
     * Countdown started by each tap on the code button, kept so a failed request or onDestroy can
     * cancel it. It is null until the first tap.
     */
    private CountDownTimer countDownTimer;
    /**
     * True only after SMSSDK reports a successful code submission. It is cleared on a new code
     * request, a failed submission and any change to the phone number, so a verified code never
     * carries over to a different number.
     */
    private boolean codeVerified = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Only the IDs wired to this method by the binding class reach here; any other view falls
        // through the switch.
        switch (v.getId()) {
            case R.id.login_text:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.code_text:
                codeEdit.requestFocus();
                // Runs for 60000 ms, ticking every 1000 ms; for example, at 59400 ms left the
                // label reads 59400 / 1000 = 59, shown as "59s". The button stays unclickable
                // while ticking, and at the end it becomes clickable again with the retry label.
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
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
                }.start();
                // "86" is passed as the country code along with the raw phone text. The outcome
                // arrives later in smsEventListener as EVENT_GET_VERIFICATION_CODE.
                SMSSDK.getVerificationCode("86", usernameEdit
                        .getText().toString());
                // A newly requested code makes any earlier verification stale.
                codeVerified = false;
                break;
            case R.id.register_text:
                // After a successful submit codeVerified stays true, so a later tap (for example
                // after a failed server call) registers again without submitting the code again.
                if (codeVerified) {
                    //注册
                    register(usernameEdit.getText().toString(), passwordEdit.getText().toString());
                } else {
                    // The submission result comes back asynchronously, and register is then called
                    // from smsEventListener rather than here.
                    SMSSDK.submitVerificationCode("86", usernameEdit
                                    .getText().toString(),
                            codeEdit.getText().toString());
                }
                break;
            case R.id.father_layoutr:
                // Tapping the root layout hides the keyboard.
                WindowUtil.hideSoftInput(this, fatherLayoutR);
                break;
        }
    }

    /**
     * Attaches the input checks and dereferences the bound EditText fields, so it must run after
     * they are bound, which is why onCreate calls it after super.onCreate.
     */
    private void initListeners() {
        codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's Done key, checks the phone first (exactly 11 characters after
                // trim) and then the code (exactly 4). It toasts and focuses the first field that
                // fails. Returning false leaves the action unconsumed, so the default IME handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (usernameEdit.getText().toString().trim().length() != 11) {
                        ToastUtil.show(RegisterActivity.this, "请正确输入手机号!");
                        usernameEdit.requestFocus();
                    } else if (codeEdit.getText().toString().trim().length() != 4) {
                        ToastUtil.show(RegisterActivity.this, "请输入完整的验证码");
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
                        ToastUtil.show(RegisterActivity.this, "请正确输入手机号!");
                        usernameEdit.requestFocus();
                    } else if (passwordEdit.getText().toString().trim().length() < 6) {
                        ToastUtil.show(RegisterActivity.this, "密码位数不少于6位!");
                        passwordEdit.requestFocus();
                    }
                }
                return false;
            }
        });

        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the phone number invalidates a previous code verification.
                codeVerified = false;
                // The button turns green and clickable only when this field and the other two all
                // meet their lengths; if this field fails, the button goes grey and unclickable.
                // If this field fits but another does not, the button keeps its previous state.
                // The same rule repeats in the two watchers below, each keyed on its own field.
                if (s.length() == 11) {
                    if (codeEdit.getText().toString().trim().length() == 4 &&
                            passwordEdit.getText().toString().trim().length() >= 6) {
                        registerText.setClickable(true);
                        registerText.setBackgroundResource(R.drawable.bg_green_not_x5);
                    }
                } else {
                    registerText.setClickable(false);
                    registerText.setBackgroundResource(R.drawable.bg_grey_not_x5);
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
                // Same enabling rule, keyed on the code being exactly 4 characters.
                if (s.length() == 4) {
                    if (usernameEdit.getText().toString().trim().length() == 11 &&
                            passwordEdit.getText().toString().trim().length() >= 6) {
                        registerText.setClickable(true);
                        registerText.setBackgroundResource(R.drawable.bg_green_not_x5);
                    }
                } else {
                    registerText.setClickable(false);
                    registerText.setBackgroundResource(R.drawable.bg_grey_not_x5);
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
                // Same enabling rule, keyed on the password reaching 6 characters; for example,
                // typing the sixth character with a valid phone and code enables the button.
                if (s.length() >= 6) {
                    if (usernameEdit.getText().toString().trim().length() == 11 &&
                            codeEdit.getText().toString().trim().length() == 4) {
                        registerText.setClickable(true);
                        registerText.setBackgroundResource(R.drawable.bg_green_not_x5);
                    }
                } else {
                    registerText.setClickable(false);
                    registerText.setBackgroundResource(R.drawable.bg_grey_not_x5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Receives SMSSDK results for both code requests and code submissions. The values are packed
     * into a Message and handled by a Handler on the main Looper, so the view and toast updates in
     * handleMessage run on the UI thread whatever thread afterEvent is called on.
     */
    EventHandler smsEventListener = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, final Object data) {
            final Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;

            Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // event 3: code submitted, event 2: code requested; result -1: completed
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // Sets the flag before calling register, so a later tap on the
                            // register button skips resubmitting the code.
                            codeVerified = true;
                            //注册
                            register(usernameEdit.getText().toString(), passwordEdit.getText().toString());
                        } else {
                            ToastUtil.showToast(RegisterActivity.this, "请输入正确的验证码!");
                            codeVerified = false;
                            ((Throwable) data).printStackTrace();
                        }
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // A successful request needs no action, since the countdown already
                        // started on the tap.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                        } else {
                            ToastUtil.showToast(RegisterActivity.this, "获取验证码失败!");
                            // On a failed request, stops the countdown and restores the retry
                            // label and clickability at once rather than after 60 seconds.
                            countDownTimer.cancel();
                            codeText.setText("重新获取");
                            codeText.setClickable(true);
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            });
            handler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners();
        SMSSDK.registerEventHandler(smsEventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onTick and onFinish from touching the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Pairs with the registration in onCreate so SMSSDK events stop reaching this activity.
        SMSSDK.unregisterEventHandler(smsEventListener);
    }

    /**
     * Shows a loading dialog and sends the phone and password as a signed HomeParentRequest with
     * request code 0. The reply comes back through onResponse or onError on this activity, and
     * both dismiss the dialog.
     */
    private void register(String username, String password) {
        LoadingDialog.showWithLayout(this, "正在注册...");
        HomeParentRequest request = new HomeParentRequest();
        request.setTel(username);
        request.setPwd(password);
        ApiClient.getInstance().sendSigned(this, ApiUrls.loginSignUrl, request, 0, this);
    }

    @Override
    public void onError(ApiException error) {
        LoadingDialog.dismiss();
        ToastUtil.show(this, error.errorMessage);
    }

    @Override
    public void onResponse(IResponse response, int requestCode) {
        LoadingDialog.dismiss();
        // Only a HomeParentResponse is acted on; any other type just dismisses the dialog.
        if (response instanceof HomeParentResponse) {
            HomeParentResponse parentResponse = (HomeParentResponse) response;
            // Stores the returned account fields and session and sets isLogin, then opens
            // TeacherHomeActivity; finish() means back does not return to this screen.
            SharedPrefs.putString(this, "phone", parentResponse.getTel());
            SharedPrefs.putString(this, "password", parentResponse.getPwd());
            SharedPrefs.putString(this, "id", parentResponse.getId());
            SharedPrefs.putString(this, "session", parentResponse.getSession_id());
            SharedPrefs.putString(this, "bos", parentResponse.getBos());
            SharedPrefs.putBoolean(this, "isLogin", true);

            Intent intent = new Intent(this, TeacherHomeActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
