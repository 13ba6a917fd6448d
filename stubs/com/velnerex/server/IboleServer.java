/*
 * Stand-in for the app's own HTTP server: the "*.action" API that IboleApiClient calls (given
 * address http://app.example:8888/ibole/) and the two addresses RestManager posts to
 * (http://server.example:8881/app/updateUsermobileInfo.action and uploadPicByIOMethod.action).
 * The real server can't be had, so this one runs on the JDK's HTTP server, keeps everything in
 * memory and listens on 127.0.0.1 at a port its caller chooses (0 = any free port).
 *
 * Start it with `java -cp <classes>:fastjson.jar com.velnerex.server.IboleServer [port]`, or from a
 * test with new IboleServer(0).start(). Point the app at it with the system property
 * velnerex.server=getBaseUrl() (for example -Dvelnerex.server=http://127.0.0.1:8888): the client
 * then keeps each given path and swaps only the host.
 *
 * SMS codes: getnewusersmscode issues a fresh random code for the mobile, stores it, answers it in
 * the reply's smscode field (the app compares it itself) and prints "SMS code for MOBILE: CODE" on
 * standard output; a test host reads it with smsCodeFor(mobile). adduser (register or new password)
 * takes the mobile only once a code was issued for it, and uses that code up.
 *
 * Every reply is the protocol's JSON: result, info and code of Protocol plus the fields the
 * protocol class of the call declares. A failure answers result=false with the reason in info.
 * Login and adduser issue a session id (reply field sessionid and a cookie); every other call but
 * the SMS code, the version check and the two direct posts needs it, as the cookie sessionid or
 * the header sessionid.
 *
 * Images: uploads are stored and served under /files/ with the size suffix "@!small" that the app
 * cuts off for the full image; a new account starts with a plain grey default head icon.
 */
