/*
 * Lets the user enter a deposit amount, pick Alipay or WeChat Pay, and pay. submitRecharge checks
 * the text, and requestPay sends the amount and payType to RechargePresenter. onBound takes the
 * order reply: for Alipay it runs PayTask on a background thread and posts the result to handler.
 * For WeChat it sends a PayReq through the WeChat SDK. onBound reads payType when the reply
 * arrives, not the value that was sent, so a selection made in between changes the branch taken.
 */
package com.dordario.parents.loveread.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.alipay.PayResult;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.model.PayType;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.presenter.RechargePresenter;
import com.dordario.parents.loveread.view.contract.BindView2;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.wxapi.WXPayEntryActivity;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.TenpayEnt;
import com.dordario.read.entites.response.MoneyResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.widget.recycler.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值（押金）
 */

public class MyMoneyPayActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, BindView2 {

    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rv_pay_type)
    RecyclerView rvPayType;

    // 支付宝
    private static final int SDK_PAY_FLAG = 32;

    // 支付方式
    private List<PayType> payTypes;
    /**
     * Shows the entries of payTypes, and selectPayType passes it the same list again after
     * changing the checks.
     */
    private BaseRecyclerAdapter<PayType> payTypeAdapter;
    // 充值
    private RechargePresenter payPresenter;
    /**
     * Set by initPayTypes and selectPayType, and read when the order is submitted and again when the
     * response arrives.
     */
    private int payType = 1; // 支付方式。 0：支付宝，1：微信

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the map returned by payV2 in payByAlipay.
                    PayResult payResult = new PayResult((Map<String, String>)msg.obj);
                    payResult.getResultInfo();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // A successful payment closes the screen; a failed one leaves it open for
                        // another try.
                        finish();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_money_pay;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("押金充值");

        // The pay-type list is built before the presenter, and this also sets the initial payType.
        initPayTypes();
        // 充值
        payPresenter = new RechargePresenter(this, this);
    }

    // 执行 alipay操作
    private void startAlipay(final String orderStr) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs off the main thread, and
        // its result comes back through handler.
        final Runnable payRunnable = () -> payByAlipay(orderStr);
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payByAlipay(final String orderInfo) {
        // context is cast to Activity because PayTask needs the activity that starts the payment
        // UI.
        PayTask alipay = new PayTask((Activity) context);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    // 执行 wechatpay操作
    private void startWechatPay(TenpayEnt tenpayEnt) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Without WeChat installed nothing is sent and only a toast appears.
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = tenpayEnt.getAppid();
            request.partnerId = tenpayEnt.getPartnerid();
            request.prepayId = tenpayEnt.getPrepayid();
            // The WeChat SDK expects this fixed package value for app payment requests, while the
            // other fields come from the server's order.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = tenpayEnt.getNoncestr();
            request.timeStamp = tenpayEnt.getTimestamp();
            request.sign = tenpayEnt.getSign();
            api.sendReq(request);
            // Sets the static payType on WXPayEntryActivity to 1, and only once a request has
            // actually been sent.
            WXPayEntryActivity.payType = 1;
        } else {
            ToastUtil.showMessage(this, "请安装微信，并且登录");
        }
    }

    /**
     * 支付方式
     */
    private void selectPayType(int pos) {
        // Tapping the entry that is already checked changes nothing.
        if (payTypes.get(pos).isChecked()) { // 点击同一个
            return;
        }
        // Every entry is unchecked before the tapped one is checked, so at most one entry is
        // checked afterwards.
        for (PayType type : payTypes) {
            type.setChecked(false);
        }
        payTypes.get(pos).setChecked(true);
        // Passing the same list back rebinds the rows so the check icons follow the new selection.
        payTypeAdapter.setData(payTypes);
        // payType now follows the checked entry and is the value the next submit sends.
        payType = payTypes.get(pos).getType();
    }

    private void initPayTypes() {
        payTypes = new ArrayList<>();

        // Alipay is listed only when the stored switch equals "1". It then comes first and is
        // preselected (and so is its pay type), which shifts WeChat to position 1.
        if (TextUtils.equals("1", SharedPrefs.getString(context, "ali_pay_switch"))) {
            payTypes.add(new PayType(0, "支付宝", true));
            payType = 0;
        }
        // WeChat is always listed. Example: with the switch not set to "1" the list holds one
        // unchecked WeChat entry, and payType keeps its default of 1.
        payTypes.add(new PayType(1, "微信", false));
        payTypeAdapter = new BaseRecyclerAdapter<PayType>(context, R.layout.item_pay_type, payTypes) {
            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
            }

            @Override
            public void bindItem(SimpleViewHolder holder, PayType payType, int position) {
                // Name and icon follow the entry's type rather than its position, so they stay
                // right whether or not Alipay is listed.
                if (payType.getType() == 0) {
                    holder.setText(R.id.tv_pay_name, "支付宝");
                    holder.setImageResource(R.id.iv_pay_icon, R.mipmap.a207);
                } else if (payType.getType() == 1) {
                    holder.setText(R.id.tv_pay_name, "微信");
                    holder.setImageResource(R.id.iv_pay_icon, R.mipmap.a208);
                }
                holder.setImageResource(R.id.iv_check, payType.isChecked() ? R.mipmap.c11 : R.mipmap.c10);
                holder.setOnClickListener(R.id.rl_pay_item, v -> onItemClick(holder, v));
            }

            private void onItemClick(SimpleViewHolder holder, View v) {
                // Reads the position when the row is tapped, not the one captured at bind time.
                int position = holder.getAdapterPosition();
                selectPayType(position);
            }
        };
        // Sets up a vertical list whose dividers use the line colour.
        RecyclerHelper.setupLinear(context, rvPayType, payTypeAdapter, 1, R.color.line);
        rvPayType.setNestedScrollingEnabled(false);
    }

    // 提交充值（押金）
    private void submitRecharge() {
        String money = etMoney.getText().toString();
        // An empty field or a text that is no number (a lone ".") is rejected here; the text is
        // parsed as a number in requestPay.
        if (TextUtils.isEmpty(money) || !money.matches("\\d+\\.?\\d*|\\.\\d+")) {
            ToastUtil.showMessage(context, "请输入充值金额");
            return;
        }
        // Examples: "50", "50." and ".5" pass the check, while "", "." and "5a" are rejected.
        requestPay(money);
    }

    private void requestPay(String money) {
        // Shows a loading dialog that onError dismisses.
        LoadingDialog.showWithLayout(context, null);
        // Float.valueOf accepts every text the pattern lets through; for example "50." becomes
        // 50.0.
        payPresenter.submitRecharge(payType, Float.valueOf(money));
    }

    // 充值（押金）的回调
    @Override
    public void onBound(IResponse response, int index) {
        // The recharge reply is cast to MoneyResponse. It carries an order string for Alipay or a
        // TenpayEnt for WeChat.
        MoneyResponse payResponse = (MoneyResponse)response;
        // Branches on the current payType; a value other than 0 or 1 starts no payment.
        if (payType == 0) {// 支付宝
            startAlipay(payResponse.getOrderStr());
        } else if (payType == 1) {// 微信
            TenpayEnt tenpay = payResponse.getTenpayEnt();
            startWechatPay(tenpay);
        }
    }

    @Override
    public void onError(ApiException e) {
        LoadingDialog.dismiss();
        ToastUtil.showMessage(this, e.errorMessage);
    }

    @Override
    public void onError2(ApiException e) {
        // Both error callbacks end up here, so either one dismisses the dialog and shows the
        // message.
        onError(e);
    }

    @OnClick({R.id.head_left_img, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        // Only the back image and the submit button are routed here.
        switch (v.getId()) {
            case R.id.head_left_img: // 返回
                finish();
                break;
            case R.id.tv_submit: // 充值
                submitRecharge();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; the recharge reply is handled in onBound.
     */
    @Override
    public void onResponse(IResponse response, int index) {
    }

}
