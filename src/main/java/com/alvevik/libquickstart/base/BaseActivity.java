/*
 * Gives activities a fixed setup order. The content view is set before ButterKnife binds, and the
 * hooks run only after binding, so initView, bindListeners and initData can all use bound views.
 * onDestroy undoes both registrations, unbinding and leaving AppManager's list, before the
 * platform teardown.
 */
package com.alvevik.libquickstart.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvevik.libquickstart.util.AppManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen base: sets the layout, binds the ButterKnife views, registers with AppManager, then runs
 * the hooks initView, bindListeners and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so it is null until then.
     */
    protected Context context;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void bindListeners() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
