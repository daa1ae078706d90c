/*
 * Tests the app's network client against an in-process JDK HttpServer whose single root handler
 * records each request's path, body, token header and content type, then answers with whatever the
 * answer function returns for that path. Signed requests are checked by reversing their param and
 * token fields with the same DES3D and ZipUtil calls used to build replies. Callbacks store their
 * results in fields, and each test polls those fields with await, which idles the main looper so
 * that deliveries posted there can run.
 */
package com.dordario.parents.loveread.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dordario.parents.loveread.community.CommunityLoginActivity;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.LoginActivity;
import com.dordario.read.entites.BaseRequest;
import com.dordario.read.entites.BaseResponse;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.HomeParentRequest;
import com.dordario.read.entites.request.VerifyTokenRequest;
import com.dordario.read.entites.response.HomeParentResponse;
import com.dordario.read.util.DES3D;
import com.dordario.read.util.ZipUtil;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** The network layer against a local server: the app's remote URLs reach it through the JVM proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The DES3D key is used in both directions, so replies built here and requests decoded here
     * only match the client's data if this key matches the one the client uses.
     */
    private static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER";
    private final Gson gson = new Gson();
    /**
     * These are parallel lists with one entry per request, in arrival order; the handler fills
     * them under this instance's lock because it runs on a server thread.
     */
    private final List<String> paths = new ArrayList<>(), bodies = new ArrayList<>(), tokens = new ArrayList<>(), types = new ArrayList<>();
    /**
     * volatile because the tests replace the function on the test thread while the server thread
     * reads it.
     */
    private volatile Function<String, String> answer;
    private HttpServer server;
    private Activity activity;
    private IResponse response;
    private String success, error;
    private int code;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, and the chosen port is read back below for the
        // proxy property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            synchronized (this) {
                paths.add(ex.getRequestURI().getPath());
                bodies.add(body);
                tokens.add(ex.getRequestHeaders().getFirst("token"));
                types.add(ex.getRequestHeaders().getFirst("Content-Type"));
            }
            // The HTTP status is always 200; success or failure is carried only in the body, which
            // is what the client's code checks act on.
            byte[] out = answer.apply(ex.getRequestURI().getPath()).getBytes(UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Resetting the singleton keeps getInstance from reusing a client made by an earlier test.
        ApiClient.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void signedRequestIsDecodableAndItsAnswerArrivesAsTheNamedClass() throws Exception {
        // The stored phone and password go into the signed token; the reply's className must
        // decide the response type passed to onResponse, together with request code 5.
        SharedPrefs.putString(activity, "phone", "13800000001");
        SharedPrefs.putString(activity, "password", "pw");
        answer = path -> signedReply("0", "200", "登录成功");
        HomeParentRequest request = new HomeParentRequest();
        request.setTel("13800000001");
        sendSigned(request, 5);
        await(() -> response != null);

        assertEquals("/read/app/login/plgn.shtml", paths.get(0));
        BaseRequest sent = gson.fromJson(bodies.get(0), BaseRequest.class);
        assertEquals("13800000001", decode(sent.getParam(), HomeParentRequest.class).getTel());
        VerifyTokenRequest token = decode(sent.getToken(), VerifyTokenRequest.class);
        assertEquals("13800000001", token.getUserAccount());
        assertEquals("pw", token.getPassword());
        assertTrue(response instanceof HomeParentResponse);
        assertEquals("登录成功", response.getMessage());
        assertEquals(5, code);
    }

    @Test
    public void sysCodeOneAndTwoAndAServerCodeOtherThan200ReachOnError() {
        SharedPrefs.putInt(activity, "app_version", 1);
        SharedPrefs.putBoolean(activity, "isLogin", true);
        // Each case is {sysCode, serverCode, expected error}: sysCode 1 gives a generic service
        // error, serverCode 201 passes the server's message through, and sysCode 2 gives the
        // other-device message. loginOut paths always answer sysCode 0 so that a logout request
        // made during a case does not fail too.
        String[][] cases = {{"1", "200", "服务数据异常，请稍后重试"}, {"0", "201", "密码错误"}, {"2", "200", "账号在另外一个设备上登录了，请重新登录"}};
        for (String[] c : cases) {
            answer = path -> signedReply(path.contains("loginOut") ? "0" : c[0], c[1], "密码错误");
            error = null;
            sendSigned(new HomeParentRequest(), 0);
            await(() -> error != null);
            assertEquals(c[2], error);
            // Only the sysCode 2 case may clear isLogin; it runs last, so the earlier cases
            // confirm that isLogin stays true.
            assertEquals(c[0].equals("2"), !SharedPrefs.getBoolean(activity, "isLogin"));
        }
        // With app_version 1 the expected login screen is LoginActivity, while the map test below
        // sets app_version 2 and expects CommunityLoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jsonMapRequestSucceedsOn200ToastsOtherCodesAndLogsOutOn203() {
        SharedPrefs.putString(activity, "token", "tk-1");
        SharedPrefs.putInt(activity, "app_version", 2);
        SharedPrefs.putBoolean(activity, "isLogin", true);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000002");
        // Code 200 must reach onSuccess with the raw body and request code 4; any other code must
        // reach onError and show msg as a toast, and 203 must also log the user out.
        for (int replyCode : new int[]{200, 500, 203}) {
            // Paths ending in /logout answer 200, so the logout that follows code 203 gets a
            // normal reply.
            answer = path -> path.endsWith("/logout") ? "{\"code\":200}" : "{\"code\":" + replyCode + ",\"msg\":\"m" + replyCode + "\"}";
            success = error = null;
            ApiClient.getInstance().requestMap(activity, ApiEndpoints.bookListUrl, params, 4, callback());
            await(() -> success != null || error != null);
            if (replyCode == 200) {
                assertTrue(success.contains("\"code\":200"));
                assertEquals(4, code);
            } else {
                assertEquals("m" + replyCode, error);
                assertEquals("m" + replyCode, ShadowToast.getTextOfLatestToast());
            }
        }
        // Only the first request is checked for header and body, and index 0 is the 200 case.
        assertEquals("tk-1", tokens.get(0));
        assertTrue(bodies.get(0).contains("\"phone\":\"13800000002\""));
        assertFalse(SharedPrefs.getBoolean(activity, "isLogin"));
        assertEquals(CommunityLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void multipartPostCarriesTextAndFileParts() throws Exception {
        // The temp file holds known bytes, so its file part can be found in the body by both its
        // filename and its content.
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), "JPEG-BYTES".getBytes(UTF_8));
        Map<String, Object> params = new HashMap<>();
        params.put("bookName", "小王子");
        params.put("file", cover);
        answer = path -> "{\"code\":200,\"msg\":\"ok\"}";
        ApiClient.getInstance().postMultipart(activity, ApiEndpoints.addBookDonationUrl, params, callback());
        await(() -> success != null);

        assertTrue(types.get(0).startsWith("multipart/form-data; boundary="));
        String body = bodies.get(0);
        assertTrue(body.contains("name=\"bookName\"") && body.contains("小王子"));
        assertTrue(body.contains("name=\"file\"; filename=\"" + cover.getName() + "\"") && body.contains("JPEG-BYTES"));
    }

    /**
     * Sends a signed request to the login URL with a callback that stores the response and request
     * code, or the error message.
     */
    private void sendSigned(HomeParentRequest request, int requestCode) {
        ApiClient.getInstance().sendSigned(activity, ApiUrls.loginUrl, request, requestCode, new ResponseCallback() {
            @Override
            public void onResponse(IResponse r, int c) {
                response = r;
                code = c;
            }

            @Override
            public void onError(ApiException e) {
                error = e.errorMessage;
            }
        });
    }

    private StringCallback callback() {
        return new StringCallback() {
            @Override
            public void onSuccess(String body, int c) {
                success = body;
                code = c;
            }

            @Override
            public void onError(ApiException e) {
                error = e.errorMessage;
            }
        };
    }

    /**
     * Packs a reply in the form the client reads: the inner response as JSON, compressed with
     * ZipUtil, encrypted with DES3D under KEY, then wrapped in a BaseResponse with sysCode and the
     * class name to decode into.
     */
    private String signedReply(String sysCode, String serverCode, String message) {
        HomeParentResponse r = new HomeParentResponse();
        r.setServerCode(serverCode);
        r.setMessage(message);
        BaseResponse b = new BaseResponse();
        b.setSysCode(sysCode);
        b.setClassName(HomeParentResponse.class.getName());
        b.setParam(DES3D.encrypt(ZipUtil.compress(gson.toJson(r)), KEY));
        return gson.toJson(b);
    }

    /**
     * Reverses the packing used in signedReply: decrypt, uncompress, then parse the JSON as type.
     */
    private <T> T decode(String text, Class<T> type) {
        return gson.fromJson(ZipUtil.uncompress(DES3D.decrypt(text, KEY)), type);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round and sleeping 5 ms so the
     * server thread can proceed; on timeout it fails with "no answer".
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
