/*
 * Drives the deposit screens through Robolectric: refunding the balance, paging the refund
 * history, and the recharge screen's input checks and payment choices. Each test logs in, opens an
 * activity, taps views, then asserts on toasts, started intents and the backend balance. The
 * private helpers read a TextView's text, find a showing ProgressDialog, and press tv_ensure in
 * the latest dialog, which must be the confirmation just opened.
 */
package com.dordario.parents.loveread.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.view.CompleteActivity;
import com.dordario.parents.loveread.view.MoneyChangeActivity;
import com.dordario.parents.loveread.view.MyMoneyActivity;
import com.dordario.parents.loveread.view.MyMoneyPayActivity;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.contract.TransferView;
import com.dordario.parents.loveread.view.presenter.MoneyPresenter2;
import com.dordario.read.entites.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SchoolDepositTest extends SchoolScreens {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** True while a loading dialog (LoadingDialog's ProgressDialog) shows. */
    private static boolean loading() {
        // Every dialog shown so far is scanned, and isShowing is checked too, because one shown
        // earlier may since have been dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof android.app.ProgressDialog && d.isShowing()) return true;
        return false;
    }

    private static void confirm() {
        // Fails with a NullPointerException if no dialog was shown or the latest one lacks
        // tv_ensure.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_ensure).performClick();
    }

    @Test
    public void balanceRefundAndItsChecks() {
        logIn("13800000001", "123456");
        MyMoneyActivity money = open(MyMoneyActivity.class);
        // The balance must read 100.00 before the refund is tapped, so the refund acts on the
        // loaded amount.
        waitFor(() -> text(money, R.id.money_text).equals("100.00 元"));
        tap(money, R.id.tui_text);
        confirm();
        CompleteActivity done = open(CompleteActivity.class, started(money, CompleteActivity.class));
        // The whole 100 was refunded, so the backend balance is exactly 0.
        assertEquals(0f, backend.balance("13800000001"), 0f);
        tap(done, R.id.ok_text);
        assertTrue(done.isFinishing());
        tap(money, R.id.head_right_text);
        started(money, MoneyChangeActivity.class);

        // The second account holds 0.00, so the same refund and confirmation end in the no-deposit
        // toast instead of the completion screen.
        logIn("13800000002", "654321");
        MyMoneyActivity empty = open(MyMoneyActivity.class);
        waitFor(() -> text(empty, R.id.money_text).equals("0.00 元"));
        tap(empty, R.id.tui_text);
        confirm();
        assertEquals("没有可退的押金", toast());
    }

    @Test
    public void historyPages() {
        logIn("13800000001", "123456");
        // A one-element array lets the anonymous listener change a count that the lambda below
        // reads.
        int[] refunds = {0};
        TransferView counter = new TransferView() {
            public void onLoaded(IResponse r, int c) { }
            public void onUpdated(IResponse r, int c) { refunds[0]++; }
            // Any refund error fails the test from inside the callback.
            public void onError2(ApiException e) { throw new AssertionError(e.errorMessage); }
        };
        // Eleven refunds of 1 each add eleven history entries, enough to need a second page.
        for (int i = 0; i < 11; i++) new MoneyPresenter2(counter, app()).refund(1f);
        waitFor(() -> refunds[0] == 11);
        MoneyChangeActivity history = open(MoneyChangeActivity.class);
        RecyclerView list = history.findViewById(R.id.recycle_listview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        bindFooterTwice(list);
        // Binding the footer twice must still give exactly 13 items, so a repeated bind must not
        // append the next page twice.
        assertEquals(13, list.getAdapter().getItemCount());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() >= 12);
    }

    @Test
    public void rechargeRefusesAnEmptyAmountAndPaysUnpaid() {
        logIn("13800000001", "123456");
        // The pay switch saved after login must be "1" before the pay screen opens.
        waitFor(() -> "1".equals(SharedPrefs.getString(app(), "ali_pay_switch")));
        MyMoneyPayActivity pay = open(MyMoneyPayActivity.class);
        tap(pay, R.id.tv_submit);
        assertEquals("请输入充值金额", toast());
        // A lone "." is no amount, so submitting it must not start the loading dialog.
        type(pay, R.id.et_money, ".");
        tap(pay, R.id.tv_submit);
        assertFalse(loading());
        type(pay, R.id.et_money, "50");
        tap(pay, R.id.tv_submit);  // Alipay, listed first and preselected
        waitFor(() -> "支付失败".equals(toast()));
        RecyclerView types = pay.findViewById(R.id.rv_pay_type);
        // The second pay-type row switches from the preselected Alipay to the WeChat path.
        types.getChildAt(1).performClick();
        tap(pay, R.id.tv_submit);
        waitFor(() -> "请安装微信，并且登录".equals(toast()));
        // Neither failed payment changed the balance of 100.
        assertEquals(100f, backend.balance("13800000001"), 0f);
    }
}
