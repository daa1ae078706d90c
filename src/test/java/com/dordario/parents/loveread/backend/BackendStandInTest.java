/*
 * Exercises BackendStandIn through real HTTP with an explicit proxy, using the app's base URLs and
 * codec. It covers two kinds of endpoint. School endpoints take a BaseRequest envelope whose
 * parameters and session token are compressed and DES3D-encrypted JSON. Community endpoints take
 * plain JSON with a token header. Tests cover password checks, session and token gating, the
 * effect of a borrow on stock, deposit and history, and a multipart donation through upload,
 * listing, photo serving and cancellation.
 */
package com.dordario.parents.loveread.backend;

import static org.junit.Assert.*;

import com.dordario.read.entites.BaseRequest;
import com.dordario.read.entites.BaseResponse;
import com.dordario.read.entites.IRequest;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.Book;
import com.dordario.read.entites.request.BookLendRequest;
import com.dordario.read.entites.request.HomeParentRequest;
import com.dordario.read.entites.request.MoneyRequest;
import com.dordario.read.entites.request.PersonalInfoRequest;
import com.dordario.read.entites.request.VerifyTokenRequest;
import com.dordario.read.entites.response.BookLendResponse;
import com.dordario.read.entites.response.HomeParentResponse;
import com.dordario.read.entites.response.MoneyResponse;
import com.dordario.read.entites.response.PersonalInfoResponse;
import com.dordario.read.util.Common;
import com.dordario.read.util.DES3D;
import com.dordario.read.util.JsonMapper;
import com.dordario.read.util.ZipUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in through its HTTP interface, the app's URLs sent through a proxy, requests made with the app's codec. */
public class BackendStandInTest {
    /**
     * S and C are the base URLs the app calls. With an HTTP proxy the full URL is sent to the
     * proxy, so these hosts are never resolved locally.
     */
    private static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER", S = "http://www.reading-service.example/read", C = "http://books.example/shareRead";
    /**
     * JUnit creates a new instance per test, so each test has its own backend and data.
     */
    private final BackendStandIn backend = new BackendStandIn();
    private Proxy proxy;

    @Before
    public void start() throws Exception {
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", backend.start(0)));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private byte[] post(String url, String type, String token, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(proxy);
        // Only a request with a body turns on output, which makes HttpURLConnection send a POST; a
        // null body leaves the default GET.
        c.setDoOutput(body != null);
        c.setRequestProperty("Content-Type", type);
        if (token != null) c.setRequestProperty("token", token);
        if (c.getDoOutput()) try (OutputStream o = c.getOutputStream()) { o.write(body); }
        // getInputStream throws on an HTTP error status, so the refusals asserted below must come
        // back with a success status and their codes inside the body.
        return c.getInputStream().readAllBytes();
    }

