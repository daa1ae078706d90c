/*
 * Shows lending details for one book and lets the user borrow it. onCreate reads the "bookId" and
 * "unit_id" extras and asks BookLendPresenter for the lend info. That info returns in onLoaded,
 * which fills the cover, name, author, price, school, stock and balance. The borrow button sends a
 * borrow request through the same presenter. onUpdated then offers a recharge when actsuc is 1, or
 * otherwise shows the transaction's code as a QR dialog that closes the screen. Failures from
 * either request reach onError2, which dismisses the loading dialog and shows the server message.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.util.AppDialogs;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.view.contract.OrderListView;
import com.dordario.parents.loveread.view.presenter.BookLendPresenter;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.Book;
import com.dordario.read.entites.ext.BookFile;
import com.dordario.read.entites.ext.BookProject;
import com.dordario.read.entites.ext.TransactionRecord;
import com.dordario.read.entites.response.BookLendResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.widget.CommonDialog;

import java.util.List;

/**
 * 图书借阅详情页
 */

public class BookBorrowDetailsActivity extends BaseActivity implements View.OnClickListener, OrderListView{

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
    @BindView(R.id.price_text)
    TextView price_text;
    @BindView(R.id.money_text)
    TextView money_text;
    @BindView(R.id.tv_school)
    TextView tvSchool;

    /**
     * Request keys taken from the intent; both presenter calls pass them unchanged.
     */
    private String bookId;
    /**
     * Filled from the loaded book, so showBookName stays silent until onLoaded has run.
     */
    private String bookName;

    private BookLendPresenter presenter;
    private String unitId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_borrow_details;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Tapping the name shows it in full in a centered toast, on top of the listeners the base
        // class binds.
        book_name_text.setOnClickListener(this::showBookName);
    }

    @Override
    @OnClick({R.id.head_left_img, R.id.borrow_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.borrow_text:
                borrowBook();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra("bookId");
        unitId = getIntent().getStringExtra("unit_id");

        // The presenter must exist before loadBookDetail runs, because loadBookDetail uses it
        // straight away.
        presenter = new BookLendPresenter(this, this);
        loadBookDetail();
    }

    private void showBookName(View v) {
        if(!TextUtils.isEmpty(bookName)){
            ToastUtil.show(context,bookName, Gravity.CENTER);
        }
    }

    private void loadBookDetail() {
        LoadingDialog.showWithLayout(this,"正在加载借书详情...");
        presenter.loadLendInfo(bookId, unitId);
    }

    private void borrowBook() {
        LoadingDialog.showWithLayout(this,"正在发起借书...");
        presenter.borrowBook(bookId, unitId);
    }

    @Override
    public void onError2(ApiException e) {
        LoadingDialog.dismiss();
        ToastUtil.showText(this, e.errorMessage);
    }

    @Override
    public void onUpdated(IResponse response, int requestCode) {
        BookLendResponse bookLendResponse = (BookLendResponse) response;
        // An actsuc of 1 shows the server message with a 充值 button that opens MyMoneyPayActivity.
        // Any other value is handled as a completed borrow and reads the transaction record's yzm.
        if(bookLendResponse.getActsuc()==1){
            new CommonDialog.Builder(context).setMessage(response.getMessage())
                    .setEnsureText("充值")
                    .setEnsureListener(view -> openRecharge(view))
                    .create();
        }else{
            TransactionRecord transactionRecord = bookLendResponse.getTransactionRecord();
            AppDialogs appDialogs = new AppDialogs(BookBorrowDetailsActivity.this, getWindowManager());
            // The dialog's button both dismisses the dialog and finishes this activity, returning
            // the user to the previous screen.
            appDialogs.showQrCode(transactionRecord.getYzm(), "借书码", new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    appDialogs.dismiss();
                    finish();
                }
            });
        }


    }

    private void openRecharge(View v) {
        startActivity(new Intent(context, MyMoneyPayActivity.class));
    }

    @Override
    public void onLoaded(IResponse response, int requestCode) {
        BookLendResponse bookLendResponse = (BookLendResponse) response;
        // Concatenating with an empty string turns the number into a String, so setText receives
        // text whatever numeric type the getter returns.
        money_text.setText(""+bookLendResponse.getLastmoney());
        Book book = bookLendResponse.getBook();
        if(book!=null) {
            // The book's own image is shown first, and below it is replaced by the first
            // BookFile's path when that list is non-empty.
            ImageLoader.load(this, ivBook, book.getPath());
            bookName = book.getName();
            book_name_text.setText(bookName);
            book_author_text.setText("作者: " + book.getAuthor());
            book_price_text.setText("价格: " + book.getPrice());
            price_text.setText(""+book.getPrice());
            tvSchool.setText(book.getUnit_name());


            List<BookFile> bookFileList = bookLendResponse.getBookFileList();
            if (bookFileList != null && bookFileList.size() > 0) {
                ImageLoader.load(context, ivBook, bookFileList.get(0).getPath());
            }
        }
        BookProject bookProject = bookLendResponse.getBookProject();
        // Stock and position share one line; e.g. quantity 3 at position A2 gives "库存3 | 位置A2".
        // Without a BookProject the text stays as laid out.
        if(bookProject !=null)
            book_position_text.setText("库存"+bookProject.getQuantity()+" | 位置"+bookProject.getPosition());
    }
}
