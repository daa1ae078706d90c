/*
 * Lets a user confirm a phone number by SMS code and then links it to the account named by the
 * "other_id" and "other_type" intent extras. SMSSDK requests and checks the code, and its results
 * return through smsEventListener, which moves them onto the main thread. A successful check calls
 * bindPhone, and the presenter's reply arrives in onLoaded or onError2. The click handler, the
 * phone text watcher and the SMS listener share the codeVerified flag, so a number that is already
 * verified is bound without a second check. A global-layout listener scrolls the form up while the
 * soft keyboard covers it and back down when the keyboard closes.
 */
package com.dordario.parents.loveread.view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;
import com.dordario.parents.loveread.view.contract.ResultView;
import com.dordario.parents.loveread.view.presenter.ParentRelationPresenter;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.HomeParentResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.WindowUtil;
import com.alvevik.libquickstart.util.ToastUtil;

public class BindPhoneActivity  extends BaseActivity implements View.OnClickListener, ResultView{


    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.username_edit)
    EditText usernameEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_text)
    TextView codeText;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.father_layoutr)
    RelativeLayout fatherLayoutR;
    @BindView(R.id.view_layout)
    LinearLayout viewLayout;


    /**
     * A new timer is created on each code request and cancelled on a failed request or in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Both extras must be non-empty, or bindPhone does nothing.
     */
    private String otherId;
    private String otherType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_bind_phone;
    }

    @Override
    public void initView() {

    }

    /**
     * The code button starts the countdown before asking SMSSDK for a code, so the failure path in
     * smsEventListener always has a timer to cancel.
     */
    @Override
    @OnClick({R.id.code_text, R.id.tv_submit, R.id.father_layoutr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_text:
                codeEdit.requestFocus();

                // With a 60000 ms span and 1000 ms ticks, the first tick shows about "60s" (60000
                // / 1000) and each later one counts down by one. The button stays unclickable
                // until onFinish restores it.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        codeText.setClickable(false);
                        codeText.setText(l / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        codeText.setClickable(true);
                        codeText.setText("重新获取");
                    }
                };
                countDownTimer.start();

                /** 获取验证码 **/
                SMSSDK.getVerificationCode("86", usernameEdit.getText().toString());
                // Requesting a new code invalidates any earlier verification, so the next submit
                // goes through submitVerificationCode again.
                codeVerified = false;
                break;
            case R.id.tv_submit:
                // Once a code has been accepted, submit skips SMSSDK and binds directly. Otherwise
                // the code is checked first, and binding happens in smsEventListener on success.
                if (codeVerified) {
                    bindPhone(usernameEdit.getText().toString());
                } else {
                    SMSSDK.submitVerificationCode("86", usernameEdit.getText().toString(), codeEdit.getText().toString());
                }
                break;
            case R.id.father_layoutr:
                // Tapping the background container hides the keyboard, which in turn lets the
                // layout listener scroll the form back.
                WindowUtil.hideKeyboard(this, fatherLayoutR);
                break;
        }
    }

    /**
     * Screen position of viewLayout, captured once per keyboard opening and cleared when the
     * keyboard closes so the next opening measures it afresh.
     */
    private int[] viewLocation = null;
    /**
     * How far fatherLayoutR scrolls so that viewLayout's bottom meets the top of the keyboard; 0
     * means it is not yet computed for this opening.
     */
    private int scrollOffset;
    private void setupListeners() {
        codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is checked. An 11-character phone with a 4-character code
                // passes silently, while anything else shows a toast and moves focus to the
                // offending field. The event is never consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (usernameEdit.getText().toString().trim().length() != 11) {
                        ToastUtil.showText(BindPhoneActivity.this, "请正确输入手机号!");
                        usernameEdit.requestFocus();
                    } else if (codeEdit.getText().toString().trim().length() != 4) {
                        ToastUtil.showText(BindPhoneActivity.this, "请输入完整的验证码");
                        codeEdit.requestFocus();
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit of the number drops a previous verification, because the accepted code
                // belonged to the old number.
                codeVerified = false;
                // Submit is enabled only when the phone has 11 characters and the trimmed code has
                // 4. The code watcher below applies the mirror check, so whichever field is edited
                // last decides.
                if (charSequence.length() != 11) {
                    tvSubmit.setClickable(false);
                    tvSubmit.setBackgroundResource(R.drawable.bg_grey_not_x5);
                } else if (codeEdit.getText().toString().trim().length() == 4) {
                    tvSubmit.setClickable(true);
                    tvSubmit.setBackgroundResource(R.drawable.bg_green_not_x5);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 4) {
                    tvSubmit.setClickable(false);
                    tvSubmit.setBackgroundResource(R.drawable.bg_grey_not_x5);
                } else if (usernameEdit.getText().toString().trim().length() == 11) {
                    tvSubmit.setClickable(true);
                    tvSubmit.setBackgroundResource(R.drawable.bg_green_not_x5);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        fatherLayoutR.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The bottom of the visible frame is where the keyboard begins, and its
                        // distance from the root view height is taken as the keyboard height.
                        Rect r = new Rect();
                        fatherLayoutR.getWindowVisibleDisplayFrame(r);
                        if (viewLocation == null) {
                            viewLocation = new int[2];
                            viewLayout.getLocationOnScreen(viewLocation);
                        }
                        int screenHeight = fatherLayoutR.getRootView().getHeight();
                        int heightDifference = screenHeight - r.bottom;
                        int threshold = 120;
                        // The threshold that tells a keyboard apart from ordinary insets grows
                        // with root height. For example, 2340 gives 2340 - 1920 = 420 > 300 and so
                        // 170, and 1920 gives 150. A height of 1600 gives 1600 - 1080 = 520 and so
                        // 140, while 1280 keeps the default 120.
                        if ((screenHeight - 1920) > 300) {
                            threshold = 170;
                        } else if ((screenHeight - 1920) > 500) {
                            threshold = 160;
                        } else if ((screenHeight - 1920) >= 0) {
                            threshold = 150;
                        } else if ((screenHeight - 1080) > 500) {
                            threshold = 140;
                        } else if ((screenHeight - 1080) > 700) {
                            threshold = 130;
                        }
                        // The offset is computed only on the first layout with the keyboard up.
                        // For example, viewLayout at y 1500 with height 200 and a visible bottom
                        // of 2000 - 800 = 1200 gives 1500 + 200 - 1200 = 500 pixels.
                        if (scrollOffset == 0 && heightDifference > threshold) {
                            scrollOffset = (viewLocation[1] + viewLayout.getHeight()) - (screenHeight - heightDifference);
                        }
                        if (heightDifference > threshold) {//键盘展示的情况
                            // Comparing with the current scroll stops repeated layout passes from
                            // restarting the animation once the target is reached.
                            if (fatherLayoutR.getScrollY() != scrollOffset) {
                                animateScroll(0, scrollOffset);
                            }
                        } else {
                            if (fatherLayoutR.getScrollY() != 0) {
                                animateScroll(scrollOffset, 0);
                            }
                            // Both values are reset so the next keyboard opening measures
                            // viewLayout from its unscrolled position.
                            viewLocation = null;
                            scrollOffset = 0;
                        }
                    }
                });
    }

    /**
     * True only after SMSSDK has accepted the code for the current number. A new code request, an
     * edit of the number or a rejected code clears it.
     */
    private boolean codeVerified = false;
    /**
     * SMSSDK results are copied into a Message and handled by a Handler on the main looper, so
     * toasts, the timer and views are touched on the UI thread.
     */
    EventHandler smsEventListener = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, final Object data) {
            Message message = new Message();
            message.arg1 = event;
            message.arg2 = result;
            message.obj = data;
            new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    final int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // A failed code request stops the countdown early and re-enables the
                        // button for another try, while a successful one needs no action.
                        if (result != SMSSDK.RESULT_COMPLETE) {
                            ToastUtil.show(BindPhoneActivity.this, "获取验证码失败!");
                            countDownTimer.cancel();
                            codeText.setText("重新获取");
                            codeText.setClickable(true);
                            ((Throwable) data).printStackTrace();
                        } else {
                            return false;
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {

                        // The flag is set before binding, so a later submit tap goes straight to
                        // bindPhone.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            codeVerified = true;

                            bindPhone(usernameEdit.getText().toString());
                        } else {
                            ToastUtil.show(BindPhoneActivity.this, "请输入正确的验证码!");
                            codeVerified = false;
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }

            }).sendMessage(message);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        otherId = getIntent().getStringExtra("other_id");
        otherType = getIntent().getStringExtra("other_type");

        initView();
        setupListeners();

        // Registration here pairs with unregisterEventHandler in onDestroy, so the listener does
        // not outlive the activity.
        SMSSDK.registerEventHandler(smsEventListener);
    }

    private void bindPhone(String username) {
        // Returns without feedback when the number or either extra is empty. The reply reaches
        // onLoaded or onError2 through this activity acting as ResultView.
        if(TextUtils.isEmpty(username) ||TextUtils.isEmpty(otherId) ||TextUtils.isEmpty(otherType)) return;
        ParentRelationPresenter presenter = new ParentRelationPresenter(this, this);
        presenter.queryHomeParent(username,otherId,otherType);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer !=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        SMSSDK.unregisterEventHandler(smsEventListener);
    }
    /**
     * @param from 开始y坐标
     * @param to   结束y坐标
     */
    private void animateScroll(int from, int to) {
        // Animates fatherLayoutR's vertical scroll over 250 ms, e.g. from 0 to 500 when the
        // keyboard opens and from 500 back to 0 when it closes.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (Integer) animator.getAnimatedValue();
                fatherLayoutR.scrollTo(0, value);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onError2(ApiException e) {
        ToastUtil.showText(this,e.errorMessage);
    }

    @Override
    public void onLoaded(IResponse response, int requestCode) {
        // The cast relies on queryHomeParent being the only request this activity makes.
        HomeParentResponse parentResponse = (HomeParentResponse) response;
        if(parentResponse !=null) {
            // The returned account data and isLogin are saved before TeacherHomeActivity starts,
            // so it opens logged in. finish then removes this screen from the back stack.
            SharedPrefs.putString(this, "phone", parentResponse.getTel());
            SharedPrefs.putString(this, "password", parentResponse.getPwd());
            SharedPrefs.putString(this, "id", parentResponse.getId());
            SharedPrefs.putString(this, "session", parentResponse.getSession_id());
            SharedPrefs.putString(this, "bos", parentResponse.getBos());
            SharedPrefs.putBoolean(this, "isLogin", true);
            startActivity(new Intent(this, TeacherHomeActivity.class));
            finish();

        }
    }
}