    /** ApiClient.sendSigned's envelope; null unless sysCode is "0". */
    private IResponse school(String path, IRequest request, String session) throws Exception {
        // The session travels inside its own request object, encoded like the parameters.
        VerifyTokenRequest token = new VerifyTokenRequest();
        token.setSession_id(session);
        BaseRequest req = new BaseRequest();
        req.setClientType("01");
        req.setAppVersion(8);
        // Parameters and token each go JSON, then compress, then encrypt with KEY; the reply's
        // param is undone in reverse. The reply's className picks the type to decode into.
        req.setParam(DES3D.encrypt(ZipUtil.compress(JsonMapper.toLogJson(request)), KEY));
        req.setToken(DES3D.encrypt(ZipUtil.compress(JsonMapper.toLogJson(token)), KEY));
        BaseResponse res = Common.jsonToObject(new String(post(S + path, "application/json", null, JsonMapper.toLogJson(req).getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8), BaseResponse.class);
        // A sysCode other than "0" means the envelope itself was refused, as for a session never
        // issued at login.
        if (!"0".equals(res.getSysCode())) return null;
        return (IResponse) Common.jsonToObject(ZipUtil.uncompress(DES3D.decrypt(res.getParam(), KEY)), Class.forName(res.getClassName()));
    }

    private HomeParentResponse schoolLogin(String tel, String pwd) throws Exception {
        HomeParentRequest login = new HomeParentRequest();
        login.setTel(tel);
        login.setPwd(pwd);
        // Login sends an empty session, since none exists yet.
        return (HomeParentResponse) school("/app/login/plgn.shtml", login, "");
    }

    private JsonObject community(String path, String token, String json) throws Exception {
        return JsonParser.parseString(new String(post(C + path, "application/json; charset=UTF-8", token, json.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void schoolLoginChecksThePasswordAndIssuesTheSession() throws Exception {
        // A wrong password still returns a decoded response, with serverCode 201: the envelope is
        // accepted and only the login is refused.
        assertEquals("201", schoolLogin("13800000001", "wrong1").getServerCode());
        HomeParentResponse ok = schoolLogin("13800000001", "123456");
        assertEquals("200", ok.getServerCode());
        assertEquals("1", ok.getId());

        MoneyRequest money = new MoneyRequest();
        assertEquals("100.00", ((MoneyResponse) school("/app/alipay/showMoney.shtml", money, ok.getSession_id())).getMoney());
        assertNull("a session not issued at login is refused (sysCode 2)", school("/app/alipay/showMoney.shtml", money, "stale"));
    }

    @Test
    public void communityCallsNeedTheTokenFromLogin() throws Exception {
        // Community replies carry their own code: 201 for a bad password, 200 on success, and 203
        // for a call made without a token.
        assertEquals(201, community("/app/user/login", null, "{\"phone\":\"13800000001\",\"passWord\":\"bad\"}").get("code").getAsInt());
        String token = community("/app/user/login", null, "{\"phone\":\"13800000001\",\"passWord\":\"123456\"}").getAsJsonObject("data").get("token").getAsString();

        JsonObject withToken = community("/app/userWallet/queryAvailableBalance", token, "{}");
        assertEquals(200, withToken.get("code").getAsInt());
        assertEquals(50, withToken.getAsJsonObject("data").get("availableBalance").getAsInt());
        assertEquals(203, community("/app/userWallet/queryAvailableBalance", null, "{}").get("code").getAsInt());
    }

    @Test
    public void borrowLowersStockAndDepositAndListsTheCodeInTheHistory() throws Exception {
        String session = schoolLogin("13800000001", "123456").getSession_id();
        BookLendRequest lend = new BookLendRequest();
        lend.setBook_id("b1");
        BookLendResponse lent = (BookLendResponse) school("/app/home/lendbook.shtml", lend, session);
        // Actsuc 0 goes with the stock and balance changes that follow. backend.stock and
        // backend.balance read the backend's state directly, not over HTTP.
        assertEquals(Integer.valueOf(0), lent.getActsuc());
        assertEquals(2, backend.stock("b1"));
        assertEquals(75f, backend.balance("13800000001"), 0.001);

        PersonalInfoRequest history = new PersonalInfoRequest();
        history.setPageNow(1);
        history.setPageSize(10);
        // The first history record is the book just borrowed, with status "0" and the same yzm
        // code the lend transaction returned.
        Book first = ((PersonalInfoResponse) school("/app/personal/lendHist.shtml", history, session)).getLendHistPageView().getRecords().get(0);
        assertEquals("小王子", first.getName());
        assertEquals("0", first.getStatus());
        assertEquals(lent.getTransactionRecord().getYzm(), first.getYzm());
        assertEquals("a second borrow of the same book is refused", "201", school("/app/home/lendbook.shtml", lend, session).getServerCode());
    }

    @Test
    public void donationWithPhotoIsListedServedAndCancelled() throws Exception {
        String token = community("/app/user/login", null, "{\"phone\":\"13800000002\",\"passWord\":\"654321\"}").getAsJsonObject("data").get("token").getAsString();
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // The photo part is named "file". Part.sendParts writes the body with Part's boundary, so
        // the Content-Type below must carry that same boundary or the parts cannot be split.
        Part[] parts = {new StringPart("bookName", "草房子", "UTF-8"), new StringPart("price", "22", "UTF-8"), new StringPart("bookType", "t3", "UTF-8"), new FilePart("file", photo)};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        Part.sendParts(body, parts);  // as net.MultipartRequest does
        JsonObject added = JsonParser.parseString(new String(post(C + "/app/bookDonation/addBookDonation",
                "multipart/form-data; boundary=" + Part.getBoundary(), token, body.toByteArray()), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(200, added.get("code").getAsInt());

        // The status 2 filter is the list the new donation appears in.
        JsonObject item = community("/app/bookDonation/queryBookDonationList", token, "{\"pageNum\":1,\"pageSize\":10,\"status\":2}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("草房子", item.getAsJsonObject("book").get("bookName").getAsString());
        String path = item.getAsJsonObject("book").getAsJsonArray("bookFileList").get(0).getAsJsonObject().get("path").getAsString();
        // The path the listing gives is a URL the backend serves. Fetching it through the proxy
        // must return the uploaded bytes unchanged.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, post(path, "image/*", null, null));

        String cancel = "{\"bookDonationId\":\"" + item.get("bookDonationId").getAsString() + "\"}";
        // After the cancel, the same status 2 listing must report a total of 0.
        assertEquals(200, community("/app/bookDonation/addCancelBookDonation", token, cancel).get("code").getAsInt());
        assertEquals(0, community("/app/bookDonation/queryBookDonationList", token, "{\"pageNum\":1,\"pageSize\":10,\"status\":2}")
                .getAsJsonObject("data").get("total").getAsInt());
    }
}
