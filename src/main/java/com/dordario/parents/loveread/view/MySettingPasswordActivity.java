/*
 * Password-change screen gated by an SMS code sent to the stored phone number. get_code starts a
 * 60-second resend countdown and asks SMSSDK for a code. The submit button validates the inputs,
 * then either sends the new password at once (if a code was already verified) or submits the code
 * to SMSSDK. eventHandler moves SMSSDK results to the main thread; a verified code sets
 * codeVerified and calls updatePassword, whose server reply stores the password and closes the
 * screen. The handler is registered in onCreate and unregistered in onDestroy, together with
 * cancelling the timer.
 */
package com.dordario.parents.loveread.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.SetupRequest;
import com.dordario.read.entites.response.SetupResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;

public class MySettingPasswordActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.phone_text)
    TextView phone_text;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.password_edit)
    EditText password_edit;
    @BindView(R.id.password1_edit)
    EditText password1_edit;
    /**
     * Created on each get_code click. It is cancelled when a code request fails and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only after SMSSDK confirms the code, so resubmitting after a failed server call skips a
     * second code check. It is cleared whenever a new code is requested or a code is rejected.
     */
    private boolean codeVerified = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("修改密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Show the stored number with its middle digits masked
        String storedPhone = SharedPrefs.getString(this, "phone");
        // Needs a stored value of at least 7 characters; 13812345678 is shown as 138****5678.
        String maskedPhone = storedPhone.substring(0, 3) + "****" + storedPhone.substring(7, storedPhone.length());
        phone_text.setText(maskedPhone);
        // Paired with unregisterEventHandler in onDestroy, so SMSSDK results reach this screen
        // only while it exists.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @OnClick({R.id.head_left_img, R.id.update_phone, R.id.get_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.get_code:
                edit_code.requestFocus();
                // Runs 60000 ms in 1000 ms steps: the label counts down from about 59s. The button
                // stays unclickable until onFinish restores it with the retry text.
                countDownTimer = new CountDownTimer(60000, 1000) {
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
                SMSSDK.getVerificationCode("86", SharedPrefs.getString(this, "phone"));
                // A fresh code invalidates any earlier verification, so the next submit goes back
                // through SMSSDK.
                codeVerified = false;
                break;
            case R.id.update_phone:
                String alert = "";
                // Checks run in order and only the first failure is shown: a code that is not
                // exactly 4 characters, then either password under 6 characters, then a mismatch.
                // For example, code 1234 with abc123 and abc124 passes the first two checks and
                // fails on the mismatch.
                if (edit_code.getText().length() != 4) {
                    alert = "请输入正确验证码";
                } else if (password_edit.getText().length() < 6 || password1_edit.getText().length() < 6) {
                    alert = "密码不能少于6位";
                } else if (!password_edit.getText().toString().equals(password1_edit.getText().toString())) {
                    alert = "两次密码不一致";
                } else if (codeVerified) {
                    updatePassword();
                    return;
                } else {
                    // Verification is asynchronous. updatePassword is reached later from
                    // eventHandler when the result is RESULT_COMPLETE.
                    SMSSDK.submitVerificationCode("86", SharedPrefs.getString(this, "phone"), edit_code.getText().toString());
                    return;
                }
                ToastUtil.show(this, alert);
                break;
        }
    }

    private void updatePassword() {
        LoadingDialog.showWithLayout(this, "正在修改密码...");
        SetupRequest request = new SetupRequest();
        // The server identifies the parent by the stored id, not the phone number. The password
        // goes exactly as typed in the first box.
        request.setParent_id(SharedPrefs.getString(this, "id"));
        request.setPassword(password_edit.getText().toString());
        ApiClient.getInstance().sendSigned(this, ApiUrls.passwordUrl, request, 0, this);
    }

    /**
     * A field initializer, so the instance exists before onCreate registers it and is the same one
     * onDestroy unregisters.
     */
    EventHandler eventHandler = new EventHandler() {

        @Override
        public void afterEvent(int event, int result, Object data) {

            // Handle the SMS result on the main thread
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // A new main-looper Handler is created for each event. Returning false from the
            // callback lets the Handler's own handleMessage run too, which does nothing for a
            // plain Handler.
            new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            return false;
                        } else {
                            ToastUtil.showMessage(MySettingPasswordActivity.this, "获取验证码失败!");
                            // countDownTimer is non-null here because get_code creates it before
                            // requesting the code. Cancelling it and restoring the label lets the
                            // user retry at once.
                            countDownTimer.cancel();
                            get_code.setText("重新获取");
                            get_code.setClickable(true);
                            ((Throwable) data).printStackTrace();
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // Success is recorded before updatePassword, so if the server call
                            // fails a later submit skips the SMS step.
                            codeVerified = true;
                            updatePassword();
                            return false;
                        } else {
                            ToastUtil.showMessage(MySettingPasswordActivity.this, "请输入正确的验证码!");
                            // A rejected code clears the flag, so the next submit sends the code
                            // to SMSSDK again.
                            codeVerified = false;
                        }
                        ((Throwable) data).printStackTrace();
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    @Override
    public void onError(ApiException eException) {
        LoadingDialog.dismiss();
        ToastUtil.show(this, eException.errorMessage);
    }

    @Override
    public void onResponse(IResponse response, int flag) {
        LoadingDialog.dismiss();
        // Only a SetupResponse is handled. The password saved to SharedPrefs is the value the
        // server returns, not the typed text.
        if (response instanceof SetupResponse) {
            SetupResponse info = (SetupResponse) response;
            SharedPrefs.putString(this, "password", info.getPassword());
            ToastUtil.show(this, info.getMessage());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if get_code was tapped, hence the null check. Cancelling it stops
        // onTick from updating views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
