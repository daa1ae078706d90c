package com.dordario.parents.loveread.community.fragments;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.badge.view.BadgeView;
import com.google.android.material.appbar.AppBarLayout;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.community.BookDetailsActivity;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.community.responses.BannerListResponse;
import com.dordario.parents.loveread.community.responses.BookListResponse;
import com.dordario.parents.loveread.community.responses.BookTypeResponse;
import com.dordario.parents.loveread.community.view_holder.BannerViewHolder;
import com.dordario.parents.loveread.util.AppDialogs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.state.Flag;
import com.dordario.parents.loveread.view.PushMessageActivity;
import com.dordario.parents.loveread.widget.CustomRoundAngleImageView;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.parents.loveread.widget.recycler.SwipeItemLayout;
import com.alvevik.libquickstart.base.BackPressHandler;
import com.alvevik.libquickstart.bus.EventBus;
import com.alvevik.libquickstart.ui.WebViewActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.widget.CommonPopupWindow;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BackPressHandler implements View.OnClickListener {

    @BindView(R.id.head_father_layoutr)
    RelativeLayout titleBar;
    @BindView(R.id.head_right_img)
    ImageView head_right_img;
    /**
     * 书籍搜索框
     */
    @BindView(R.id.et_keywords)
    EditText etKeywords;

    @BindView(R.id.banner_view)
    MZBannerView<BannerListResponse.DataEntity.ListEntity> bannerView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycle_listview)
    RecyclerView recycle_listview;
    @BindView(R.id.kong)
    TextView kong;

    @BindView(R.id.all_type_check)
    CheckBox allTypeCheck;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * 选中的书籍类型id
     */
    private List<String> selectedTypeIds = new ArrayList<>();
    private CommonPopupWindow typeSelectPopup;
    private Context mContext;
    private BaseRecyclerAdapter<BookTypeResponse.DataEntity> typeAdapter = null;
    private BaseRecyclerAdapter<BookListResponse.DataEntity.ListEntity> bookAdapter;
    private BookListResponse.DataEntity bookData;
    /**
     * 书籍类型数据集
     */
    private List<BookTypeResponse.DataEntity> bookTypes;
    private BadgeView unreadBadge;
    private boolean pageLoading;

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // 书籍搜索框回车采取查询动作
        etKeywords.setOnEditorActionListener((textView, id, keyEvent) -> onSearchAction(textView, id, keyEvent));
        // 类型筛选开关切换
        allTypeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onAllTypeChecked(buttonView, isChecked));
    }

    @Override
    public void initView(View view) {

        head_right_img.setVisibility(View.GONE);
        head_right_img.setImageResource(R.mipmap.c06);
        head_right_img.setOnClickListener(this);

        initBookList();
        registerUnreadObserver();
        requestBanners();
        requestBookTypes();
        loadBooks(1);
    }

    @OnClick({R.id.rules_text, R.id.head_right_img})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 查看借阅规则
            case R.id.rules_text:
                // 创建AppDialog对象
                AppDialogs appDialog = new AppDialogs(mContext, ((Activity) mContext).getWindowManager());
                // 只需要调用这个方法即可
                appDialog.showBorrowRules();
                break;
            case R.id.head_right_img:
                startActivity(new Intent(mContext, PushMessageActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.pause();
    }

    private void onAllTypeChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            appBarLayout.setExpanded(false, false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTypeSelector(appBarLayout);
                }
            }, 20);
        }
    }

    private void showTypeSelector(AppBarLayout anchor) {
        if (typeSelectPopup == null) {
            if (bookTypes == null) {
                return;
            }
            View contentView = View.inflate(mContext, R.layout.window_select_grid, null);
            RecyclerView recycler = contentView.findViewById(R.id.recyclerView);
            View newSelect = contentView.findViewById(R.id.new_select);
            View okSelect = contentView.findViewById(R.id.ok_select);
            typeAdapter = new BaseRecyclerAdapter<BookTypeResponse.DataEntity>(
                    mContext,
                    R.layout.item_home_select,
                    bookTypes
            ) {
                @Override
                public void bindFooter(SimpleViewHolder holder, int position) {

                }

                @Override
                public void bindItem(SimpleViewHolder holder, BookTypeResponse.DataEntity item, int position) {
                    holder.setText(R.id.tv, item.getTypeName());
                    int themeColor;
                    int drawable;
                    if (item.isSelected()) {
                        themeColor = ContextCompat.getColor(context, R.color.main);
                        drawable = R.drawable.frame_main_r8;
                    } else {
                        themeColor = ContextCompat.getColor(context, R.color.title2);
                        drawable = R.drawable.frame_gray_r8;
                    }
                    holder.setTextColor(R.id.tv, themeColor);
                    holder.setBackgroundRes(R.id.tv, drawable);
                    holder.setOnClickListener(R.id.body, v -> toggleSelected(item, holder, v));
                }

                private void toggleSelected(BookTypeResponse.DataEntity item, SimpleViewHolder holder, View v) {
                    int themeColor;
                    int drawable;
                    item.setSelected(!item.isSelected());
                    if (item.isSelected()) {
                        themeColor = ContextCompat.getColor(context, R.color.main);
                        drawable = R.drawable.frame_main_r8;
                    } else {
                        themeColor = ContextCompat.getColor(context, R.color.title2);
                        drawable = R.drawable.frame_gray_r8;
                    }
                    holder.setTextColor(R.id.tv, themeColor);
                    holder.setBackgroundRes(R.id.tv, drawable);
                    typeAdapter.notifyDataSetChanged();
                }
            };
            recycler.setLayoutManager(new GridLayoutManager(mContext, 4 /* 每行显示的数量 */));
            recycler.setAdapter(typeAdapter);
            newSelect.setOnClickListener((v) -> onSelectReset(v));
            okSelect.setOnClickListener((v) -> onSelectConfirm(v));

            typeSelectPopup = new CommonPopupWindow.Builder(mContext)
                    .setContentView(contentView)
                    .setAnchorView(anchor)
                    .setOnDismissListener(() -> uncheckAllType())
                    .show();

        } else {
            typeSelectPopup.showWithDim(anchor);
        }
    }

    private void onSelectConfirm(View view) {
        if (typeSelectPopup != null) {
            typeSelectPopup.dismiss();
        }
        allTypeCheck.setChecked(false);
        selectedTypeIds.clear();
        for (BookTypeResponse.DataEntity type : bookTypes) {
            if (type.isSelected()) {
                selectedTypeIds.add(type.getTypeId());
            }
        }
        loadBooks(1);
    }

    private void onSelectReset(View view) {
        for (BookTypeResponse.DataEntity type : bookTypes) {
            type.setSelected(false);
        }
        typeAdapter.notifyDataSetChanged();
    }

    private void uncheckAllType() {
        allTypeCheck.setChecked(false);
    }

    /**
     * 回车搜索
     */
    private boolean onSearchAction(TextView view, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) etKeywords.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = activity.getCurrentFocus();
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            loadBooks(1);
            return true;
        }
        return false;
    }

    /**
     * 注册未读通知数量观察着
     */
    private void registerUnreadObserver() {
        EventBus.get()
                .with("have_no_read", Flag.class)
                .observe(this, this::handleUnreadEvent);
    }

    /**************************************************************************************
     * 发送请求事务
     **************/
    private void requestBanners() {
        Map<String, Object> params = new HashMap<>();
        params.put("showType", 0);
        params.put("pageSize", 100);
        params.put("pageNum", 1);
        ApiClient.getInstance()
                .requestMapDefault(
                        activity,
                        ApiEndpoints.bannerListUrl,
                        params,
                        (body, requestCode) -> {
                            onBannersLoaded(body, requestCode);
                        }
                );
    }

    /**
     * 获取书籍类型列表
     */
    private void requestBookTypes() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getInstance()
                .requestMapDefault(
                        activity,
                        ApiEndpoints.bookTypeListUrl,
                        params,
                        (body, requestCode) -> onBookTypesLoaded(body, requestCode)
                );
    }

    /**
     * 初始化书籍列表
     */
    private void initBookList() {
        recycle_listview.setLayoutManager(new GridLayoutManager(mContext, 3));
        bookAdapter = new BaseRecyclerAdapter<BookListResponse.DataEntity.ListEntity>(
                mContext,
                R.layout.item_home_book,
                R.layout.paging_listview_footview,
                null
        ) {
            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
                // 未加载完时显示底部并请求下一页
                if (bookData.getTotal() > position) {
                    holder.setVisible(R.id.footview, true);
                    if (!pageLoading) {
                        pageLoading = true;
                        loadBooks(bookData.getPageNum() + 1);
                    }
                } else {
                    holder.setVisible(R.id.footview, false);
                }
            }

            @Override
            public void bindItem(SimpleViewHolder holder, BookListResponse.DataEntity.ListEntity item, int position) {
                String src;
                if (item.getBookFileList() == null || item.getBookFileList().size() <= 0) {
                    src = "";
                } else {
                    BookListResponse.DataEntity.ListEntity.BookFileListEntity bookFileListEntity = item.getBookFileList().get(0);
                    src = bookFileListEntity.getPath();
                }
                CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) holder.findView(R.id.book_img);
                ImageLoader.load(context,imageView,src);
                holder.setText(R.id.name_text, item.getBookName());
                holder.setText(R.id.author_text, item.getAuthor());
                holder.setOnClickListener(R.id.body, v -> openDetails(item, v));
            }

            private void openDetails(BookListResponse.DataEntity.ListEntity item, View v) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("book_id", item.getBookId());
                HomeFragment.this.startActivity(intent);
            }
        };
        recycle_listview.setAdapter(bookAdapter);
        recycle_listview.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(mContext));
        swipe.setOnRefreshListener(() -> onRefresh());
    }

    /**********************************************
     * 接受请求回调
     ********************************************/

    /**
     * 书籍类型加载完成回调
     */
    private void onBookTypesLoaded(String json, int requestCode) {
        BookTypeResponse response = JsonUtil.fromJson(json, BookTypeResponse.class);
        if (response == null) {
            return;
        }
        bookTypes = response.getData();
    }

    /**
     * 加载书籍数据列表
     */
    private void loadBooks(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 12);
        params.put("bookTypeList", selectedTypeIds);
        params.put("search", etKeywords.getText().toString().trim());
        ApiClient.getInstance()
                .requestMapDefault(activity,
                        ApiEndpoints.bookListUrl,
                        params,
                        (body, requestCode) -> {
                            onBookListLoaded(body, requestCode);
                        }
                );

    }

    /**
     * 书籍数据加载完成回调
     */
    private void onBookListLoaded(String json, int requestCode) {
        pageLoading = false;
        swipe.setRefreshing(false);
        BookListResponse response = JsonUtil.fromJson(json, BookListResponse.class);
        if (response == null) {
            return;
        }
        bookData = response.getData();
        if (bookData==null || bookData.getList().size() <= 0) {
            // 刷新适配器
            bookAdapter.setData(null);
            kong.setVisibility(View.VISIBLE);
            kong.setText(response.getMsg());
        } else {
            kong.setVisibility(View.GONE);
            // 刷新适配器
            if (bookData.getPageNum() == 1) {
                bookAdapter.setData(bookData.getList());
            } else {
                bookAdapter.addData(bookData.getList());
            }
        }
    }

    /**
     * 轮播图加载完成回调
     */
    private void onBannersLoaded(String json, int requestCode) {
        BannerListResponse response = JsonUtil.fromJson(json, BannerListResponse.class);
        if (response == null || response.getData() == null) {
            return;
        }
        List<BannerListResponse.DataEntity.ListEntity> list = response.getData().getList();
        bannerView.setBannerPageClickListener((view, position) -> onBannerClick(list, view, position));
        bannerView.setPages(list, () -> new BannerViewHolder());
        bannerView.start();

    }

    private void onBannerClick(List<BannerListResponse.DataEntity.ListEntity> list, View view, int position) {
        if (!TextUtils.isEmpty(list.get(position).getUrl())) {
            WebViewActivity.start(mContext, list.get(position).getUrl());
        }
    }

    private void stopRefresh() {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    private void onRefresh() {
        loadBooks(1);
        swipe.postDelayed(() -> stopRefresh(), 2000);
    }

    private void handleUnreadEvent(Flag flag) {
        ((Activity) mContext).runOnUiThread(() -> updateUnreadBadge(flag));
    }

    private void updateUnreadBadge(Flag flag) {
        if (unreadBadge == null) {
            unreadBadge = new BadgeView(mContext);
            unreadBadge.setTargetView(head_right_img);
        }
        int visibility;
        if (flag.getValue()) {
            unreadBadge.setBadgeCount(0);
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        unreadBadge.setVisibility(visibility);
    }
}
