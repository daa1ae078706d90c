/*
 * Shows a screen titled for binding a phone number, with a header back image that only finishes
 * the screen. Response callbacks dismiss the loading dialog, and errors are shown in a toast with
 * the server message.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.response.BookResponse;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ToastUtil;

public class LoginBindPhoneActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
	@BindView(R.id.head_left_img)
	ImageView headLeftImg;
	@BindView(R.id.head_text)
	TextView headText;
	@BindView(R.id.username_edit)
	EditText username_edit;
	@BindView(R.id.code_edit)
	EditText code_edit;
	@BindView(R.id.code_text)
	TextView code_text;

	@Override
	public int getLayoutId() {
		return R.layout.activity_login_bind_phone;
	}

	@Override
	public void initView() {
		// Makes the header back image and the title visible and sets the title text.
		headLeftImg.setVisibility(View.VISIBLE);
		headText.setVisibility(View.VISIBLE);
		headText.setText("绑定手机号");
	}

	@OnClick({R.id.head_left_img})
	@Override
	public void onClick(View v) {
		// Only the back image is bound for clicks, so every other id falls through to default.
		switch (v.getId()) {
			case R.id.head_left_img:
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	public void onResponse(IResponse baseResponse, int dataType) {
		// The dialog is dismissed before the type check, so it closes for every response type.
		LoadingDialog.dismiss();
		if (baseResponse instanceof BookResponse) {
			BookResponse mBookResponse = (BookResponse) baseResponse;
		}
	}

	@Override
	public void onError(ApiException bodyException) {
		LoadingDialog.dismiss();
		ToastUtil.showMessage(this, bodyException.errorMessage);
	}
}
