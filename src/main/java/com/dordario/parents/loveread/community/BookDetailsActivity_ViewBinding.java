/*
 * Connects BookDetailsActivity's fields to the views in its layout and routes clicks back to it.
 * The constructor finds each view by id and casts it to the field's type. For the four clickable
 * views, it keeps a reference and attaches a listener that calls target.onClick. unbind reverses
 * this by clearing the view fields and detaching the listeners. Construction must happen first,
 * and unbind may run only once.
 */
package com.dordario.parents.loveread.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;

public class BookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private BookDetailsActivity target;

  private View viewReturnText;

  private View viewBorrowText;

  private View viewBuy;

  /**
   * The back button has no field on the activity, so this is the only handle kept for removing its
   * listener.
   */
  private View viewHeadLeftImg;

  public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing from
    // the layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'tvTitle'", TextView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", CustomRoundAngleImageView.class);
    target.book_name_text = Utils.findRequiredViewAsType(source, R.id.book_name_text, "field 'book_name_text'", TextView.class);
    target.book_author_text = Utils.findRequiredViewAsType(source, R.id.book_author_text, "field 'book_author_text'", TextView.class);
    target.book_price_text = Utils.findRequiredViewAsType(source, R.id.book_price_text, "field 'book_price_text'", TextView.class);
    target.book_position_text = Utils.findRequiredViewAsType(source, R.id.book_position_text, "field 'book_position_text'", TextView.class);
    target.book_abstract_text = Utils.findRequiredViewAsType(source, R.id.book_abstract_text, "field 'book_abstract_text'", TextView.class);
    target.tvIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduction_title, "field 'tvIntroductionTitle'", TextView.class);
    // Clickable views are bound in two steps: the view is found once, then cast for the field, so
    // the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.return_text, "field 'return_text' and method 'onClick'");
    target.return_text = Utils.castView(view, R.id.return_text, "field 'return_text'", TextView.class);
    viewReturnText = view;
    // All four listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrow_text, "field 'tvBorrow' and method 'onClick'");
    target.tvBorrow = Utils.castView(view, R.id.borrow_text, "field 'tvBorrow'", TextView.class);
    viewBorrowText = view;
    // Debouncing matters most here, because each accepted tap sends one borrow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_left_img, "method 'onClick'");
    viewHeadLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed before the references are dropped, so the anonymous classes, which
    // capture target, stop holding the activity.
    viewReturnText.setOnClickListener(null);
    viewReturnText = null;
    viewBorrowText.setOnClickListener(null);
    viewBorrowText = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewHeadLeftImg.setOnClickListener(null);
    viewHeadLeftImg = null;
  }
}
