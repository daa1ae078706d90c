/*
 * Binds H5Activity's header image, title text and WebView by id, and forwards clicks on the header
 * image to the activity's onClick through a debouncing listener. The image is also kept here so
 * unbind can remove its listener. unbind nulls the activity fields and throws if called a second
 * time.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  private View headLeftImgView;

  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    headLeftImgView = view;
    // Only the header image gets a listener; the title and the WebView are looked up as plain
    // fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // running twice.
    this.target = null;

    target.headLeftImg = null;
    target.headText = null;
    target.webView = null;

    headLeftImgView.setOnClickListener(null);
    headLeftImgView = null;
  }
}
