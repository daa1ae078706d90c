/*
 * Shows the deposit balance and offers the detail history, recharge and refund actions. The
 * balance is reloaded on every onResume through MoneyPresenter2.loadBalance. Its reply in onLoaded
 * updates both the label and the money field. refund reads that field, so it works on the value
 * from the last successful load. Confirming a refund leads through onRefundClick to
 * presenter.refund, whose success callback onUpdated opens CompleteActivity.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.view.presenter.MoneyPresenter2;
import com.dordario.parents.loveread.view.contract.TransferView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.MoneyResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.widget.CommonDialog;

/**
 * 押金
 */
public class MyMoneyActivity extends BaseActivity implements View.OnClickListener, TransferView {

    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.head_right_text)
    TextView head_right_text;
    @BindView(R.id.money_text)
    TextView money_text;

    /**
     * Serves both balance loading and the refund request. Their replies come back through
     * onLoaded, onUpdated and onError2.
     */
    private MoneyPresenter2 presenter;
    /**
     * Last balance string from the server. An empty reply clears it, and refund() parses it.
     */
    private String money;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_money;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("押金");
        head_right_text.setVisibility(View.VISIBLE);
        head_right_text.setText("明细");
        presenter = new MoneyPresenter2(this, this);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means a balance change made on the recharge or refund screens
        // shows up when the user returns here.
        super.onResume();
        loadMoney();
    }


    private void loadMoney() {
        // Shows a loading dialog before the request.
        LoadingDialog.showWithLayout(this, "数据加载中...");
        presenter.loadBalance();
    }


    @Override
    public void onLoaded(IResponse response, int index) {
        // The reply is cast to MoneyResponse, and any other type would throw ClassCastException.
        MoneyResponse moneyResponse = (MoneyResponse)response;
        // An empty balance is shown as 0.00 元 and clears the money field.
        if (TextUtils.isEmpty(moneyResponse.getMoney())) {
            money = null;
            money_text.setText("0.00 元");
        } else {
            money = moneyResponse.getMoney();
            money_text.setText(moneyResponse.getMoney() + " 元");
        }
    }

    @Override
    public void onError2(ApiException e) {
        // A failed load only shows the message, and money keeps the value from the last successful
        // load.
        ToastUtil.showMessage(this, e.errorMessage);
    }

    @OnClick({R.id.head_left_img, R.id.head_right_text, R.id.chong_text, R.id.tui_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img://返回
                finish();
                break;
            case R.id.head_right_text: // 明细
                Intent intent = new Intent(context, MoneyChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.chong_text: // 充值 （押金）
                startActivity(new Intent(this, MyMoneyPayActivity.class));
                break;
            case R.id.tui_text: // 退款（押金）
                // The refund is not sent directly; the dialog's ensure listener is the only path
                // to refund().
                CommonDialog.Builder builder = new CommonDialog.Builder(context);
                builder.setMessage("确定要退押金吗？");
                builder.setEnsureListener(view -> onRefundClick(view));
                builder.create();
                break;
            default:
                break;
        }
    }

    private void onRefundClick(View v) {
        refund();
    }

    /**
     * 退款（押金）
     */
    private void refund() {
        // 没有押金时按 0 处理
        float amount = TextUtils.isEmpty(money) ? 0.0f : Float.parseFloat(money);
        // Example: money "25.50" parses to 25.5 and goes to the presenter, while null, "0" or
        // "0.00" stop here with a hint. A balance string that is not a number would make
        // parseFloat throw NumberFormatException.
        if (amount <= 0.0f) {
            ToastUtil.showHint(context, "没有可退的押金");
            return;
        }

        // The result arrives in onUpdated on success or in onError2 on failure.
        presenter.refund(amount);

    }

    @Override
    public void onUpdated(IResponse response, int index) {// 退款（押金）的回调
        // Success opens CompleteActivity without finishing this screen, so onResume reloads the
        // balance when the user comes back.
        startActivity(new Intent(context, CompleteActivity.class));
    }
}
