/*
 * Drives borrowing through the book details and borrow-record screens against the test backend,
 * after logging in through the real login screen. borrow opens a details page for a book id, waits
 * until an author line shows and taps the borrow button, so callers must already be logged in. The
 * tests check the backend stock drop, the refusal of a second borrow, that each page of records
 * arrives once, and the record list's status tabs, cancelling and reopening the book.
 */
package com.dordario.parents.loveread.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordario.parents.loveread.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BorrowingTest extends CommunityTestSupport {

    /**
     * Only these two author lines end the wait, so this helper fits just the books whose details
     * show one of them; the borrow tap is made after the page has loaded.
     */
    static BookDetailsActivity borrow(String bookId) {
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class,
                new Intent().putExtra("book_id", bookId)).setup().get();
        waitFor(() -> showsText(details.getWindow().getDecorView(), "作者：韩启德") || showsText(details.getWindow().getDecorView(), "作者：吴承恩"));
        click(details.findViewById(R.id.borrow_text));
        return details;
    }

    @Test
    public void bookDetailsAndBorrowingIt() {
        logIn();
        BookDetailsActivity details = borrow("b7");
        View page = details.getWindow().getDecorView();
        // The page still shows stock 1 after borrowing, while the backend count checked below has
        // dropped to 0.
        assertTrue(showsText(page, "十万个为什么") && showsText(page, "库存：1"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "借书申请已提交"));
        assertEquals(0, backend.stock("b7"));
        // A second tap on the same book must be refused with a toast instead of another request.
        click(details.findViewById(R.id.borrow_text));
        waitFor(() -> "您已借阅此书".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachPageOfBorrowRecordsComesOnce() {
        logIn();
        // Thirteen records make one full page of 10 plus a page of 3, which bindFooterTwice
        // expects to arrive exactly once.
        backend.addBorrows("13800000001", "b6", 13);
        MyBorrowActivity records = Robolectric.buildActivity(MyBorrowActivity.class).setup().get();
        bindFooterTwice(records.findViewById(R.id.recycle_listview), 13);
    }

    @Test
    public void borrowRecordsByStatusCancelAndOpenTheBook() {
        logIn();
        borrow("b6");
        // Borrowing leaves one copy of b6; cancelling below must bring the count back to 2.
        waitFor(() -> backend.stock("b6") == 1);
        MyBorrowActivity records = Robolectric.buildActivity(MyBorrowActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycle_listview);
        waitFor(() -> showsText(list, "提交借书申请"));
        assertTrue(showsText(list, "西游记"));
        click(records.findViewById(R.id.radio_button2));  // 借书成功
        // No borrow has succeeded yet, so the "借书成功" filter shows only the empty view kong.
        waitFor(() -> records.findViewById(R.id.kong).isShown());
        click(records.findViewById(R.id.radio_button1));  // 申请中
        waitFor(() -> showsText(list, "提交借书申请"));
        // Cancel acts on the first row, the only pending request here.
        click(list.getChildAt(0).findViewById(R.id.tv_cancel));
        waitFor(() -> "已取消借阅".equals(ShadowToast.getTextOfLatestToast()) && records.findViewById(R.id.kong).isShown());
        assertEquals(2, backend.stock("b6"));
        click(records.findViewById(R.id.radio_button0));  // 全部
        waitFor(() -> showsText(list, "已取消"));
        // The cancelled record still appears under "全部", and tapping its cover must reopen the
        // details for the same book id.
        click(list.getChildAt(0).findViewById(R.id.book_img));
        Intent book = nextStarted(records);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("b6", book.getStringExtra("book_id"));
    }
}
