/*
 * Robolectric tests for the school book screens: product and book details, borrowing against a
 * deposit, borrow and purchase histories, and paying by deposit or by outside apps. Tests log in
 * as one of two accounts with different deposit balances, open screens with intents carrying
 * bookId and unit_id, and check both what is shown and what the backend records, such as stock and
 * balance. The helpers lay out the shared recycle_listview, reach a view inside a bound row, and
 * count rows without the paging footer. Several checks refresh or rebind lists so that reused rows
 * must reset their visibility.
 */
package com.dordario.parents.loveread.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.view.BookBorrowDetailsActivity;
import com.dordario.parents.loveread.view.BookBuyDetailsActivity;
import com.dordario.parents.loveread.view.BookDetailsActivity;
import com.dordario.parents.loveread.view.MyBorrowActivity;
import com.dordario.parents.loveread.view.MyBuyActivity;
import com.dordario.parents.loveread.view.MyMoneyPayActivity;
import com.dordario.parents.loveread.view.PayBookActivity;
import com.dordario.parents.loveread.view.PaySuccessActivity;
import com.dordario.parents.loveread.view.presenter.ParentBuyPresenter;
import com.dordario.parents.loveread.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** School book details, borrowing and buying against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SchoolBooksTest extends SchoolScreens {

    /**
     * Every book screen is opened for unit u1, and callers add further extras such as flags.
     */
    static Intent book(String id) {
        return new Intent().putExtra("bookId", id).putExtra("unit_id", "u1");
    }

    static boolean shows(Activity a, String text) {
        return showsText(a.getWindow().getDecorView(), text);
    }

    /** The shown dialog (QR code or CommonDialog) once it shows the text. */
    static Dialog dialogShowing(String text) {
        // isShowing is required as well, because a dialog closed earlier can still be the latest
        // one recorded.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        return ShadowDialog.getLatestDialog();
    }

    static RecyclerView list(Activity a) {
        return laidOut(a.findViewById(R.id.recycle_listview));
    }

    /**
     * Throws when position i is not laid out, since findViewHolderForAdapterPosition then returns
     * null.
     */
    static View row(Activity a, int i, int id) {
        return list(a).findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /**
     * The wait also requires the refresh to have stopped, so a count read in the middle of a
     * reload is not taken as final.
     */
    static void waitForRows(Activity a, int n) {
        waitFor(() -> !((SwipeRefreshLayout) a.findViewById(R.id.swipe)).isRefreshing() && rows(a) == n);
    }

    static int rows(Activity a) {
        int n = list(a).getAdapter().getItemCount();
        // The last item counts as the footer when its view contains footview, so 13 items ending
        // in the footer give 12 rows; an empty adapter gives 0.
        return n > 0 && list(a).findViewHolderForAdapterPosition(n - 1).itemView.findViewById(R.id.footview) != null ? n - 1 : n;
    }

    @Test
    public void bookDetailsShowAProductOrABookAndLeadToBorrowReturnAndBuy() {
        logIn("13800000001", "123456");
        // b4 is a product, so its details must show buy and hide both borrow and return; b1 with
        // flags 1 is a book that offers all three.
        BookDetailsActivity product = open(BookDetailsActivity.class, book("b4"));
        waitFor(() -> shows(product, "铅笔套装"));
        assertTrue(shows(product, "商品详情") && shows(product, "立即购买") && shows(product, "库存10 | 位置C-01"));
        assertFalse(product.findViewById(R.id.borrow_text).isShown() || product.findViewById(R.id.return_text).isShown());

        BookDetailsActivity a = open(BookDetailsActivity.class, book("b1").putExtra("flags", "1"));
        waitFor(() -> shows(a, "小王子"));
        assertTrue(shows(a, "作者: 圣埃克苏佩里") && shows(a, "价格: 25.0") && shows(a, "一个来自小行星的王子的故事。"));
        tap(a, R.id.return_text);
        assertEquals("b1", started(a, MyBorrowActivity.class).getStringExtra("book_id"));
        tap(a, R.id.tv_buy);
        Intent buy = started(a, PayBookActivity.class);
        // The price reaches the pay screen as text, so 25.0 is compared as a string.
        assertEquals("25.0", buy.getStringExtra("book_money"));
        assertEquals("小王子", buy.getStringExtra("book_name"));
        tap(a, R.id.borrow_text);
        assertEquals("b1", started(a, BookBorrowDetailsActivity.class).getStringExtra("bookId"));
        // Only the borrow tap is expected to finish the details screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void borrowShowsTheBorrowCodeOrOffersARechargeWhenTheDepositIsTooLow() {
        logIn("13800000001", "123456");
        BookBorrowDetailsActivity a = open(BookBorrowDetailsActivity.class, book("b1"));
        // Account 13800000001 has a deposit of 100.0. Borrowing b1 must lower stock to 2 and the
        // balance to 75, so one borrow costs 25, the book's price.
        waitFor(() -> shows(a, "100.0") && shows(a, "阳光小学"));
        tap(a, R.id.borrow_text);
        Dialog code = dialogShowing("借书码");
        assertEquals(2, backend.stock("b1"));
        assertEquals(75f, backend.balance("13800000001"), 0);
        code.findViewById(R.id.close).performClick();
        assertTrue(a.isFinishing());

        // Account 13800000002 has a deposit of 0.0; its borrow must show the recharge prompt and
        // leave stock unchanged.
        logIn("13800000002", "654321");
        BookBorrowDetailsActivity poor = open(BookBorrowDetailsActivity.class, book("b1"));
        waitFor(() -> shows(poor, "0.0"));
        tap(poor, R.id.borrow_text);
        dialogShowing("押金余额不足，请先充值").findViewById(R.id.tv_ensure).performClick();
        started(poor, MyMoneyPayActivity.class);
        assertEquals(2, backend.stock("b1"));
    }

    @Test
    public void borrowHistoryShowsCodesDeletesRefreshesAndPages() {
        logIn("13800000001", "123456");
        // One open loan of b1 with status 0 plus a returned record give two rows: row 0 offers
        // pickup and row 1 shows that the book was returned.
        backend.lend("13800000001", "b1", "0");
        MyBorrowActivity a = open(MyBorrowActivity.class);
        waitForRows(a, 2);
        assertEquals("取书", ((TextView) row(a, 0, R.id.borrow_text)).getText().toString());
        assertEquals("已还书", ((TextView) row(a, 1, R.id.status_text)).getText().toString());
        row(a, 0, R.id.borrow_text).performClick();
        dialogShowing("取书码").findViewById(R.id.close).performClick();
        row(a, 0, R.id.book_img).performClick();
        assertEquals("b1", started(a, BookDetailsActivity.class).getStringExtra("bookId"));
        // Deleting the open loan must remove its row and bring b1's stock to 4.
        row(a, 0, R.id.tv_delete).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        waitForRows(a, 1);
        assertEquals(4, backend.stock("b1"));

        for (int i = 0; i < 11; i++) backend.lend("13800000001", "b5", "2");
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly; eleven more loans of b5 with status 2 make 12 rows.
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe);
        ((SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitForRows(a, 12);
        backend.lend("13800000001", "b1", "0");  // row 0 now binds a view that showed a returned book
        ((SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitForRows(a, 13);
        // The rebound row 0 must show the pickup button and hide the status view, proving that a
        // reused row resets both.
        assertTrue(row(a, 0, R.id.borrow_text).getVisibility() == View.VISIBLE && row(a, 0, R.id.status_text).getVisibility() == View.GONE);
        MyBorrowActivity paged = open(MyBorrowActivity.class);
        RecyclerView list = paged.findViewById(R.id.recycle_listview);
        bindFooterTwice(list);
        // A fresh screen with 13 loans must end with 14 items, the 13 rows plus the footer, after
        // the footer is bound twice.
        assertEquals(14, list.getAdapter().getItemCount());

        // With book_id b2 the history is limited to that book's single row.
        MyBorrowActivity one = open(MyBorrowActivity.class, new Intent().putExtra("book_id", "b2"));
        waitForRows(one, 1);
        assertEquals("昆虫记", ((TextView) row(one, 0, R.id.name_text)).getText().toString());
    }

    @Test
    public void buyingWithTheDepositSucceedsAndAlipayAndWechatAnswerUnpaid() {
        logIn("13800000001", "123456");
        // The Alipay switch is loaded first so that three pay types are listed. Position 2 must
        // lead to the WeChat install toast and position 1 to a failed payment, and the balance
        // must stay at 100.
        new ParentBuyPresenter(app()).loadAliPaySwitch();
        waitFor(() -> "1".equals(com.dordario.parents.loveread.util.SharedPrefs.getString(app(), "ali_pay_switch")));
        Intent buy = new Intent().putExtra("book_id", "b4").putExtra("unit_id", "u1").putExtra("book_money", "12.0").putExtra("book_name", "铅笔套装");
        PayBookActivity a = open(PayBookActivity.class, buy);
        assertTrue(shows(a, "12.0") && shows(a, "购买铅笔套装"));
        RecyclerView types = laidOut(a.findViewById(R.id.rv_pay_type));
        assertEquals(3, types.getAdapter().getItemCount());

        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        tap(a, R.id.tv_submit);
        waitFor(() -> "请安装微信，并且登录".equals(toast()));
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        tap(a, R.id.tv_submit);
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(100f, backend.balance("13800000001"), 0);

        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(a, R.id.tv_submit);
        PaySuccessActivity done = open(PaySuccessActivity.class, started(a, PaySuccessActivity.class));
        assertTrue(a.isFinishing());
        // Paying from the deposit takes 100 minus the 12.0 price, leaving 88, and the pay screen
        // finishes once PaySuccessActivity starts.
        assertEquals(88f, backend.balance("13800000001"), 0);
        dialogShowing("购买成功，是否跳转到‘我买的商品’页面？").findViewById(R.id.tv_ensure).performClick();
        started(done, MyBuyActivity.class);
    }

    @Test
    public void aPaidWechatAnswerForAPurchaseOpensPaySuccess() {
        // Builds the paid answer the entry activity receives; the checksum extra is derived from
        // the same content, version and package values given in the other extras.
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        android.os.Bundle b = new android.os.Bundle();
        paid.toBundle(b);
        String content = "weixin://pay", wechat = "com.tencent.mm";
        Intent answer = new Intent(app(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, wechat));
        // payType 2 is set before opening, so the paid answer is handled as a purchase and must
        // lead to PaySuccessActivity.
        WXPayEntryActivity.payType = 2;
        WXPayEntryActivity a = open(WXPayEntryActivity.class, answer);
        started(a, PaySuccessActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void purchaseHistoryShowsThePickupCodeCancelsDeletesAndOpensTheOrder() {
        logIn("13800000001", "123456");
        // Two deposit purchases of b4 create two pending orders; the first is then cancelled and
        // deleted, and the other is opened in detail.
        for (int i = 0; i < 2; i++) {
            PayBookActivity pay = open(PayBookActivity.class, new Intent().putExtra("book_id", "b4").putExtra("unit_id", "u1"));
            tap(pay, R.id.tv_submit);
            started(pay, PaySuccessActivity.class);
        }

        MyBuyActivity a = open(MyBuyActivity.class);
        waitForRows(a, 2);
        assertEquals("文体用品", ((TextView) row(a, 0, R.id.tv_type)).getText().toString());
        assertEquals("待取货", ((TextView) row(a, 0, R.id.status_text)).getText().toString());
        row(a, 0, R.id.tv_fetch).performClick();
        dialogShowing("取货码").findViewById(R.id.close).performClick();
        row(a, 0, R.id.tv_cancel).performClick();
        waitFor(() -> "订单已取消".equals(toast()));
        assertEquals("已取消", ((TextView) row(a, 0, R.id.status_text)).getText().toString());
        assertTrue(row(a, 0, R.id.tv_delete).getVisibility() == View.VISIBLE && row(a, 0, R.id.tv_cancel).getVisibility() == View.GONE);
        row(a, 0, R.id.tv_delete).performClick();
        waitFor(() -> "订单已删除".equals(toast()));
        waitForRows(a, 1);

        row(a, 0, R.id.book_img).performClick();
        Intent opened = started(a, BookBuyDetailsActivity.class);
        BookBuyDetailsActivity order = open(BookBuyDetailsActivity.class, opened);
        waitFor(() -> shows(order, "铅笔套装") && shows(order, "待取货") && shows(order, "88.00"));
        // The order number shown must equal the order_id extra passed by the row.
        assertEquals(opened.getStringExtra("order_id"), ((TextView) order.findViewById(R.id.tv_number)).getText().toString());
        tap(order, R.id.tv_fetch);
        dialogShowing("取货码").findViewById(R.id.close).performClick();
        // Cancelling from the details screen finishes it; with both orders cancelled, b4's stock
        // is back to 10, its value before the two purchases.
        tap(order, R.id.tv_cancel);
        waitFor(order::isFinishing);
        assertEquals("订单已取消", toast());
        assertEquals(10, backend.stock("b4"));
    }

    @Test
    public void purchaseHistoryPagesOnceAndCancelsTheTappedRowOfTheFirstPage() {
        logIn("13800000001", "123456");
        // Ten orders of b4 and one of b1 make 11 orders, which become 12 items with the footer
        // after paging. Cancelling row 0 must change only that order, so row 10, the eleventh
        // order, stays pending.
        backend.bought("13800000001", "b4", 10);
        backend.bought("13800000001", "b1", 1);
        MyBuyActivity a = open(MyBuyActivity.class);
        RecyclerView list = a.findViewById(R.id.recycle_listview);
        bindFooterTwice(list);
        assertEquals(12, list.getAdapter().getItemCount());
        row(a, 0, R.id.tv_cancel).performClick();
        waitFor(() -> "订单已取消".equals(toast()));
        assertEquals("已取消", ((TextView) row(a, 0, R.id.status_text)).getText().toString());
        assertEquals("待取货", ((TextView) row(a, 10, R.id.status_text)).getText().toString());
    }
}
