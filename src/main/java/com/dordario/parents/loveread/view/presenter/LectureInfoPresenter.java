/*
 * Handles two lecture calls for a LectureInfoView: loading a lesson's file list and reporting how
 * far playback has got. Both calls identify the parent by the "id" saved in SharedPrefs and send a
 * signed request through the shared ApiClient. Only the file load reaches the view. The progress
 * report ends in a log line whether it succeeds or fails, so the player is never told the outcome.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.contract.LectureInfoView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.InfoRequest;
import com.dordario.read.entites.request.LectureHistRequest;
import com.alvevik.libquickstart.util.LogUtil;

public class LectureInfoPresenter {
    private LectureInfoView view;
    private Context context;

    public LectureInfoPresenter(LectureInfoView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Loads a lesson's files for the saved parent id. Success is reported through onLoaded, the
     * only success callback this presenter uses.
     */
    public void loadLectureInfo(String lessonId) {
        InfoRequest request = new InfoRequest();
        // The lesson id goes in as given. Nothing here checks for a null or empty id.
        request.setInfoid(lessonId);
        request.setParentid(SharedPrefs.getString(context, "id"));

        ApiClient.getInstance().sendSigned(context, ApiUrls.lessonFilesUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onLoaded(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }

    /**
     * 记录讲座播放进度
     */
    public void recordLectureProgress(String lectureId, String videoId, String passTime) {
        // This reuses LectureHistRequest, the same type the history query uses, and fills only the
        // parent, lecture, video and time fields.
        LectureHistRequest request = new LectureHistRequest();
        request.setParent_id(SharedPrefs.getString(context, "id"));
        request.setLecture_id(lectureId);
        request.setVideo_id(videoId);
        // passTime is sent exactly as the caller formats it; nothing here converts or checks it.
        request.setLecture_time(passTime);

        ApiClient.getInstance().sendSigned(context, ApiUrls.lectureRecordHistoryUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        // Success and failure are both only logged, so a failed report is not
                        // retried and the caller carries on either way.
                        LogUtil.log(getClass(), "recordPlayProgress success");
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtil.log(getClass(), "recordPlayProgress failed");
                    }
                });
    }
}
