/*
 * Sends an array of commons-httpclient Part objects as a multipart/form-data POST body through
 * Volley, writing every part into memory before sending.
 */
package com.dordario.parents.loveread.net;

import org.apache.commons.httpclient.methods.multipart.Part;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 自定义Multipart请求类，可用于文本与文件混合传输
 */
public class MultipartRequest extends StringRequest {

    private Part[] parts;

    public MultipartRequest(String url, Part[] parts, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.parts = parts;
    }

    @Override
    public String getBodyContentType() {
        // Uses the same default boundary that Part.sendParts writes between parts, so the header
        // matches the body.
        return "multipart/form-data; boundary=" + Part.getBoundary();
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // On an IOException, the bytes written so far are returned and sent.
            Part.sendParts(os, parts);
        } catch (IOException e) {
            VolleyLog.e(e, "error when sending parts to output!");
        }
        return os.toByteArray();
    }
}
