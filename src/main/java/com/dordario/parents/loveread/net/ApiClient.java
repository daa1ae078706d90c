/*
 * Builds outgoing requests for the app's server and passes them to the Volley code inherited from
 * BaseNetApi. Plain map parameters go out either as a JSON body through requestJson, whose
 * StringCallback gets the raw reply text, or as multipart form parts through requestMultipart,
 * which allows files. sendSigned instead wraps a request entity and the stored login details into
 * a BaseRequest whose param and token fields are compressed and DES3D-encrypted. It sends that
 * through requestObject, so the reply is decrypted into a typed IResponse. The short methods at
 * the end only fix POST and a request code.
 */
package com.dordario.parents.loveread.net;

import android.content.Context;

import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import com.android.volley.Request;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.read.entites.BaseRequest;
import com.dordario.read.entites.IRequest;
import com.dordario.read.entites.request.VerifyTokenRequest;
import com.dordario.read.util.DES3D;
import com.dordario.read.util.ZipUtil;
import com.alvevik.libquickstart.util.JsonUtil;
import com.alvevik.libquickstart.util.LogUtil;
import com.alvevik.libquickstart.util.WindowUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends BaseNetApi {

    /**
     * Volatile, so a thread that sees a non-null value also sees a fully built client; the field
     * is public, so code outside getInstance can still replace it.
     */
    public static volatile ApiClient instance;

    /**
     * Double-checked locking: the first check skips the lock once the client exists. The second
     * check, made under the class lock, stops two threads that both saw null from each building a
     * client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * The map is turned into a JSON string and parsed back because requestJson takes an org.json
     * object; the reply text reaches callback.onSuccess with this requestCode.
     */
    public void sendMapAsJson(final Context context, final int method, final String url, final Map<String, Object> params, final int requestCode, final StringCallback callback) {
        LogUtil.logRequest("request", JsonUtil.toJson(params), url);
        String paramString = JsonUtil.toJson(params);
        JSONObject paramObj = null;
        try {
            paramObj = new JSONObject(paramString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestJson(context, method, url, paramObj, requestCode, callback);
    }

    /**
     * Signed request: BaseNetApi.handleObjectResponse decodes the reply with the same key, in
     * reverse order (decrypt, then uncompress).
     */
    public void sendSigned(Context context, String url, IRequest paramObj, int requestCode, ResponseCallback callback) {
        LogUtil.logRequest("request", JsonUtil.toJson(paramObj), url);

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setClientType("01");
        baseRequest.setAppVersion(WindowUtil.getAppVersion(context, context.getPackageName()));

        String paramStr = JsonUtil.toJson(paramObj);

        // Read from SharedPrefs as last saved, so a call made before login sends whatever these
        // keys currently hold.
        String phone = SharedPrefs.getString(context, "phone");
        String pwd = SharedPrefs.getString(context, "password");
        String sessionID = SharedPrefs.getString(context, "session");
        String deviceID = WindowUtil.getDeviceId(context);

        VerifyTokenRequest tokenRequest = new VerifyTokenRequest();
        tokenRequest.setUserAccount(phone);
        tokenRequest.setPassword(pwd);
        tokenRequest.setSession_id(sessionID);
        tokenRequest.setBos(SharedPrefs.getString(context, "bos"));
        tokenRequest.setIdentificationCode(deviceID);

        String tokenStr = JsonUtil.toJson(tokenRequest);

        String param = null;
        String token = null;
        try {
            // Compression comes before encryption. If either step throws, the error is only
            // printed and the request still goes out with the fields not yet set left empty.
            param = DES3D.encrypt(ZipUtil.compress(paramStr), "ENCRYPTION_KEY_PLACEHOLDER");
            baseRequest.setParam(param);
            token = DES3D.encrypt(ZipUtil.compress(tokenStr), "ENCRYPTION_KEY_PLACEHOLDER");
            baseRequest.setToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The finished BaseRequest is serialized and reparsed so requestObject can send it as a
        // JSON body.
        String paramString = JsonUtil.toJson(baseRequest);
        JSONObject paramObject = null;
        try {
            paramObject = new JSONObject(paramString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestObject(context, url, paramObject, requestCode, callback);
    }

    /**
     * 发送MAP类型的multipart请求，可包含文件
     *
     * @param context    上下文
     * @param method     请求发送方法
     * @param requestUrl 请求URL
     * @param params     请求参数
     * @param requestCode 请求代码
     * @param callback   请求结果回调
     */
    public void sendMapAsMultipart(Context context, int method, final String requestUrl, final Map<String, Object> params, final int requestCode, final StringCallback callback) {
        // Each map entry becomes one form part: a File value becomes a FilePart named by its key,
        // and any other value is sent as its toString() text in UTF-8. For example, {img: File,
        // id: 7} gives a file part img and a text part id holding "7".
        LogUtil.logRequest("request", JsonUtil.toJson(params), requestUrl);
        List<Part> list = new ArrayList<>();
        for (Map.Entry<String, Object> item : params.entrySet()) {
            if (item.getValue() instanceof File) {
                try {
                    list.add(new FilePart(item.getKey(), (File) item.getValue()));
                } catch (FileNotFoundException e) {
                    // A file that cannot be opened is only logged, so its part is left out and the
                    // rest of the form is still sent.
                    e.printStackTrace();
                }
            } else {
                list.add(new StringPart(item.getKey(), item.getValue().toString(), "UTF-8"));
            }
        }
        Part[] parts = list.toArray(new Part[list.size()]);
        requestMultipart(context, method, requestUrl, parts, requestCode, callback);
    }

    /**
     * Convenience wrappers: all use POST, and those without a requestCode pass 0, so callers that
     * share one callback cannot tell those replies apart by code.
     */
    public void requestMap(Context context, String url, Map<String, Object> data, int requestCode, StringCallback callback) {
        sendMapAsJson(context, Request.Method.POST, url, data, requestCode, callback);
    }

    public void requestMapDefault(Context context, String url, Map<String, Object> data, StringCallback callback) {
        sendMapAsJson(context, Request.Method.POST, url, data, 0, callback);
    }

    public void postMultipart(Context context, String requestUrl, Map<String, Object> data, StringCallback callback) {
        sendMapAsMultipart(context, Request.Method.POST, requestUrl, data, 0, callback);
    }

    public void requestMapPlain(final Context context, final String url, Map<String, Object> data, final StringCallback callback) {
        requestMap(context, url, data, 0, callback);
    }
}
