/*
 * A screen for adding a book donation, or for viewing and editing an existing one, depending on
 * whether a donation id arrives in the intent. initView uses that id and the status extra to set
 * the title and decide which controls stay editable, and initData then loads the donation's
 * details into the form. Clicks go through onViewClick to choose a book type, scan a bar code or
 * pick a cover image; the last two first ask for permissions. Each of the three starts another
 * activity whose result onActivityResult writes back into the form, picturePath or bookTypeId.
 * Submitting, or cancelling an existing donation, sends a request; the parsed reply is shown as a
 * toast, a list-refresh event is posted and the screen closes.
 */
package com.dordario.parents.loveread.community;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.CommonResponse;
import com.dordario.parents.loveread.community.responses.DonationInfoResponse;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.state.Sentinel;
import com.dordario.parents.loveread.zxing.QRActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.picker.ImagePicker;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.widget.CommonDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DonateBookEditActivity extends BaseActivity {
    @BindView(R.id.head_text)
    TextView tvTitle;
    @BindView(R.id.head_left_img)
    ImageView ivBack;
    @BindView(R.id.tv_subtitle)
    TextView tvSubTitle;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_author)
    EditText etAuthor;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_bar_code)
    EditText etBarCode;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * The three request codes must stay distinct, because onActivityResult tells the scanner, the
     * picture picker and the type chooser apart only by this value.
     */
    private final int scanRequestCode = 300;
    private final int pickImageRequestCode = 301;
    private final int chooseTypeRequestCode = 302;

    /**
     * Empty or absent means a new donation. Otherwise it selects the edit or view layout in
     * initView, the detail load in initData, and the update or cancel request.
     */
    private String donationId;
    /**
     * Review status from the intent, read only when donationId is non-empty. "1" makes the form
     * read-only and hides both submit and cancel, and "2" sets the not-approved subtitle.
     */
    private String status;
    /**
     * Local path of a cover picked on this screen. onDetailResponse never sets it, so a file part
     * is sent only when the user picks a new picture.
     */
    private String picturePath;
    /**
     * Book id taken from the detail response and sent with updates alongside donationId.
     */
    private String bookId;
    /**
     * Id of the chosen book type, sent as bookType, while tvType shows only the type's name.
     */
    private String bookTypeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_donate_book_edit;
    }

    @Override
    public void initView() {
        super.initView();
        donationId = getIntent().getStringExtra("donation_id");
        status = getIntent().getStringExtra("status");
        // With a donation id, the status drives three separate checks: title and editability,
        // subtitle, and cancel visibility. For example, status "2" keeps the form editable, sets
        // the not-approved subtitle and shows cancel. Any status other than "1" or "2" leaves the
        // subtitle as the layout has it.
        if (!TextUtils.isEmpty(donationId)) {
            if (status.equals("1")) {
                tvTitle.setText("捐赠图书详情");
                etName.setEnabled(false);
                etAuthor.setEnabled(false);
                etIntroduction.setEnabled(false);
                etPrice.setEnabled(false);
                tvType.setClickable(false);
                etBarCode.setEnabled(false);
                ivPic.setClickable(false);
                tvSubmit.setVisibility(View.GONE);
            } else {
                tvTitle.setText("捐赠图书");
            }
            if (status.equals("1")) {
                tvSubTitle.setText("您捐赠的图书已通过审核");
            } else if (status.equals("2")) {
                tvSubTitle.setText("您捐赠的图书未通过审核");
            }
            if (status.equals("1")) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
            }
        } else {
            // New donation: the form stays editable, and the subtitle and cancel button keep their
            // state from the layout.
            tvTitle.setText("捐赠图书");
        }
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the donationId that initView sets, so it only works after initView has run; a new
        // donation skips the request.
        if (!TextUtils.isEmpty(donationId)) {
            loadDonationDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result: the decoded contents replace the bar code text.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK && data != null) {
            IntentResult intentResult = IntentIntegrator.parseActivityResult(resultCode, data);
            String barCode = intentResult.getContents();
            etBarCode.setText(barCode);
        } else if (requestCode == pickImageRequestCode && resultCode == RESULT_OK) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = localMediaList.get(0);
            String path = localMedia.getPath();
            picturePath = path;
            ImageLoader.load(context, ivPic, path);
        } else if (requestCode == chooseTypeRequestCode && resultCode == RESULT_OK && data != null) {
            String typeName = data.getStringExtra("type_name");
            tvType.setText(typeName);
            bookTypeId = data.getStringExtra("type_id");
        }
    }

    /**
     * Requests the donation by its id, and the reply is handled in onDetailResponse.
     */
    private void loadDonationDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("bookDonationId", donationId);
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.bookDonationUrl, map, (json, requestCode) -> onDetailResponse(json, requestCode));
    }

    private void onDetailResponse(String json, int requestCode) {
        DonationInfoResponse donationInfoResponse = JsonUtil.fromJson(json, DonationInfoResponse.class);
        // If the reply cannot be parsed, the form is left unchanged.
        if (donationInfoResponse == null) {
            return;
        }
        DonationInfoResponse.DataEntity data = donationInfoResponse.getData();
        DonationInfoResponse.DataEntity.BookEntity book = data.getBook();
        etName.setText(book.getBookName());
        etPrice.setText(String.valueOf(book.getPrice()));
        etAuthor.setText(book.getAuthor());
        etIntroduction.setText(book.getSynopsis());
        tvType.setText(book.getBookType());
        etBarCode.setText(book.getBarCode());
        // Only the first attached file is previewed. picturePath is not set here, so an unchanged
        // cover is not uploaded again on submit.
        if (book.getBookFileList() != null) {
            if (book.getBookFileList().size() > 0) {
                ImageLoader.load(context, ivPic, book.getBookFileList().get(0).getPath());
            }
        }
        bookId = data.getBookId();
        // This overwrites the type id that was set into tvType above with the type's name. The id
        // is kept in bookTypeId, so resubmitting without choosing a type again still sends it.
        tvType.setText(book.getBookTypeName());
        bookTypeId = book.getBookType();
    }

    @OnClick({
            R.id.head_left_img, R.id.tv_type, R.id.iv_scan, R.id.iv_pic, R.id.tv_submit, R.id.tv_cancel
    })
    public void onViewClick(View view) {
        // Maps each clickable id to its action. Scan and picture go through a permission request
        // before starting their activity.
        switch (view.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.tv_type:
                Intent intent = new Intent(context, ChooseBookTypeActivity.class);
                startActivityForResult(intent, chooseTypeRequestCode);
                break;
            case R.id.iv_scan:
                requestCameraPermission();
                break;
            case R.id.iv_pic:
                requestStoragePermission();
                break;
            case R.id.tv_submit:
                submitDonation();
                break;
            case R.id.tv_cancel:
                cancelDonation();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to cancel this donation. initView shows the cancel button only for an
     * existing donation whose status is not "1"; for a new donation, its visibility comes from the
     * layout.
     */
    private void cancelDonation() {
        Map<String, Object> map = new HashMap<>();
        map.put("bookDonationId", donationId);
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.addCancelBookDonationUrl, map, (json, requestCode) -> onCancelResponse(json, requestCode));
    }

    /**
     * Any reply that parses is treated as done, whatever its message: it is shown as a toast, the
     * donation list is told to refresh, and the screen closes.
     */
    private void onCancelResponse(String json, int requestCode) {
        CommonResponse commonResponse = JsonUtil.fromJson(json, CommonResponse.class);
        if (commonResponse == null) {
            return;
        }
        ToastUtil.show(context, commonResponse.getMsg());
        EventBus.get().with("refresh_donation_list", Sentinel.class).post(new Sentinel());
        finish();
    }

    /**
     * Only name and price are required. Both are trimmed, so input that is only whitespace counts
     * as empty, and the price is sent as typed, without parsing. Example: name " X ", price
     * "12.5", no type chosen and no picture sends bookName "X", price "12.5", bookType "" and no
     * file part.
     */
    private void submitDonation() {
        String bookName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(bookName)) {
            ToastUtil.show(context, "请输入图书名称");
            return;
        }
        String bookPrice = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(bookPrice)) {
            ToastUtil.show(context, "请输入图书价格");
            return;
        }
        String author = etAuthor.getText().toString().trim();
        String introduction = etIntroduction.getText().toString().trim();
        String barCode = etBarCode.getText().toString().trim();

        Map<String, Object> map = new HashMap<>();
        map.put("bookType", bookTypeId == null ? "" : bookTypeId);
        map.put("bookName", bookName);
        map.put("barCode", barCode);
        map.put("price", bookPrice);
        map.put("author", author);
        map.put("synopsis", introduction);
        // A file part is added only when a picture was picked on this screen.
        if (!TextUtils.isEmpty(picturePath)) {
            map.put("file", new File(picturePath));
        }
        LoadingDialog.show(context, "正在提交...");
        // An existing donation adds its donation and book ids and goes to the update endpoint. A
        // new one goes to the add endpoint with the same fields otherwise.
        if (!TextUtils.isEmpty(donationId)) {
            map.put("bookDonationId", donationId);
            map.put("bookId", bookId);
            ApiClient.getInstance().postMultipart(context, ApiEndpoints.updateBookDonationUrl, map, (json, requestCode) -> onEditResponse(json, requestCode));
        } else {
            ApiClient.getInstance().postMultipart(context, ApiEndpoints.addBookDonationUrl, map, (json, requestCode) -> onAddResponse(json, requestCode));
        }
    }

    /**
     * Same handling as onCancelResponse: toast, refresh event, close.
     */
    private void onAddResponse(String json, int requestCode) {
        CommonResponse commonResponse = JsonUtil.fromJson(json, CommonResponse.class);
        if (commonResponse == null) {
            return;
        }
        ToastUtil.show(context, commonResponse.getMsg());
        EventBus.get().with("refresh_donation_list", Sentinel.class).post(new Sentinel());
        finish();
    }

    private void onEditResponse(String json, int requestCode) {
        CommonResponse commonResponse = JsonUtil.fromJson(json, CommonResponse.class);
        if (commonResponse == null) {
            return;
        }
        ToastUtil.show(context, commonResponse.getMsg());
        EventBus.get().with("refresh_donation_list", Sentinel.class).post(new Sentinel());
        finish();
    }

    /**
     * The scanner needs the camera permission; the subscriber receives true only when it is
     * granted.
     */
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(this::onCameraPermissionResult);
    }

    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            openScanner();
        } else {
            // On refusal, a message is built whose only button closes this screen.
            new CommonDialog.Builder(this)
                    .setMessage("您拒绝了相关权限，程序无法正常运行。")
                    .hideCancel()
                    .setEnsureListener(this::onCameraDeniedDialogClose)
                    .create();
        }
    }

    /**
     * Scanning runs in QRActivity with orientation unlocked and returns under scanRequestCode, so
     * onActivityResult handles it.
     */
    private void openScanner() {
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setOrientationLocked(false);
        scanIntegrator.setCaptureActivity(QRActivity.class);
        scanIntegrator.setRequestCode(scanRequestCode);
        scanIntegrator.initiateScan();
    }

    private void onCameraDeniedDialogClose(View view) {
        finish();
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Camera is requested together with storage because the picker enables taking a photo. The
        // Boolean is true only when both are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onStoragePermissionResult);
    }

    private void onStoragePermissionResult(Boolean granted) {
        if (granted) {
            openPicturePicker();
        } else {
            new CommonDialog.Builder(this)
                    .setMessage("您拒绝了相关权限，程序无法正常运行。")
                    .hideCancel()
                    .setEnsureListener(this::onDeniedDialogClose)
                    .create();
        }
    }

    private void openPicturePicker() {
        // Limited to one image, which onActivityResult relies on when it reads only the first
        // item.
        new ImagePicker.Builder(context)
                .enableCamera(true)
                .maxCount(1)
                .requestCode(pickImageRequestCode)
                .start();
    }

    private void onDeniedDialogClose(View view) {
        finish();
    }
}
