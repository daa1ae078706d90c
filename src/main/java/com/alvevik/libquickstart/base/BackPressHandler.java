/*
 * Ties a fragment's view setup and Back handling to its lifecycle. onAttach fills two pairs of
 * alias fields for the host, and onCreateView builds and binds the view before the init hooks run.
 * onResume registers with the host again on every resume, then calls onResumeLoad. The Unbinder
 * made with the view is what onDestroyView releases, so onCreateView must have run before it.
 */
package com.alvevik.libquickstart.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId, binds the ButterKnife views, runs initView and
 * initListeners, and while resumed registers itself with a BackPressRegistry host for Back.
 */
public abstract class BackPressHandler extends Fragment {
    /**
     * Each pair names the same object, set in onAttach; both are null before attach.
     */
    protected Context context, hostContext;
    protected Activity activity, mActivity;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView(View view) {
    }

    public void initListeners() {
    }

    public boolean useEventBus() {
        return false;
    }

    public boolean isLazyLoad() {
        return false;
    }

    public void onResumeLoad() {
    }

    /**
     * Returns true when the fragment consumed Back.
     */
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = hostContext = context;
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        activity = mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration repeats on every resume, so when several fragments share one host, the one
        // resumed last is the handler the host holds.
        if (getActivity() instanceof BackPressRegistry) {
            ((BackPressRegistry) getActivity()).setBackPressHandler(this);
        }
        onResumeLoad();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
