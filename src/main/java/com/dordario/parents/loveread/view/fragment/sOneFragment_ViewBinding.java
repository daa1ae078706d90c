/*
 * Binds the fragment's views. The constructor looks up each required view in source, stores it
 * into a field of the fragment, and attaches one shared debounced listener to three views. unbind
 * nulls those fields and detaches the listeners. The constructor must run before the fragment
 * reads its fields, and unbind may run only once, since a second call throws.
 */
package com.dordario.parents.loveread.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dordario.parents.loveread.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds the views of sOneFragment and sends clicks on the title, the rules link and the message
 * icon to its onClick.
 */
public class sOneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect that it already ran.
   */
  private sOneFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewRulesText;

  private View viewHeadRightImg;

  private View viewHeadText;

  public sOneFragment_ViewBinding(final sOneFragment target, View source) {
    this.target = target;

    View view;
    // One listener serves all three views, so onClick must tell them apart by id.
    // DebouncingOnClickListener drops clicks that arrive too close together.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // Each findRequired call throws IllegalStateException, naming the field, when the id is absent
    // from source, so a layout lacking any of these ids fails at bind time.
    target.cbSelectSchool = Utils.findRequiredViewAsType(source, R.id.cb_select_school, "field 'cbSelectSchool'", CheckBox.class);
    // rules_text only gets the listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.rules_text, "method 'onClick'");
    viewRulesText = view;
    view.setOnClickListener(click);
    target.allClassCheck = Utils.findRequiredViewAsType(source, R.id.all_class_check, "field 'allClassCheck'", CheckBox.class);
    target.allTypeCheck = Utils.findRequiredViewAsType(source, R.id.all_typr_check, "field 'allTypeCheck'", CheckBox.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", MZBannerView.class);
    // The field swipe is bound to the id recyclerView, so that id must be a SwipeRefreshLayout;
    // the list itself is recycle_listview.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'swipe'", SwipeRefreshLayout.class);
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.tv_kong, "field 'kong'", TextView.class);
    target.recycle_listview = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recycle_listview'", RecyclerView.class);
    // The view is found once as a plain View and then cast, so the same instance serves as both
    // field and click source.
    view = Utils.findRequiredView(source, R.id.head_right_img, "field 'head_right_img' and method 'onClick'");
    target.head_right_img = Utils.castView(view, R.id.head_right_img, "field 'head_right_img'", ImageView.class);
    viewHeadRightImg = view;
    view.setOnClickListener(click);
    // title_view stays a plain View, so no type check is made on it.
    target.title_view = Utils.findRequiredView(source, R.id.title_view, "field 'title_view'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.head_text, "field 'head_text' and method 'onClick'");
    target.head_text = Utils.castView(view, R.id.head_text, "field 'head_text'", TextView.class);
    viewHeadText = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    sOneFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields so the check above catches any later call, even one made
    // while this call is still running.
    this.target = null;

    target.cbSelectSchool = null;
    target.allClassCheck = null;
    target.allTypeCheck = null;
    target.bannerView = null;
    target.swipe = null;
    target.etKeywords = null;
    target.kong = null;
    target.recycle_listview = null;
    target.head_right_img = null;
    target.title_view = null;
    target.appBarLayout = null;
    target.titleBar = null;
    target.head_text = null;

    // Listeners are removed before the references drop, so the views no longer call into the
    // fragment.
    viewRulesText.setOnClickListener(null);
    viewRulesText = null;
    viewHeadRightImg.setOnClickListener(null);
    viewHeadRightImg = null;
    viewHeadText.setOnClickListener(null);
    viewHeadText = null;
  }
}
