/*
 * Shows one book's details and lets the user borrow it. initData reads the book id from the
 * launching intent, then requestDetails posts that id to the book endpoint and onDetailsResult
 * fills the image and text views. A tap on borrow posts the same id to the borrow endpoint and
 * shows the server's message in a dialog. Both requests and the return screen read bookId, which
 * is set only in initData.
 */
package com.dordario.parents.loveread.community;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.BookDetailsResponse;
import com.dordario.parents.loveread.community.responses.CommonResponse;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.view.MyBorrowActivity;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.widget.CommonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图书详情
 */

public class BookDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head_text)
    TextView tvTitle;//标题

    @BindView(R.id.iv_book)
    CustomRoundAngleImageView ivBook;//书籍图片
    @BindView(R.id.book_name_text)
    TextView book_name_text;//图书名称
    @BindView(R.id.book_author_text)
    TextView book_author_text;//图书作者
    @BindView(R.id.book_price_text)
    TextView book_price_text;//图书价格
    @BindView(R.id.book_position_text)
    TextView book_position_text;//库存
    @BindView(R.id.book_abstract_text)
    TextView book_abstract_text;//图书摘要
    @BindView(R.id.tv_introduction_title)
    TextView tvIntroductionTitle;//内容简介标题

    @BindView(R.id.return_text)
    TextView return_text;//归还
    @BindView(R.id.borrow_text)
    TextView tvBorrow;//借阅
    @BindView(R.id.tv_buy)
    TextView tvBuy;//购买

    private String bookId;//图书id

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_details;
    }

    @Override
    public void initView() {
        super.initView();
        // The return and buy buttons start hidden, and nothing in this class makes them visible
        // again.
        return_text.setVisibility(View.GONE);
        tvBuy.setVisibility(View.GONE);
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Dispatches on the view id. tv_buy has no case, so a buy click does nothing, and
        // return_text opens the borrow list with this book's id attached.
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.borrow_text:
                requestBorrow();
                break;
            case R.id.return_text:
                startActivity(new Intent(context, MyBorrowActivity.class)
                        .putExtra("book_id", bookId));
                break;
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    @Override
    public void initData() {
        super.initData();
        // getStringExtra gives null when the extra is absent, and that null is put unchanged into
        // both request maps.
        bookId = getIntent().getStringExtra("book_id");
        requestDetails();
    }

    private void requestDetails() {
        // The dialog opened here is closed as the first step of onDetailsResult.
        LoadingDialog.show(context, "正在加载图书详情...");
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.bookUrl, params, (json, requestCode) ->
                onDetailsResult(json, requestCode)
        );
    }

    /**
     * 处理请求到的数据
     */
    private void onDetailsResult(String response, int requestCode) {
        // The dialog is dismissed before parsing, so it closes even when the parse yields null and
        // the rest of the method is skipped.
        LoadingDialog.dismiss();
        BookDetailsResponse mResponse = JsonUtil.fromJson(response, BookDetailsResponse.class);
        // A null parse result leaves every view as the layout set it.
        if (mResponse != null) {
            BookDetailsResponse.DataEntity mData = mResponse.getData();

            //图片
            String bookImage = "";
            List<BookDetailsResponse.DataEntity.BookFileListEntity> fileList = mData.getBookFileList();
            if (fileList != null && fileList.size() > 0) {
                BookDetailsResponse.DataEntity.BookFileListEntity mInfo = fileList.get(0);
                bookImage = mInfo.getPath();
            }
            ImageLoader.load(context, ivBook, bookImage);

            book_name_text.setText(mData.getBookName());
            // The labels are joined by string concatenation, so a null field shows as the label
            // followed by "null".
            book_author_text.setText("作者：" + mData.getAuthor());
            book_price_text.setText("价格：" + mData.getPrice());
            book_position_text.setText("库存：" + mData.getQuantity());

            book_abstract_text.setText(mData.getSynopsis());
        }
    }

    /**
     * 请求借书
     */
    private void requestBorrow() {
        // Unlike requestDetails, no loading dialog is shown here; the reply goes to
        // onBorrowResult.
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.addBorrowBooksUrl, params, (json, requestCode) ->
                onBorrowResult(json, requestCode)
        );
    }

    private void onBorrowResult(String response, int requestCode) {
        // A null parse shows no dialog; otherwise the server's msg is shown with only a confirm
        // button.
        CommonResponse mResponse = JsonUtil.fromJson(response, CommonResponse.class);
        if (mResponse == null) {
            return;
        }
        new CommonDialog.Builder(context)
                .setMessage(mResponse.getMsg())
                .hideCancel()
                .create();
    }
}
