/*
 * Runs every network call on one Volley queue and turns server replies into callback calls. Each
 * public request method stores the caller's Context in a field, then builds one of three requests:
 * a JSON request or a multipart form, both answered through StringCallback, or a JSON request
 * whose encrypted reply is decoded into an IResponse for ResponseCallback. The handlers dismiss
 * the LoadingDialog, skip callbacks when the Activity is finishing, and log out when the server
 * reports the session as invalid.
 */
package com.dordario.parents.loveread.net;

import android.app.Activity;
import android.content.Context;

import org.apache.commons.httpclient.methods.multipart.Part;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dordario.parents.loveread.util.AppNavigator;
import com.dordario.parents.loveread.util.LoadingDialog;
import com.dordario.read.entites.BaseResponse;
import com.dordario.read.entites.IResponse;
import com.dordario.read.util.DES3D;
import com.dordario.read.util.ZipUtil;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.util.LogUtil;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.alvevik.libquickstart.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseNetApi {

    private int defaultMethod = Request.Method.POST;// 默认的网络请求方式
    private int defaultPriority = 0;// 默认的网络请求优先后顺序
    private int defaultRetryCount = 2;// 默认的网络请求重试次数
    /**
     * Overwritten by every public request method, so it holds the Context of the most recent call,
     * not necessarily the one whose reply is being handled. The queue and the logout branches both
     * use it.
     */
    private Context context;
    public RequestQueue requestQueue;


    /**
     * 获取Volley请求队列
     *
     * @return 返回Volley请求队列
     */
    public RequestQueue getRequestQueue() {
        // The queue is built from the context field, so a context must be stored first. In this
        // code the sendX methods are reached only through requestJson, requestMultipart or
        // requestObject, which store it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    protected void sendJsonRequest(final Context context, final int method, final String url, final JSONObject param, final int requestCode, final StringCallback callback) {
        //参数
        Response.ErrorListener errorListener = error -> handleRequestError(callback, context, error);
        Response.Listener<JSONObject> listener = response -> handleJsonResponse(callback, context, url, requestCode, response);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(method, url, param, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley asks for headers at send time, so the token is read from SharedPrefs then
                // rather than when the request is created.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                String token = SharedPrefs.getString(context, "token");
                headers.put("token", token);
                return headers;
            }
        };

        // 20000 ms timeout, one retry, backoff 1.0. The retry's timeout grows by 20000 × 1.0 to 40
        // s, so an unresponsive server is reported after roughly 60 s.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        getRequestQueue().add(jsonRequest);
    }

    /**
     * 发送multipart类型的post请求
     *
     * @param requestUrl   请求地址
     * @param parts        请求参数
     * @param callback     请求结果回调
     */
    protected void sendMultipartRequest(final Context context, final int method, final String requestUrl, final Part[] parts, final int requestCode, final StringCallback callback) {
        //参数
        Response.ErrorListener errorListener = error -> handleCallbackError(callback, context, error);

        // Failures on this path go to handleCallbackError.
        Response.Listener<String> listener = response -> handleStringResponse(callback,context, requestUrl, requestCode, response);

        // Only the token header is set here; the content type with its boundary comes from
        // MultipartRequest.getBodyContentType.
        MultipartRequest request = new MultipartRequest(requestUrl, parts, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                String token = SharedPrefs.getString(context, "token");
                map.put("token", token);
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        getRequestQueue().add(request);
    }

    /**
     * 实体类对象请求
     */
    protected <T> void sendObjectRequest(Context context, String url, JSONObject obj, int requestCode, ResponseCallback<T> callback) {
        // With a null callback both listeners are null, so no handler runs for the reply. This
        // also guarantees that the callback is non-null inside handleObjectResponse and
        // handleObjectError.
        Response.ErrorListener errorListener = callback!=null?error -> handleObjectError(context, callback, error):null;
        Response.Listener<JSONObject> listener = callback!=null?responseObject -> handleObjectResponse(context, url, callback, requestCode, responseObject):null;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, obj, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                // No token header here: signed requests carry their token inside the encrypted
                // body.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        getRequestQueue().add(request);
    }

    /**
     * The context is stored before sending because getRequestQueue, called inside sendJsonRequest,
     * needs it; the two methods below follow the same order.
     */
    public void requestJson(final Context context, final int method, final String url, final JSONObject param, final int requestCode, final StringCallback callback) {
        this.context = context;
        sendJsonRequest(context, method, url, param, requestCode, callback);
    }

    public void requestMultipart(final Context context, final int method, final String requestUrl, final Part[] params, final int requestCode, final StringCallback callback) {
        this.context = context;
        sendMultipartRequest(context, method, requestUrl, params, requestCode, callback);
    }

    public void requestObject(final Context context, final String url, final JSONObject obj, final int requestCode, final ResponseCallback<JSONObject> callback) {
        this.context = context;
        sendObjectRequest(context, url, obj, requestCode, callback);
    }

    /**
     * 字符串回调处理
     */
    private void handleStringResponse(StringCallback callback, Context context, String URL, int requestCode, String response) {
        // Dismissed first so the loader closes whatever the outcome. If the text does not parse,
        // baseResponse is null and no callback runs at all.
        LoadingDialog.dismiss();

        LogUtil.debug("BaseNetApiSuccess", response);
        JsonBaseResponse baseResponse = JsonUtil.fromJson(response, JsonBaseResponse.class);
        if (baseResponse != null) {
            ApiException e = new ApiException();
            // 200 passes the whole raw reply text to onSuccess, and 203 logs out before reporting
            // the server message. Any other code, for example 500 inside a valid body, reports the
            // message through onError and a toast.
            switch (baseResponse.getCode()) {
                case 200:
                    LogUtil.logRequest("request", response, URL);
                    LogUtil.debug("request", response);
                    if (callback != null && !((Activity) context).isFinishing()) {
                        callback.onSuccess(response, requestCode);
                    }
                    break;
                case 203:
                    // Uses the stored context field, not the context argument.
                    AppNavigator.logout(this.context);
                    LogUtil.error("BaseNetApiSuccess", baseResponse.getMsg());
                    e.errorMessage = baseResponse.getMsg();
                    if (callback != null && !((Activity) context).isFinishing()) {
                        callback.onError(e);
                        ToastUtil.show(context, e.errorMessage);
                    }
                    break;
                default:
                    LogUtil.error("BaseNetApiSuccess", baseResponse.getMsg());
                    e.errorMessage = baseResponse.getMsg();
                    if (callback != null && !((Activity) context).isFinishing()) {
                        callback.onError(e);
                        ToastUtil.show(context, e.errorMessage);
                    }
                    break;
            }
        }
    }

    /**
     * Same flow as handleStringResponse for a reply Volley already parsed as JSON; it is turned
     * back into text so onSuccess still receives a String.
     */
    private void handleJsonResponse(StringCallback callback, Context context, String URL, int requestCode, JSONObject response) {
        LoadingDialog.dismiss();

        String resultStr = response.toString();
        LogUtil.debug("BaseNetApiSuccess", resultStr);
        JsonBaseResponse baseResponse = JsonUtil.fromJson(resultStr, JsonBaseResponse.class);
        if (baseResponse != null) {
            ApiException e = new ApiException();
            switch (baseResponse.getCode()) {
                case 200:
                    LogUtil.logRequest("request", resultStr, URL);
                    if (callback != null && !((Activity) context).isFinishing()) {
                        callback.onSuccess(resultStr, requestCode);
                    }
                    break;
                case 203:
                    AppNavigator.logout(this.context);
                    LogUtil.error("BaseNetApiSuccess", baseResponse.getMsg());
                    e.errorMessage = baseResponse.getMsg();
                    if (callback != null && !((Activity) context).isFinishing()) {
                        callback.onError(e);
                        ToastUtil.show(context, e.errorMessage);
                    }
                    break;
                default:
                    LogUtil.debug("BaseNetApiSuccess", baseResponse.getMsg());
                    e.errorMessage = baseResponse.getMsg();
                    if (callback != null && !((Activity) context).isFinishing()) {
                        callback.onError(e);
                        ToastUtil.show(context, e.errorMessage);
                    }
                    break;
            }
        }
    }

    /**
     * Handles multipart failures; handleRequestError below does the same for JSON requests.
     */
    private static void handleCallbackError(StringCallback callback, Context context, VolleyError error) {
        LoadingDialog.dismiss();

        ApiException apiException = new ApiException();
        apiException.transferVolleyError(error);
        // Replaces the Volley text with a fixed user message while keeping the HTTP status code
        // for the log.
        apiException.errorMessage = "服务器异常";
        LogUtil.error("BaseNetApiError", apiException.errorCode + ":" + apiException.errorMessage);
        if (callback != null && !((Activity) context).isFinishing()) {
            callback.onError(apiException);
        }
        // Outside the check, so the toast appears even with a null callback or a finishing
        // Activity.
        ToastUtil.show(context, apiException.errorMessage);
    }

    private static void handleRequestError(StringCallback callback, Context context, VolleyError error) {
        LoadingDialog.dismiss();

        ApiException apiException = new ApiException();
        apiException.transferVolleyError(error);
        apiException.errorMessage = "服务器异常";
        LogUtil.error("BaseNetApiError", apiException.errorCode + ":" + apiException.errorMessage);
        if (callback != null && !((Activity) context).isFinishing()) {
            callback.onError(apiException);
        }
        ToastUtil.show(context, apiException.errorMessage);
    }

    /**
     * response 处理
     */
    private void handleObjectResponse(Context context, String url, final ResponseCallback callback, int requestCode, Object jsonObject) {
        // Returns before LoadingDialog.dismiss, so nothing at all runs for a finishing Activity.
        if(context!=null && context instanceof Activity && ((Activity) context).isFinishing()){
            LogUtil.error("BaseNetApiSuccess","activity finish, not callback");
            return ;
        }

        LoadingDialog.dismiss();
        BaseResponse baseResponse = JsonUtil.fromJson(jsonObject.toString(), BaseResponse.class);
        if (baseResponse != null) {
            ApiException e = new ApiException();
            String sysCode = baseResponse.getSysCode();
            // A missing sysCode is treated as 1, the generic service-error branch.
            if (sysCode == null) {
                sysCode = "1";
            }
            // Values other than 0, 1 and 2 match no case, so neither callback method is called; a
            // sysCode of "3", for example, is dropped.
            switch (Integer.parseInt(sysCode)) {
                case 0:
                    // Reverses ApiClient.sendSigned: decrypt with the same key, uncompress, then
                    // build the class named by className through reflection. Any failure here,
                    // including an unknown class name, ends in the catch below.
                    String param = baseResponse.getParam();
                    try {
                        param = DES3D.decrypt(param, "ENCRYPTION_KEY_PLACEHOLDER");
                        param = ZipUtil.uncompress(param);
                        LogUtil.logRequest("request", param, url);
                        IResponse parsed = (IResponse) JsonUtil.fromJson(param, Class.forName(baseResponse.getClassName().trim()));
                        // Only a serverCode of exactly "200" counts as success; anything else,
                        // including null, reports parsed.getMessage() through onError.
                        if (parsed.getServerCode() != null && "200".equals(parsed.getServerCode())) {
                            callback.onResponse(parsed, requestCode);
                            return;
                        }
                        e.errorMessage = parsed.getMessage();
                        callback.onError(e);
                    } catch (Exception e1) {
                        LogUtil.error("BaseNetApiSuccess", url + "\n数据解析出错");
                        e1.printStackTrace();
                        e.errorMessage = "数据解析出错";
                        callback.onError(e);
                    }
                    break;
                case 1:
                    LogUtil.error("BaseNetApiSuccess", url + "\n服务数据异常，请稍后重试");
                    e.errorMessage = "服务数据异常，请稍后重试";
                    callback.onError(e);
                    break;
                case 2:
                    // sysCode 2 logs out with the stored context and reports that the account was
                    // signed in elsewhere.
                    AppNavigator.logout(this.context);
                    LogUtil.error("BaseNetApiSuccess", "重新登录");
                    e.errorMessage = "账号在另外一个设备上登录了，请重新登录";
                    callback.onError(e);
                    break;
            }
        }
    }


    /**
     * Unlike the StringCallback handlers, this one shows no toast.
     */
    private void handleObjectError(Context context, ResponseCallback callback, VolleyError error) {
        if(context instanceof Activity && ((Activity) context).isFinishing()){
            LogUtil.error("BaseNetApiError","activity finish, not callback");
            return ;
        }

        LoadingDialog.dismiss();
        ApiException apiException = new ApiException();
        apiException.transferVolleyError(error);
        apiException.errorMessage = "服务器异常";
        LogUtil.error("BaseNetApiError", apiException.errorCode + ":" + apiException.errorMessage);
        callback.onError(apiException);
    }
}
