/*
 * Stand-in for the app's two backends, which can't be had here: the school API (net.ApiUrls, "/read/app/...shtml",
 * encrypted BaseRequest/BaseResponse envelope with the app's own DES3D/ZipUtil and key) and the community API
 * (community.api.ApiEndpoints, "/shareRead/app/...", plain JSON {code, msg, data}), plus the pictures and pages their
 * data names. Runs and tests keep the app's URLs and set http.proxyHost=127.0.0.1, http.proxyPort=<port>; this server
 * routes by path. State lives in memory, seeded from backend-seed.json. Start: start(0) (tests) or main [port].
 */
package com.dordario.parents.loveread.backend;

import com.dordario.read.entites.BaseRequest;
import com.dordario.read.entites.BaseResponse;
import com.dordario.read.entites.response.*;
import com.dordario.read.util.DES3D;
import com.dordario.read.util.ZipUtil;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.*;

public class BackendStandIn {
    static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER", S = "http://www.reading-service.example/read", C = "http://books.example/shareRead";
    /** Calls answered without a session (school) or token (community). */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("isUpdateVersion", "plgn", "psign", "otherLogin", "ploginOut",
            "forgetpwd", "login", "logout", "queryBannerList", "queryBookTypeList", "queryBookList", "queryBook", "queryVideoHome",
            "queryVideoCourseList", "queryVideoChapterList"));
    final Gson gson = new Gson();
    final Random rnd = new Random();
    final Map<String, byte[]> files = new HashMap<>();
    Store d;
    HttpServer server;
    int seq = 1000;

    static class User { String id, tel, pwd, name, sex, id_card, bos = "1", cid, barCode, session, token; float money; int wallet, points;
        Map<String, String> other = new HashMap<>(); List<JsonObject> children = new ArrayList<>(); }
    static class Unit { String unit_id, unit_name, nature_id; JsonArray grades; }
    static class Book { String id, name, author, synopsis, type, book_type, grade, unit_id, bar_code, position, path; float price; int quantity; }
    static class Lend { String lend_num, book_id, user, status, yzm, time; }
    /** A purchase (book_id set) or a deposit recharge (book_id null); paid once the pay channel reports it. */
    static class Order { String id, user, book_id, mode, status, yzm, time; float money; boolean paid; }
    /** A money or points movement; kind purse (school deposit), wallet or points (community); type "0" in, "1" out. */
    static class Rec { String user, kind, title, type, book, status, time; float amount; }
    static class News { String id, parentid, messageType, title, title_type, content, ins_ymdhms, is_unread = "0"; List<String> files = new ArrayList<>(); }
    static class Lesson { String id, typeid, name, author, synopsis, path; List<JsonObject> lectureFiles = new ArrayList<>(); }
    static class Hist { String user, lecture_id, video_id, lecture_time, ins_ymdhms; }
    static class Borrow { String borrowBooksId, bookId, user, status, insYmdhms; }
    static class Donation { String bookDonationId, user, status; Book book; }
    static class Store { int version; String apk, aliPaySwitch; Map<String, String[]> pages; List<User> users; List<Unit> units; List<Book> books;
        JsonArray grades, types, relas, banners, videoTypes; List<Lesson> lessons; List<News> news;
        List<Lend> lends = new ArrayList<>(); List<Order> orders = new ArrayList<>(); List<Rec> recs = new ArrayList<>();
        List<Hist> hists = new ArrayList<>(); List<Borrow> borrows = new ArrayList<>(); List<Donation> donations = new ArrayList<>(); }
    /** A school answer: the response entity class and its fields. */
    static class R { Class<?> c; JsonObject o; R(Class<?> c, JsonObject o) { this.c = c; this.o = o; } }

    public BackendStandIn() {
        d = gson.fromJson(new InputStreamReader(BackendStandIn.class.getResourceAsStream("/backend-seed.json"), UTF_8), Store.class);
        for (Book b : d.books) b.path = pic(b.unit_id.equals("c1") ? C : S, "book" + b.id);
        for (Donation x : d.donations) x.book.path = pic(C, "book" + x.book.id);
        for (Lesson x : d.lessons) x.path = pic(S, "lesson" + x.id);
        for (JsonElement e : d.banners) e.getAsJsonObject().addProperty("img", pic("1".equals(text(e, "show")) ? C : S, text(e, "img")));
    }

    public static void main(String[] a) throws IOException {
        System.out.println("backend stand-in on 127.0.0.1:" + new BackendStandIn().start(a.length > 0 ? Integer.parseInt(a[0]) : 8089));
    }

    /** Starts on the given port (0 = a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() { server.stop(0); }

    /** Test hooks: the latest version code offered by the version check; a user's deposit; a book's stock; a paid notice. */
    public synchronized void setLatestVersion(int code) { d.version = code; }
    public synchronized float balance(String tel) { return byTel(tel).money; }
    public synchronized int stock(String bookId) { return book(bookId).quantity; }
    /** Test hooks of the school sign-in and home: the push id a user registered; n more copies of a book (for paging). */
    public synchronized String cid(String tel) { return byTel(tel).cid; }
    public synchronized void copyBook(String bookId, int n) {
        for (int i = 0; i < n; i++) { Book c = gson.fromJson(gson.toJson(book(bookId)), Book.class); c.id = id("b"); d.books.add(c); }
    }
    /** Test hook: n more copies of a donation (for paging). */
    public synchronized void copyDonation(String donationId, int n) {
        for (Donation x : new ArrayList<>(d.donations)) if (x.bookDonationId.equals(donationId))
            for (int i = 0; i < n; i++) { Donation c = gson.fromJson(gson.toJson(x), Donation.class); c.bookDonationId = id("D"); d.donations.add(c); }
    }
    /** Test hook: a borrow record of a user (status "0" to fetch, "1" to return, "2" returned). */
    public synchronized void lend(String tel, String bookId, String status) {
        Lend l = new Lend(); l.lend_num = id("L"); l.book_id = bookId; l.user = byTel(tel).id; l.status = status; l.yzm = code(); l.time = now(); d.lends.add(0, l);
    }
    /** Test hooks of the community lists (for paging): n more records of a kind ("wallet", "points") of a user; n returned borrows of a book. */
    public synchronized void addRecs(String tel, String kind, int n) { for (int i = 0; i < n; i++) rec(byTel(tel), kind, "记录" + i, "0", 1, null, null); }
    public synchronized void addBorrows(String tel, String bookId, int n) {
        for (int i = 0; i < n; i++) { Borrow x = new Borrow(); x.borrowBooksId = id("B"); x.bookId = bookId; x.user = byTel(tel).id; x.status = "3"; x.insYmdhms = now(); d.borrows.add(x); }
    }
    /** Test hooks (for paging): n purchases of a book by a user, paid from the deposit and awaiting pickup; n messages of a type to a user. */
    public synchronized void bought(String tel, String bookId, int n) {
        for (int i = 0; i < n; i++) { Order o = order(byTel(tel), bookId, "2", book(bookId).price); paid(o); d.orders.add(0, o); }
    }
    public synchronized void addNews(String tel, String type, int n) {
        for (int i = 0; i < n; i++) { News x = new News(); x.id = id("n"); x.parentid = byTel(tel).id; x.messageType = type; x.title = "消息" + x.id; x.ins_ymdhms = now(); d.news.add(x); }
    }
    /** Test hook: the play progress last reported for a lesson, or null. */
    public synchronized String watched(String lessonId) { for (Hist h : d.hists) if (h.lecture_id.equals(lessonId)) return h.lecture_time; return null; }
    /** Test hook: a lesson of a type with one file per path (a null path makes a file without one); returns its id. */
    public synchronized String addLesson(String typeid, String name, String... paths) {
        Lesson x = new Lesson();
        x.id = id("l"); x.typeid = typeid; x.name = name; x.path = pic(S, "lesson" + x.id);
        for (String f : paths) x.lectureFiles.add(J(null, "id", id("f"), "name", name + x.lectureFiles.size(), "path", f));
        d.lessons.add(x);
        return x.id;
    }

    void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), op = path.substring(path.lastIndexOf('/') + 1).replace(".shtml", "");
        String type = "application/json;charset=UTF-8";
        byte[] in = x.getRequestBody().readAllBytes(), out = null;
        int status = 200;
        synchronized (this) {
            try {
                if (path.startsWith("/read/app/")) out = school(op, in);
                else if (path.startsWith("/shareRead/app/")) out = community(op, x.getRequestHeaders().getFirst("token"), x.getRequestHeaders().getFirst("Content-Type"), in);
                else if (path.matches(".*\\.(png|jpe?g|gif)")) {
                    out = files.containsKey(path) ? files.get(path) : png(path);
                    type = URLConnection.guessContentTypeFromName(path);
                } else if (d.pages.containsKey(op)) {
                    String[] p = d.pages.get(op);
                    out = ("<html><head><meta charset=\"utf-8\"><title>" + p[0] + "</title></head><body><h3>" + p[0] + "</h3>" + p[1] + "</body></html>").getBytes(UTF_8);
                    type = "text/html;charset=UTF-8";
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
            }
        }
        if (out == null) { out = new byte[0]; status = status == 200 ? 404 : status; }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = x.getResponseBody()) { o.write(out); }
    }

    // ---------------------------------------------------------------- school: BaseRequest in, BaseResponse out

    byte[] school(String op, byte[] in) throws Exception {
        BaseRequest req = gson.fromJson(new String(in, UTF_8), BaseRequest.class);
        BaseResponse res = new BaseResponse();
        JsonObject p = dec(req.getParam()), t = dec(req.getToken());
        User u = null;
        for (User x : d.users) if (x.session != null && x.session.equals(text(t, "session_id"))) u = x;
        // the community edition reads the unread flag and the profile, records and reads the watch history, and opens a
        // watched lecture, of its user, who has no school session
        if (u == null && op.matches("newMsg|currData|recordHist|histList|lecfiles"))
            for (User x : d.users) if (x.id.equals(text(p, "parentid")) || x.id.equals(text(p, "parent_id")) || x.tel.equals(text(p, "parent_tel"))) u = x;
        if (u == null && !OPEN.contains(op)) res.setSysCode("2");
        else {
            R r = school(op, p, u);
            if (r == null) return null;
            res.setSysCode("0");
            res.setClassName(r.c.getName());
            res.setParam(DES3D.encrypt(ZipUtil.compress(gson.toJson(gson.fromJson(r.o, r.c))), KEY));
        }
        return gson.toJson(res).getBytes(UTF_8);
    }

    JsonObject dec(String v) throws Exception {
        return v == null ? new JsonObject() : JsonParser.parseString(ZipUtil.uncompress(DES3D.decrypt(v, KEY))).getAsJsonObject();
    }

    R ok(Class<?> c, Object... kv) { return new R(c, J(null, kv(kv, "serverCode", "200", "message", "成功"))); }
    R err(Class<?> c, String msg) { return new R(c, J(null, "serverCode", "201", "message", msg)); }

    R school(String op, JsonObject p, User u) {
        switch (op) {
            case "isUpdateVersion": boolean up = d.version > integer(p, "versionCode", 0);
                return ok(CheckVersionResponse.class, "is_update", up ? "0" : "1", "appDowloadPath", d.apk, "message", up ? "新版本 " + d.version + " 已发布" : "已是最新版");
            case "plgn": u = byTel(text(p, "tel"));
                return u == null || !text(p, "pwd").equals(u.pwd) ? err(HomeParentResponse.class, "手机号或密码错误") : login(u);
            case "psign": u = byTel(text(p, "tel"));  // SMS-verified sign-in, registration (pwd) or third-party binding (other_id)
                if (u != null && !text(p, "pwd").isEmpty()) return err(HomeParentResponse.class, "该手机号已注册");
                if (u == null) {
                    d.users.add(u = new User());
                    u.id = id(""); u.tel = text(p, "tel"); u.pwd = text(p, "pwd"); u.barCode = "LR" + u.id;
                }
                if (!text(p, "other_id").isEmpty()) u.other.put(text(p, "other_type"), text(p, "other_id"));
                return login(u);
            case "otherLogin":
                for (User x : d.users) if (text(p, "other_id").equals(x.other.get(text(p, "other_type")))) return login(x);
                return ok(HomeParentResponse.class, "validresult", false, "other_id", text(p, "other_id"), "other_type", text(p, "other_type"));
            case "ploginOut": if (u != null) u.session = null;
                return ok(HomeParentResponse.class, "message", "已退出登录");
            case "forgetpwd": u = byTel(text(p, "parent_tel"));
                if (u == null) return err(SetupResponse.class, "该手机号未注册");
                u.pwd = text(p, "password");
                return ok(SetupResponse.class, "password", u.pwd, "message", "密码已重置");
            case "psaveOrUpdateCid": u.cid = text(p, "tuisong_id");
                return ok(HomeParentResponse.class);
            case "querySchoolListInfo": {  // titles: 0 schools (of the children, or public ones for role "1"), 1 grades, 2 types
                JsonArray schools = new JsonArray();
                for (Unit x : d.units) {
                    boolean mine = false;
                    for (JsonObject c : u.children) mine |= text(c, "unit_id").equals(x.unit_id);
                    if ("1".equals(text(p, "role_id")) ? "0".equals(x.nature_id) : mine) schools.add(J(null, "id", x.unit_id, "cont", x.unit_name));
                }
                return ok(BookLendResponse.class, "actsuc", 0, "titleList", Arrays.asList(J(null, "title", "学校", "conts", schools.size() == 0 ? null : schools),
                        J(null, "title", "年级", "conts", d.grades), J(null, "title", "类型", "conts", d.types)));
            }
            case "bookinfo": {
                List<Book> l = new ArrayList<>();
                for (Book b : d.books)
                    if ((text(p, "unit_id").isEmpty() ? "0".equals(unit(b.unit_id).nature_id) : b.unit_id.equals(text(p, "unit_id"))) && in(text(p, "grade"), b.grade)
                            && in(text(p, "book_type"), b.book_type) && in(text(p, "type"), b.type) && (b.name + b.author).contains(text(p, "search"))) l.add(b);
                User me = u;
                if (l.isEmpty()) return ok(BookResponse.class, "message", "暂无相关图书");
                return ok(BookResponse.class, "list", page(l, p, b -> {
                    Lend ln = active(me, b.id);
                    return J(null, "id", b.id, "name", b.name, "author", b.author, "path", b.path, "schoolname", unit(b.unit_id).unit_name, "type", b.type,
                            "unit_id", b.unit_id, "flags", ln == null ? "0" : "1", "yzm", ln == null ? null : ln.yzm);
                }));
            }
            case "findbook": case "lendBookInfo": {
                Book b = book(text(p, op.equals("findbook") ? "id" : "book_id"));
                if (b == null) return err(op.equals("findbook") ? BookResponse.class : BookLendResponse.class, "图书不存在");
                JsonObject pr = J(null, "quantity", b.quantity, "position", b.position);
                return op.equals("findbook") ? ok(BookResponse.class, "book", bookJ(b), "bookProject", pr)
                        : ok(BookLendResponse.class, "actsuc", 0, "lastmoney", u.money, "book", bookJ(b), "bookProject", pr, "bookFileList", Arrays.asList(J(null, "path", b.path)));
            }
            case "lendbook": {
                Book b = book(text(p, "book_id"));
                if (b == null || b.quantity <= 0) return err(BookLendResponse.class, "库存不足");
                if (active(u, b.id) != null) return err(BookLendResponse.class, "您已借阅此书，请先还书");
                if (u.money < b.price) return ok(BookLendResponse.class, "actsuc", 1, "message", "押金余额不足，请先充值");
                b.quantity--;
                u.money -= b.price;
                rec(u, "purse", "借书押金", "1", b.price, b.name, "已冻结");
                Lend l = new Lend();
                l.lend_num = id("L"); l.book_id = b.id; l.user = u.id; l.status = "0"; l.yzm = code(); l.time = now();
                d.lends.add(0, l);
                return ok(BookLendResponse.class, "actsuc", 0, "yzm", l.yzm, "transactionRecord", J(null, "yzm", l.yzm), "lastmoney", u.money, "message", "借书成功，请凭借书码取书");
            }
            case "lendHist": {
                List<Lend> l = new ArrayList<>();
                for (Lend x : d.lends) if (x.user.equals(u.id) && in(text(p, "book_id"), x.book_id)) l.add(x);
                return ok(PersonalInfoResponse.class, "lendHistPageView", page(l, p, x -> J(bookJ(book(x.book_id)), "status", x.status, "yzm", x.yzm,
                        "parentLend", J(null, "ins_ymdhms", x.time, "lend_num", x.lend_num))));
            }
            case "delLendhist": {
                Lend l = null;
                for (Lend x : d.lends) if (x.user.equals(u.id) && x.lend_num.equals(text(p, "lend_num"))) l = x;
                if (l == null || "1".equals(l.status)) return err(PersonalInfoResponse.class, "图书未归还，不能删除");
                if ("0".equals(l.status)) {  // not fetched yet: the borrow is withdrawn
                    Book b = book(l.book_id);
                    b.quantity++;
                    u.money += b.price;
                    rec(u, "purse", "取消借书", "0", b.price, b.name, "已退还");
                }
                d.lends.remove(l);
                return ok(PersonalInfoResponse.class, "message", "删除成功");
            }
            case "bannerMsg": return ok(IndexMsgResponse.class, "bannerList", banners(text(p, "mach_type"), "img_path"));
            case "insertBuyBook": {
                Book b = book(text(p, "book_id"));
                if (b == null || b.quantity <= 0) return err(ParentBuyResponse.class, "库存不足");
                Order o = order(u, b.id, text(p, "modeOfPayment"), b.price);
                if ("2".equals(o.mode)) {  // paid from the deposit at once
                    if (u.money < b.price) return err(ParentBuyResponse.class, "押金余额不足");
                    u.money -= b.price;
                    rec(u, "purse", "购买商品", "1", b.price, b.name, "已支付");
                    paid(o);
                }
                d.orders.add(0, o);
                return pay(ParentBuyResponse.class, o);
            }
            case "queryBuyBookList": {
                List<Order> l = new ArrayList<>();
                for (Order o : d.orders) if (o.user.equals(u.id) && o.book_id != null && o.paid) l.add(o);
                return ok(ParentBuyResponse.class, "bookPageView", page(l, p, o -> J(bookJ(book(o.book_id)), "id", o.id, "status", o.status, "yzm", o.yzm)));
            }
            case "queryBuyBookInfo": case "insertCancelBuyBook": case "delBuyBookOrder": {
                Order o = null;
                for (Order x : d.orders) if (x.user.equals(u.id) && x.id.equals(text(p, "order_id")) && x.book_id != null) o = x;
                if (o == null) return err(ParentBuyResponse.class, "订单不存在");
                Book b = book(o.book_id);
                if (op.equals("queryBuyBookInfo"))
                    return ok(ParentBuyResponse.class, "bookBuyOrderInfo", J(null, "path", b.path, "book_name", b.name, "book_author", b.author, "book_price", money(b.price),
                            "book_quantity", "" + b.quantity, "book_position", b.position, "status", o.status, "unit_name", unit(b.unit_id).unit_name, "number", o.id,
                            "money", money(o.money), "ins_ymdhms", o.time, "balance", money(u.money), "code", o.yzm));
                if (op.equals("delBuyBookOrder")) {
                    if ("0".equals(o.status)) return err(ParentBuyResponse.class, "待取货的订单不能删除");
                    d.orders.remove(o);
                    return ok(ParentBuyResponse.class, "message", "订单已删除");
                }
                if (!"0".equals(o.status)) return err(ParentBuyResponse.class, "该订单不能取消");
                o.status = "2";
                b.quantity++;
                if ("2".equals(o.mode)) {
                    u.money += o.money;
                    rec(u, "purse", "取消订单", "0", o.money, b.name, "已退还");
                }
                return ok(ParentBuyResponse.class, "message", "订单已取消");
            }
            case "queryAliPaySwitch": return ok(ParentBuyResponse.class, "aliPaySwitch", d.aliPaySwitch);
            case "eysOnNews": return ok(NewsResponse.class, "tNewPageViews", page(news(u, text(p, "messageType")), p, x -> x));
            case "newInfo": return ok(NewsResponse.class, "parentCount", unread(u, "0"), "schoolConut", unread(u, "1"));
            case "newMsg": return ok(NewsResponse.class, "wd", unread(u, ""));
            case "flagNews":
                for (News x : news(u, text(p, "messageType"))) x.is_unread = "1";
                return ok(NewsResponse.class, "message", "已全部标为已读");
            case "toNewsDetail": case "delNew": {
                News n = null;
                for (News x : news(u, "")) if (x.id.equals(text(p, "news_id"))) n = x;
                if (n == null) return err(NewsResponse.class, "消息不存在");
                if (op.equals("delNew")) {
                    d.news.remove(n);
                    return ok(NewsResponse.class, "message", "删除成功");
                }
                n.is_unread = "1";
                List<JsonObject> f = new ArrayList<>();
                for (String x : n.files) f.add(J(null, "path", pic(S, x)));
                return ok(NewsResponse.class, "news", n, "tnewsFileList", f);
            }
            case "info": case "currData": return ok(PersonalInfoResponse.class, "parent", J(null, "id", u.id, "name", u.name, "sex", u.sex, "id_card", u.id_card), "list", kids(u));
            case "updateInfo": {
                JsonObject pa = p.getAsJsonObject("parent");
                if (pa != null) { u.name = text(pa, "name"); u.sex = text(pa, "sex"); u.id_card = text(pa, "id_card"); }
                if (p.has("studentInfoList")) {  // the screen sends every row: the list replaces the children
                    u.children.clear();
                    for (JsonElement e : p.getAsJsonArray("studentInfoList"))
                        u.children.add(J(null, "student_id", text(e, "student_id").isEmpty() ? id("s") : text(e, "student_id"), "student_name", text(e, "student_name"),
                                "student_num", text(e, "student_num"), "student_sex", text(e, "student_sex"), "real_id", text(e, "student_rela"),
                                "class_id", text(e, "student_class"), "unit_id", text(e, "student_unit")));
                }
                return ok(PersonalInfoResponse.class, "message", "保存成功", "list", kids(u));
            }
            case "delInfo": u.children.removeIf(c -> text(c, "student_id").equals(text(p, "student_id")));
                return ok(PersonalInfoResponse.class, "message", "删除成功");
            case "unit": {
                JsonArray l = new JsonArray();
                for (Unit x : d.units) if ("1".equals(x.nature_id) && x.unit_name.contains(text(p, "unit_name"))) l.add(J(null, "unit_id", x.unit_id, "unit_name", x.unit_name));
                return ok(PersonalInfoResponse.class, "unit", l);
            }
            case "classList": return ok(PersonalInfoResponse.class, "grades", unit(text(p, "unit_id")) == null ? null : unit(text(p, "unit_id")).grades);
            case "rela": {
                JsonArray l = new JsonArray();
                for (JsonElement e : d.relas) if (in(text(p, "sex"), text(e, "sex"))) l.add(e);
                return ok(PersonalInfoResponse.class, "rela", l);
            }
            case "leclist": {
                List<Lesson> l = new ArrayList<>();
                for (Lesson x : d.lessons) if (in(text(p, "typeid"), x.typeid)) l.add(x);
                return ok(InfoResponse.class, "lectureInfoPageViews", page(l, p, x -> x));
            }
            case "lecfiles": {
                Lesson x = lesson(text(p, "infoid"));
                return x == null ? err(InfoResponse.class, "课程不存在") : ok(InfoResponse.class, "lectureInfoFile", x, "lectureFiles", x.lectureFiles.isEmpty() ? null : x.lectureFiles);
            }
            case "recordHist": {
                Lesson x = lesson(text(p, "lecture_id"));
                if (x == null) return err(LectureHistResponse.class, "课程不存在");
                String me = u.id;
                d.hists.removeIf(h -> h.user.equals(me) && h.lecture_id.equals(x.id));
                Hist h = new Hist();
                h.user = u.id; h.lecture_id = x.id; h.video_id = text(p, "video_id"); h.lecture_time = text(p, "lecture_time"); h.ins_ymdhms = now();
                d.hists.add(0, h);
                return ok(LectureHistResponse.class, "message", "已记录");
            }
            case "histList": {
                List<Hist> l = new ArrayList<>();
                for (Hist h : d.hists) if (h.user.equals(u.id)) l.add(h);
                return ok(LectureHistResponse.class, "lectureHistPageView", page(l, p, h -> {
                    Lesson x = lesson(h.lecture_id);
                    return J(null, "lecture_id", x.id, "lecture_name", x.name, "lecture_path", x.path, "ins_ymdhms", h.ins_ymdhms);
                }));
            }
            case "phoneNum":
                if (byTel(text(p, "new_parent_tel")) != null) return err(SetupResponse.class, "该手机号已被使用");
                u.tel = text(p, "new_parent_tel");
                return ok(SetupResponse.class, "newPhone", u.tel, "message", "手机号已修改");
            case "password": u.pwd = text(p, "password");
                return ok(SetupResponse.class, "password", u.pwd, "message", "密码已修改");
            case "showMoney": return ok(MoneyResponse.class, "money", money(u.money));
            case "showMoneyHist":
                return ok(MoneyResponse.class, "purseDetailPageView", page(recs(u, "purse"), p, r -> J(null, "moneydetail", r.title,
                        "moneyresults", ("0".equals(r.type) ? "+" : "-") + money(r.amount), "bookname", r.book, "ins_ymdhms", r.time, "moneystatus", r.status)));
            case "moneyTksq": {  // refund of the deposit
                float m = decimal(p, "money");
                if (m <= 0 || m > u.money) return err(MoneyResponse.class, "可退押金不足");
                u.money -= m;
                rec(u, "purse", "退押金", "1", m, null, "已退款");
                return ok(MoneyResponse.class, "money", money(u.money), "message", "退款成功");
            }
            case "addPurseMoney": {  // recharge: an order for the pay SDK; the deposit grows only once it is paid
                float m = decimal(p, "money");
                if (m <= 0) return err(MoneyResponse.class, "请输入正确的充值金额");
                Order o = order(u, null, text(p, "modeOfPayment"), m);
                d.orders.add(0, o);
                return pay(MoneyResponse.class, o);
            }
        }
        return null;
    }

    R login(User u) {
        u.session = UUID.randomUUID().toString();
        return ok(HomeParentResponse.class, "id", u.id, "tel", u.tel, "pwd", u.pwd, "session_id", u.session, "bos", u.bos, "validresult", true, "message", "登录成功");
    }

    Order order(User u, String bookId, String mode, float money) {
        Order o = new Order();
        o.id = id("O"); o.user = u.id; o.book_id = bookId; o.mode = mode; o.money = money; o.time = now();
        return o;
    }

    /**
     * Alipay and WeChat Pay confirm a payment by sending a notice to the merchant's server, but no
     * route here takes such a notice. As a result, only deposit purchases (mode "2") and the
     * bought hook reach this method. A recharge or purchase made in mode "0" or "1" stays unpaid,
     * and the deposit never grows from it.
     */
    void paid(Order o) {
        User u = null;
        for (User x : d.users) if (x.id.equals(o.user)) u = x;
        o.paid = true;
        if (o.book_id == null) {
            u.money += o.money;
            rec(u, "purse", "押金充值", "0", o.money, null, "已到账");
        } else {
            o.status = "0";
            o.yzm = code();
            book(o.book_id).quantity--;
        }
    }

    /** The pay SDK's order: an Alipay order string (mode "0") or a WeChat PayReq (mode "1"); deposit payments (mode "2") need none. */
    R pay(Class<?> c, Order o) {
        // The Alipay order string holds only out_trade_no, total_amount and subject, with no
        // app_id, biz_content or sign. The WeChat PayReq has a fixed appid and partnerid and a
        // sign of "unsigned". Alipay and WeChat Pay check a merchant signature on these, so their
        // SDKs reject such an order instead of completing a payment.
        return ok(c, "modeOfPayment", o.mode, "message", o.paid ? "支付成功" : "订单已创建",
                "orderStr", "0".equals(o.mode) ? "out_trade_no=" + o.id + "&total_amount=" + money(o.money) + "&subject=loveread" : null,
                "tenpayEnt", "1".equals(o.mode) ? J(null, "appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", o.id,
                        "noncestr", code(), "timestamp", "" + System.currentTimeMillis() / 1000, "sign", "unsigned") : null);
    }

    JsonObject bookJ(Book b) { return J(b, "unit_name", unit(b.unit_id).unit_name, "nature_id", unit(b.unit_id).nature_id); }

    Lend active(User u, String bookId) {
        for (Lend x : d.lends) if (x.user.equals(u.id) && x.book_id.equals(bookId) && ("0".equals(x.status) || "1".equals(x.status))) return x;
        return null;
    }

    List<JsonObject> kids(User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : u.children) {
            Unit x = unit(text(c, "unit_id"));
            String rela = "", cname = "";
            for (JsonElement e : d.relas) if (text(e, "id").equals(text(c, "real_id"))) rela = text(e, "rela");
            if (x != null && x.grades != null)
                for (JsonElement g : x.grades) for (JsonElement k : g.getAsJsonObject().getAsJsonArray("classs")) if (text(k, "cid").equals(text(c, "class_id"))) cname = text(k, "cname");
            l.add(J(c, "student_rela", rela, "student_class", cname, "student_unit", x == null ? "" : x.unit_name));
        }
        return l;
    }

    List<News> news(User u, String type) {
        List<News> l = new ArrayList<>();
        for (News x : d.news) if (x.parentid.equals(u.id) && in(type, x.messageType)) l.add(x);
        return l;
    }

    String unread(User u, String type) {
        int n = 0;
        for (News x : news(u, type)) if ("0".equals(x.is_unread)) n++;
        return "" + n;
    }

    /** Adds n courses to a video category (enough of them to page). */
    public synchronized void addLessons(String typeId, int n) {
        for (int i = 0; i < n; i++) {
            Lesson x = new Lesson();
            x.id = id("l"); x.typeid = typeId; x.name = "课程" + x.id; x.author = "张老师"; x.synopsis = ""; x.path = pic(S, "lesson" + x.id);
            d.lessons.add(x);
        }
    }

    // ---------------------------------------------------------------- community: JSON or multipart in, {code, msg, data} out

    byte[] community(String op, String token, String type, byte[] in) throws IOException {
        JsonObject p = type != null && type.startsWith("multipart/") ? multipart(type, in)
                : in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, UTF_8)).getAsJsonObject();
        User u = null;
        for (User x : d.users) if (x.token != null && x.token.equals(token)) u = x;
        JsonObject r = u == null && !OPEN.contains(op) ? J(null, "code", 203, "msg", "登录已失效，请重新登录") : community(op, p, u);
        return r == null ? null : gson.toJson(r).getBytes(UTF_8);
    }

    JsonObject c(Object data) { return J(null, "code", 200, "msg", "成功", "data", data); }
    JsonObject c(int code, String msg) { return J(null, "code", code, "msg", msg); }

    JsonObject community(String op, JsonObject p, User u) throws IOException {
        switch (op) {
            case "login": {
                User x = byTel(text(p, "phone"));
                if (x == null || !text(p, "passWord").equals(x.pwd)) return c(201, "手机号或密码错误");
                x.token = UUID.randomUUID().toString();
                return J(c(J(null, "token", x.token, "phone", x.tel, "appUserId", x.id, "identifier", x.barCode, "userName", x.name)), "msg", "登录成功");
            }
            case "logout": if (u != null) u.token = null;
                return c(200, "已退出登录");
            case "updateUser": u.cid = text(p, "cid");
                return c(200, "成功");
            case "queryBannerList": {
                List<JsonObject> l = banners(text(p, "showType"), "path");
                return c(J(null, "pageNum", 1, "total", l.size(), "list", l));
            }
            case "queryBookTypeList": {
                JsonArray l = new JsonArray();
                for (JsonElement e : d.types.get(0).getAsJsonObject().getAsJsonArray("conts")) l.add(J(null, "typeId", text(e, "id"), "typeName", text(e, "cont")));
                return c(l);
            }
            case "queryBookList": {
                List<Book> l = new ArrayList<>();
                String types = p.has("bookTypeList") ? String.join(",", gson.fromJson(p.get("bookTypeList"), String[].class)) : "";
                for (Book b : d.books) if (b.unit_id.equals("c1") && in(types, b.book_type) && (b.name + b.author).contains(text(p, "search"))) l.add(b);
                return J(c(cpage(l, p, this::cbook)), "msg", l.isEmpty() ? "暂无相关图书" : "成功");
            }
            case "queryBook": {
                Book b = book(text(p, "bookId"));
                return b == null ? c(201, "图书不存在") : c(cbook(b));
            }
            case "addBorrowBooks": {
                Book b = book(text(p, "bookId"));
                for (Borrow x : d.borrows) if (x.user.equals(u.id) && b != null && x.bookId.equals(b.id) && "02".contains(x.status)) return c(201, "您已借阅此书");
                if (b == null || b.quantity <= 0) return c(201, "库存不足");
                b.quantity--;
                Borrow x = new Borrow();
                x.borrowBooksId = id("B"); x.bookId = b.id; x.user = u.id; x.status = "0"; x.insYmdhms = now();
                d.borrows.add(0, x);
                return c(200, "借书申请已提交");
            }
            case "addCancelBorrowBooks":
                for (Borrow x : d.borrows)
                    if (x.user.equals(u.id) && x.borrowBooksId.equals(text(p, "borrowBooksId")) && "0".equals(x.status)) {
                        x.status = "4";
                        book(x.bookId).quantity++;
                        return c(200, "已取消借阅");
                    }
                return c(201, "该申请不能取消");
            case "queryBorrowBooksList": {
                List<Borrow> l = new ArrayList<>();
                for (Borrow x : d.borrows) if (x.user.equals(u.id) && in(text(p, "status"), x.status)) l.add(x);
                return c(cpage(l, p, x -> J(x, "book", cbook(book(x.bookId)))));
            }
            case "queryAvailableBalance": return c(J(null, "availableBalance", u.wallet));
            case "queryAvailableIntegral": return c(J(null, "availableIntegral", u.points));
            case "queryUserWalletRecordList": case "queryUserIntegralRecordList": {
                boolean w = op.contains("Wallet");
                return c(cpage(recs(u, w ? "wallet" : "points"), p, r -> J(null, "title", r.title, "insYmdhms", r.time, "type", r.type,
                        w ? "transactionAmount" : "transactionIntegral", w ? (Object) money(r.amount) : (int) r.amount)));
            }
            case "addBookDonation": case "updateBookDonation": {
                Donation x = op.startsWith("add") ? new Donation() : donation(u, text(p, "bookDonationId"));
                if (x == null || "1".equals(x.status)) return c(201, "已通过审核的捐赠不能修改");
                if (text(p, "bookName").isEmpty() || !text(p, "price").matches("\\d+(\\.\\d+)?")) return c(201, "请填写图书名称和价格");
                if (x.book == null) {
                    x.bookDonationId = id("D"); x.user = u.id; x.status = "2"; x.book = new Book(); x.book.id = id("b"); x.book.type = "0";
                    x.book.path = pic(C, "book" + x.book.id);
                    d.donations.add(0, x);
                }
                Book b = x.book;
                b.name = text(p, "bookName"); b.author = text(p, "author"); b.synopsis = text(p, "synopsis"); b.book_type = text(p, "bookType");
                b.bar_code = text(p, "barCode"); b.price = Float.parseFloat(text(p, "price"));
                if (p.has("file")) b.path = text(p, "file");
                return c(200, op.startsWith("add") ? "捐赠已提交，等待审核" : "捐赠已修改");
            }
            case "addCancelBookDonation": {
                Donation x = donation(u, text(p, "bookDonationId"));
                if (x == null || !"2".equals(x.status)) return c(201, "该捐赠不能取消");
                d.donations.remove(x);
                return c(200, "已取消捐赠");
            }
            case "queryBookDonationList": {
                List<Donation> l = new ArrayList<>();
                for (Donation x : d.donations) if (x.user.equals(u.id) && in(text(p, "status"), x.status)) l.add(x);
                return c(cpage(l, p, this::donationJ));
            }
            case "queryBookDonation": {
                Donation x = donation(u, text(p, "bookDonationId"));
                return x == null ? c(201, "捐赠不存在") : c(donationJ(x));
            }
            case "queryVideoHome": {
                JsonArray l = new JsonArray();
                for (JsonElement t : d.videoTypes) {
                    List<JsonObject> cs = new ArrayList<>();
                    for (Lesson x : d.lessons) if (x.typeid.equals(text(t, "id")) && cs.size() < integer(p, "pageSize", 3)) cs.add(course(x));
                    l.add(J(null, "videoTypeId", text(t, "id"), "videoTypeName", text(t, "name"), "videoCourseList", cs));
                }
                return c(l);
            }
            case "queryVideoCourseList": {
                List<Lesson> l = new ArrayList<>();
                for (Lesson x : d.lessons) if (in(text(p, "videoTypeId"), x.typeid)) l.add(x);
                return c(cpage(l, p, this::course));
            }
            case "queryVideoChapterList": {
                Lesson x = lesson(text(p, "courseId"));
                if (x == null) return c(201, "课程不存在");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject f : x.lectureFiles) l.add(J(null, "chapterId", text(f, "id"), "chapterName", text(f, "name"), "chapterPath", text(f, "path")));
                return c(J(course(x), "videoChapterList", l));
            }
        }
        return null;
    }

    JsonObject cbook(Book b) {
        String tn = "";
        for (JsonElement g : d.types) for (JsonElement e : g.getAsJsonObject().getAsJsonArray("conts")) if (text(e, "id").equals(b.book_type)) tn = text(e, "cont");
        return J(null, "bookId", b.id, "bookName", b.name, "author", b.author, "price", b.price, "quantity", b.quantity, "synopsis", b.synopsis,
                "bookType", b.book_type, "bookTypeName", tn, "barCode", b.bar_code, "bookFileList", Arrays.asList(J(null, "bookId", b.id, "path", b.path)));
    }

    JsonObject donationJ(Donation x) { return J(null, "bookDonationId", x.bookDonationId, "bookId", x.book.id, "status", x.status, "book", cbook(x.book)); }

    JsonObject course(Lesson x) {
        return J(null, "courseId", x.id, "courseName", x.name, "courseAuthor", x.author, "courseSynopsis", x.synopsis, "coursePath", x.path, "videoTypeId", x.typeid);
    }

    Donation donation(User u, String id) {
        for (Donation x : d.donations) if (x.user.equals(u.id) && x.bookDonationId.equals(id)) return x;
        return null;
    }

    /** multipart/form-data as commons-httpclient's Part.sendParts writes it; a file part is kept and served at its URL. */
    JsonObject multipart(String type, byte[] in) {
        JsonObject p = new JsonObject();
        for (String part : new String(in, ISO_8859_1).split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int i = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (i < 0 || !name.find()) continue;
            byte[] v = part.substring(i + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (file.find() && i > file.start()) {
                String path = "/shareRead/files/" + id("") + "_" + file.group(1);
                files.put(path, v);
                p.addProperty(name.group(1), "http://books.example" + path);
            } else p.addProperty(name.group(1), new String(v, UTF_8));
        }
        return p;
    }

    // ---------------------------------------------------------------- shared helpers

    /** A JSON object: base's fields (if any) and the given key/value pairs; null values are left out. */
    JsonObject J(Object base, Object... kv) {
        JsonObject o = base == null ? new JsonObject() : gson.toJsonTree(base).getAsJsonObject().deepCopy();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    static Object[] kv(Object[] a, Object... defaults) {
        Object[] r = Arrays.copyOf(defaults, defaults.length + a.length);
        System.arraycopy(a, 0, r, defaults.length, a.length);
        return r;
    }

    static String text(Object o, String k) {
        JsonElement e = ((JsonElement) o).getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static float decimal(JsonObject o, String k) { return text(o, k).isEmpty() ? 0 : Float.parseFloat(text(o, k)); }
    static int integer(JsonObject o, String k, int def) { return text(o, k).isEmpty() ? def : (int) decimal(o, k); }

    /** Empty filter matches all; else v is one of the comma-separated values. */
    static boolean in(String filter, String v) { return filter.isEmpty() || Arrays.asList(filter.split(",")).contains(v); }

    /** School lists: no page view at all when nothing matches, so the screen shows its empty image. */
    <T> JsonObject page(List<T> l, JsonObject p, Function<T, Object> f) { return l.isEmpty() ? null : pg(l, integer(p, "pageNow", 1), integer(p, "pageSize", 10), f, "pageNow", "rowCount", "records"); }
    <T> JsonObject cpage(List<T> l, JsonObject p, Function<T, Object> f) { return pg(l, integer(p, "pageNum", 1), integer(p, "pageSize", 10), f, "pageNum", "total", "list"); }

    <T> JsonObject pg(List<T> l, int no, int size, Function<T, Object> f, String... k) {
        List<Object> r = new ArrayList<>();
        for (int i = Math.max(0, (no - 1) * size); i < Math.min(l.size(), no * size); i++) r.add(f.apply(l.get(i)));
        return J(null, k[0], no, "pageSize", size, k[1], l.size(), k[2], r);
    }

    List<JsonObject> banners(String show, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.banners) if (text(e, "show").equals(show)) l.add(J(null, key, text(e, "img"), "url", text(e, "url")));
        return l;
    }

    void rec(User u, String kind, String title, String type, float amount, String book, String status) {
        Rec r = new Rec();
        r.user = u.id; r.kind = kind; r.title = title; r.type = type; r.amount = amount; r.book = book; r.status = status; r.time = now();
        d.recs.add(0, r);
    }

    List<Rec> recs(User u, String kind) {
        List<Rec> l = new ArrayList<>();
        for (Rec r : d.recs) if (r.user.equals(u.id) && r.kind.equals(kind)) l.add(r);
        return l;
    }

    User byTel(String tel) {
        for (User x : d.users) if (x.tel.equals(tel)) return x;
        return null;
    }

    Book book(String id) {
        for (Book b : d.books) if (b.id.equals(id)) return b;
        for (Donation x : d.donations) if (x.book.id.equals(id)) return x.book;
        return null;
    }

    Unit unit(String id) {
        for (Unit x : d.units) if (x.unit_id.equals(id)) return x;
        return null;
    }

    Lesson lesson(String id) {
        for (Lesson x : d.lessons) if (x.id.equals(id)) return x;
        return null;
    }

    String id(String prefix) { return prefix + ++seq; }
    String code() { return String.format("%06d", rnd.nextInt(1000000)); }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static String money(float v) { return String.format("%.2f", v); }
    static String pic(String base, String name) { return base + "/pic/" + name + ".png"; }

    /** A small solid placeholder picture, its colour taken from the path. */
    static byte[] png(String path) throws IOException {
        BufferedImage im = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 255) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }
}
