/*
 * Feeds VerifyApp a request encoded as the app encodes it and checks what the server side makes of
 * it. signed() puts a HomeParentRequest into a BaseRequest's param as JSON, compressed then
 * encrypted, and serves that BaseRequest through a proxy HttpServletRequest. The tests decode
 * getParam's result, show an empty result for app version 7, and check verFyRequest's error
 * replies.
 */
package com.dordario.read.entites.util;

import static org.junit.Assert.assertEquals;

import com.dordario.read.entites.BaseRequest;
import com.dordario.read.entites.BaseResponse;
import com.dordario.read.entites.request.HomeParentRequest;
import com.dordario.read.entites.response.HomeParentResponse;
import com.dordario.read.util.Common;
import com.dordario.read.util.DES3D;
import com.dordario.read.util.JsonMapper;
import com.dordario.read.util.ZipUtil;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class VerifyAppTest {
    private static final String APP_KEY = "ENCRYPTION_KEY_PLACEHOLDER"; // net/ApiClient, net/BaseNetApi

    /** The body ApiClient.sendSigned posts: the request compressed, then encrypted with the app's key. */
    private static HttpServletRequest signed(HomeParentRequest request, int appVersion) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setClientType("01");
        baseRequest.setAppVersion(appVersion);
        // Encoding runs JSON, compress, encrypt; reading back, as the first test does, must run
        // decrypt, uncompress, parse in that reverse order.
        baseRequest.setParam(DES3D.encrypt(ZipUtil.compress(JsonMapper.toLogJson(request)), APP_KEY));
        ByteArrayInputStream in = new ByteArrayInputStream(JsonMapper.toLogJson(baseRequest).getBytes(StandardCharsets.UTF_8));
        // The whole body is in memory, so the stream is always ready, ignores listeners and
        // reports finished once the byte array is drained.
        ServletInputStream body = new ServletInputStream() {
            public int read() { return in.read(); }
            public boolean isFinished() { return in.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener listener) { }
        };
        // Only getInputStream is answered and every other proxy method returns null, so these
        // tests hold only while getParam reads nothing else from the request.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class<?>[]{HttpServletRequest.class}, (proxy, method, args) -> "getInputStream".equals(method.getName()) ? body : null);
    }

    @Test
    public void serverReadsBackTheRequestTheAppEncoded() throws Exception {
        HomeParentRequest request = new HomeParentRequest();
        request.setTel("13800000000");
        request.setFlag("1");
        String param = VerifyApp.getParam(signed(request, 6));
        // getParam hands back the param still encrypted and compressed, so the test decodes it
        // itself.
        HomeParentRequest read = Common.jsonToObject(ZipUtil.uncompress(DES3D.decrypt(param, APP_KEY)), HomeParentRequest.class);
        assertEquals("13800000000", read.getTel());
        assertEquals("1", read.getFlag());
    }

    @Test
    public void getParamDropsTheParamAboveVersion6() throws Exception {
        assertEquals("", VerifyApp.getParam(signed(new HomeParentRequest(), 7)));
    }

    @Test
    public void verFyRequestFillsTheErrorForMissingRequestOrEmptyParam() {
        HomeParentResponse error = new HomeParentResponse();
        BaseResponse reply = VerifyApp.verFyRequest(new BaseResponse(), error, null, "1");
        assertEquals("0", reply.getSysCode());
        assertEquals("201", error.getServerCode());
        assertEquals("请求参数不对", error.getMessage());
        // A null request with flag "1" gives sysCode "0" and fills the passed error with 201; the
        // reply's param carries that same error, encoded under a key other than APP_KEY.
        HomeParentResponse sent = Common.jsonToObject(
                ZipUtil.uncompress(DES3D.decrypt(reply.getParam(), "DES3D_KEY_PLACEHOLDER_CHANGE_ME")), HomeParentResponse.class);
        assertEquals("请求参数不对", sent.getMessage());

        error = new HomeParentResponse();
        // A present request with an empty last argument gives the same codes with the other
        // message.
        reply = VerifyApp.verFyRequest(new BaseResponse(), error, new HomeParentRequest(), "");
        assertEquals("0", reply.getSysCode());
        assertEquals("201", error.getServerCode());
        assertEquals("用户id不能为空", error.getMessage());
    }
}
