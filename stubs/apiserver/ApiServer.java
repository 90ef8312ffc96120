// Stand-in for the app's API server (http://api.lawapp.example/index.php?r=ROUTE), whose real
// server can't be had. A small HTTP server on 127.0.0.1 that the app reaches through the JVM proxy
// setting; it keeps an in-memory store seeded from data.json and answers every route of API.md for
// real (what one screen writes, the next reads). Uploads are kept in memory and served back.
// Passwords are taken from POST bodies only. An SMS code is not answered to the app: it is kept
// as the text the phone received (sentCode) and checked by the routes that need it.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

public class ApiServer {
    static final String BASE = "http://api.lawapp.example";
    static final Set<String> HOSTS = Set.of("api.lawapp.example", "api.service.example", "api.host.example");
    static final String[] USER_FIELDS = {"id", "user_name", "password", "type", "nick_name",
            "full_name", "company", "work_years", "reg_time", "head_img", "introduction",
            "province_id", "province", "city_id", "city", "lawyer_no", "position", "price", "push_status"};
    static final String[] PROFILE_FIELDS = {"nick_name", "full_name", "company", "work_years",
            "introduction", "province_id", "city_id", "lawyer_no", "position", "price"};

    private static HttpServer server;
    private static int port;
    private static final SecureRandom RND = new SecureRandom();

    // the store
    private static JSONArray categories, areas, articles, systemMsgs;
    private static JSONObject version;
    private static List<JSONObject> users, favLawyers, favArticles, consults, comments, msgs, suggestions;
    private static Map<String, byte[]> uploads;
    private static Map<String, String> codes;
    private static Set<String> verified;
    private static Map<String, Integer> seq;

