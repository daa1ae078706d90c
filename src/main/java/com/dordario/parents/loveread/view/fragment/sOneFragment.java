/*
 * Shows a home screen with a banner carousel, a three-column book grid with swipe refresh and
 * footer-driven paging, and up to three filter checkboxes (school, grade, type) whose popups build
 * the query. At start-up the saved version id is read and the book-list presenter is asked for
 * role info. Its reply reaches onUpdated, where bindTitles fills the checkboxes and loads the
 * first page. Every load goes through loadData, which either offers the details dialog or calls
 * presenter.loadBookList with the current gradeIds, typeIds, keyword and typeName. Results come
 * back through onSynced or onError2, which stop the spinner and clear the pageLoading guard. The
 * SharedPrefs keys home_version_id, unit_id and unit_name are shared state, read by loads and
 * written by the version and school popups.
 */
package com.dordario.parents.loveread.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badge.view.BadgeView;
import com.google.android.material.appbar.AppBarLayout;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.AppDialogs;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.model.ItemGroup;
import com.dordario.parents.loveread.model.SelectableItem;
import com.dordario.parents.loveread.model.VersionItem;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.state.Flag;
import com.dordario.parents.loveread.state.Placeholder;
import com.dordario.parents.loveread.view.BookBorrowDetailsActivity;
import com.dordario.parents.loveread.view.BookDetailsActivity;
import com.dordario.parents.loveread.view.MyBorrowActivity;
import com.dordario.parents.loveread.view.MyDetailsActivity;
import com.dordario.parents.loveread.view.PushMessageActivity;
import com.dordario.parents.loveread.view.presenter.BookListPresenter;
import com.dordario.parents.loveread.view.presenter.IndexMessagePresenter;
import com.dordario.parents.loveread.view.contract.IndexMessageView;
import com.dordario.parents.loveread.view.contract.SyncView;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.Banner;
import com.dordario.read.entites.ext.Cont;
import com.dordario.read.entites.ext.Data;
import com.dordario.read.entites.ext.Title;
import com.dordario.read.entites.response.BookLendResponse;
import com.dordario.read.entites.response.BookResponse;
import com.dordario.read.entites.response.IndexMsgResponse;
import com.dordario.read.entites.util.MapPageView;
import com.alvevik.libquickstart.base.BackPressHandler;
import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.util.DensityUtil;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.LogUtil;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.ui.WebViewActivity;
import com.alvevik.libquickstart.widget.CommonDialog;
import com.alvevik.libquickstart.widget.CommonPopupWindow;
import com.alvevik.libquickstart.widget.recycler.RecyclerHelper;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for both presenters: IndexMessageView receives banners and SyncView
 * receives filter titles, book pages and errors.
 */
