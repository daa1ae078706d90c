/*
 * Asks whether to use the school or the community edition. It saves the choice as app_version 1 or
 * 2, starts the matching login screen and closes itself.
 */
package com.dordario.parents.loveread.view;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.CommunityLoginActivity;
import com.alvevik.libquickstart.base.BaseActivity;
import com.dordario.parents.loveread.util.SharedPrefs;

public class ChooseAppVersionActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_app_version;
    }

    @OnClick({R.id.tv_school, R.id.tv_community})
    public void onViewClick(View view) {
        // The preference is written after startActivity but before finish, so the choice is saved
        // on either path.
        switch (view.getId()) {
            case R.id.tv_school:
                startActivity(new Intent(context, LoginActivity.class));
                SharedPrefs.putInt(context, "app_version", 1);
                finish();
                break;

            case R.id.tv_community:
                startActivity(new Intent(context, CommunityLoginActivity.class));
                SharedPrefs.putInt(context, "app_version", 2);
                finish();
                break;
        }
    }
}