    /** A failure answer {"state":0,"message":...}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String message) { super(message, null, false, false); }
    }

    /** An HTTP answer. */
    static class Resp {
        final int code; final String type; final byte[] body;
        Resp(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    /** One part of a multipart/form-data body; filename is null for a text field. */
    static class Part {
        String name, filename; byte[] data;
    }

    public static synchronized int start() {
        if (server == null) {
            try {
                load();
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                s.createContext("/", ApiServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "apiserver");
                    t.setDaemon(true);
                    return t;
                }));
                // started from a daemon thread so that the dispatcher thread (which inherits it)
                // does not keep the JVM alive
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                port = s.getAddress().getPort();
            } catch (Exception e) {
                throw new IllegalStateException("api server failed to start", e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public static synchronized void reset() {
        load();
    }

    // ---------------------------------------------------------------- store

    private static void load() {
        JSONObject d;
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("apiserver/data.json not on the class path");
            d = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        categories = d.getJSONArray("categories");
        areas = d.getJSONArray("areas");
        articles = d.getJSONArray("articles");
        systemMsgs = d.getJSONArray("system_msgs");
        version = d.getJSONObject("version");
        users = new ArrayList<>(); favLawyers = new ArrayList<>(); favArticles = new ArrayList<>();
        consults = new ArrayList<>(); comments = new ArrayList<>(); msgs = new ArrayList<>();
        suggestions = new ArrayList<>(); uploads = new HashMap<>(); seq = new HashMap<>();
        codes = new HashMap<>(); verified = new HashSet<>();
        for (Object o : d.getJSONArray("users")) addUser((JSONObject) o);
        for (Object o : d.getJSONArray("fav_lawyers")) {
            JSONObject f = (JSONObject) o;
            f.put("id", next("fav"));
            favLawyers.add(f);
        }
    }

    /** The SMS code last sent to the phone number, as the phone shows it; null when none was sent. */
    public static synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    /** The feedback users have sent, oldest first. */
    public static synchronized List<JSONObject> suggestions() {
        return new ArrayList<>(suggestions);
    }

    /** Fails unless the code is the one last sent to the phone number. */
    private static void checkCode(Map<String, String> p, String mobile) {
        if (!p.getOrDefault("code", "").equals(codes.get(mobile))) throw new Fail("验证码不正确");
    }

    private static synchronized String next(String kind) {
        int n = seq.getOrDefault(kind, 0) + 1;
        seq.put(kind, n);
        return String.valueOf(n);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String s(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    private static JSONObject find(List<?> list, String key, String value) {
        for (Object o : list) if (((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        return null;
    }

    /** Adds a user (seeded or registered): fills every field, names of categories and areas, and
     *  gives the user their own copy of each system message. */
    private static void addUser(JSONObject u) {
        if (u.getString("id") == null) u.put("id", next("user"));
        else seq.put("user", Math.max(seq.getOrDefault("user", 0), Integer.parseInt(u.getString("id"))));
        for (String f : USER_FIELDS) if (u.getString(f) == null) u.put(f, "");
        if (s(u, "type").isEmpty()) u.put("type", "2");
        if (s(u, "push_status").isEmpty()) u.put("push_status", "1");
        if (s(u, "reg_time").isEmpty()) u.put("reg_time", now());
        setCategories(u, s(u, "categoryids"));
        u.remove("categoryids");
        fillArea(u);
        users.add(u);
        for (Object o : systemMsgs) {
            JSONObject m = (JSONObject) o;
            msgs.add(obj("id", next("msg"), "uid", u.getString("id"), "msgtitle", s(m, "msgtitle"),
                    "msg_content", s(m, "msg_content"), "msg_type", "1", "read_status", "1",
                    "consult_id", "", "from_uid", "", "from_uid_cover", "",
                    "create_date", s(m, "create_date").isEmpty() ? now() : s(m, "create_date")));
        }
    }

    private static void setCategories(JSONObject u, String ids) {
        JSONArray list = new JSONArray();
        for (String id : ids.split(",")) {
            JSONObject c = find(categories, "id", id.trim());
            if (c != null) list.add(obj("id", c.getString("id"), "category_name", c.getString("category_name")));
        }
        u.put("category", list);
    }

    private static void fillArea(JSONObject u) {
        JSONObject p = find(areas, "id", s(u, "province_id"));
        u.put("province", s(p, "name"));
        String city = "";
        for (Object o : areas) {
            JSONObject c = find(((JSONObject) o).getJSONArray("child"), "id", s(u, "city_id"));
            if (c != null) city = s(c, "name");
        }
        u.put("city", city);
    }

    private static JSONObject user(String id) {
        JSONObject u = find(users, "id", id == null ? "" : id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private static JSONObject lawyer(String id) {
        JSONObject u = find(users, "id", id == null ? "" : id);
        if (u == null) throw new Fail("律师不存在");
        return u;
    }

    private static JSONObject consult(String id) {
        JSONObject c = find(consults, "id", id == null ? "" : id);
        if (c == null) throw new Fail("咨询不存在");
        return c;
    }

    private static String name(JSONObject u) {
        return s(u, "nick_name").isEmpty() ? s(u, "user_name") : s(u, "nick_name");
    }

    private static JSONObject userBean(JSONObject u) {
        JSONObject o = new JSONObject(true);
        for (String f : USER_FIELDS) if (!f.equals("type") && !f.equals("price")) o.put(f, s(u, f));
        o.put("password", "");
        o.put("category", u.getJSONArray("category"));
        return o;
    }

    private static JSONObject lawyerBean(JSONObject u, String id, String favid) {
        JSONArray names = new JSONArray();
        for (Object c : u.getJSONArray("category")) names.add(((JSONObject) c).getString("category_name"));
        return obj("id", id, "lawyer_id", u.getString("id"), "full_name", s(u, "full_name"),
                "company", s(u, "company"), "price", s(u, "price"), "head_img", s(u, "head_img"),
                "work_years", s(u, "work_years"), "introduction", s(u, "introduction"),
                "category", names, "favid", favid);
    }

    private static String favLawyerId(String uid, String lawyerId) {
        for (JSONObject f : favLawyers)
            if (f.getString("uid").equals(uid) && f.getString("lawyer_id").equals(lawyerId)) return f.getString("id");
        return "";
    }

    private static int commentCount(String consultId) {
        int n = 0;
        for (JSONObject c : comments) if (c.getString("consult_id").equals(consultId)) n++;
        return n;
    }

    private static boolean commented(String uid, String consultId) {
        for (JSONObject c : comments)
            if (c.getString("consult_id").equals(consultId) && c.getString("user_id").equals(uid)) return true;
        return false;
    }

    private static JSONObject askBean(JSONObject c) {
        JSONObject asker = find(users, "id", c.getString("uid"));
        return obj("id", c.getString("id"), "consult_id", c.getString("id"), "content", s(c, "content"),
                "create_time", s(c, "create_time"), "category_name", s(c, "category_name"),
                "comment_sum", String.valueOf(commentCount(c.getString("id"))),
                "attachment", c.getJSONArray("attachment"),
                "user", obj("id", c.getString("uid"), "head_img", s(asker, "head_img"), "nick_name", name(asker)));
    }

    /** Keeps an uploaded file and returns its URL. */
    private static String keep(Part f) {
        String fn = f.filename == null ? "" : f.filename.toLowerCase(Locale.ROOT);
        String ext = fn.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)$") ? fn.substring(fn.lastIndexOf('.') + 1) : "jpg";
        String path = "/upload/" + next("upload") + "." + ext;
        uploads.put(path, f.data);
        return BASE + path;
    }

    // ---------------------------------------------------------------- routes

    private static Resp route(String r, Map<String, String> p, Map<String, Part> files) {
        switch (r) {
            case "apiUser/login": {
                JSONObject u = find(users, "user_name", p.getOrDefault("user_name", ""));
                if (u == null) throw new Fail("用户不存在");
                if (!u.getString("password").equals(p.get("password"))) throw new Fail("密码错误");
                return ok(userBean(u));
            }
            case "apiUser/verificationCode":
                need(p, "mobile");
                codes.put(p.get("mobile"), String.format("%06d", RND.nextInt(1000000)));
                return ok("");
            case "apiUser/userCheck":
                need(p, "user_name");
                checkCode(p, p.get("user_name"));
                if (find(users, "user_name", p.get("user_name")) != null) throw new Fail("该手机号已注册");
                verified.add(p.get("user_name"));
                return ok("");
            case "apiUser/userReg": {
                need(p, "user_name", "password");
                if (find(users, "user_name", p.get("user_name")) != null) throw new Fail("该手机号已注册");
                if (!verified.remove(p.get("user_name"))) throw new Fail("验证码不正确");
                codes.remove(p.get("user_name"));
                JSONObject u = new JSONObject(true);
                u.put("user_name", p.get("user_name"));
                u.put("password", p.get("password"));
                u.put("type", p.getOrDefault("type", "2"));
                for (String f : PROFILE_FIELDS) u.put(f, p.getOrDefault(f, ""));
                u.put("categoryids", p.getOrDefault("categoryids", ""));
                if (files.get("fileName") != null) u.put("head_img", keep(files.get("fileName")));
                addUser(u);
                return ok(userBean(u));
            }
            case "apiUser/getProfile":
                return ok(userBean(user(p.get("user_id"))));
            case "apiUser/updateProfile": {
                JSONObject u = user(p.get("uid"));
                for (String f : PROFILE_FIELDS) if (p.containsKey(f)) u.put(f, p.get(f));
                if (p.containsKey("categoryids")) setCategories(u, p.get("categoryids"));
                fillArea(u);
                if (files.get("fileName") != null) u.put("head_img", keep(files.get("fileName")));
                return ok(userBean(u));
            }
            case "apiUser/updateHeadImg": {
                JSONObject u = user(p.get("uid"));
                if (files.get("fileName") == null) throw new Fail("请选择头像图片");
                String url = keep(files.get("fileName"));
                u.put("head_img", url);
                return ok(url);
            }
            case "apiUser/updatePwd": {
                JSONObject u = user(p.get("user_id"));
                if (!u.getString("password").equals(p.get("password"))) throw new Fail("原密码错误");
                need(p, "newpassword");
                u.put("password", p.get("newpassword"));
                return ok("");
            }
            case "apiUser/updatePwd2": {
                need(p, "newpassword");
                JSONObject u = find(users, "user_name", p.getOrDefault("user_name", ""));
                if (u == null) throw new Fail("用户不存在");
                checkCode(p, u.getString("user_name"));
                codes.remove(u.getString("user_name"));
                u.put("password", p.get("newpassword"));
                return ok("");
            }
            case "apiUser/updatePushStat": {
                JSONObject u = user(p.get("user_id"));
                String st = p.getOrDefault("push_status", "");
                if (!st.equals("0") && !st.equals("1")) throw new Fail("参数错误");
                u.put("push_status", st);
                return ok("");
            }
            case "apiUser/doSuggestion": {
                user(p.get("user_id"));
                if (p.getOrDefault("content", "").trim().isEmpty()) throw new Fail("反馈内容不能为空");
                suggestions.add(obj("id", next("suggestion"), "user_id", p.get("user_id"),
                        "content", p.get("content"), "create_time", now()));
                return ok("");
            }
            case "apiUser/version":
                if (compareVersions(s(version, "version_code"), p.getOrDefault("version", "")) <= 0)
                    throw new Fail("没有新版本");
                return ok(version);
            case "apiUser/area":
                return ok(areas);
            case "apiUser/category":
                return ok(categories);
            case "apiUser/consultList": {
                String uid = user(p.get("user_id")).getString("id");
                String status = p.getOrDefault("status", "0");
                if (!status.equals("0") && !status.equals("1")) throw new Fail("参数错误");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : newestFirst(consults)) {
                    boolean mine = status.equals("0") ? pendingFor(uid, c) : commented(uid, c.getString("id"));
                    if (!mine) continue;
                    JSONObject asker = find(users, "id", c.getString("uid"));
                    rows.add(obj("consult_id", c.getString("id"), "content", s(c, "content"),
                            "head_img", s(asker, "head_img"), "lid", s(c, "lawyer_id"),
                            "create_time", s(c, "create_time"),
                            "answer_count", String.valueOf(commentCount(c.getString("id")))));
                }
                return ok(page(rows, p));
            }
            case "apiUser/consultListCount": {
                String uid = user(p.get("user_id")).getString("id");
                int n = 0;
                for (JSONObject c : consults) if (pendingFor(uid, c)) n++;
                return ok(n);
            }
            case "apiUser/regDeclare":
                return html("用户服务协议", "<p>欢迎使用快问律师。注册即表示您同意遵守本协议：请如实填写执业信息，"
                        + "妥善保管账号和密码，不得发布违法或侵犯他人权益的内容。</p>"
                        + "<p>平台上的咨询解答仅供参考，不构成正式的法律意见。我们依法保护您的个人信息。</p>");
            case "apiUser/law":
                return html("法律条文", "<p><b>《中华人民共和国民法典》第一百四十三条</b> 具备下列条件的民事法律行为有效："
                        + "行为人具有相应的民事行为能力；意思表示真实；不违反法律、行政法规的强制性规定，不违背公序良俗。</p>"
                        + "<p><b>《中华人民共和国劳动合同法》第十条</b> 建立劳动关系，应当订立书面劳动合同。</p>");
            case "apiConsult/createFreeConsult":
            case "apiConsult/createConsult": {
                JSONObject u = user(p.get("uid"));
                String lawyerId = "";
                if (r.equals("apiConsult/createConsult")) {
                    if (p.getOrDefault("lawyer_id", "").isEmpty()) throw new Fail("请选择律师");
                    lawyerId = lawyer(p.get("lawyer_id")).getString("id");
                }
                if (p.getOrDefault("content", "").trim().isEmpty()) throw new Fail("咨询内容不能为空");
                JSONObject cat = find(categories, "id", p.getOrDefault("category_id", ""));
                if (cat == null) throw new Fail("请选择咨询类别");
                TreeMap<Integer, Part> pics = new TreeMap<>();
                for (Part f : files.values())
                    if (f.name.matches("fileName\\d+")) pics.put(Integer.parseInt(f.name.substring(8)), f);
                if (pics.size() > 6) throw new Fail("最多上传6张图片");
                JSONArray urls = new JSONArray();
                for (Part f : pics.values()) urls.add(keep(f));
                JSONObject c = obj("id", next("consult"), "uid", u.getString("id"), "lawyer_id", lawyerId,
                        "category_id", cat.getString("id"), "category_name", cat.getString("category_name"),
                        "content", p.get("content"), "create_time", now(), "attachment", urls);
                consults.add(c);
                return ok(c.getString("id"));
            }
            case "apiConsult/consultList": {
                String uid = user(p.get("uid")).getString("id");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : newestFirst(consults)) if (c.getString("uid").equals(uid)) rows.add(askBean(c));
                return ok(page(rows, p));
            }
            case "apiConsult/consultDetail":
                return ok(askBean(consult(p.get("consult_id"))));
            case "apiConsult/consultCommentList": {
                String cid = consult(p.get("consult_id")).getString("id");
                JSONArray rows = new JSONArray();
                for (JSONObject c : comments) {
                    if (!c.getString("consult_id").equals(cid)) continue;
                    JSONObject w = find(users, "id", c.getString("user_id"));
                    JSONObject to = find(users, "id", c.getString("to_user_id"));
                    rows.add(obj("id", c.getString("id"), "user_id", c.getString("user_id"), "user_name", name(w),
                            "user_head_img", s(w, "head_img"), "to_user_id", c.getString("to_user_id"),
                            "to_user_name", name(to), "to_user_head_img", s(to, "head_img"),
                            "comment", c.getString("comment"), "create_time", c.getString("create_time")));
                }
                return ok(rows);
            }
            case "apiConsult/createConsultComment": {
                JSONObject w = user(p.get("uid"));
                JSONObject c = consult(p.get("consult_id"));
                if (p.getOrDefault("comment", "").trim().isEmpty()) throw new Fail("回复内容不能为空");
                if (p.getOrDefault("to_uid", "").isEmpty()) throw new Fail("参数错误");
                JSONObject to = user(p.get("to_uid"));
                String time = now();
                JSONObject cm = obj("id", next("comment"), "consult_id", c.getString("id"), "user_id", w.getString("id"),
                        "to_user_id", to.getString("id"), "comment", p.get("comment"), "create_time", time);
                comments.add(cm);
                msgs.add(obj("id", next("msg"), "uid", to.getString("id"), "msgtitle", name(w) + "回复了您",
                        "msg_content", p.get("comment"), "msg_type", "2", "read_status", "1",
                        "consult_id", c.getString("id"), "from_uid", w.getString("id"),
                        "from_uid_cover", s(w, "head_img"), "create_date", time));
                return ok(cm.getString("id"));
            }
            case "apiConsult/lawyerDetail": {
                JSONObject u = lawyer(p.get("lawyerid"));
                return ok(lawyerBean(u, u.getString("id"), favLawyerId(p.getOrDefault("uid", ""), u.getString("id"))));
            }
            case "apiConsult/favLawyerList": {
                String uid = user(p.get("uid")).getString("id");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject f : newestFirst(favLawyers)) {
                    JSONObject u = find(users, "id", f.getString("lawyer_id"));
                    if (f.getString("uid").equals(uid) && u != null)
                        rows.add(lawyerBean(u, f.getString("id"), f.getString("id")));
                }
                return ok(page(rows, p));
            }
            case "apiConsult/lawyerList": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject u : users) {
                    if (!u.getString("type").equals("2")) continue;
                    rows.add(lawyerBean(u, u.getString("id"), ""));
                }
                return ok(page(rows, p));
            }
            case "apiMsg/msgList": {
                String uid = user(p.get("uid")).getString("id");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject m : newestFirst(msgs)) if (m.getString("uid").equals(uid)) rows.add(msgBean(m));
                return ok(page(rows, p));
            }
            case "apiMsg/msgDetail":
                return ok(msgBean(msg(p.get("msg_id"))));
            case "apiMsg/msgRead":
                msg(p.get("msg_id")).put("read_status", "2");
                return ok("");
            case "apiMsg/msgCount": {
                String uid = user(p.get("user_id")).getString("id");
                int n = 0;
                for (JSONObject m : msgs) if (m.getString("uid").equals(uid) && m.getString("read_status").equals("1")) n++;
                return ok(obj("msgcount", n));
            }
            case "apiArticle/articleList": {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : articles) rows.add(articleBean((JSONObject) o, ""));
                return ok(page(rows, p));
            }
            case "apiArticle/addFavArticle": {
                String uid = user(p.get("uid")).getString("id");
                JSONObject a = find(articles, "id", p.getOrDefault("article_id", ""));
                if (a == null) throw new Fail("文章不存在");
                for (JSONObject f : favArticles)
                    if (f.getString("uid").equals(uid) && f.getString("article_id").equals(a.getString("id")))
                        throw new Fail("已收藏");
                JSONObject f = obj("id", next("fav"), "uid", uid, "article_id", a.getString("id"));
                favArticles.add(f);
                return ok(f.getString("id"));
            }
            case "apiArticle/delFavArticle": {
                JSONObject f = find(favArticles, "id", p.getOrDefault("favid", ""));
                if (f == null) throw new Fail("收藏不存在");
                favArticles.remove(f);
                return ok("");
            }
            case "apiArticle/favArticleList": {
                String uid = user(p.get("uid")).getString("id");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject f : newestFirst(favArticles)) {
                    JSONObject a = find(articles, "id", f.getString("article_id"));
                    if (f.getString("uid").equals(uid) && a != null) rows.add(articleBean(a, f.getString("id")));
                }
                return ok(page(rows, p));
            }
            case "apiArticle/articleDetail": {
                JSONObject a = find(articles, "id", p.getOrDefault("id", ""));
                if (a == null) return notFound();
                return html(s(a, "title"), "<p class=\"date\">" + esc(s(a, "create_date")) + "</p><p>"
                        + esc(s(a, "body")) + "</p>");
            }
            default:
                return notFound();
        }
    }

