/*
 * Shows one push message, chosen by the "push_id" extra, with its title, time, text and a
 * four-column grid of attached images. onCreate sends a detail request under kind 0, and
 * onResponse fills the views and the grid from the reply. The header's right text asks for
 * confirmation and then sends a delete under kind 1; that reply shows the server message and
 * closes the screen. Tapping an image opens ImageBrowseActivity over the paths of all attachments,
 * starting at the tapped image.
 */
package com.dordario.parents.loveread.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.AppDialogs;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.widget.recycler.BaseRecyclerAdapter;
import com.dordario.parents.loveread.widget.recycler.SimpleViewHolder;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.News;
import com.dordario.read.entites.ext.TnewsFile;
import com.dordario.read.entites.request.NewsRequest;
import com.dordario.read.entites.response.NewsResponse;
import com.luck.picture.lib.tools.ScreenUtils;
import com.alvevik.libquickstart.base.BaseActivity;
import com.alvevik.libquickstart.util.ImageLoader;
import com.alvevik.libquickstart.util.ToastUtil;
import com.alvevik.libquickstart.ui.ImageBrowseActivity;

import java.util.List;

public class PushMessageDetailsActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    @BindView(R.id.recycle_listview)
    RecyclerView recycle_listview;

    @BindView(R.id.head_left_img)
    ImageView headLeftImg;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.head_right_text)
    TextView head_right_text;

    @BindView(R.id.message_title)
    TextView message_title;
    @BindView(R.id.message_time)
    TextView message_time;
    @BindView(R.id.message_details)
    TextView message_details;

    /**
     * Attachments from the latest detail reply; the image click handler reads their paths.
     */
    private List<TnewsFile> files;
    private BaseRecyclerAdapter<TnewsFile> adapter;
    /**
     * Paths for the image browser, built from files on the first image tap and reused on every
     * later tap.
     */
    private String[] imagePaths;
    /**
     * Message id from the intent; used both to load the detail and to delete.
     */
    private String pushId;

    /**
     * Fetches one message by id under kind 0. It sends no flag_read, unlike
     * PushMessageActivity.markRead, which uses the same endpoint.
     */
    private void loadDetail(String newsId) {
        LoadingDialog.showWithLayout(this, "正在加载详情...");
        NewsRequest request = new NewsRequest();
        request.setNews_id(newsId);
        ApiClient.getInstance().sendSigned(this, ApiUrls.newsDetailUrl, request, 0, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before loadDetail, because the reply calls adapter.setData.
        setupRecycler();
        pushId = getIntent().getStringExtra("push_id");
        loadDetail(pushId);
    }

    /**
     * Unlike the list screen's delete, this request sets no parentdel flag. The reply arrives as
     * kind 1.
     */
    private void deleteMessage(final String mid) {
        LoadingDialog.showWithLayout(this, "正在删除...");
        NewsRequest request = new NewsRequest();
        request.setNews_id(mid);
        ApiClient.getInstance().sendSigned(this, ApiUrls.deleteNewsUrl, request, 1, this);

    }

    private void setupRecycler() {
        // Uses integer division. For example, a ScreenUtils.getScreenWidth(context) of 1080 gives (1080 - 40 - 10) / 4 =
        // 257 for each square cell.
        final int ItemWidth = (ScreenUtils.getScreenWidth(context) - 40 - 10) / 4;
        // One shared LayoutParams gives every cell the same square size, with 5 px margins on each
        // side.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ItemWidth, ItemWidth);
        layoutParams.setMargins(5, 5, 5, 5);
        adapter = new BaseRecyclerAdapter<TnewsFile>(this, R.layout.item_pic, null) {
            @Override
            public void bindItem(SimpleViewHolder holder, TnewsFile file, final int position) {
                ImageView iv_pic = (ImageView) holder.findView(R.id.iv_pic);
                iv_pic.setLayoutParams(layoutParams);
                ImageLoader.load(context, iv_pic, file.getPath());
                // The lambda captures position, so the browser opens at the tapped image.
                iv_pic.setOnClickListener(v -> {
                    if (imagePaths == null) {
                        imagePaths = new String[files.size()];
                        for (int i = 0; i < files.size(); i++) {
                            imagePaths[i] = files.get(i).getPath();
                        }
                    }
                    ImageBrowseActivity.start(context, imagePaths, position);
                });
            }

            @Override
            public void bindFooter(SimpleViewHolder holder, int position) {
            }
        };
        // Four columns match the division by four in ItemWidth.
        recycle_listview.setLayoutManager(new GridLayoutManager(context, 4));
        recycle_listview.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_message_details;
    }

    @Override
    public void initView() {
        // Sets the header title and makes the right-side text act as the delete button.
        headLeftImg.setVisibility(View.VISIBLE);
        headText.setVisibility(View.VISIBLE);
        headText.setText("消息详情");
        head_right_text.setVisibility(View.VISIBLE);
        head_right_text.setText("删除");
    }
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_img:
                finish();
                break;
            case R.id.head_right_text:

                // The first listener closes the dialog and deletes pushId; the second only closes
                // the dialog.
                AppDialogs dialog = new AppDialogs(this, getWindowManager());
                dialog.showPrompt("确定要删除这条消息吗?", "删除提示", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        deleteMessage(pushId);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onResponse(IResponse response, int kind) {
        LoadingDialog.dismiss();
        if (response instanceof NewsResponse) {
            NewsResponse newsResponse = (NewsResponse) response;
            if (kind == 0) {//查看消息的详情列表
                // A null news leaves the text views unchanged, but the attachment list is still
                // read.
                News news = newsResponse.getNews();
                if (news != null) {
                    message_title.setText(news.getTitle());
                    message_time.setText(news.getIns_ymdhms());
                    message_details.setText(news.getContent());
                }
                files = newsResponse.getTnewsFileList();
                // A missing or empty attachment list leaves the grid untouched.
                if (files != null && files.size() > 0) {
                    adapter.setData(files);
                }

            } else { //删除消息后，关闭页面

                // Any kind other than 0 is the delete reply. The server message is shown, then the
                // screen closes, and the list screen reloads in its onResume.
                ToastUtil.show(this, newsResponse.getMessage());
                finish();

            }
        }
    }

    @Override
    public void onError(ApiException error) {
        // Closes the loading dialog and shows the error; the screen stays open.
        LoadingDialog.dismiss();
        ToastUtil.show(this, error.errorMessage);
    }
}