public class sOneFragment extends BackPressHandler implements View.OnClickListener,
		IndexMessageView, SyncView {
	@BindView(R.id.cb_select_school)
	CheckBox cbSelectSchool;
	@BindView(R.id.all_class_check)
	CheckBox allClassCheck;
	@BindView(R.id.all_typr_check)
	CheckBox allTypeCheck;
	@BindView(R.id.banner_view)
	MZBannerView bannerView;
	/**
	 * This SwipeRefreshLayout's spinner is turned on by loadData. It is turned off by onSynced, by
	 * onError2, or by the dialog branch of loadData.
	 */
	@BindView(R.id.recyclerView)
	SwipeRefreshLayout swipe;
	@BindView(R.id.et_keywords)
	EditText etKeywords;
	@BindView(R.id.tv_kong)
	TextView kong;
	@BindView(R.id.recycle_listview)
	RecyclerView recycle_listview;
	@BindView(R.id.head_right_img)
	ImageView head_right_img;
	@BindView(R.id.title_view)
	View title_view;
	@BindView(R.id.appbar)
	AppBarLayout appBarLayout;
	@BindView(R.id.title_bar)
	RelativeLayout titleBar;

	@BindView(R.id.head_text)
	TextView head_text;

	/**
	 * Comma-joined selected keys built by confirmGrade and confirmType and passed unchanged to
	 * loadBookList. bindTitles resets both to empty strings, and both are null before the first
	 * bindTitles.
	 */
	String gradeIds, typeIds;
	/**
	 * Each popup is built on its first show and reused afterwards. Setting one to null makes the
	 * next show rebuild it from the current titleList.
	 */
	private CommonPopupWindow schoolPopup, gradePopup, typePopup;
	/**
	 * Filter titles from the last role-info reply: index 0 feeds the school box and popup, index 1
	 * the grade box and popup, and index 2 the type box and popup.
	 */
	private List<Title> titleList;
	/**
	 * Last page delivered to onSynced. bindFooter reads its row count and page number to decide
	 * whether to request the next page.
	 */
	private MapPageView pageData;
	/**
	 * Index of the type group whose children may currently be selected. Child and group clicks
	 * clear the previous group when this changes.
	 */
	private int selectedTypeIndex = 0;
	private BaseRecyclerAdapter<Data> bookAdapter;
	private BookListPresenter presenter;
	private BadgeView tipView;
	private Context context;
	private String keyword;
	private String typeName;
	// 外层选择器适配器
	private BaseRecyclerAdapter outerAdapter = null;
	private CommonPopupWindow versionPopup;
	/**
	 * Keeps bindFooter from requesting the same next page twice. bindFooter sets it, and onSynced
	 * and onError2 clear it.
	 */
	private boolean pageLoading;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Used as the Context for views, dialogs and intents, and cast to Activity in onClick and
		// onNoReadEvent, so the host must be an Activity.
		this.context = context;
	}

	@Override
	public void onError2(ApiException exp) {
		// Clearing the guard lets the footer request the page again the next time it is bound.
		pageLoading = false;
		swipe.setRefreshing(false);
		ToastUtil.show(context, exp.errorMessage);
	}

	@Override
	public void onSynced(IResponse response, int flag) {
		pageLoading = false;
		swipe.setRefreshing(false);
		pageData = ((BookResponse) response).getList();
		if (pageData != null) {
			kong.setVisibility(View.GONE);
			// Page 1 replaces the grid (refresh, search, filter change or first load); any later
			// page is appended to the rows already shown.
			if (pageData.getPageNow() == 1) {
				bookAdapter.setData(pageData.getRecords());
			} else {
				bookAdapter.addData(pageData.getRecords());
			}
		} else {
			// With no page in the reply, the grid is emptied and the reply's message is shown in
			// the empty-state view.
			bookAdapter.setData(null);
			kong.setVisibility(View.VISIBLE);
			kong.setText(response.getMessage());
		}
	}

	@Override
	public boolean handleBackPress() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_teacher_one;
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// Only the keyboard's search action is handled: it hides the keyboard, stores the typed
		// keyword and reloads from page 1. Returning false for other actions leaves them to the
		// default handling.
		etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 判断是否是搜索键
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) etKeywords.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

					keyword = etKeywords.getText().toString();
					loadData(1);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void initView(View view) {
		// An empty saved version id shows the fixed default title; otherwise the saved version
		// name is shown.
		String homeVersionId = SharedPrefs.getString(mActivity, "home_version_id");
		String homeVersionName = SharedPrefs.getString(mActivity, "home_version_name");
		head_text.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(homeVersionId)) {
			head_text.setText("家长端");
		} else {
			head_text.setText(homeVersionName);
		}
		// Right-hand arrow. showVersionPopup swaps it for jiantou01, and resetTitleArrow restores
		// it when that popup is dismissed.
		head_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jiantou, 0);
		head_text.setCompoundDrawablePadding(DensityUtil.dp2px(mActivity, 5));

		head_right_img.setVisibility(View.VISIBLE);
		head_right_img.setImageResource(R.mipmap.c06);
		head_right_img.setOnClickListener(this);

		// presenter is assigned before loadRoleInfo runs, because its reply goes through onUpdated
		// and bindTitles to loadData, which uses presenter.
		initRecyclerView();
		observeEvents();
		presenter = new BookListPresenter(this, context);
		new IndexMessagePresenter(this, context).loadIndexMessages();
		// Flag 0 returns in onUpdated, where bindTitles then keeps an already saved unit instead
		// of choosing the first school.
		presenter.loadRoleInfo(homeVersionId, 0);

	}

	@Override
	public void onUpdated(IResponse response, int flag) {
		// Replaces the titles used by all three filter popups. flag is the value given to
		// loadRoleInfo: 0 at start-up or after a school-change event, 1 after a version switch.
		titleList = ((BookLendResponse) response).getTitleList();
		bindTitles(titleList, flag);
	}

	@Override
	public void onIndexMessagesLoaded(IResponse response, int flag) {
		// The click listener captures this reply's own list, so a clicked position is resolved
		// against the banners actually shown.
		List<Banner> banners = ((IndexMsgResponse) response).getBannerList();
		bannerView.setBannerPageClickListener((view, position) -> onBannerClick(banners, view, position));
		// 设置数据
		bannerView.setPages(banners, () -> createBannerViewHolder());
		// 开始轮播
		bannerView.start();
	}

	/**
	 * Bound by ButterKnife for the three ids; head_right_img also gets this listener directly in
	 * initView.
	 */
	@OnClick({R.id.head_text, R.id.rules_text, R.id.head_right_img})
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_text) {
			showVersionPopup(titleBar);
		} else if (v.getId() == R.id.rules_text) {
			new AppDialogs(context, ((Activity) context).getWindowManager()).showBorrowRules();
		} else if (v.getId() == R.id.head_right_img) {
			startActivity(new Intent(context, PushMessageActivity.class));
		}

	}

	private void loadData(int pageNow) {

		// The details dialog is offered only when the saved version id is the empty string and the
		// unit id is empty as well. Otherwise the spinner starts and the requested page is fetched
		// with the current filters.
		String homeVersionId = SharedPrefs.getString(mActivity, "home_version_id");
		String unitId = SharedPrefs.getString(context, "unit_id");
		if ("".equals(homeVersionId) && TextUtils.isEmpty(unitId)) {
			CommonDialog.Builder builder = new CommonDialog.Builder(context);
			builder.setTitle("完善信息");
			builder.setMessage("您还没有补充学生信息,现在完善?");
			builder.setEnsureListener(this::openMyDetailsFromLoad);
			builder.create();
			// No request is sent on this branch, so the spinner is stopped here.
			swipe.setRefreshing(false);
		} else {
			swipe.setRefreshing(true);
			presenter.loadBookList(pageNow, gradeIds, typeIds, keyword, typeName);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Banner autoplay follows the fragment lifecycle: it starts on resume and pauses on pause.
		bannerView.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		bannerView.pause();
	}

	private void initRecyclerView() {
		// Three columns. The footer layout given to the adapter below is bound through bindFooter.
		recycle_listview.setLayoutManager(new GridLayoutManager(context, 3));
		bookAdapter = new BaseRecyclerAdapter<Data>(context, R.layout.item_one_fragment,
				R.layout.paging_listview_footview, null) {
			@Override
			public void bindFooter(SimpleViewHolder holder, int position) {
				// Binding the footer is the load-more trigger. While the server's row count
				// exceeds the footer position, the next page is requested. For example, rowCount
				// 30 with the footer at position 18 requests pageNow + 1, and the footer is hidden
				// once the position reaches 30. A page still on its way is not requested again.
				if (pageData.getRowCount() > position) {
					holder.setVisible(R.id.footview, true);
					if (!pageLoading) {
						pageLoading = true;
						loadData(pageData.getPageNow() + 1);
					}
				} else {
					holder.setVisible(R.id.footview, false);
				}
			}

			@Override
			public void bindItem(SimpleViewHolder holder, Data bean, int position) {
				CustomRoundAngleImageView imageView = (CustomRoundAngleImageView)holder.findView(R.id.book_img);
				ImageLoader.load(mContext, imageView, bean.getPath());
				// A null or empty name is shown as the empty string.
				holder.setText(R.id.name_text, bean.getName() == null | "".equals(bean.getName()) ? "" : bean.getName());
				// The author line is hidden when the author is null or empty.
				if (bean.getAuthor() != null && !bean.getAuthor().equals("")) {
					holder.setText(R.id.author_text,
							bean.getAuthor() == null | "".equals(bean.getAuthor()) ? "" : bean.getAuthor());
					holder.setVisible(R.id.author_text, true);
				} else {
					holder.setVisible(R.id.author_text, false);
				}
				holder.setText(R.id.tv_unit_name, bean.getSchoolname());

				// Only type "0" shows the borrow button.
				holder.setVisible(R.id.borrow_text, bean.getType().equals("0"));
				// flags "1" switches the button text, and onBorrowClick then opens
				// MyBorrowActivity with book_id. Any other value, including null, gives the
				// default text and opens BookBorrowDetailsActivity.
				if (bean.getFlags() != null && "1".equals(bean.getFlags())) {
					holder.setText(R.id.borrow_text, "立即还书");
				} else {
					holder.setText(R.id.borrow_text, "立即借阅");
				}
				// Listeners are set again on every bind because a reused holder may show a
				// different bean.
				imageView.setOnClickListener(v -> onDetailClick(bean, v));
				holder.setOnClickListener(R.id.borrow_text, v -> onBorrowClick(bean, v));
			}

			private void onBorrowClick(Data bean, View v) {
				if (bean.getFlags() != null && "1".equals(bean.getFlags())) {
					startActivity(new Intent(mContext, MyBorrowActivity.class).putExtra("book_id", bean.getId()));
				} else {
					Intent intent = new Intent(context, BookBorrowDetailsActivity.class);
					intent.putExtra("yzm", bean.getYzm());
					intent.putExtra("bookId", bean.getId());
					intent.putExtra("flags", bean.getFlags());
					intent.putExtra("unit_id", bean.getUnit_id());
					startActivity(intent);
				}
			}

			private void onDetailClick(Data bean, View v) {
				Intent intent = new Intent(context, BookDetailsActivity.class);
				// The flags extra is added only when present, so BookDetailsActivity sees it as
				// absent rather than null.
				if (bean.getFlags() != null) {
					intent.putExtra("flags", bean.getFlags());
				}
				intent.putExtra("yzm", bean.getYzm());
				intent.putExtra("bookId", bean.getId());
				intent.putExtra("unit_id", bean.getUnit_id());
				intent.putExtra("path_cover_pic", bean.getPath());
				startActivity(intent);
			}

		};
		recycle_listview.setAdapter(bookAdapter);
		// Pull-to-refresh reloads from page 1, which onSynced treats as a replacement of the grid.
		recycle_listview.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(context));
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData(1);
			}
		});
	}

	/**
	 * banner图片点击
	 */
	private void onBannerClick(List<Banner> banners, View view, int position) {
		// A banner whose URL is empty or null does nothing when clicked.
		if (!TextUtils.isEmpty(banners.get(position).getUrl())) {
			WebViewActivity.start(context, banners.get(position).getUrl());
		}

	}

	/**
	 * One banner page: createView inflates item_banner_image and binds imageView through the
	 * generated ViewBinding class, and onBind loads the banner's image path into it.
	 */
	static class BannerViewHolder implements MZViewHolder<Banner> {
		@BindView(R.id.image_view)
		ImageView imageView;

		@Override
		public View createView(Context context) {
			// 返回页面布局
			View view = View.inflate(context, R.layout.item_banner_image, null);
			ButterKnife.bind(this, view);
			return view;
		}

		@Override
		public void onBind(Context context, int position, Banner banner) {
			// 数据绑定
			ImageLoader.load(context, imageView, banner.getImg_path());
		}
	}

	/**
	 * Factory passed to setPages, returning a new holder on each call.
	 */
	private static BannerViewHolder createBannerViewHolder() {
		return new BannerViewHolder();
	}

	/**
	 * Joins the selected grade keys in list order. For example, selected keys 3 and 5 give "3,5,",
	 * and trimming the last character gives "3,5". With nothing selected, gradeIds becomes the
	 * empty string. The grid then reloads from page 1.
	 */
	private void confirmGrade(List<SelectableItem> gradeItems, View v) {
		if (gradePopup != null) {
			gradePopup.dismiss();
		}

		allClassCheck.setChecked(false);
		StringBuilder builder = new StringBuilder();
		for (SelectableItem kv : gradeItems) {
			if (kv.isSelected()) {
				builder.append(kv.getKey()).append(",");
			}
		}
		gradeIds = builder.toString();
		if (!TextUtils.isEmpty(gradeIds)) {
			gradeIds = gradeIds.substring(0, gradeIds.length() - 1);
		}
		LogUtil.log(getClass(), "gradeId=" + gradeIds);
		loadData(1);
	}

	/**
	 * Only the first selected group counts because of the break. Its title becomes typeName, and
	 * its selected children's keys become typeIds, joined and trimmed as in confirmGrade. For
	 * example, group "A" with children 7 and 9 selected gives typeName "A" and typeIds "7,9". With
	 * no group selected, both stay empty strings.
	 */
	private void confirmType(List<ItemGroup> groups, View v) {
		if (typePopup != null) {
			typePopup.dismiss();
		}

		allTypeCheck.setChecked(false);
		typeName = "";
		typeIds = "";
		StringBuilder sb = new StringBuilder();
		for (ItemGroup group : groups) {
			if (group.isSelected()) {
				typeName = group.getTitle();
				if (group.getItems() != null && group.getItems().size() > 0) {
					for (SelectableItem item : group.getItems()) {
						if (item.isSelected()) {
							sb.append(item.getKey()).append(",");
						}
					}
				}
				break;
			}
		}
		typeIds = sb.toString();
		if (!TextUtils.isEmpty(typeIds)) {
			typeIds = typeIds.substring(0, typeIds.length() - 1);
		}
		loadData(1);
	}

	/**
	 * On a child_school_change event, role info is requested again with flag 0 for the saved
	 * version, and the grid is emptied behind the empty view. The school popup is dropped so it is
	 * rebuilt from the new titles.
	 */
	private void onChildSchoolChanged(Placeholder holder) {

		String versionId = SharedPrefs.getString(mActivity, "home_version_id");
		presenter.loadRoleInfo(versionId, 0);
		bookAdapter.setData(null);
		kong.setVisibility(View.VISIBLE);

		schoolPopup = null;
	}

	/**
	 * The badge update is posted to the host Activity's UI thread because it touches views.
	 */
	private void onNoReadEvent(Flag flag) {
		((Activity) context).runOnUiThread(() -> updateNoReadBadge(flag));
	}

	private void observeEvents() {
		// 有未读消息
		EventBus.get().with("have_no_read", Flag.class)
				.observe(this, this::onNoReadEvent);

		// 孩子学校变化
		EventBus.get().with("child_school_change", Placeholder.class)
				.observe(this, this::onChildSchoolChanged);
	}

	/**
	 * Shows one checkbox per title, in the order school, grade, type. When there are more than
	 * three titles, no branch matches and none is shown.
	 */
	private void bindTitles(List<Title> titleList, int flag) {
		if (titleList.size() <= 1) {
			cbSelectSchool.setText(titleList.get(0).getTitle());
			cbSelectSchool.setVisibility(View.VISIBLE);
		} else if (titleList.size() <= 2) {
			cbSelectSchool.setText(titleList.get(0).getTitle());
			cbSelectSchool.setVisibility(View.VISIBLE);
			allClassCheck.setText(titleList.get(1).getTitle());
			allClassCheck.setVisibility(View.VISIBLE);
		} else if (titleList.size() <= 3) {
			cbSelectSchool.setText(titleList.get(0).getTitle());
			cbSelectSchool.setVisibility(View.VISIBLE);
			allClassCheck.setText(titleList.get(1).getTitle());
			allClassCheck.setVisibility(View.VISIBLE);
			allTypeCheck.setText(titleList.get(2).getTitle());
			allTypeCheck.setVisibility(View.VISIBLE);
		}

		bindCheckListeners();

		String unitId = SharedPrefs.getString(mActivity, "unit_id");
		String unitName = SharedPrefs.getString(mActivity, "unit_name");
		// At start-up with a saved unit id, the saved unit name is kept. After a version switch
		// (flag 1), unit_id has just been cleared, so the first school of titleList[0] is saved
		// and shown.
		if (flag == 0 && !TextUtils.isEmpty(unitId)) {
			cbSelectSchool.setText(unitName);
		} else {
			if (titleList.get(0).getConts() != null) {
				unitId = titleList.get(0).getConts().get(0).getId();
				unitName = titleList.get(0).getConts().get(0).getCont();
				SharedPrefs.putString(mActivity, "unit_id", unitId);
				SharedPrefs.putString(mActivity, "unit_name", unitName);
				cbSelectSchool.setText(titleList.get(0).getConts().get(0).getCont());
			}
		}
		// A new title set drops earlier grade and type choices before the first load.
		gradeIds = "";
		typeIds = "";
		String homeVersionId = SharedPrefs.getString(mActivity, "home_version_id");
		// With no version chosen and no schools, the details dialog is offered instead of loading.
		if ("".equals(homeVersionId) && titleList.get(0).getConts() == null) {
			CommonDialog.Builder builder = new CommonDialog.Builder(context);
			builder.setTitle("完善信息");
			builder.setMessage("您还没有补充学生信息,现在完善?");
			builder.setEnsureListener(this::openMyDetails);
			builder.create();
		} else {
			loadData(1);
		}

	}

	/**
	 * Each box opens its popup when checked. The popups' dismiss listeners uncheck the box, so
	 * checking it again reopens the popup.
	 */
	private void bindCheckListeners() {
		cbSelectSchool.setOnCheckedChangeListener(this::onSchoolCheckChanged);
		allClassCheck.setOnCheckedChangeListener(this::onGradeCheckChanged);
		allTypeCheck.setOnCheckedChangeListener(this::onTypeCheckChanged);
	}

	/**
	 * The badge is created once and attached to the message icon. A true flag shows it with count
	 * 0, and false hides it.
	 */
	private void updateNoReadBadge(Flag flag) {
		if (tipView == null) {
			tipView = new BadgeView(context);
			tipView.setTargetView(head_right_img);
		}
		if (flag.getValue()) {
			tipView.setBadgeCount(0);
			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.GONE);
		}
	}

	private void resetSchoolCheck() {
		cbSelectSchool.setChecked(false);
	}

	private void resetGradeCheck() {
		allClassCheck.setChecked(false);
	}

	private void resetTypeCheck() {
		allTypeCheck.setChecked(false);
	}

	private void resetTitleArrow() {
		head_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jiantou, 0);
	}

	/**
	 * With no schools in titleList[0], a warning is shown and the box unchecks itself. Otherwise
	 * the app bar collapses without animation, and after 20 ms the type box is unchecked and the
	 * school popup is shown.
	 */
	private void onSchoolCheckChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			if (titleList.get(0).getConts() == null) {
				ToastUtil.showWarning(mActivity, "没有关联的学校！");
				cbSelectSchool.setChecked(false);
			} else {
				appBarLayout.setExpanded(false, false);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (allTypeCheck.isChecked()) {
							allTypeCheck.setChecked(false);
						}

						showSchoolPopup(appBarLayout);
					}
				}, 20);
			}
		}
	}

	/**
	 * Collapses the app bar, then after 20 ms unchecks the grade box and shows the type popup.
	 */
	private void onTypeCheckChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			appBarLayout.setExpanded(false, false);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (allClassCheck.isChecked()) {
						allClassCheck.setChecked(false);
					}

					showTypePopup(appBarLayout);
				}
			}, 20);
		}
	}

	/**
	 * Collapses the app bar, then after 20 ms unchecks the type box and shows the grade popup.
	 */
	private void onGradeCheckChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			appBarLayout.setExpanded(false, false);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (allTypeCheck.isChecked()) {
						allTypeCheck.setChecked(false);
					}
					showGradePopup(appBarLayout);
				}
			}, 20);
		}
	}

	/**
	 * Only the popup's selections are cleared; gradeIds keeps its value until confirm is pressed.
	 */
	private static void clearSelections(List<SelectableItem> gradeItems, BaseRecyclerAdapter adapter, View v) {
		for (SelectableItem item : gradeItems) {
			item.setSelected(false);
		}
		adapter.notifyDataSetChanged();
	}

	private void openMyDetails(View v) {
		startActivity(new Intent(context, MyDetailsActivity.class));
	}

	private void openMyDetailsFromLoad(View v) {
		startActivity(new Intent(context, MyDetailsActivity.class));
	}

	/**
	 * Unselects every type group and child and redraws the outer list. typeIds and typeName keep
	 * their values until confirm is pressed.
	 */
	private void resetTypeSelection(List<ItemGroup> groups, View v) {
		for (ItemGroup group : groups) {
			group.setSelected(false);
			if (group.getItems() != null && group.getItems().size() > 0) {
				for (SelectableItem item : group.getItems()) {
					item.setSelected(false);
				}
			}
		}
		outerAdapter.notifyDataSetChanged();
	}

	/**
	 * Offers two fixed versions, with ids "" and "1". The popup is built on the first call and
	 * reshown with showWithDim on titleBar afterwards.
	 */
	private void showVersionPopup(View view) {
		head_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jiantou01, 0);
		if (versionPopup == null) {
			List<VersionItem> dataList = new ArrayList<>();
			dataList.add(new VersionItem("家长版", ""));
			dataList.add(new VersionItem("社会版", "1"));
			View popView = View.inflate(context, R.layout.window_recycler_view, null);
			RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
			BaseRecyclerAdapter versionAdapter = new BaseRecyclerAdapter<VersionItem>(context, R.layout.item_text,
					dataList) {
				@Override
				public void bindFooter(SimpleViewHolder holder, int position) {

				}

				@Override
				public void bindItem(SimpleViewHolder holder, VersionItem bean, int position) {
					// 设置名字
					holder.setText(R.id.text_view, bean.getName());
					holder.setOnClickListener(R.id.text_view, v -> onVersionClick(bean, v));
				}

				// Picking a different version saves its id and name and clears the saved unit. It
				// also hides all three boxes, drops the cached filter popups and requests role
				// info with flag 1, so bindTitles picks the first school of the new titles.
				// Picking the current version only closes the popup.
				private void onVersionClick(VersionItem bean, View v) {
					String versionId = bean.getId();
					if (!TextUtils.equals(versionId, SharedPrefs.getString(mContext, "home_version_id"))) {
						SharedPrefs.putString(mContext, "home_version_id", versionId);
						SharedPrefs.putString(mContext, "home_version_name", bean.getName());

						head_text.setText(bean.getName());
						SharedPrefs.putString(mContext, "unit_id", "");
						SharedPrefs.putString(mContext, "unit_name", "");
						cbSelectSchool.setVisibility(View.GONE);
						allClassCheck.setVisibility(View.GONE);
						allTypeCheck.setVisibility(View.GONE);
						schoolPopup = null;
						gradePopup = null;
						typePopup = null;
						presenter.loadRoleInfo(versionId, 1);

					}

					if (versionPopup != null && versionPopup.isShowing()) {
						versionPopup.dismiss();
					}
				}
			};

			RecyclerHelper.setupLinear(context, recyclerView, versionAdapter, 1, R.color.line);

			CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(context);
			builder.setContentView(popView);
			builder.setAnchorView(view);
			builder.setOnDismissListener(this::resetTitleArrow);
			versionPopup = builder.show();
		} else {
			versionPopup.showWithDim(titleBar);
		}

	}

	/**
	 * Lists the schools from titleList[0] as they are when the popup is built; they are refreshed
	 * only after schoolPopup is set to null.
	 */
	private void showSchoolPopup(View anchorView) {
		if (schoolPopup == null) {
			View view = View.inflate(context, R.layout.window_recycler_view, null);
			RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

			BaseRecyclerAdapter schoolAdapter = new BaseRecyclerAdapter<Cont>(context, R.layout.item_text,
					titleList.get(0).getConts()) {
				@Override
				public void bindFooter(SimpleViewHolder holder, int position) {

				}

				@Override
				public void bindItem(SimpleViewHolder holder, Cont bean, int position) {
					// 设置名字
					holder.setText(R.id.text_view, bean.getCont());
					holder.setOnClickListener(R.id.text_view, v -> onSchoolItemClick(bean, v));
				}

				// A different school is saved as the current unit and the grid reloads from page
				// 1. Picking the current school only closes the popup.
				private void onSchoolItemClick(Cont bean, View v) {
					String unitId = bean.getId();
					if (!TextUtils.equals(unitId, SharedPrefs.getString(mContext, "unit_id"))) {
						SharedPrefs.putString(mContext, "unit_id", unitId);
						SharedPrefs.putString(mContext, "unit_name", bean.getCont());

						cbSelectSchool.setText(bean.getCont());
						loadData(1);
					}

					if (schoolPopup != null && schoolPopup.isShowing()) {
						schoolPopup.dismiss();
					}
				}
			};

			RecyclerHelper.setupLinear(context, recyclerView, schoolAdapter, 1, R.color.line);

			CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(context);
			builder.setContentView(view);
			builder.setAnchorView(anchorView);
			builder.setOnDismissListener(this::resetSchoolCheck);

			schoolPopup = builder.show();
		} else {
			schoolPopup.showWithDim(appBarLayout);
		}

	}

	private void showGradePopup(View anchorView) {
		if (gradePopup == null) {
			// Returns without showing anything while no titles have arrived.
			if (titleList == null) {
				return;
			}
			View view = View.inflate(context, R.layout.window_select_grid, null);
			RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
			View newSelect = view.findViewById(R.id.new_select);
			View okSelect = view.findViewById(R.id.ok_select);

			// Grade choices are copied into SelectableItem objects owned by this popup, so
			// selections persist across close and reopen until the popup is rebuilt.
			List<SelectableItem> items = new ArrayList<>();
			for (Cont item : titleList.get(1).getConts()) {
				items.add(new SelectableItem(item.getCont(), item.getId()));
			}

			BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<SelectableItem>(context, R.layout.item_home_select,
					items) {
				@Override
				public void bindItem(SimpleViewHolder holder, SelectableItem bean, int position) {
					holder.setText(R.id.tv, bean.getTitle());
					if (bean.isSelected()) {
						holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.main));
						holder.setBackgroundRes(R.id.tv, R.drawable.frame_main_r8);
					} else {
						holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.title2));
						holder.setBackgroundRes(R.id.tv, R.drawable.frame_gray_r8);
					}

					holder.setOnClickListener(R.id.body, v -> onGradeItemClick(bean, holder, v));
				}

				@Override
				public void bindFooter(SimpleViewHolder holder, int position) {

				}

				// Toggling only restyles this cell; gradeIds changes when confirm is pressed.
				private void onGradeItemClick(SelectableItem bean, SimpleViewHolder holder, View v) {
					bean.setSelected(!bean.isSelected());
					if (bean.isSelected()) {
						holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.main));
						holder.setBackgroundRes(R.id.tv, R.drawable.frame_main_r8);
					} else {
						holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.title2));
						holder.setBackgroundRes(R.id.tv, R.drawable.frame_gray_r8);
					}
				}
			};
			recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
			recyclerView.setAdapter(adapter);

			newSelect.setOnClickListener(v -> clearSelections(items, adapter, v));
			okSelect.setOnClickListener(v -> confirmGrade(items, v));

			gradePopup = new CommonPopupWindow.Builder(getActivity()).setContentView(view).setAnchorView(anchorView)
					.setOnDismissListener(this::resetGradeCheck).show();
		} else {
			gradePopup.showWithDim(anchorView);
		}
	}

	/**
	 * Builds one ItemGroup per entry of titleList[2]. Entries with children get SelectableItems
	 * tagged with group index i, which onChildClick uses to find their group.
	 */
	private void showTypePopup(AppBarLayout anchorView) {
		if (typePopup == null) {
			if (titleList == null) {
				return;
			}
			View view = View.inflate(context, R.layout.window_select_grid, null);
			RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
			View newSelect = view.findViewById(R.id.new_select);
			View okSelect = view.findViewById(R.id.ok_select);
			List<ItemGroup> groups = new ArrayList<>();
			for (int i = 0; i < titleList.get(2).getConts().size(); i++) {
				Cont cont = titleList.get(2).getConts().get(i);
				if (cont.getConts() == null) {
					groups.add(new ItemGroup(cont.getType(), cont.getTypename()));
				} else {
					List<SelectableItem> items = new ArrayList<>();
					for (Cont item : cont.getConts()) {
						items.add(new SelectableItem(item.getCont(), item.getId(), i));
					}
					groups.add(new ItemGroup(cont.getType(), cont.getTypename(), items));
				}
			}
			// Kept in a field because the nested child adapters and resetTypeSelection redraw
			// through it.
			outerAdapter = new BaseRecyclerAdapter<ItemGroup>(context, R.layout.item_outer_select, groups) {
				@Override
				public void bindFooter(SimpleViewHolder holder, int position) {

				}

				@Override
				public void bindItem(SimpleViewHolder holder, ItemGroup bean, int position) {
					holder.setText(R.id.tv, bean.getKey());
					RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerView);
					if (bean.isSelected()) {
						holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.main));
					} else {
						holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.title2));
					}

					// A new child adapter is created on each bind of a group row, over that
					// group's item list.
					BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<SelectableItem>(context,
							R.layout.item_home_select, bean.getItems()) {
						@Override
						public void bindFooter(SimpleViewHolder holder, int position) {

						}

						@Override
						public void bindItem(SimpleViewHolder holder, SelectableItem item, int position) {
							holder.setText(R.id.tv, item.getTitle());
							if (item.isSelected()) {
								holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.main));
								holder.setBackgroundRes(R.id.tv, R.drawable.frame_main_r8);
							} else {
								holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.title2));
								holder.setBackgroundRes(R.id.tv, R.drawable.frame_gray_r8);
							}

							holder.setOnClickListener(R.id.body, v -> onChildClick(item, holder, groups, v));
						}

						// Toggles one child. If the child belongs to another group, that earlier
						// group and its children are cleared first and selectedTypeIndex moves, so
						// selected children come from one group only. The child's group is then
						// marked selected when any of its children are. For example, with group 0
						// active, tapping a child of group 2 clears group 0, sets the index to 2
						// and marks group 2 selected.
						private void onChildClick(SelectableItem item, SimpleViewHolder holder,
												  List<ItemGroup> groups, View v) {

							item.setSelected(!item.isSelected());
							if (item.isSelected()) {
								holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.main));
								holder.setBackgroundRes(R.id.tv, R.drawable.frame_main_r8);
							} else {
								holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.title2));
								holder.setBackgroundRes(R.id.tv, R.drawable.frame_gray_r8);
							}

							if (item.getGroupIndex() != selectedTypeIndex) {
								groups.get(selectedTypeIndex).setSelected(false);
								if (groups.get(selectedTypeIndex).getItems() != null
										&& groups.get(selectedTypeIndex).getItems().size() > 0) {
									for (SelectableItem selectableItem : groups.get(selectedTypeIndex).getItems()) {
										selectableItem.setSelected(false);
									}
								}
								selectedTypeIndex = item.getGroupIndex();
							}

							boolean anySelected = false;
							for (SelectableItem child : groups.get(item.getGroupIndex()).getItems()) {
								if (child.isSelected()) {
									anySelected = true;
									break;
								}
							}

							groups.get(item.getGroupIndex()).setSelected(anySelected);
							outerAdapter.notifyDataSetChanged();
						}
					};
					recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
					recyclerView.setAdapter(adapter);
					holder.setOnClickListener(R.id.body, v -> onGroupClick(position, bean, groups, holder, v));
				}

				// Tapping the active group toggles it. Tapping another group clears every group
				// and child, then selects the tapped group and makes it active. For example, with
				// group 0 active, tapping group 1 leaves only group 1 and all its children
				// selected.
				private void onGroupClick(int position, ItemGroup bean, List<ItemGroup> groups,
										  SimpleViewHolder holder, View v) {
					if (position == selectedTypeIndex) {
						bean.setSelected(!bean.isSelected());
					} else {
						for (ItemGroup group : groups) {
							group.setSelected(false);
							if (group.getItems() != null && group.getItems().size() > 0) {
								for (SelectableItem item : group.getItems()) {
									item.setSelected(false);
								}
							}
						}
						bean.setSelected(true);
						if (bean.getItems() != null && bean.getItems().size() > 0) {
							for (SelectableItem item : bean.getItems()) {
								item.setSelected(true);
							}
						}
						selectedTypeIndex = position;
					}
					// In both cases the group's children are forced to match the group's new state
					// before the list redraws.
					if (bean.isSelected()) {
						holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.main));
						if (bean.getItems() != null && bean.getItems().size() > 0) {
							for (SelectableItem item : bean.getItems()) {
								item.setSelected(true);
							}
						}
					} else {
						holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.title2));
						if (bean.getItems() != null && bean.getItems().size() > 0) {
							for (SelectableItem item : bean.getItems()) {
								item.setSelected(false);
							}
						}
					}
					outerAdapter.notifyDataSetChanged();
				}
			};
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.setAdapter(outerAdapter);

			newSelect.setOnClickListener(v -> resetTypeSelection(groups, v));
			okSelect.setOnClickListener(v -> confirmType(groups, v));

			// The popup is shown below the app bar, and its dismiss listener unchecks the type
			// box.
			typePopup = new CommonPopupWindow.Builder(context).setContentView(view).setAnchorView(anchorView)
					.setOnDismissListener(this::resetTypeCheck).show();
		} else {
			typePopup.showWithDim(anchorView);
		}

	}

}
