/*
 * Shows activity_complete and closes when ok_text is tapped.
 */
package com.dordario.parents.loveread.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dordario.parents.loveread.R;
import com.alvevik.libquickstart.base.BaseActivity;

public class CompleteActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ok_text is found directly rather than through a binding class; tapping it finishes this
        // activity.
        findViewById(R.id.ok_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
