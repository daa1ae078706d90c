/*
 * Runs the launch sequence: a fade animation, a version check, the user agreement, then either the
 * guide or the start page. onAnimationEnd starts checkVersion, whose callbacks call checkAgreement
 * unless an update download is offered. checkAgreement reaches enterNextPage either at once or
 * from the agreement dialog, and enterNextPage finishes this activity.
 */
package com.dordario.parents.loveread.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.AppDialogs;
import com.dordario.parents.loveread.util.AppNavigator;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.CheckVersionReqeust;
import com.dordario.read.entites.response.CheckVersionResponse;
import com.alvevik.libquickstart.util.ToastUtil;

public class StartAppActivity extends Activity implements Animation.AnimationListener {
    /**
     * Set only when the agreement dialog is shown; null means the dialog was never created.
     */
    private AppDialogs agreementDialog;

    private void onAgreeClick(View view) {
        enterNextPage();
    }

    private void checkAgreement() {
        // enterNextPage writes isAgree as true, so the dialog appears only until the user first
        // gets past this screen.
        boolean agreed = SharedPrefs.getBoolean(this, "isAgree");
        if (!agreed) {
            agreementDialog = new AppDialogs(this, getWindowManager());
            agreementDialog.showUserAgreement(view -> onAgreeClick(view));
        } else {
            enterNextPage();
        }
    }

    private void enterNextPage() {
        boolean loadedSplash = SharedPrefs.getBoolean(this, "loaded_splash");
        if (!loadedSplash) {
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            AppNavigator.openStartPage(this);
        }
        // isAgree is written after finish(); finish() only schedules destruction, so the write
        // still runs.
        finish();
        SharedPrefs.putBoolean(this, "isAgree", true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity; this also dismisses the agreement
        // dialog if one was shown.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        ImageView image = findViewById(R.id.start_app_image);
        // The listener makes onAnimationEnd drive the rest of startup; the image's animation is
        // the only trigger.
        animation.setAnimationListener(this);
        image.setAnimation(animation);
    }

    public void checkVersion() {
        CheckVersionReqeust request = new CheckVersionReqeust();
        request.setVersionCode(8);
        ApiClient.getInstance().sendSigned(this, ApiUrls.checkUpdateVersionUrl, request, 0, new ResponseCallback() {
            @Override
            public void onError(ApiException error) {
                // A failed check does not stop startup: the message is shown and the flow
                // continues with the agreement step.
                ToastUtil.showMessage(StartAppActivity.this, error.errorMessage);
                checkAgreement();
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                CheckVersionResponse versionResponse = (CheckVersionResponse) response;
                // When getIs_update() equals "0", a download dialog is shown with the server's
                // message and download path, and checkAgreement is not called, so startup stops
                // there. Any other value, including null, continues to the agreement step.
                if (TextUtils.equals(versionResponse.getIs_update(), "0")) {
                    AllenVersionChecker.getInstance()
                            .downloadOnly(UIData.create().setTitle("有新版本了")
                                    .setContent(versionResponse.getMessage()).setDownloadUrl(versionResponse.getAppDowloadPath()))
                            .executeMission(StartAppActivity.this);
                } else {
                    checkAgreement();
                }
            }
        });
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The version check starts only after the fade ends.
        checkVersion();
    }


    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