package com.velnerex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class IboleServer {
    private static final int NOT_LOGGED_IN = 1, FAILED = 2;
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("getnewusersmscode", "adduser",
            "login", "checkNewVersion", "updateUsermobileInfo", "uploadPicByIOMethod"));
    private static final String[] TAG_LIBRARY = {"靠谱", "专业", "执行力强", "沟通能力强", "技术大牛",
            "善于学习", "有责任心", "团队合作", "创新", "细心"};
    private static final String[] REPORT_KINDS = {"虚假信息", "广告骚扰", "色情低俗", "政治敏感", "其他"};
    private static final String[][] TEMPLATES = {{"求推荐", "我在找新的工作机会，有合适的职位请推荐给我。"},
            {"招人", "我们团队正在招人，欢迎推荐身边优秀的朋友。"}, {"分享", "分享一条行业动态："}};

    static class Account {
        int uid;
        String mobile, password;
        JSONObject profile = new JSONObject();
        List<String> photos = new ArrayList<>();
        JSONArray worklist = new JSONArray(), educationlist = new JSONArray(), awardslist = new JSONArray();
        Set<Integer> friends = new LinkedHashSet<>(), collectedBy = new HashSet<>(), valuableBy = new HashSet<>();
        Map<Integer, String> name2 = new HashMap<>();
        Map<Integer, int[]> ratings = new HashMap<>();
        Map<String, Set<Integer>> tags = new LinkedHashMap<>();
        Set<String> contacts = new HashSet<>();
        String circlesSeen = "", eventsSeen = "";
    }

    static class Circle {
        int id, type, uid, itemId, see;
        String time, text = "";
        Circle origin;
        boolean deleted;
        Set<Integer> praise = new LinkedHashSet<>(), collect = new HashSet<>();
        List<JSONObject> comments = new ArrayList<>();
    }

    static class Article {
        int id;
        String content;
        List<String> photos = new ArrayList<>();
    }

    static class Job {
        int id, uid, circleid;
        boolean closed;
        JSONObject fields = new JSONObject();
        List<String> photos = new ArrayList<>();
        Set<Integer> valuable = new HashSet<>(), collect = new HashSet<>();
    }

    static class Event {
        int id, type, uid, u1, u2, jobid, state;
        String recommend = "", time, replyTime = "";
        Map<Integer, Integer> to = new LinkedHashMap<>();
    }

    static class Message {
        int id, to, from, type, state;
        String msg, time;
        boolean read;
    }

    private final HttpServer http;
    private final Random random = new Random();
    private int nextId = 1;
    private final Map<Integer, Account> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, Circle> circles = new LinkedHashMap<>();
    private final Map<Integer, Article> articles = new HashMap<>();
    private final Map<Integer, Job> jobs = new LinkedHashMap<>();
    private final List<Event> events = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> shortUrls = new LinkedHashMap<>();
    private String latestVersion = "1.0";
    /** Every account starts with this head icon: the app cuts the size suffix off a head icon's address. */
    private static final String DEFAULT_HEAD = "head_default.png";

    public IboleServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        java.awt.image.BufferedImage head = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = head.getGraphics();
        graphics.setColor(new java.awt.Color(0x9E9E9E));
        graphics.fillRect(0, 0, 64, 64);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(head, "png", png);
        files.put(DEFAULT_HEAD, png.toByteArray());
    }

    public static void main(String[] args) throws IOException {
        IboleServer server = new IboleServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("IboleServer listening at " + server.getBaseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the system property velnerex.server. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Publishes a new version of the app; checkNewVersion offers it to older versions. */
    public synchronized void publishVersion(String version) {
        latestVersion = version;
    }

    /** The SMS code last issued for the mobile and not yet used, or null. */
    public synchronized String smsCodeFor(String mobile) {
        return smsCodes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/files/")) {
            byte[] data;
            synchronized (this) {
                data = files.get(name.split("@")[0]);
            }
            send(exchange, data == null ? 404 : 200, "image/jpeg", data == null ? new byte[0] : data);
            return;
        }
        if (!name.endsWith(".action")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String action = name.substring(0, name.length() - ".action".length());
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(query.replace("+", "%2B"), p);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        JSONObject reply;
        synchronized (this) {
            Integer me = sessions.get(sessionOf(exchange));
            if (me == null && !OPEN.contains(action)) {
                reply = fail(NOT_LOGGED_IN, "请先登录");
            } else {
                try {
                    reply = dispatch(action, p, me == null ? null : users.get(me));
                } catch (RuntimeException e) {
                    reply = fail(FAILED, "参数错误: " + e.getMessage());
                }
            }
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (reply.containsKey("sessionid")) {
            exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + reply.getString("sessionid") + "; Path=/");
        }
        send(exchange, 200, "application/json;charset=UTF-8", JSON.toJSONString(reply,
                com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static String sessionOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("sessionid");
        if (header != null && !header.isEmpty() && !header.equals("null")) return header;
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("sessionid")) return pair[1];
            }
        }
        return "";
    }

    private static void parseForm(String form, Map<String, String> p) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String s(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static int i(Map<String, String> p, String key) {
        String value = s(p, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static boolean b(Map<String, String> p, String key) {
        return Boolean.parseBoolean(s(p, key));
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("result", true).fluentPut("code", 0).fluentPut("info", "");
    }

    private static JSONObject fail(int code, String info) {
        return new JSONObject().fluentPut("result", false).fluentPut("code", code).fluentPut("info", info);
    }

    private static JSONObject fail(String info) {
        return fail(FAILED, info);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JSONObject dispatch(String action, Map<String, String> p, Account me) {
        switch (action) {
            // account
            case "getnewusersmscode": {
                String mobile = s(p, "mobile");
                if (mobile.isEmpty()) return fail("请输入手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                System.out.println("SMS code for " + mobile + ": " + code);
                return ok().fluentPut("smscode", code);
            }
            case "adduser": {
                String mobile = s(p, "mobile"), password = s(p, "password");
                if (password.isEmpty()) return fail("请输入密码");
                if (smsCodes.remove(mobile) == null) return fail("请先获取验证码");
                Account account = byMobile(mobile);
                boolean created = account == null;
                if (created) {
                    account = new Account();
                    account.uid = nextId++;
                    account.mobile = mobile;
                    account.profile.put("headIcon", getBaseUrl() + "/files/" + DEFAULT_HEAD + "@!small");
                    users.put(account.uid, account);
                }
                account.password = password;
                return session(account, created);
            }
            case "login": {
                Account account = byMobile(s(p, "mobile"));
                if (account == null || !account.password.equals(s(p, "password"))) return fail("账号或密码错误");
                return session(account, false);
            }
            case "checkNewVersion": {
                String version = s(p, "version");
                boolean update = !version.isEmpty() && compareVersions(version, latestVersion) < 0;
                return ok().fluentPut("update", update).fluentPut("force", false).fluentPut("newversion", latestVersion)
                        .fluentPut("description", update ? "发现新版本 " + latestVersion : "").fluentPut("url", "");
            }
            case "getShortUrl": {
                String url = s(p, "url");
                String code = null;
                for (Map.Entry<String, String> entry : shortUrls.entrySet()) {
                    if (entry.getValue().equals(url)) code = entry.getKey();
                }
                if (code == null) {
                    code = Integer.toString(shortUrls.size() + 1000, 36);
                    shortUrls.put(code, url);
                }
                return ok().fluentPut("shorturl", code);
            }
            case "updateUsermobileInfo": {
                JSONObject json = JSON.parseObject(s(p, "json"));
                Account account = users.get(json.getIntValue("uid"));
                if (account == null) return fail("用户不存在");
                JSONArray list = json.getJSONArray("adrrlist");
                for (int k = 0; list != null && k < list.size(); k++) {
                    account.contacts.add(list.getJSONObject(k).getString("mobile"));
                }
                return ok().fluentPut("uid", account.uid);
            }
            case "uploadPicByIOMethod": {
                byte[] data = Base64.getMimeDecoder().decode(s(p, "pic"));
                int picture = nextId++;
                String file = "p" + picture + "." + (s(p, "ext").isEmpty() ? "jpg" : s(p, "ext"));
                // Served with the size suffix that the image viewer cuts off (7 characters) for the
                // full image; the file answers with or without it.
                String url = getBaseUrl() + "/files/" + file + "@!small";
                int id = i(p, "id");
                String type = s(p, "type");
                if (type.equals("H") && users.containsKey(id)) {
                    users.get(id).profile.put("headIcon", url);
                } else if (type.equals("U") && users.containsKey(id)) {
                    users.get(id).photos.add(url);
                } else if (type.equals("J") && jobs.containsKey(id)) {
                    jobs.get(id).photos.add(url);
                } else if (type.equals("A") && articles.containsKey(id)) {
                    articles.get(id).photos.add(url);
                } else {
                    return fail("上传对象不存在");
                }
                files.put(file, data);
                return ok().fluentPut("image", url).fluentPut("id", picture);
            }
            // the user and the résumé
            case "getUserInfo": {
                Account checked = users.get(i(p, "checkuid"));
                if (checked == null) return fail("用户不存在");
                return ok().fluentPut("uid", me.uid).fluentPut("checkuid", checked.uid).fluentPut("checkuser", checkUser(checked))
                        .fluentPut("usertocheckuser", relation(me, checked)).fluentPut("photolist", photos(checked.photos));
            }
            case "getUserInfoDetails": {
                Account checked = users.get(i(p, "checkuid"));
                if (checked == null) return fail("用户不存在");
                return ok().fluentPut("checkuid", checked.uid).fluentPut("checkuser", new JSONObject()
                        .fluentPut("checkuid", checked.uid).fluentPut("worklist", checked.worklist)
                        .fluentPut("educationlist", checked.educationlist).fluentPut("awardslist", checked.awardslist));
            }
            case "getUserSimpInfo": {
                Account checked = users.get(i(p, "checkuid"));
                if (checked == null) return fail("用户不存在");
                return ok().fluentPut("checkuid", checked.uid).fluentPut("user", user(checked, me));
            }
            case "updateUserInfo": {
                for (String key : new String[]{"name", "company", "position", "workcity", "skilldir"}) {
                    if (p.containsKey(key)) me.profile.put(key, s(p, key));
                }
                for (String key : new String[]{"sex", "workyear", "education", "skilllevel"}) {
                    if (p.containsKey(key)) me.profile.put(key, i(p, key));
                }
                return ok().fluentPut("uid", me.uid).fluentPut("user", user(me, me));
            }
            case "updateUserSelfEvaluate":
                me.profile.put("selfevaluate", s(p, "selfevaluate"));
                return ok();
            case "updateUserState":
                me.profile.put("state", i(p, "state"));
                return ok();
            case "Updatename2":
                me.name2.put(i(p, "checkuid"), s(p, "name2"));
                return ok();
            case "addupdateUserProfessional": {
                Account checked = users.get(i(p, "checkuid"));
                if (checked == null) return fail("用户不存在");
                checked.ratings.put(me.uid, new int[]{i(p, "v1"), i(p, "v2"), i(p, "v3")});
                return ok().fluentPut("userInfo", new JSONObject().fluentPut("checkuser", checkUser(checked))
                        .fluentPut("usertocheckuser", relation(me, checked)));
            }
            case "updateUserInfoDetails": {
                JSONObject json = JSON.parseObject(s(p, "json"));
                mergeDetails(me.worklist, json.getJSONArray("worklist"), "workid");
                mergeDetails(me.educationlist, json.getJSONArray("educationlist"), "educationid");
                mergeDetails(me.awardslist, json.getJSONArray("awardslist"), "awardsid");
                return ok().fluentPut("info", "保存成功");
            }
            case "deleteUserInfoDetails": {
                int type = i(p, "type"), xid = i(p, "xid");
                JSONArray list = type == 1 ? me.worklist : type == 2 ? me.educationlist : me.awardslist;
                String key = type == 1 ? "workid" : type == 2 ? "educationid" : "awardsid";
                if (!list.removeIf(item -> ((JSONObject) item).getIntValue(key) == xid)) return fail("记录不存在");
                return ok().fluentPut("info", "删除成功");
            }
            case "deleteUserPhotos": {
                String file = s(p, "photofilename");
                List<String> removed = new ArrayList<>();
                for (String url : me.photos) {
                    if (!file.isEmpty() && url.contains(file)) removed.add(url);
                }
                if (removed.isEmpty()) return fail("照片不存在");
                me.photos.removeAll(removed);
                for (String url : removed) files.remove(url.substring(url.lastIndexOf('/') + 1).split("@")[0]);
                return ok();
            }
            // tags
            case "getTags": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Account account : users.values()) {
                    account.tags.forEach((tag, givers) -> counts.merge(tag, givers.size(), Integer::sum));
                }
                for (Job job : jobs.values()) {
                    for (String tag : job.fields.getString("tag") == null ? new String[0] : job.fields.getString("tag").split(",")) {
                        if (!tag.isEmpty()) counts.merge(tag, 1, Integer::sum);
                    }
                }
                List<String> tags = new ArrayList<>(counts.keySet());
                tags.sort((x, y) -> counts.get(y) - counts.get(x));
                for (String tag : TAG_LIBRARY) {
                    if (!tags.contains(tag)) tags.add(tag);
                }
                int limit = i(p, "tagid");
                return ok().fluentPut("tag", String.join(",", limit > 0 && limit < tags.size() ? tags.subList(0, limit) : tags));
            }
            case "getUserTags": {
                // who tagged the user, each with the tags they gave
                Account owner = users.getOrDefault(i(p, "uid"), me);
                Map<Integer, List<String>> given = new LinkedHashMap<>();
                owner.tags.forEach((tag, givers) -> givers.forEach(giver -> given.computeIfAbsent(giver, k -> new ArrayList<>()).add(tag)));
                JSONArray list = new JSONArray();
                for (Map.Entry<Integer, List<String>> entry : given.entrySet()) {
                    Account giver = users.get(entry.getKey());
                    list.add(new JSONObject().fluentPut("uid", giver.uid).fluentPut("name", giver.profile.get("name"))
                            .fluentPut("name2", me.name2.getOrDefault(giver.uid, "")).fluentPut("headIcon", giver.profile.getString("headIcon"))
                            .fluentPut("tag", String.join(",", entry.getValue())));
                }
                return ok().fluentPut("users", list);
            }
            case "updateUserTag": {
                Account checked = users.get(i(p, "checkuid"));
                if (checked == null) return fail("用户不存在");
                for (String tag : s(p, "tag").split(",")) {
                    if (!tag.trim().isEmpty()) checked.tags.computeIfAbsent(tag.trim(), k -> new LinkedHashSet<>()).add(me.uid);
                }
                return ok();
            }
            case "deleteUserTag": {
                boolean removed = false;
                for (String tag : s(p, "tag").split(",")) removed |= me.tags.remove(tag.trim()) != null;
                return removed ? ok() : fail("标签不存在");
            }
            // circles
            case "publishArticle": {
                JSONObject article = JSON.parseObject(s(p, "json")).getJSONObject("article");
                Article item = new Article();
                item.id = nextId++;
                item.content = article == null ? "" : article.getString("content");
                articles.put(item.id, item);
                Circle circle = newCircle(1, me.uid, item.id);
                return ok().fluentPut("circleid", circle.id).fluentPut("articleid", item.id);
            }
            case "publishJob": {
                JSONObject fields = JSON.parseObject(s(p, "json")).getJSONObject("job");
                if (fields == null) return fail("职位信息为空");
                Job job = jobs.get(fields.getIntValue("jobid"));
                if (job != null && job.uid != me.uid) return fail("只能修改自己发布的职位");
                if (job == null) {
                    job = new Job();
                    job.id = nextId++;
                    job.uid = me.uid;
                    jobs.put(job.id, job);
                    job.circleid = newCircle(2, me.uid, job.id).id;
                    newEvent(17, me.uid, 0, 0, job, "");
                }
                fields.remove("jobid");
                job.fields.putAll(fields);
                return ok().fluentPut("circleid", job.circleid).fluentPut("jobid", job.id);
            }
            case "publishPerson": {
                Account person = users.get(i(p, "u2id"));
                if (person == null) return fail("用户不存在");
                Circle circle = newCircle(3, me.uid, person.uid);
                circle.text = s(p, "commented");
                return ok().fluentPut("circleid", circle.id);
            }
            case "getCircleEvent":
                me.circlesSeen = now();
                return circleList(c -> c.uid == me.uid || me.friends.contains(c.uid), p, me);
            case "getMyPublish": {
                int owner = p.containsKey("checkuid") ? i(p, "checkuid") : me.uid;
                return circleList(c -> c.uid == owner, p, me);
            }
            case "getibolecollected":
                return circleList(c -> c.collect.contains(me.uid), p, me);
            case "getShareCircleMessage": {
                Circle circle = circleOf(i(p, "cid"));
                if (circle == null) return fail("该发布已删除");
                circle.see++;
                return ok().fluentPut("circleEvents", new JSONArray().fluentAdd(circle(circle, me)));
            }
            case "getJob": {
                Job job = jobs.get(i(p, "jobid"));
                if (job == null) return fail("职位不存在");
                circles.get(job.circleid).see++;
                return ok().fluentPut("job", job(job, me));
            }
            case "praiseCircle": {
                Circle circle = circleOf(i(p, "circleid"));
                if (circle == null) return fail("该发布已删除");
                if (!b(p, "praise")) {
                    circle.praise.remove(me.uid);
                } else if (circle.praise.add(me.uid)) {
                    notice(circle.uid, me.uid, "赞了你的发布");
                }
                return ok();
            }
            case "getPraiseCircle": {
                Circle circle = circleOf(i(p, "circleid"));
                if (circle == null) return fail("该发布已删除");
                return userList(circle.praise, me);
            }
            case "collectCircle": {
                Circle circle = circleOf(i(p, "circleid"));
                if (circle == null) return fail("该发布已删除");
                mark(circle.collect, me.uid, b(p, "iscollected"));
                return ok();
            }
            case "commentedCircle": {
                Circle circle = circleOf(i(p, "circleid"));
                if (circle == null) return fail("该发布已删除");
                circle.comments.add(new JSONObject().fluentPut("uid", me.uid).fluentPut("text", s(p, "commented")));
                notice(circle.uid, me.uid, "评论了你的发布: " + s(p, "commented"));
                return ok().fluentPut("count", circle.comments.size());
            }
            case "getCommentedCircle": {
                Circle circle = circleOf(i(p, "circleid"));
                if (circle == null) return fail("该发布已删除");
                JSONArray list = new JSONArray();
                for (JSONObject comment : circle.comments) {
                    list.add(new JSONObject().fluentPut("user", new JSONArray().fluentAdd(user(users.get(comment.getIntValue("uid")), me)))
                            .fluentPut("Commented", comment.getString("text")));
                }
                return ok().fluentPut("commenteds", list);
            }
            case "relayCircle": {
                Circle circle = circleOf(i(p, "circleid"));
                if (circle == null) return fail("该发布已删除");
                Circle origin = circle.origin == null ? circle : circle.origin;
                Circle relay = newCircle(origin.type, me.uid, origin.itemId);
                relay.origin = origin;
                relay.text = s(p, "commented");
                notice(origin.uid, me.uid, "转发了你的发布");
                return ok().fluentPut("circleid", relay.id);
            }
            case "delCircle": {
                Circle circle = circleOf(i(p, "circleid"));
                if (circle == null) return fail("该发布已删除");
                if (circle.uid != me.uid) return fail("只能删除自己的发布");
                circle.deleted = true;
                if (circle.origin == null && circle.type == 2) jobs.get(circle.itemId).closed = true;
                return ok();
            }
            case "reportCircle": {
                if (circleOf(i(p, "circleid")) == null) return fail("该发布已删除");
                reports.add(new JSONObject().fluentPut("uid", me.uid).fluentPut("circleid", i(p, "circleid"))
                        .fluentPut("reportkind", i(p, "reportkind")).fluentPut("commented", s(p, "commented")).fluentPut("time", now()));
                return ok();
            }
            case "getPcardreport": {
                JSONArray list = new JSONArray();
                for (int k = 0; k < REPORT_KINDS.length; k++) {
                    list.add(new JSONObject().fluentPut("code", k + 1).fluentPut("name", REPORT_KINDS[k]));
                }
                return ok().fluentPut("list", list);
            }
            case "sendBroadcastCircleMsg": {
                Circle circle = circleOf(i(p, "circleid"));
                if (circle == null) return fail("该发布已删除");
                for (int friend : me.friends) message(friend, me.uid, 3, "向你分享了一条发布 (" + circle.id + ")");
                return ok();
            }
            case "getArticleTemplate": {
                JSONArray list = new JSONArray();
                for (String[] template : TEMPLATES) {
                    list.add(new JSONObject().fluentPut("title", template[0]).fluentPut("template", template[1]));
                }
                return ok().fluentPut("articletemplates", list);
            }
            // friends
            case "makefriendsforsearch": {
                Account other = users.get(i(p, "u2id"));
                if (other == null) return fail("用户不存在");
                if (other == me) return fail("不能添加自己");
                if (me.friends.contains(other.uid)) return fail("你们已经是好友了");
                friendRequest(me.uid, other.uid);
                return ok();
            }
            case "addfriends": {
                int id = i(p, "msgid");
                for (Message message : messages) {
                    if (message.id == id && message.to == me.uid && message.type == 1) {
                        message.state = 1;
                        befriend(message.from, me.uid);
                        return ok();
                    }
                }
                return fail("请求不存在");
            }
            case "makefriends": {
                int middleman = i(p, "uid1"), target = i(p, "uid2");
                if (!users.containsKey(middleman) || !users.containsKey(target)) return fail("用户不存在");
                newEvent(13, me.uid, middleman, target, null, "").to.put(middleman, 13);
                return ok();
            }
            case "recommendfriends": {
                int first = i(p, "uid1"), second = i(p, "uid2");
                if (!users.containsKey(first) || !users.containsKey(second)) return fail("用户不存在");
                Event event = newEvent(12, me.uid, first, second, null, s(p, "recommendation"));
                event.to.put(first, 12);
                event.to.put(second, 14);
                return ok().fluentPut("info", "推荐已发出");
            }
            case "acceptrecommendfriends":
            case "putiboleagree":
            case "putiboleconsider": {
                Event event = null;
                for (Event candidate : events) {
                    if (candidate.id == i(p, "eventid") && candidate.to.containsKey(me.uid)) event = candidate;
                }
                if (event == null) return fail("事件不存在");
                event.replyTime = now();
                if (action.equals("putiboleconsider")) {
                    event.state = 1;
                } else {
                    event.state = 2;
                    if (!s(p, "recommendation").isEmpty()) event.recommend = s(p, "recommendation");
                    if (event.type == 12) befriend(event.u1, event.u2);
                    if (event.type == 13) friendRequest(event.uid, event.u2);
                    if (event.type == 5 && event.u1 == me.uid) {
                        newEvent(1, me.uid, event.uid, event.u2, jobs.get(event.jobid), event.recommend).to.put(event.u2, 6);
                    }
                }
                return ok();
            }
            case "getUserList":
                return userList(me.friends, me).fluentPut("updatecount", me.friends.size());
            case "getUserListSimpInfo": {
                List<Integer> ids = new ArrayList<>();
                for (String id : s(p, "checkuidString").split(",")) {
                    if (!id.trim().isEmpty() && users.containsKey(Integer.parseInt(id.trim()))) ids.add(Integer.parseInt(id.trim()));
                }
                return userList(ids, me);
            }
            case "getNewFirendsUserList": {
                List<Integer> found = new ArrayList<>();
                for (Account account : users.values()) {
                    if (account != me && !me.friends.contains(account.uid)
                            && (me.contacts.contains(account.mobile) || me.contacts.contains(encode(account.mobile)))) {
                        found.add(account.uid);
                    }
                }
                // updatecount: how many phone contacts the user has uploaded (0 = not matched yet)
                return userList(found, me).fluentPut("updatecount", me.contacts.size());
            }
            case "getDegreeFromFirends": {
                int first = i(p, "uid"), second = i(p, "u2id");
                return ok().fluentPut("degree", degree(first, second)).fluentPut("existu2info", users.containsKey(second));
            }
            case "getMiddleman": {
                Account first = users.get(i(p, "uid")), second = users.get(i(p, "u2id"));
                if (first == null || second == null) return fail("用户不存在");
                Set<Integer> common = new LinkedHashSet<>(first.friends);
                common.retainAll(second.friends);
                JSONArray list = new JSONArray();
                for (int uid : common) list.add(user(users.get(uid), me));
                return ok().fluentPut("getMiddleMan", list);
            }
            case "serchmobile": {
                Account found = byMobile(s(p, "mobile"));
                if (found == null) return fail("该用户还未注册");
                return ok().fluentPut("user", user(found, me));
            }
            case "searchForName": {
                List<Integer> found = new ArrayList<>();
                String name = s(p, "name");
                for (Account account : users.values()) {
                    String own = account.profile.getString("name");
                    if (account != me && !name.isEmpty() && own != null && own.contains(name)) found.add(account.uid);
                }
                return userList(found, me);
            }
            case "iscollected": {
                Account other = users.get(i(p, "touid"));
                if (other == null) return fail("用户不存在");
                mark(other.collectedBy, me.uid, b(p, "iscollected"));
                return ok();
            }
            case "isvaluableperson": {
                Account other = users.get(i(p, "checkuid"));
                if (other == null) return fail("用户不存在");
                mark(other.valuableBy, me.uid, b(p, "isvaluableperson"));
                return ok().fluentPut("count", other.valuableBy.size());
            }
            // jobs and the referral events
            case "collectJob":
            case "isValuableJob":
            case "requestJob":
            case "recommendJob":
            case "Applyforjob": {
                Job job = jobs.get(i(p, "jobid"));
                if (job == null || job.closed) return fail("职位不存在或已关闭");
                if (action.equals("collectJob")) mark(job.collect, me.uid, b(p, "iscollected"));
                if (action.equals("isValuableJob")) mark(job.valuable, me.uid, b(p, "isValuableJob"));
                if (action.equals("requestJob")) newEvent(5, me.uid, i(p, "u1id"), job.uid, job, "").to.put(i(p, "u1id"), 5);
                if (action.equals("Applyforjob")) newEvent(5, me.uid, 0, job.uid, job, "").to.put(job.uid, 7);
                if (action.equals("recommendJob")) {
                    Event event = newEvent(1, me.uid, i(p, "u1id"), job.uid, job, s(p, "recommend"));
                    event.to.put(i(p, "u1id"), 1);
                    if (job.uid != me.uid) event.to.put(job.uid, 6);
                }
                // The app shows the info of a sent request or recommendation to its sender.
                return ok().fluentPut("info", action.equals("requestJob") ? "求推荐已发出" : action.equals("recommendJob") ? "推荐已发出" : "");
            }
            case "getibole":
                return eventList(e -> e.uid == me.uid, p, me, false);
            case "getiboletome":
                me.eventsSeen = now();
                // A job's publisher gets its recommendations (6) and applications (7) per job, from getiboletomeofJob.
                return eventList(e -> e.to.containsKey(me.uid) && e.to.get(me.uid) != 6 && e.to.get(me.uid) != 7, p, me, true);
            case "getiboletomeofJob":
                return eventList(e -> e.to.containsKey(me.uid) && e.jobid == i(p, "jobid"), p, me, true);
            case "getWorkingJob": {
                int owner = p.containsKey("uid") ? i(p, "uid") : me.uid;
                JSONArray list = new JSONArray();
                for (Job job : reversed(jobs.values())) {
                    if (job.uid != owner || job.closed) continue;
                    int pending = 0;
                    for (Event event : events) {
                        if (event.jobid == job.id && event.state == 0 && event.to.containsKey(owner)) pending++;
                    }
                    list.add(new JSONObject().fluentPutAll(job.fields).fluentPut("jobid", job.id).fluentPut("circleid", job.circleid)
                            .fluentPut("workyear", String.valueOf(job.fields.getIntValue("workyear")))
                            .fluentPut("isclose", job.closed).fluentPut("newrequest", pending));
                }
                return ok().fluentPut("job", list);
            }
            // messages
            case "getMessage": {
                String time = s(p, "time");
                int size = p.containsKey("page") ? i(p, "page") : 10;
                JSONArray list = new JSONArray();
                for (Message message : reversed(messages)) {
                    if (message.to != me.uid || (!time.isEmpty() && message.time.compareTo(time) >= 0)) continue;
                    if (list.size() == size) break;
                    message.read = true;
                    list.add(new JSONObject().fluentPut("msgid", message.id).fluentPut("type", message.type)
                            .fluentPut("state", message.state).fluentPut("msg", message.msg).fluentPut("time", message.time)
                            .fluentPut("user", user(users.get(message.from), me)));
                }
                return ok().fluentPut("MsgEvents", list);
            }
            case "delMessage": {
                Set<String> ids = new HashSet<>(Arrays.asList(s(p, "msgid").split(",")));
                messages.removeIf(m -> m.to == me.uid && ids.contains(String.valueOf(m.id)));
                return ok();
            }
            case "delallMessage":
                messages.removeIf(m -> m.to == me.uid);
                return ok();
            case "getNewMessageCount": {
                int unread = 0, newCircles = 0, newEvents = 0, todo = 0;
                for (Message message : messages) {
                    if (message.to == me.uid && !message.read) unread++;
                }
                for (Circle circle : circles.values()) {
                    if (!circle.deleted && me.friends.contains(circle.uid) && circle.time.compareTo(me.circlesSeen) > 0) newCircles++;
                }
                for (Event event : events) {
                    if (!event.to.containsKey(me.uid)) continue;
                    if (event.time.compareTo(me.eventsSeen) > 0) newEvents++;
                    if (event.state == 0) todo++;
                }
                return ok().fluentPut("msg", unread).fluentPut("circle", newCircles).fluentPut("ibole", newEvents).fluentPut("iboletodo", todo);
            }
            default:
                return null;
        }
    }

    private Account byMobile(String mobile) {
        for (Account account : users.values()) {
            if (account.mobile.equals(mobile)) return account;
        }
        return null;
    }

    private JSONObject session(Account account, boolean created) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, account.uid);
        return ok().fluentPut("uid", account.uid).fluentPut("sessionid", id).fluentPut("user", user(account, account))
                .fluentPut("new", created);
    }

    /** Contacts arrive as the app's PasswordEncoder encodes each mobile; stored mobiles are encoded the same way to match. */
    private static String encode(String mobile) {
        try {
            return (String) Class.forName("com.velnerex.util.PasswordEncoder").getMethod("encode", String.class).invoke(null, mobile);
        } catch (ReflectiveOperationException e) {
            return mobile;
        }
    }

    private static int compareVersions(String first, String second) {
        String[] a = first.split("\\."), b = second.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            int x = k < a.length && a[k].matches("\\d+") ? Integer.parseInt(a[k]) : 0;
            int y = k < b.length && b[k].matches("\\d+") ? Integer.parseInt(b[k]) : 0;
            if (x != y) return x - y;
        }
        return 0;
    }

    /** 3 oneself, 1 a friend, 2 a friend's friend, 0 no relation. */
    private int degree(int from, int to) {
        Account account = users.get(from);
        if (from == to) return 3;
        if (account == null || !users.containsKey(to)) return 0;
        if (account.friends.contains(to)) return 1;
        for (int friend : account.friends) {
            if (users.get(friend).friends.contains(to)) return 2;
        }
        return 0;
    }

    private void befriend(int first, int second) {
        users.get(first).friends.add(second);
        users.get(second).friends.add(first);
    }

    private void friendRequest(int from, int to) {
        for (Message message : messages) {
            if (message.type == 1 && message.from == from && message.to == to && message.state == 0) return;
        }
        if (!users.get(from).friends.contains(to)) message(to, from, 1, "请求加你为好友");
    }

    private void notice(int to, int from, String text) {
        if (to != from) message(to, from, 2, text);
    }

    private void message(int to, int from, int type, String text) {
        Message message = new Message();
        message.id = nextId++;
        message.to = to;
        message.from = from;
        message.type = type;
        message.msg = text;
        message.time = now();
        messages.add(message);
    }

    private static void mark(Set<Integer> set, int uid, boolean on) {
        if (on) set.add(uid);
        else set.remove(uid);
    }

    private static void mergeDetails(JSONArray stored, JSONArray posted, String idKey) {
        for (int k = 0; posted != null && k < posted.size(); k++) {
            JSONObject item = posted.getJSONObject(k);
            int id = item.getIntValue(idKey);
            boolean replaced = false;
            for (int n = 0; id > 0 && n < stored.size(); n++) {
                if (stored.getJSONObject(n).getIntValue(idKey) == id) {
                    stored.set(n, item);
                    replaced = true;
                }
            }
            if (!replaced) {
                item.put(idKey, stored.stream().mapToInt(o -> ((JSONObject) o).getIntValue(idKey)).max().orElse(0) + 1);
                stored.add(item);
            }
        }
    }

    private Circle newCircle(int type, int uid, int itemId) {
        Circle circle = new Circle();
        circle.id = nextId++;
        circle.type = type;
        circle.uid = uid;
        circle.itemId = itemId;
        circle.time = now();
        circles.put(circle.id, circle);
        return circle;
    }

    private Circle circleOf(int id) {
        Circle circle = circles.get(id);
        return circle == null || circle.deleted ? null : circle;
    }

    private Event newEvent(int type, int uid, int u1, int u2, Job job, String recommend) {
        Event event = new Event();
        event.id = nextId++;
        event.type = type;
        event.uid = uid;
        event.u1 = u1;
        event.u2 = u2;
        event.jobid = job == null ? 0 : job.id;
        event.recommend = recommend;
        event.time = now();
        events.add(event);
        return event;
    }

    private static <T> List<T> reversed(Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        java.util.Collections.reverse(list);
        return list;
    }

    private JSONObject circleList(Predicate<Circle> filter, Map<String, String> p, Account viewer) {
        String time = s(p, "time");
        int size = p.containsKey("page") ? i(p, "page") : 10, type = i(p, "type");
        JSONArray list = new JSONArray();
        for (Circle circle : reversed(circles.values())) {
            if (list.size() == size) break;
            if (circle.deleted || !filter.test(circle) || (type != 0 && circle.type != type)
                    || (!time.isEmpty() && circle.time.compareTo(time) >= 0)) continue;
            list.add(circle(circle, viewer));
        }
        return ok().fluentPut("circleEvents", list);
    }

    private JSONObject eventList(Predicate<Event> filter, Map<String, String> p, Account viewer, boolean received) {
        String time = s(p, "time");
        int size = p.containsKey("page") ? i(p, "page") : 10, type = i(p, "type");
        JSONArray list = new JSONArray();
        for (Event event : reversed(events)) {
            if (list.size() == size) break;
            if (!filter.test(event)) continue;
            int shownType = received ? event.to.get(viewer.uid) : event.type;
            if ((type != 0 && shownType != type)
                    || (!time.isEmpty() && event.time.compareTo(time) >= 0)) continue;
            Job job = jobs.get(event.jobid);
            JSONObject item = new JSONObject().fluentPut("eventid", event.id).fluentPut("type", shownType)
                    .fluentPut("state", event.state).fluentPut("state1", event.state).fluentPut("state2", event.state)
                    .fluentPut("istodo", received && event.state == 0).fluentPut("isfinish", event.state == 2)
                    .fluentPut("time", event.time).fluentPut("ReplyTime", event.replyTime).fluentPut("NewReplyTime", event.replyTime)
                    .fluentPut("recommend", event.recommend).fluentPut("user", user(users.get(event.uid), viewer))
                    .fluentPut("todoevents", new JSONArray());
            // The app reads u1 of a received row as the one who sent it (the recommender, the seeker
            // or friend who asked, the applicant), and u1 of the seeker's own request as the middleman
            // he asked. A publisher's recommendation (6) reads the candidate in u1 and the
            // recommender in u2; a recommended friend (14) reads the other one in u2.
            int u1 = received && shownType != 6 ? event.uid : event.u1;
            int u2 = received && shownType == 6 ? event.uid : received && shownType == 14 ? event.u1 : event.u2;
            if (u1 != 0) item.fluentPut("u1", user(users.get(u1), viewer)).put("person", user(users.get(u1), viewer));
            if (u2 != 0) item.put("u2", user(users.get(u2), viewer));
            if (job != null) {
                item.put("job", new JSONObject().fluentPut("jobid", job.id).fluentPut("circleid", job.circleid)
                        .fluentPut("company", job.fields.get("company")).fluentPut("position", job.fields.get("position"))
                        .fluentPut("workyear", job.fields.getIntValue("workyear")).fluentPut("user", user(users.get(job.uid), viewer)));
                item.put("publishStatic", publishStatic(job));
            }
            list.add(item);
        }
        return ok().fluentPut("iboleEvents", list);
    }

    private JSONObject publishStatic(Job job) {
        int todo = 0, recommend = 0, request = 0, recommendok = 0, relay = 0;
        for (Event event : events) {
            if (event.jobid != job.id) continue;
            if (event.state == 0 && event.to.containsKey(job.uid)) todo++;
            if (event.type == 1) recommend++;
            if (event.type == 1 && event.state == 2) recommendok++;
            if (event.type == 5) request++;
        }
        for (Circle circle : circles.values()) {
            if (circle.origin != null && circle.origin.id == job.circleid) relay++;
        }
        return new JSONObject().fluentPut("todo", todo).fluentPut("see", circles.get(job.circleid).see).fluentPut("recommend", recommend)
                .fluentPut("request", request).fluentPut("relay", relay).fluentPut("recommendok", recommendok);
    }

    private JSONObject userList(Collection<Integer> ids, Account viewer) {
        JSONArray list = new JSONArray();
        for (int uid : ids) list.add(user(users.get(uid), viewer));
        return ok().fluentPut("users", list).fluentPut("getMiddleMan", null);
    }

    private static JSONArray photos(List<String> urls) {
        JSONArray list = new JSONArray();
        for (String url : urls) list.add(new JSONObject().fluentPut("photo", url));
        return list;
    }

    private JSONObject user(Account account, Account viewer) {
        JSONObject user = new JSONObject().fluentPut("uid", account.uid).fluentPut("checkuid", account.uid);
        for (String key : new String[]{"name", "company", "workcity", "position", "headIcon", "state", "workyear"}) {
            if (account.profile.containsKey(key)) user.put(key, account.profile.get(key));
        }
        if (viewer.name2.containsKey(account.uid)) user.put("name2", viewer.name2.get(account.uid));
        return user.fluentPut("tag", String.join(",", account.tags.keySet()))
                .fluentPut("degree", degree(viewer.uid, account.uid)).fluentPut("isvaluableperson", account.valuableBy.contains(viewer.uid))
                .fluentPut("iscollected", account.collectedBy.contains(viewer.uid)).fluentPut("userkind", 0);
    }

    private JSONObject relation(Account viewer, Account account) {
        int[] rating = account.ratings.getOrDefault(viewer.uid, new int[3]);
        return user(account, viewer).fluentPut("v1", rating[0]).fluentPut("v2", rating[1]).fluentPut("v3", rating[2]);
    }

    private JSONObject checkUser(Account account) {
        int[] sum = new int[3];
        for (int[] rating : account.ratings.values()) {
            for (int k = 0; k < 3; k++) sum[k] += rating[k];
        }
        int raters = Math.max(1, account.ratings.size());
        return new JSONObject().fluentPutAll(account.profile).fluentPut("checkuid", account.uid).fluentPut("mobile", account.mobile)
                .fluentPut("tag", String.join(",", account.tags.keySet())).fluentPut("v1", sum[0] / raters)
                .fluentPut("v2", sum[1] / raters).fluentPut("v3", sum[2] / raters)
                .fluentPut("V123", (sum[0] / raters + sum[1] / raters + sum[2] / raters) / 3).fluentPut("valuableperson", account.valuableBy.size())
                .fluentPut("photocount", account.photos.size()).fluentPut("iconuploaded", account.profile.getString("headIcon").contains(DEFAULT_HEAD) ? 0 : 1)
                .fluentPut("detailsvisible", true);
    }

    private JSONObject circle(Circle circle, Account viewer) {
        Circle item = circle.origin == null ? circle : circle.origin;
        JSONObject event = new JSONObject().fluentPut("circleid", circle.id).fluentPut("type", item.type).fluentPut("time", circle.time)
                .fluentPut("user", user(users.get(circle.uid), viewer)).fluentPut("see", circle.see)
                .fluentPut("praise", circle.praise.size()).fluentPut("collected", circle.collect.size())
                .fluentPut("commented", circle.comments.size()).fluentPut("ispraise", circle.praise.contains(viewer.uid))
                .fluentPut("iscollected", circle.collect.contains(viewer.uid)).fluentPut("isrelay", circle.origin != null)
                .fluentPut("reviews", circle.origin == null ? "" : circle.text);
        if (item.type == 1) {
            Article article = articles.get(item.itemId);
            event.put("article", new JSONObject().fluentPut("articleid", article.id).fluentPut("content", article.content)
                    .fluentPut("user", user(users.get(item.uid), viewer)).fluentPut("photos", photos(article.photos)));
        } else if (item.type == 2) {
            event.put("job", job(jobs.get(item.itemId), viewer));
        } else {
            Account person = users.get(item.itemId);
            event.put("person", new JSONObject().fluentPutAll(person.profile).fluentPut("personid", person.uid)
                    .fluentPut("degree", degree(viewer.uid, person.uid)).fluentPut("user", user(person, viewer))
                    .fluentPut("name2", viewer.name2.getOrDefault(person.uid, "")).fluentPut("recommend", item.text)
                    .fluentPut("photos", photos(person.photos)).fluentPut("photocount", person.photos.size())
                    .fluentPut("iconuploaded", person.profile.getString("headIcon").contains(DEFAULT_HEAD) ? 0 : 1).fluentPut("detailsvisible", true)
                    .fluentPut("iscollected", person.collectedBy.contains(viewer.uid))
                    .fluentPut("isvaluableperson", person.valuableBy.contains(viewer.uid))
                    .fluentPut("valuableperson", person.valuableBy.size()));
        }
        return event;
    }

    private JSONObject job(Job job, Account viewer) {
        return new JSONObject().fluentPutAll(job.fields).fluentPut("jobid", job.id).fluentPut("degree", degree(viewer.uid, job.uid))
                .fluentPut("user", user(users.get(job.uid), viewer)).fluentPut("photos", photos(job.photos))
                .fluentPut("photocount", job.photos.size()).fluentPut("isCollected", job.collect.contains(viewer.uid))
                .fluentPut("isValuableJob", job.valuable.contains(viewer.uid)).fluentPut("valuablejob", job.valuable.size())
                .fluentPut("isclose", job.closed).fluentPut("detailsvisible", true);
    }
}
