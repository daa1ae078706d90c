/*
 * Looks up every view BookBorrowDetailsActivity declares, by id in a source view, and assigns each
 * to its field. Clicks on the borrow button and the header's back image are routed to the
 * activity's onClick. Those two views are bound only for clicks, so they are held here for unbind
 * to remove their listeners. Any missing id fails the constructor with a message naming the field
 * or method. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;

public class BookBorrowDetailsActivity_ViewBinding implements Unbinder {
  private BookBorrowDetailsActivity target;

  private View viewBorrowText;

  private View viewHeadLeftImg;

  public BookBorrowDetailsActivity_ViewBinding(final BookBorrowDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", CustomRoundAngleImageView.class);
    target.book_name_text = Utils.findRequiredViewAsType(source, R.id.book_name_text, "field 'book_name_text'", TextView.class);
    target.book_author_text = Utils.findRequiredViewAsType(source, R.id.book_author_text, "field 'book_author_text'", TextView.class);
    target.book_price_text = Utils.findRequiredViewAsType(source, R.id.book_price_text, "field 'book_price_text'", TextView.class);
    target.book_position_text = Utils.findRequiredViewAsType(source, R.id.book_position_text, "field 'book_position_text'", TextView.class);
    target.price_text = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price_text'", TextView.class);
    target.money_text = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'money_text'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    // The borrow button and back image are looked up only for their click listeners, so the
    // failure description names the method rather than a field.
    view = Utils.findRequiredView(source, R.id.borrow_text, "method 'onClick'");
    viewBorrowText = view;
    // Both listeners forward to the same onClick, which tells the views apart by id.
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
    BookBorrowDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivBook = null;
    target.book_name_text = null;
    target.book_author_text = null;
    target.book_price_text = null;
    target.book_position_text = null;
    target.price_text = null;
    target.money_text = null;
    target.tvSchool = null;

    // Detaching the listeners ends their hold on the activity after the fields have already been
    // nulled.
    viewBorrowText.setOnClickListener(null);
    viewBorrowText = null;
    viewHeadLeftImg.setOnClickListener(null);
    viewHeadLeftImg = null;
  }
}
