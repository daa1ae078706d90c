package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Stand-in for AVLoadingIndicatorView (com.wang.avi, not served): an indeterminate spinner that show() makes visible. */
public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /**
     * Visible at once, where the library first waits briefly.
     */
    public void show() {
        setVisibility(VISIBLE);
    }
}
