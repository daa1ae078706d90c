/*
 * Shows one book purchase order, picked by the order_id extra, and lets the parent cancel it or
 * show its pickup code as a QR code. initData builds the OrderPresenter and asks it for the order.
 * The PageView callback onLoaded then fills the book and order views and keeps the pickup code and
 * book name in fields for later taps. Cancelling sends the order id to the presenter, and
 * onUpdated shows the reply message and closes the screen. onError2 dismisses the loading dialog
 * and shows the server's error message.
 */
package com.dordario.parents.loveread.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.util.AppDialogs;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.view.contract.PageView;
import com.dordario.parents.loveread.view.presenter.OrderPresenter;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.BookBuyOrderInfo;
import com.dordario.read.entites.response.ParentBuyResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.ToastUtil;

/**
 * Implements View.OnClickListener so that onClick, which the binding class calls for the back,
 * cancel and fetch views, can tell those taps apart by id.
 */
public class BookBuyDetailsActivity extends BaseActivity implements View.OnClickListener, PageView {
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.iv_book)
    CustomRoundAngleImageView ivBook;
    @BindView(R.id.book_name_text)
    TextView book_name_text;
    @BindView(R.id.book_author_text)
    TextView book_author_text;
    @BindView(R.id.book_price_text)
    TextView book_price_text;
    @BindView(R.id.book_position_text)
    TextView book_position_text;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Filled from the order's balance; the order's money value goes to tvMoney instead.
     */
    @BindView(R.id.money_text)
    TextView money_text;


    /**
     * onLoaded makes this visible for status "0" and hides it for "1" and "2"; any other status
     * leaves its visibility unchanged.
     */
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Read once from the order_id extra. It is used both for the detail query and for cancelling.
     */
    private String orderId;
    /**
     * Stays null until onLoaded receives a non-null order info, so the fetch tap does nothing
     * before then.
     */
    private String fetchCode;

    private String bookName;
    private OrderPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_buy_details;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter must exist before requestBookDetail runs, since that method calls it
        // directly.
        presenter = new OrderPresenter(this, this);
        orderId = getIntent().getStringExtra("order_id");
        requestBookDetail();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Shows the full book name as a centred toast. This does nothing until onLoaded has set
        // bookName.
        book_name_text.setOnClickListener(v -> showBookName(v));
    }

    private void showBookName(View v) {
        if (!TextUtils.isEmpty(bookName)) {
            ToastUtil.show(context, bookName, Gravity.CENTER);
        }
    }

    @Override
    @OnClick({R.id.head_left_img, R.id.tv_cancel, R.id.tv_fetch})
    public void onClick(View v) {
        // Ids other than the three listed fall through without any action.
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.tv_cancel:
                cancelOrder();
                break;
            case R.id.tv_fetch:
                showFetchCodePopup();
                break;
        }
    }


    /**
     * 请求买书订单详情
     */
    private void requestBookDetail() {
        // With no order id, no dialog is shown and no request is sent, so the views keep their
        // layout defaults.
        if (TextUtils.isEmpty(orderId))
            return;
        LoadingDialog.showWithLayout(this, "正在加载买书详情...");
        presenter.queryOrder(orderId);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        LoadingDialog.showWithLayout(this, "正在取消订单...");
        presenter.cancelOrder(orderId);
    }


    /**
     * 显示取货码
     */
    private void showFetchCodePopup() {
        // Ignores the tap before the order has loaded, or when the order carries no code.
        if (TextUtils.isEmpty(fetchCode))
            return;
        AppDialogs popup = new AppDialogs(context, getWindowManager());
        // The close callback passed here dismisses this same popup instance.
        popup.showQrCode(fetchCode, "取货码", v -> dismissPopup(popup, v));

    }

    /**
     * Only closes the popup; the tapped view is not used.
     */
    private static void dismissPopup(AppDialogs popup, View v) {
        popup.dismiss();
    }

    @Override
    public void onError2(ApiException e) {
        LoadingDialog.dismiss();
        ToastUtil.showError(this, e.errorMessage);
    }

    @Override
    public void onLoaded(IResponse response, int op) {
        // Every reply is cast to ParentBuyResponse, whatever op is. A null order info leaves the
        // screen unchanged.
        BookBuyOrderInfo info = ((ParentBuyResponse) response).getBookBuyOrderInfo();
        if (info != null) {
            ImageLoader.loadImage(this, ivBook, info.getPath());
            this.bookName = info.getBook_name();
            book_name_text.setText(bookName);
            // An empty author hides the author line entirely instead of showing a bare label.
            if (TextUtils.isEmpty(info.getBook_author())) {
                book_author_text.setVisibility(View.GONE);
            } else {
                book_author_text.setText("作者: " + info.getBook_author());
            }
            book_price_text.setText("价格: " + info.getBook_price());
            // For example, quantity 3 and position A2 give "库存3 | 位置A2".
            book_position_text.setText("库存" + info.getBook_quantity() + " | 位置" + info.getBook_position());
            String status = info.getStatus();
            // Status "0" shows the awaiting-pickup label and the button row. "1" (picked up) and
            // "2" (cancelled) hide the row, so those orders cannot be cancelled or fetched.
            if (TextUtils.equals("0", status)) {
                tvStatus.setText("待取货");
                llBottomButton.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("1", status)) {
                tvStatus.setText("已取货");
                llBottomButton.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", status)) {
                tvStatus.setText("已取消");
                llBottomButton.setVisibility(View.GONE);
            }

            tvSchool.setText(info.getUnit_name());
            tvNumber.setText(info.getNumber());
            tvMoney.setText(info.getMoney());
            tvTime.setText(info.getIns_ymdhms());
            money_text.setText(info.getBalance());
            // Stored for showFetchCodePopup; an order with no code keeps that popup from opening.
            fetchCode = info.getCode();
        }


    }

    @Override
    public void onUpdated(IResponse response, int op) {
        // Both the reply message and the screen closing happen for any update reply, because op is
        // not checked.
        ToastUtil.showError(context, response.getMessage());
        finish();
    }
}
