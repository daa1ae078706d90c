/*
 * Connects BookDetailsActivity's annotated fields and its onClick handler to views under a given
 * root, and clears them again in unbind. return_text, borrow_text and tv_buy are both fields and
 * click targets. Each is found once, cast into its field, and given a listener. The back image has
 * only a listener. All four listeners forward to the activity's onClick, which chooses the action
 * by view id.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;

public class BookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already cleared.
   */
  private BookDetailsActivity target;

  /**
   * Kept so that unbind can remove this view's listener after the activity field is nulled.
   */
  private View viewReturnText;

  private View viewBorrowText;

  private View viewTvBuy;

  private View viewHeadLeftImg;

  public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'tvTitle'", TextView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", CustomRoundAngleImageView.class);
    target.book_name_text = Utils.findRequiredViewAsType(source, R.id.book_name_text, "field 'book_name_text'", TextView.class);
    target.book_author_text = Utils.findRequiredViewAsType(source, R.id.book_author_text, "field 'book_author_text'", TextView.class);
    target.book_price_text = Utils.findRequiredViewAsType(source, R.id.book_price_text, "field 'book_price_text'", TextView.class);
    target.book_position_text = Utils.findRequiredViewAsType(source, R.id.book_position_text, "field 'book_position_text'", TextView.class);
    target.book_abstract_text = Utils.findRequiredViewAsType(source, R.id.book_abstract_text, "field 'book_abstract_text'", TextView.class);
    target.tvIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduction_title, "field 'tvIntroductionTitle'", TextView.class);
    // The description names both the field and the method, so a missing view is reported for both.
    view = Utils.findRequiredView(source, R.id.return_text, "field 'return_text' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change of type fails at
    // bind time.
    target.return_text = Utils.castView(view, R.id.return_text, "field 'return_text'", TextView.class);
    viewReturnText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrow_text, "field 'tvBorrow' and method 'onClick'");
    target.tvBorrow = Utils.castView(view, R.id.borrow_text, "field 'tvBorrow'", TextView.class);
    viewBorrowText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    // Debouncing drops further taps until the current one is handled, so one quick double tap does
    // not open PayBookActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image only gets a listener; the activity has no field for it.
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
    BookDetailsActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a failure later in this method still marks the bindings as released.
    this.target = null;

    target.titleView = null;
    target.tvTitle = null;
    target.ivBook = null;
    target.book_name_text = null;
    target.book_author_text = null;
    target.book_price_text = null;
    target.book_position_text = null;
    target.book_abstract_text = null;
    target.tvIntroductionTitle = null;
    target.return_text = null;
    target.tvBorrow = null;
    target.tvBuy = null;

    // Removing the listeners drops their captured reference to the activity along with the view
    // references.
    viewReturnText.setOnClickListener(null);
    viewReturnText = null;
    viewBorrowText.setOnClickListener(null);
    viewBorrowText = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewHeadLeftImg.setOnClickListener(null);
    viewHeadLeftImg = null;
  }
}
