/*
 * Lighter counterpart of BaseActivity for screens that only need a layout; they are not added to
 * AppManager, so AppManager.finishActivity never reaches them.
 */
package com.alvevik.libquickstart.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen base without bindings: sets the layout only; subclasses call initView themselves.
 */
public abstract class SimpleBaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
