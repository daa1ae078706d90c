/*
 * Resets a forgotten password in two stages. First an SMS verification code is requested and
 * checked through SMSSDK. Only after that check succeeds is the new password sent through
 * SetupPresenter. Button clicks start SMSSDK calls whose results come back to smsEventHandler,
 * which moves them to the main thread and then either calls resetPassword or restores the code
 * button. The fields codeVerified and verifiedPhone let a later submit skip re-checking the code
 * for the same number. The handler is registered in onCreate and unregistered in onDestroy, where
 * the countdown is also cancelled.
 */
package com.dordario.parents.loveread.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.contract.LoadView;
import com.dordario.parents.loveread.view.presenter.SetupPresenter;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.SetupResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, LoadView {
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.password_edit)
    EditText password_edit;
    @BindView(R.id.password1_edit)
    EditText password1_edit;
    /**
     * Created anew on each code request and kept so that the failure path and onDestroy can cancel
     * it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only when SMSSDK reports a successful code check, and cleared whenever a new code is
     * requested or a check fails.
     */
    private boolean codeVerified = false;
    /**
     * Holds the number that was in the phone field at the moment the code check succeeded;
     * comparing it with the current field makes an edited number force a fresh check.
     */
    private String verifiedPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("忘记密码");
    }

    @Override
    @OnClick({R.id.head_left_img, R.id.get_code, R.id.update_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.get_code:
                String phone = etPhone.getText().toString();
                // Only the length is checked: a 10-character entry is rejected, while any text of
                // 11 or more characters passes.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.show(context, "请输入正确的手机号");
                    return;
                }
                edit_code.requestFocus();
                // Counts down 60000 ms in 1000 ms ticks, so the button shows 59s, 58s and so on,
                // then becomes clickable again with the retry label when the count finishes.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        get_code.setClickable(false);
                        get_code.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        get_code.setClickable(true);
                        get_code.setText("重新获取");
                    }
                };
                countDownTimer.start();
                // The result arrives later in smsEventHandler, and a failure there cancels this
                // countdown early.
                SMSSDK.getVerificationCode("86", phone);
                codeVerified = false;
                break;
            case R.id.update_phone:
                // Checks run in order: the code must be exactly 4 characters, then both passwords
                // must be at least 6 characters, then they must match, and only the first failing
                // rule is shown.
                if (edit_code.getText().length() != 4) {
                    ToastUtil.show(this, "请输入正确验证码");
                    return;
                }
                if (password_edit.getText().length() < 6 || password1_edit.getText().length() < 6) {
                    ToastUtil.show(this, "密码不能少于6位");
                    return;
                }
                if (!password_edit.getText().toString().equals(password1_edit.getText().toString())) {
                    ToastUtil.show(this, "两次密码不一致");
                    return;
                }
                // After a successful check, a repeat tap (for example after the reset request
                // failed) goes straight to the reset for the same number instead of submitting the
                // code again.
                if (codeVerified && etPhone.getText().toString().equals(verifiedPhone)) {
                    resetPassword();
                } else {
                    SMSSDK.submitVerificationCode("86", etPhone.getText().toString(), edit_code.getText().toString());
                }
                break;
        }

    }

    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Packs event, result and data into the message fields so they can be read back on the
            // main thread.
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // Posting through a Handler on the main looper keeps the field reads, toasts and
            // button changes on the UI thread, whichever thread delivers the event.
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // 3：提交验证码，2：获取验证码，-1：成功
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // 校验完毕，重置密码
                            codeVerified = true;
                            // Records the number as it reads now, which the check in onClick
                            // compares against on later taps.
                            verifiedPhone = etPhone.getText().toString();
                            resetPassword();
                        } else {
                            ToastUtil.showError(ForgetPasswordActivity.this, "请输入正确的验证码!");
                            codeVerified = false;
                            ((Throwable) data).printStackTrace();
                        }
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // 请求失败
                        if (result != SMSSDK.RESULT_COMPLETE) {
                            ToastUtil.showError(ForgetPasswordActivity.this, "获取验证码失败!");
                            // Cancelling stops onFinish from running, so the retry label and
                            // clickability are restored by hand here.
                            countDownTimer.cancel();
                            get_code.setText("重新获取");
                            get_code.setClickable(true);
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    // Returning false lets the Handler's own handleMessage run as well; the plain
                    // Handler used here does nothing with it.
                    return false;
                }
            }).sendMessage(msg);
        }
    };
    /**
     * The loading dialog stays until onLoaded or onError2 dismisses it. The password sent comes
     * from the confirmation field, which equals the first field after the checks in onClick.
     */
    private void resetPassword() {
        LoadingDialog.showWithLayout(ForgetPasswordActivity.this, "正在修改密码...");
        new SetupPresenter(this, this).setupPassword(etPhone.getText().toString(), password1_edit.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Paired with the unregister in onDestroy so that SMS events stop reaching this activity
        // once it is gone.
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void onLoaded(IResponse response, int requestCode) {
        LoadingDialog.dismiss();
        SetupResponse setupResponse = (SetupResponse) response;
        SharedPrefs.putString(this, "password", setupResponse.getPassword());
        ToastUtil.show(this, setupResponse.getMessage());
        finish();
    }

    @Override
    public void onError2(ApiException exception) {
        // Dismisses the dialog opened by resetPassword and shows the error text; the form stays
        // filled so the user can try again.
        LoadingDialog.dismiss();
        ToastUtil.show(this, exception.errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

}