    /** Pending for a lawyer: asked of this lawyer, or free; not asked by this user; not yet commented on by this user. */
    private static boolean pendingFor(String uid, JSONObject c) {
        String lid = s(c, "lawyer_id");
        return !c.getString("uid").equals(uid) && (lid.isEmpty() || lid.equals(uid)) && !commented(uid, c.getString("id"));
    }

    private static JSONObject msg(String id) {
        JSONObject m = find(msgs, "id", id == null ? "" : id);
        if (m == null) throw new Fail("消息不存在");
        return m;
    }

    private static JSONObject msgBean(JSONObject m) {
        return obj("id", m.get("id"), "msgtitle", m.get("msgtitle"), "msg_content", m.get("msg_content"),
                "msg_type", m.get("msg_type"), "read_status", m.get("read_status"), "consult_id", m.get("consult_id"),
                "from_uid", m.get("from_uid"), "from_uid_cover", m.get("from_uid_cover"), "create_date", m.get("create_date"));
    }

    private static JSONObject articleBean(JSONObject a, String favid) {
        return obj("id", a.getString("id"), "title", s(a, "title"), "cover", s(a, "cover"),
                "create_date", s(a, "create_date"), "favid", favid);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        List<JSONObject> l = new ArrayList<>(list);
        Collections.reverse(l);
        return l;
    }

