/*
 * Shows one book or goods item, looked up by the bookId and unit_id extras, and offers borrow,
 * return and buy actions from it. onCreate reads the extras, shows the cover from the passed path,
 * and sends a signed find-book request with op 0. onResponse fills the views and keeps the
 * response for the buy action. When the book type is not "0", it switches the screen to goods
 * wording. The return button appears only when the flags extra is "1".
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
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.Book;
import com.dordario.read.entites.ext.BookProject;
import com.dordario.read.entites.request.BookRequest;
import com.dordario.read.entites.response.BookResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.ToastUtil;

public class BookDetailsActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.head_text)
    TextView tvTitle;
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
    @BindView(R.id.book_abstract_text)
    TextView book_abstract_text;
    @BindView(R.id.tv_introduction_title)
    TextView tvIntroductionTitle;
    @BindView(R.id.return_text)
    TextView return_text;
    @BindView(R.id.borrow_text)
    TextView tvBorrow;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    private String bookName;
    /**
     * Read from the yzm extra only when flags is "1"; otherwise it stays null.
     */
    private String verifyCode;
    private String bookId;
    /**
     * Comes from the unit_id extra. It is sent with the lookup and passed on to the payment
     * screen.
     */
    private String unitId;
    /**
     * Null until a BookResponse arrives; tv_buy taps are ignored while it is null.
     */
    private BookResponse bookResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden by default so that only flags "1" shows the return action.
        return_text.setVisibility(View.GONE);
        String mark = getIntent().getStringExtra("flags");
        if ("1".equals(mark)) {
            verifyCode = getIntent().getStringExtra("yzm");
            return_text.setVisibility(View.VISIBLE);
        }

        String path_cover_pic = getIntent().getStringExtra("path_cover_pic");
        // The cover comes from the intent, so it shows before the details reply arrives.
        ImageLoader.loadImage(context, ivBook, path_cover_pic);
        bookId = getIntent().getStringExtra("bookId");
        unitId = getIntent().getStringExtra("unit_id");
        // Passing a null bar code makes the lookup go by book id only.
        loadBook(null, bookId, "正在加载图书详情...");

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        book_name_text.setOnClickListener(v -> showBookName(v));
    }

    private void showBookName(View v) {
        if (!TextUtils.isEmpty(bookName)) {
            ToastUtil.show(context, bookName, Gravity.CENTER);
        }
    }

    private void loadBook(String barCode, String bookId, String message) {
        LoadingDialog.showWithLayout(this, message);
        BookRequest request = new BookRequest();
        request.setBar_code(barCode);
        request.setId(bookId);
        // The user id is read from shared preferences under the key "id" for each request.
        request.setUser_id(SharedPrefs.getString(this, "id"));

        request.setUnit_id(unitId);
        // Op 0 is the only request this screen sends; onResponse tells replies apart by type
        // rather than by op.
        ApiClient.getInstance().sendSigned(this, ApiUrls.findBookUrl, request, 0, this);
    }

    @Override
    @OnClick({R.id.head_left_img, R.id.borrow_text, R.id.return_text, R.id.tv_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.borrow_text:
                // Reuses the incoming intent, so every extra (bookId, unit_id, flags and so on)
                // reaches the borrow screen. finish then removes this screen from the back stack.
                Intent intent = getIntent();
                intent.setClass(this, BookBorrowDetailsActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.return_text:
                // Opens the borrow list with this book's id under the key book_id.
                startActivity(new Intent(context, MyBorrowActivity.class).putExtra("book_id", bookId));
                break;
            case R.id.tv_buy:
                if (bookResponse == null)
                    return;
                // The price goes as its toString form and the name as stored, both taken from the
                // kept response.
                startActivity(new Intent(context, PayBookActivity.class)
                        .putExtra("book_id", bookId)
                        .putExtra("unit_id", unitId)
                        .putExtra("book_money", bookResponse.getBook().getPrice().toString())
                        .putExtra("book_name", bookResponse.getBook().getName()));
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        LoadingDialog.dismiss();
        ToastUtil.showError(this, e.errorMessage);
    }

    @Override
    public void onResponse(IResponse response, int op) {
        // The dialog closes for any reply, even one that is not a BookResponse.
        LoadingDialog.dismiss();
        // Replies of any other type are ignored, leaving bookResponse unchanged.
        if (response instanceof BookResponse) {
            bookResponse = (BookResponse) response;
            Book book = bookResponse.getBook();
            // Any type other than "0" is treated as goods. The title and intro heading change, the
            // author line and borrow button are hidden, and the buy button gets the buy-now label.
            if (!book.getType().equals("0")) {
                tvTitle.setText("商品详情");
                book_author_text.setVisibility(View.GONE);
                tvIntroductionTitle.setText("商品简介");
                tvBorrow.setVisibility(View.GONE);
                tvBuy.setText("立即购买");
            }
            BookProject project = bookResponse.getBookProject();
            book_name_text.setText(book.getName());
            bookName = book.getName();
            book_author_text.setText("作者: " + book.getAuthor());
            book_price_text.setText("价格: " + book.getPrice());
            // Stock and position come from the book project, not the book. For example, quantity 5
            // and position B1 give "库存5 | 位置B1".
            book_position_text.setText("库存" + project.getQuantity() + " | 位置" + project.getPosition());
            book_abstract_text.setText(book.getSynopsis());
        }
    }
}
