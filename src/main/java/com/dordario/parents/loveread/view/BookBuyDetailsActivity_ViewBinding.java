/*
 * Connects BookBuyDetailsActivity's annotated fields and click handler to the views under a given
 * root, and undoes this in unbind. The constructor looks up each required id; Butter Knife's Utils
 * throws if a view is missing or has the wrong type. It keeps the three clickable views so that
 * unbind can detach their listeners later. Taps on fetch, cancel and the back image all go to the
 * activity's onClick.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;

public class BookBuyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect a second call.
   */
  private BookBuyDetailsActivity target;

  /**
   * Kept only so that unbind can remove this view's listener; the activity has no field for it.
   */
  private View viewTvFetch;

  private View viewTvCancel;

  private View viewHeadLeftImg;

  public BookBuyDetailsActivity_ViewBinding(final BookBuyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the exception message when the id is absent, which names
    // the field that failed to bind.
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", CustomRoundAngleImageView.class);
    target.book_name_text = Utils.findRequiredViewAsType(source, R.id.book_name_text, "field 'book_name_text'", TextView.class);
    target.book_author_text = Utils.findRequiredViewAsType(source, R.id.book_author_text, "field 'book_author_text'", TextView.class);
    target.book_price_text = Utils.findRequiredViewAsType(source, R.id.book_price_text, "field 'book_price_text'", TextView.class);
    target.book_position_text = Utils.findRequiredViewAsType(source, R.id.book_position_text, "field 'book_position_text'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.money_text = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'money_text'", TextView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    // The fetch view is looked up only for its click; the activity keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_fetch, "method 'onClick'");
    viewTvFetch = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_left_img, "method 'onClick'");
    viewHeadLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookBuyDetailsActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bindings count as released even if a later line throws.
    this.target = null;

    target.titleView = null;
    target.ivBook = null;
    target.book_name_text = null;
    target.book_author_text = null;
    target.book_price_text = null;
    target.book_position_text = null;
    target.tvStatus = null;
    target.tvSchool = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.money_text = null;
    target.llBottomButton = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    viewTvFetch.setOnClickListener(null);
    viewTvFetch = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewHeadLeftImg.setOnClickListener(null);
    viewHeadLeftImg = null;
  }
}
