/*
 * Shows the user's available balance under a deposit header, with a back button and a details link
 * that opens MoneyChangeActivity. The annotated view fields are filled by
 * MyMoneyActivity_ViewBinding, and initView only sets header visibility and text. Each onResume
 * fetches the balance again, and the network callback writes the result into money_text.
 */
package com.dordario.parents.loveread.community;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.WalletBalanceResponse;
import com.dordario.parents.loveread.net.ApiClient;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.JsonUtil;

import java.util.HashMap;

public class MyMoneyActivity extends BaseActivity {
    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.head_right_text)
    TextView head_right_text;
    @BindView(R.id.money_text)
    TextView money_text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_money2;
    }

    @Override
    public void initView() {
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("押金");
        head_right_text.setVisibility(View.VISIBLE);
        head_right_text.setText("明细");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the balance each time the screen returns
        // to the foreground, for example after coming back from the details screen.
        loadBalance();
    }

    /**
     * Sends an empty parameter map to the available-balance endpoint; when the reply parses, the
     * balance is shown with a yuan suffix, so 12.5 becomes "12.5 元".
     */
    private void loadBalance() {
        HashMap params = new HashMap<>();
        ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.availableBalanceUrl, params, (json, requestCode) -> {
            WalletBalanceResponse mResponse = JsonUtil.fromJson(json, WalletBalanceResponse.class);
            // A reply that does not parse leaves the amount already on screen unchanged.
            if (mResponse == null) {
                return;
            }

            WalletBalanceResponse.DataEntity data = mResponse.getData();
            money_text.setText(data.getAvailableBalance() + " 元");
        });

    }

    /**
     * The back image closes the screen, and the right-hand header text opens MoneyChangeActivity.
     */
    @OnClick({R.id.head_left_img, R.id.head_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.head_right_text:
                startActivity(new Intent(context, MoneyChangeActivity.class));
                break;
            default:
                break;
        }
    }
}
