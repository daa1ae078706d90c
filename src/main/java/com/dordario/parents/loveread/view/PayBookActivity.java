/*
 * Lets the user buy a book by choosing a payment method and submitting an order. initView reads
 * the book id, unit id, price and name from the launching intent and builds the list of payment
 * rows. Tapping a row updates the payType field, and submitOrder passes it to
 * BookOrderPresenter.buyBook. The reply arrives in onRead, which reads the same field to decide
 * the next step. It either starts an Alipay payment on a worker thread, sends a WeChat pay
 * request, or, for the deposit option, goes straight to PaySuccessActivity. The Alipay result
 * comes back to the main thread through handler as message 32.
 */
package com.dordario.parents.loveread.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import com.dordario.parents.loveread.view.presenter.BookOrderPresenter;
import com.dordario.parents.loveread.view.contract.ReadView;
import com.dordario.parents.loveread.wxapi.WXPayEntryActivity;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.TenpayEnt;
import com.dordario.read.entites.response.ParentBuyResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.widget.recycler.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayBookActivity extends BaseActivity implements View.OnClickListener, ReadView {

    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.rv_pay_type)
    RecyclerView rvPayType;

    /**
     * These are the rows shown in rvPayType. They are created in initPayTypes and changed in place
     * when the selection changes.
     */
    private List<PayType> payTypes;
    private BaseRecyclerAdapter<PayType> adapter;

    /**
     * Holds the code of the selected method, as labelled in initPayTypes: 2 deposit, 0 Alipay, 1
     * WeChat. It starts at 2 to match the deposit row, which is created already checked, and both
     * submitOrder and onRead read it.
     */
    private int payType = 2;
    private String bookId;
    private String unitId;

    private BookOrderPresenter bookOrderPresenter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 32：支付宝支付结果
                case 32 :
                    // msg.obj is the map returned by PayTask.payV2, cast without a type check.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResultInfo();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, PaySuccessActivity opens and this screen finishes, so back
                        // does not return to the payment form.
                        startActivity(new Intent(context, PaySuccessActivity.class));
                        finish();
                    } else {
                        // Any other status shows a failure toast, including a null one, because
                        // TextUtils.equals returns false for it.
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    public int getLayoutId() { return R.layout.activity_pay_book; }

    @Override
    public void onError2(ApiException e) {
        // Dismisses the loading dialog and shows the server's message. The list and payType stay
        // unchanged, so the user can submit again.
        LoadingDialog.dismiss();
        ToastUtil.showToast(this, e.errorMessage);
    }
    @Override
    public void onRead(IResponse response, int code) {
        // Assumes the presenter always replies with a ParentBuyResponse; any other type throws
        // ClassCastException here.
        ParentBuyResponse pr = (ParentBuyResponse) response;
        // Alipay needs the order string and WeChat needs the prepay fields. A deposit needs no
        // further step and is treated as paid at once.
        if (payType == 0){
            startAliPay(pr.getOrderStr());
        } else if (payType == 1){
            startWechatPay(pr.getTenpayEnt());
        } else if (payType == 2){
            startActivity(new Intent(context,PaySuccessActivity.class));
            finish();
        }
    }

    @Override
    public void initView() {
        bookOrderPresenter = new BookOrderPresenter(this, this);
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("购买支付");

        // bookId and unitId are kept for submitOrder, while price and name are used only for
        // display.
        bookId = getIntent().getStringExtra("book_id");
        unitId = getIntent().getStringExtra("unit_id");
        String bookMoney = getIntent().getStringExtra("book_money");
        String bookName = getIntent().getStringExtra("book_name");

        tvMoney.setText(bookMoney);
        tvBook.setText("购买" + bookName);

        // Runs after context and rvPayType are in use above, because initPayTypes needs both.
        initPayTypes();
    }

    //支付宝支付
    private void startAliPay(String str) {
        // payV2 blocks while the Alipay flow runs, so it runs on a new thread. Its result map is
        // handed back through handler as what 32.
        Runnable payRunnable = () -> {
            // PayTask takes an Activity, so context is cast to one.
            PayTask alipay = new PayTask((Activity)context);
            Map<String,String> result = alipay.payV2(str,true);
            Message msg = new Message();
            msg.what = 32;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付
    private void startWechatPay(TenpayEnt tenpayEnt){
        IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp("YOUR_WX_APP_ID");
        // If WeChat is not installed, no request is sent and only a toast is shown.
        if (api.isWXAppInstalled()){
            PayReq req = new PayReq();
            // Every request field except packageValue is copied unchanged from the TenpayEnt in
            // the order response.
            req.appId = tenpayEnt.getAppid();
            req.partnerId = tenpayEnt.getPartnerid();
            req.prepayId = tenpayEnt.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = tenpayEnt.getNoncestr();
            req.timeStamp = tenpayEnt.getTimestamp();

            req.sign = tenpayEnt.getSign();
            api.sendReq(req);

            // The static WXPayEntryActivity.payType is written only after a request is sent, never
            // on the not-installed path.
            WXPayEntryActivity.payType = 2;
        }else {
            ToastUtil.showToast(this,"请安装微信，并且登录");
        }
    }

    //选择支付方式
    private void selectPayType(int which){
        // Tapping the row that is already selected returns early, which skips the redraw.
        if (payTypes.get(which).isChecked())
            return;

        // Every row is cleared and then one is checked, so exactly one row is checked at a time.
        for (PayType p: payTypes) {
            p.setChecked(false);
        }
        payTypes.get(which).setChecked(true);

        // The same list is handed back so the adapter redraws the checkmarks.
        adapter.setData(payTypes);

        // which is an adapter position, so it indexes payTypes directly. With the Alipay switch
        // off the list is [deposit, WeChat], so position 1 gives type 1.
        payType = payTypes.get(which).getType();
    }

    //初始化支付方式
    private void initPayTypes() {
        payTypes = new ArrayList<>();
        // Deposit comes first and is pre-checked. Alipay is added only when the stored
        // "ali_pay_switch" value equals "1", and WeChat comes last, so positions shift with that
        // switch.
        payTypes.add(new PayType(2,"押金",true));
        if (TextUtils.equals("1", SharedPrefs.getString(context,"ali_pay_switch"))){
            payTypes.add(new PayType(0,"支付宝",false));
        }
        payTypes.add(new PayType(1,"微信",false));

        adapter = new BaseRecyclerAdapter<PayType>(context,R.layout.item_pay_type,payTypes) {
            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {

            }

            @Override
            public void bindItem(SimpleViewHolder holder, PayType bean, int position) {
                // Label and icon are picked by type rather than position, so rows stay correct
                // whichever rows are present.
                if (bean.getType() == 2) {
                    holder.setText(R.id.tv_pay_name,"押金");
                    holder.setImageResource(R.id.iv_pay_icon,R.mipmap.a003);
                } else if (bean.getType() == 0) {
                    holder.setText(R.id.tv_pay_name,"支付宝");
                    holder.setImageResource(R.id.iv_pay_icon,R.mipmap.a004);
                } else if (bean.getType() == 1) {
                    holder.setText(R.id.tv_pay_name,"微信");
                    holder.setImageResource(R.id.iv_pay_icon,R.mipmap.a005);
                }

                // The check image follows isChecked, so after selectPayType redraws the list only
                // the chosen row shows as checked.
                holder.setImageResource(R.id.iv_check,bean.isChecked() ? R.mipmap.c11 : R.mipmap.c10);

                // The holder is captured so its position is read when the click happens, not when
                // the row is bound.
                holder.setOnClickListener(R.id.rl_pay_item,view -> onItemClick(holder,view));
            }

            private void onItemClick(SimpleViewHolder holder, View view) {
                int which = holder.getPosition();
                selectPayType(which);
            }
        };

        // Nested scrolling is disabled so the list scrolls with the enclosing page instead of on
        // its own.
        RecyclerHelper.setupLinear(context, rvPayType, adapter, 1, R.color.line);
        rvPayType.setNestedScrollingEnabled(false);
    }

    private void submitOrder() {
        // The selected type is sent as a string, for example "0" for Alipay.
        bookOrderPresenter.buyBook(bookId,unitId,String.valueOf(payType));
    }

    /**
     * PayBookActivity_ViewBinding wires clicks on head_left_img and tv_submit to this method, and
     * it dispatches on the view id.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.tv_submit:
                submitOrder();
                break;
        }
    }
}