    private static JSONArray page(List<JSONObject> rows, Map<String, String> p) {
        int page = num(p.get("page"), 1), size = num(p.get("pagesize"), 10);
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        JSONArray out = new JSONArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(rows.size(), from + size); i++) out.add(rows.get((int) i));
        return out;
    }

    private static int num(String v, int dflt) {
        try { return Integer.parseInt(v.trim()); } catch (Exception e) { return dflt; }
    }

    private static void need(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.getOrDefault(k, "").trim().isEmpty()) throw new Fail("参数错误");
    }

    /** Compares dotted version numbers ("1.10" > "1.9"); missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? num(x[i].replaceAll("\\D.*", ""), 0) : 0;
            int n = i < y.length ? num(y[i].replaceAll("\\D.*", ""), 0) : 0;
            if (m != n) return Integer.compare(m, n);
        }
        return 0;
    }

    // ---------------------------------------------------------------- HTTP

    private static Resp ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("state", 1);
        o.put("data", data);
        return json(o);
    }

    private static Resp json(JSONObject o) {
        return new Resp(200, "application/json; charset=utf-8", JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp notFound() {
        return new Resp(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static Resp html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
        return new Resp(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void handle(HttpExchange ex) {
        Resp resp;
        try {
            resp = answer(ex);
        } catch (Exception e) {
            JSONObject o = new JSONObject(true);
            o.put("state", 0);
            o.put("message", "服务器错误");
            resp = new Resp(500, "application/json; charset=utf-8", JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
            ex.getResponseBody().write(resp.body);
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    private static Resp answer(HttpExchange ex) throws Exception {
        String host = ex.getRequestURI().getHost();
        if (host == null) host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        if (!HOSTS.contains(host.toLowerCase(Locale.ROOT))) return notFound();
        String path = ex.getRequestURI().getRawPath();
        if (path.startsWith("/upload/")) {
            byte[] b;
            synchronized (ApiServer.class) { b = uploads.get(path); }
            return b == null ? notFound() : new Resp(200, typeOf(path), b);
        }
        if (path.matches("/static/cover\\d{1,4}\\.png")) return new Resp(200, "image/png", cover(num(path.replaceAll("\\D", ""), 0)));
        if (!path.equals("/index.php")) return notFound();

        Map<String, String> p = new HashMap<>();
        Map<String, Part> files = new HashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ctype.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            for (Part part : parseMultipart(body, ctype)) {
                if (part.filename != null) { if (part.data.length > 0) files.put(part.name, part); }
                else p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
        }
        String r = p.getOrDefault("r", "");
        if (r.matches("apiUser/(login|updatePwd2?)") && !ex.getRequestMethod().equals("POST"))
            return new Resp(405, "text/plain; charset=utf-8", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
        synchronized (ApiServer.class) {
            try {
                return route(r, p, files);
            } catch (Fail f) {
                JSONObject o = new JSONObject(true);
                o.put("state", 0);
                o.put("message", f.getMessage());
                return json(o);
            }
        }
    }

    private static String typeOf(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            default: return "image/jpeg";
        }
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** multipart/form-data (RFC 7578): parts between "--boundary" lines, headers up to a blank line. */
    static List<Part> parseMultipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        String boundary = null;
        for (String param : contentType.split(";")) {
            String t = param.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = t.substring(9).replaceAll("^\"|\"$", "");
        }
        if (boundary == null) return parts;
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r'; data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int lineEnd = indexOf(data, new byte[]{'\r', '\n'}, start);
            if (lineEnd < 0) break;
            int headEnd = indexOf(data, new byte[]{'\r', '\n', '\r', '\n'}, lineEnd);
            int next = headEnd < 0 ? -1 : indexOf(data, delim, headEnd + 4);
            if (next < 0) break;
            Part part = new Part();
            String headers = new String(data, lineEnd + 2, Math.max(0, headEnd - lineEnd - 2), StandardCharsets.UTF_8);
            for (String h : headers.split("\r\n")) {
                if (h.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    part.name = headerParam(h, "name");
                    part.filename = headerParam(h, "filename");
                }
            }
            part.data = Arrays.copyOfRange(data, headEnd + 4, next);
            if (part.name != null) parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = t.substring(eq + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A small solid-colour PNG, the placeholder article cover. */
    static byte[] cover(int n) {
        int[] colours = {0x3F7FBF, 0xD9823B, 0x4CA66B, 0xB04A5A, 0x7A5CB0, 0x2F9EA8};
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, colours[Math.floorMod(n, colours.length)]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
