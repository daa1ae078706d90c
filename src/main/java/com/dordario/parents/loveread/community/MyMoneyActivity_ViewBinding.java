/*
 * Connects MyMoneyActivity to its inflated layout. The constructor looks up each required view by
 * id, assigns the activity's fields, and routes clicks on the back image and the right header text
 * to the activity's onClick. The two clickable views are also held here so that unbind can detach
 * their listeners. unbind clears everything and may be called only once.
 */
package com.dordario.parents.loveread.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  private View viewHeadLeftImg;

  private View viewHeadRightText;

  public MyMoneyActivity_ViewBinding(final MyMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing or wrongly typed
    // view fails with a message that points at them.
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    viewHeadLeftImg = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open the details screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'head_right_text' and method 'onClick'");
    target.head_right_text = Utils.castView(view, R.id.head_right_text, "field 'head_right_text'", TextView.class);
    viewHeadRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.money_text = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'money_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMoneyActivity target = this.target;
    // target doubles as the bound flag: nulling it before clearing means a second unbind call
    // throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeftImg = null;
    target.headText = null;
    target.head_right_text = null;
    target.money_text = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    viewHeadLeftImg.setOnClickListener(null);
    viewHeadLeftImg = null;
    viewHeadRightText.setOnClickListener(null);
    viewHeadRightText = null;
  }
}
