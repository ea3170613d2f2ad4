package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import server.AppServer.Fail;
import server.AppServer.Raw;

/**
 * The in-memory state of the server stand-in and the answer of every endpoint, computed from it
 * and from the request. Not thread-safe: AppServer calls it under its lock.
 */
public class ServerState {

    /** Signs upload-token requests (the app sends md5(fname + key)). */
    static final String UPLOAD_HASH_KEY = "valtavik_upload";

    static final int MISSING = 10001, WRONG_CODE = 10002, BAD_PHONE = 10003, NOT_FOUND = 10004,
            TAKEN = 10005, NOT_ALLOWED = 10007, BAD_SIGN = 10008, TOKEN_INVALID = 80016;

    private final Random random = new Random();
    private final Gson gson = new Gson();
    private int nextId = 100;
    private long anchor = 0;

    /** Issued SMS codes by phone number; a test reads them as a person reads the SMS. */
    public final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>();
    final Map<Integer, JsonObject> themes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tags = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Diary> diaries = new LinkedHashMap<>();
    final Map<Integer, Doctor> doctors = new LinkedHashMap<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> brands = new ArrayList<>();
    final List<JsonObject> splashes = new ArrayList<>();
    /** Pushes sent through push/test and lines of uploaded event logs. */
    public final List<Map<String, String>> pushes = new ArrayList<>();
    public final List<String> eventLog = new ArrayList<>();
    /** The newest published app version; none until a test publishes one. */
    public String latestVersion = "";
    /** The welcome tip of user/getConfig (nickname, profileIcon, content); none until a test publishes one. */
    public final Map<String, String> popup = new LinkedHashMap<>();
    /** Files uploaded the way Qiniu takes them, by key; served under /upload/. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Set<String> uploadTokens = new LinkedHashSet<>();

    static class User {
        int user_id;
        String mobile = "";
        String nickname = "";
        String headimg = "";
        String password = "";
        String wxopenid = "";
        String qqopenid = "";
        int doctor_id;
        Set<Integer> myDoctors = new LinkedHashSet<>();
        Set<Integer> readNotices = new LinkedHashSet<>();
        /** Sync records by table, each table by sync_key. */
        Map<String, Map<String, JsonObject>> sync = new LinkedHashMap<>();
    }

    static class Post {
        int post_id, post_theme_id, post_diary_id, user_id, post_view;
        String post_title = "", post_summary = "", post_content = "", post_headimg = "", positive_img = "",
                side_img = "", post_ip = "", post_add_time = "", post_update_time = "";
        List<Integer> tagIds = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>();
        Set<Integer> stores = new LinkedHashSet<>();
    }

    static class Diary {
        int diary_id, user_id, doctor_id, diary_theme_id;
        String diary_name = "", last_update_time = "";
    }

    static class Doctor {
        int doctor_id, user_id;
        String true_name, clinic_name, city, district;
        /** Bindings "plan:12" / "diary:7" by user id. */
        Map<Integer, Set<String>> biz = new HashMap<>();
    }

    /** The server's own address, for the links and pictures of its answers. */
    final String base;

    ServerState(String base) {
        this.base = base;
        theme(1, "牙套问答", "question");
        theme(2, "牙套日记", "diary");
        theme(3, "牙套故事", "story");
        theme(4, "自由讨论", "");
        tag(1, 1, "佩戴疼痛");
        tag(2, 1, "清洁护理");
        tag(3, 2, "矫正第一月");
        tag(4, 2, "复诊记录");
        tag(5, 4, "经验分享");
        doctor(1, "王医生", "晨曦口腔", "上海", "徐汇区");
        doctor(2, "李医生", "齿悦口腔", "北京", "朝阳区");
        doctor(3, "张医生", "微笑诊所", "上海", "浦东新区");
        brand(1, "angelalign时代天使", 14, 1);
        brand(2, "angelalign Pro时代天使", 7, 2);
        brand(3, "invisalign隐适美", 14, 1);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", 1);
        notice.addProperty("title", "欢迎使用");
        notice.addProperty("content", "记录佩戴，按时复诊。");
        notices.add(notice);
        JsonObject splash = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        splash.addProperty("id", 1);
        splash.addProperty("title", "按时佩戴");
        splash.addProperty("image_url", base + "/static/splash_1.png");
        splash.addProperty("jump_url", base + "/club/main");
        splash.addProperty("started_at", now - 86400);
        splash.addProperty("ended_at", now + 30 * 86400);
        splash.addProperty("duration", 3000);
        splash.addProperty("updated_at", now);
        splash.addProperty("enabled", true);
        splash.addProperty("level", 1);
        splashes.add(splash);
    }

    /** The answer of one endpoint: the data of {errcode:0, errmsg, data}, or a Raw answer. */
    Object answer(String path, Map<String, String> p, String body, Map<String, byte[]> files) {
        switch (path) {
            // accounts
            case "login/fcode":
            case "login/wxcode":
            case "login/qqcode":
                return sendCode(p);
            case "login/login":
                return loginAnswer(codeUser(p), "");
            case "login/wxbind":
                return bindSocial(p, true);
            case "login/qqbind":
                return bindSocial(p, false);
            case "login/wxlogin":
                return socialLogin(p, true);
            case "login/qqlogin":
                return socialLogin(p, false);
            case "login/upinfo":
                return completeInfo(p);
            case "login/wxinbind":
                return bindToAccount(p, true);
            case "login/qqinbind":
                return bindToAccount(p, false);
            case "login/changePassword":
                user(p).password = need(p, "password");
                return null;
            case "login/resetPassword": {
                User user = codeUser(p);
                user.password = need(p, "password");
                return null;
            }
            case "braces/logout":
                user(p);
                tokens.remove(p.get("token"));
                return null;
            case "user/info":
                return userInfo(user(p));
            case "user/bind":
                return bindInfo(user(p));
            case "user/getConfig":
                return config(p);
            case "user/startApp":
                return startApp(p);
            case "user/firstTips":
                return messageTip(user(p));
            case "user/postUserData":
                return usersOfPhones(p);
            case "user/score":
                return score(user(p));
            case "push/test":
                pushes.add(new LinkedHashMap<>(p));
                return null;
            // community
            case "index/notice":
                return readNotices(user(p));
            case "index/banner":
                return banners();
            case "index/category":
                return new ArrayList<>(themes.values());
            case "index/msg_all":
                return homePoints(user(p));
            case "post/getTheme":
                return new ArrayList<>(themes.values());
            case "post/getThemeFilter":
                return themesToPost();
            case "post/getTag":
                return tagsOf(Integer.parseInt(need(p, "theme_id")));
            case "post/sendPost":
                return savePost(user(p), new Post(), p);
            case "post/editPost":
                return savePost(user(p), ownPost(p), p);
            case "post/postDetail":
                return postDetail(p);
            case "post/delPost":
                posts.remove(ownPost(p).post_id);
                return null;
            case "post/postOpt":
                return postOption(p);
            case "post/myPower":
                user(p);
                return new String[]{"store", "edit", "del"};
            case "post/diaryList":
                return diaryList(user(p));
            case "post/createDiary":
                return saveDiary(user(p), new Diary(), p);
            case "post/modifyDiaryName":
                return saveDiary(user(p), ownDiary(p), p);
            // doctors
            case "user/search_doctor":
                return searchDoctors(user(p), p.getOrDefault("kw", ""));
            case "user/doctor_list":
                return myDoctors(user(p));
            case "user/operate_doctor_list":
                return operateDoctor(p);
            case "user/bind_biz":
                return bindBiz(p, true);
            case "user/unbind_biz":
                return bindBiz(p, false);
            // plans and sync
            case "braces/get_brand_list":
                return brands;
            case "braces/create_plan":
                return savePlan(p);
            case "braces/delete_plan":
                return deletePlan(p);
            case "braces/delete_stage":
                return deleteStage(p);
            case "braces_tool/sync_v2":
                return sync(user(p), need(p, "payload"), true);
            case "braces_tool/upload":
                sync(user(p), need(p, "payload"), false);
                return null;
            // ExternalApi
            case "qiniu/token":
                return uploadToken(p);
            case "sns/oauth2/access_token":
                return wxAccessToken(p);
            case "sns/userinfo":
                return wxUserInfo(p);
            case "log/upload":
                for (String line : body.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        eventLog.add(line);
                    }
                }
                return null;
            case "":
                return qiniuUpload(p, files.get("file"));
            default:
                if (path.startsWith("upload/") && uploads.containsKey(path.substring(7))) {
                    return new Raw("application/octet-stream", uploads.get(path.substring(7)));
                }
                if (path.startsWith("static/")) {
                    return new Raw("image/png", png());
                }
                if (path.startsWith("club/")) {
                    return new Raw("text/html; charset=utf-8", ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                }
                throw new Fail(404, "没有这个接口: " + path);
        }
    }

    // ------------------------------------------------------------------ accounts

    private Object sendCode(Map<String, String> p) {
        String mobile = need(p, "mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new Fail(BAD_PHONE, "手机号格式错误");
        }
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    /** The user of the phone whose SMS code the request carries (registered on first login). */
    private User codeUser(Map<String, String> p) {
        String mobile = need(p, "mobile");
        String code = need(p, "smcode");
        if (!code.equals(smsCodes.get(mobile))) {
            throw new Fail(WRONG_CODE, "验证码错误");
        }
        smsCodes.remove(mobile);
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        User user = new User();
        user.user_id = ++nextId;
        user.mobile = mobile;
        users.put(user.user_id, user);
        return user;
    }

    private User user(Map<String, String> p) {
        Integer id = tokens.get(p.get("token"));
        if (id == null) {
            throw new Fail(TOKEN_INVALID, "身份已失效，请重新登录");
        }
        return users.get(id);
    }

    private String newToken(User user) {
        String token = md5(user.user_id + ":" + System.nanoTime() + ":" + random.nextLong());
        tokens.put(token, user.user_id);
        return token;
    }

    /** LoginResultDataModel / CompliteInforDataModel / WX_QQLoginResultDataModel. */
    private Map<String, Object> loginAnswer(User user, String openid) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", newToken(user));
        data.put("isregi", user.nickname.isEmpty() ? 0 : 1);
        data.put("is_doctor", user.doctor_id > 0 ? 1 : 2);
        data.put("user_id", user.user_id);
        data.put("mobile", user.mobile);
        data.put("openid", openid);
        data.put("isbind", 1);
        return data;
    }

    private Object bindSocial(Map<String, String> p, boolean wechat) {
        String openid = need(p, "openid");
        User owner = byOpenid(openid, wechat);
        User user = codeUser(p);
        if (owner != null && owner != user) {
            throw new Fail(TAKEN, wechat ? "该微信已绑定其他账号" : "该QQ已绑定其他账号");
        }
        setOpenid(user, openid, wechat);
        if (user.nickname.isEmpty()) {
            user.nickname = p.getOrDefault("nickname", "");
            user.headimg = p.getOrDefault("headimg", "");
        }
        return loginAnswer(user, openid);
    }

    private Object socialLogin(Map<String, String> p, boolean wechat) {
        String openid = need(p, "openid");
        User user = byOpenid(openid, wechat);
        if (user != null) {
            return loginAnswer(user, openid);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openid", openid);
        data.put("isbind", 0);
        data.put("isregi", 0);
        data.put("token", "");
        data.put("user_id", 0);
        data.put("mobile", "");
        return data;
    }

    private Object bindToAccount(Map<String, String> p, boolean wechat) {
        User user = user(p);
        String openid = need(p, "openid");
        User owner = byOpenid(openid, wechat);
        if (owner != null && owner != user) {
            throw new Fail(TAKEN, wechat ? "该微信已绑定其他账号" : "该QQ已绑定其他账号");
        }
        setOpenid(user, openid, wechat);
        return bindInfo(user);
    }

    private User byOpenid(String openid, boolean wechat) {
        for (User user : users.values()) {
            if (openid.equals(wechat ? user.wxopenid : user.qqopenid)) {
                return user;
            }
        }
        return null;
    }

    private static void setOpenid(User user, String openid, boolean wechat) {
        if (wechat) {
            user.wxopenid = openid;
        } else {
            user.qqopenid = openid;
        }
    }

    private Object completeInfo(Map<String, String> p) {
        User user = user(p);
        user.nickname = need(p, "nickname");
        if (p.containsKey("headimg")) {
            user.headimg = p.get("headimg");
        }
        Map<String, Object> data = loginAnswer(user, "");
        tokens.remove(data.get("token"));
        data.put("token", p.get("token"));
        return data;
    }

    private Object userInfo(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.user_id);
        data.put("mobile", user.mobile);
        data.put("nickname", user.nickname);
        data.put("headimg", user.headimg);
        data.put("doctor_id", user.doctor_id);
        data.put("doctor_id_encode", user.doctor_id > 0 ? md5("doctor" + user.doctor_id).substring(0, 12) : "");
        return data;
    }

    private Object bindInfo(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobiles", user.mobile.length() == 11 ? user.mobile.substring(0, 3) + "****" + user.mobile.substring(7) : user.mobile);
        data.put("mobile", user.mobile);
        data.put("qqopenid", user.qqopenid.isEmpty() ? "0" : "1");
        data.put("wxopenid", user.wxopenid.isEmpty() ? "0" : "1");
        return data;
    }

    private Object config(Map<String, String> p) {
        User user = tokens.containsKey(p.get("token")) ? user(p) : null;
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("user_id", user == null ? 0 : user.user_id);
        userInfo.put("user_type", user == null ? 0 : user.doctor_id > 0 ? 2 : 1);
        userInfo.put("mobile", user == null ? "" : user.mobile);
        Map<String, Object> popup = new LinkedHashMap<>(this.popup);
        popup.put("is_activity", this.popup.isEmpty() ? 0 : 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_info", userInfo);
        data.put("activity_popup", popup);
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> current = new ArrayList<>();
        for (JsonObject splash : splashes) {
            if (splash.get("started_at").getAsLong() <= now && splash.get("ended_at").getAsLong() >= now) {
                current.add(splash);
            }
        }
        data.put("splash", current);
        return data;
    }

    private Object startApp(Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("version", latestVersion);
        boolean older = !latestVersion.isEmpty() && compareVersions(p.getOrDefault("version", ""), latestVersion) < 0;
        data.put("update", older ? 1 : 0);
        data.put("debug", 0);
        data.put("url", older ? base + "/static/app-" + latestVersion + ".apk" : "");
        data.put("upgrade_title", older ? "发现新版本 " + latestVersion : "");
        data.put("upgrade_content", "");
        return data;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    private Object messageTip(User user) {
        int unread = notices.size() - user.readNotices.size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg", unread > 0 ? "你有" + unread + "条新消息" : "");
        return data;
    }

    private Object readNotices(User user) {
        for (JsonObject notice : notices) {
            user.readNotices.add(notice.get("id").getAsInt());
        }
        return notices;
    }

    private Object banners() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : posts.values()) {
            if (!post.post_headimg.isEmpty()) {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("post_id", post.post_id);
                banner.put("title", post.post_title);
                banner.put("image", post.post_headimg);
                list.add(banner);
            }
        }
        return list;
    }

    /** Phone numbers of old per-phone databases to user ids: {"mobile_user_id": {phone: id}}. */
    private Object usersOfPhones(Map<String, String> p) {
        JsonObject ids = new JsonObject();
        for (String phone : list(need(p, "mobile"))) {
            for (User user : users.values()) {
                if (user.mobile.equals(phone)) {
                    ids.addProperty(phone, String.valueOf(user.user_id));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("mobile_user_id", ids);
        return data;
    }

    private Object score(User user) {
        int score = 0;
        for (Post post : posts.values()) {
            if (post.user_id == user.user_id) {
                score += 10;
            }
        }
        score += table(user, "record").size();
        long daysRemaining = 0;
        for (JsonObject stage : table(user, "stage").values()) {
            if (stage.get("status").getAsInt() == 0) {
                long end = parseDate(stage.get("end_time").getAsString());
                daysRemaining = Math.max(daysRemaining, (end - System.currentTimeMillis()) / 86400000L + 1);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("score", score);
        data.put("days_remaining", daysRemaining);
        data.put("url", base + "/club/score");
        return data;
    }

    private Object homePoints(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("club", notices.size() > user.readNotices.size() ? 1 : 0);
        data.put("appoint", user.myDoctors.isEmpty() ? 0 : 1);
        data.put("order", 0);
        data.put("health", table(user, "stage").isEmpty() ? 0 : 1);
        return data;
    }

    // ------------------------------------------------------------------ posts and diaries

    private void theme(int id, String name, String usage) {
        JsonObject theme = new JsonObject();
        theme.addProperty("theme_id", id);
        theme.addProperty("theme_name", name);
        theme.addProperty("theme_summary", name);
        theme.addProperty("theme_headimg", base + "/static/theme_" + id + ".png");
        theme.addProperty("theme_usage", usage);
        themes.put(id, theme);
    }

    private void tag(int id, int themeId, String name) {
        JsonObject tag = new JsonObject();
        tag.addProperty("tag_id", id);
        tag.addProperty("tag_name", name);
        tag.addProperty("tag_summary", name);
        tag.addProperty("tag_headimg", base + "/static/tag_" + id + ".png");
        tag.addProperty("theme_id", themeId);
        tags.put(id, tag);
    }

    /** The themes a plain post can go to (stories are written by the editors). */
    private Object themesToPost() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject theme : themes.values()) {
            if (!"story".equals(theme.get("theme_usage").getAsString())) {
                list.add(theme);
            }
        }
        return list;
    }

    private Object tagsOf(int themeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tag : tags.values()) {
            if (tag.get("theme_id").getAsInt() == themeId) {
                list.add(tag);
            }
        }
        return list;
    }

    private Post ownPost(Map<String, String> p) {
        Post post = posts.get(Integer.parseInt(need(p, "post_id")));
        if (post == null) {
            throw new Fail(NOT_FOUND, "帖子不存在");
        }
        if (post.user_id != user(p).user_id) {
            throw new Fail(NOT_ALLOWED, "只能修改自己的帖子");
        }
        return post;
    }

    private Object savePost(User user, Post post, Map<String, String> p) {
        String content = need(p, "content");
        int themeId = Integer.parseInt(need(p, "theme_id"));
        if (!themes.containsKey(themeId)) {
            throw new Fail(NOT_FOUND, "主题不存在");
        }
        if (post.post_id == 0) {
            post.post_id = ++nextId;
            post.user_id = user.user_id;
            post.post_add_time = now();
            posts.put(post.post_id, post);
        }
        post.post_theme_id = themeId;
        post.post_content = content;
        post.post_title = p.getOrDefault("title", "");
        post.post_summary = p.getOrDefault("summary", "");
        post.post_headimg = p.getOrDefault("headimg", "");
        post.positive_img = p.getOrDefault("positive_img", "");
        post.side_img = p.getOrDefault("side_img", "");
        post.post_ip = p.getOrDefault("ip", "");
        post.post_diary_id = Integer.parseInt(p.getOrDefault("diary_id", "0").matches("-?\\d+") ? p.getOrDefault("diary_id", "0") : "0");
        post.tagIds.clear();
        for (String tag : p.getOrDefault("tag", "").split("[,\\s\\[\\]]+")) {
            if (tag.matches("\\d+") && tags.containsKey(Integer.parseInt(tag))) {
                post.tagIds.add(Integer.parseInt(tag));
            }
        }
        post.post_update_time = now();
        Diary diary = diaries.get(post.post_diary_id);
        if (diary != null) {
            diary.last_update_time = post.post_update_time;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("post_id", post.post_id);
        data.put("url", base + "/club/article/" + post.post_id);
        return data;
    }

    /** PostInforResultDataModule of post_id, seen by the user of the token (if any). */
    private Object postDetail(Map<String, String> p) {
        Post post = posts.get(Integer.parseInt(need(p, "post_id")));
        if (post == null) {
            throw new Fail(NOT_FOUND, "帖子不存在");
        }
        int viewer = tokens.containsKey(p.get("token")) ? user(p).user_id : 0;
        post.post_view++;
        User author = users.get(post.user_id);
        JsonObject data = gson.toJsonTree(post).getAsJsonObject();
        data.remove("tagIds");
        data.remove("likes");
        data.remove("stores");
        data.remove("user_id");
        data.addProperty("post_status", 0);
        data.addProperty("post_like", post.likes.size());
        data.addProperty("post_store", post.stores.size());
        data.addProperty("is_like", post.likes.contains(viewer) ? 1 : 0);
        data.addProperty("is_store", post.stores.contains(viewer) ? 1 : 0);
        data.addProperty("is_self", post.user_id == viewer ? 1 : 0);
        data.addProperty("user_nick", author == null ? "" : author.nickname);
        data.addProperty("user_headimg", author == null ? "" : author.headimg);
        data.addProperty("user_type", author != null && author.doctor_id > 0 ? 2 : 1);
        Diary diary = diaries.get(post.post_diary_id);
        data.addProperty("post_diary_name", diary == null ? "" : diary.diary_name);
        data.add("theme", themes.get(post.post_theme_id));
        JsonArray tagList = new JsonArray();
        for (int tagId : post.tagIds) {
            tagList.add(tags.get(tagId));
        }
        data.add("tag", tagList);
        return data;
    }

    /** opt_type 0 stores the post, 1 takes it out of the store. */
    private Object postOption(Map<String, String> p) {
        User user = user(p);
        Post post = posts.get(Integer.parseInt(need(p, "post_id")));
        if (post == null) {
            throw new Fail(NOT_FOUND, "帖子不存在");
        }
        if ("1".equals(need(p, "opt_type"))) {
            post.stores.remove(user.user_id);
        } else {
            post.stores.add(user.user_id);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_store", post.stores.contains(user.user_id) ? 1 : 0);
        data.put("post_store", post.stores.size());
        return data;
    }

    private Diary ownDiary(Map<String, String> p) {
        Diary diary = diaries.get(Integer.parseInt(need(p, "diary_id")));
        if (diary == null || diary.user_id != user(p).user_id) {
            throw new Fail(NOT_FOUND, "日记本不存在");
        }
        return diary;
    }

    private Object saveDiary(User user, Diary diary, Map<String, String> p) {
        diary.diary_name = need(p, "diary_name");
        if (diary.diary_id == 0) {
            diary.diary_id = ++nextId;
            diary.user_id = user.user_id;
            diary.diary_theme_id = 2;
            diaries.put(diary.diary_id, diary);
        }
        diary.last_update_time = now();
        String doctorId = p.getOrDefault("doctor_id", "");
        if (doctorId.matches("\\d+") && doctors.containsKey(Integer.parseInt(doctorId))) {
            bind(user, doctors.get(Integer.parseInt(doctorId)), "diary:" + diary.diary_id, true);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("diary_id", diary.diary_id);
        data.put("diary_name", diary.diary_name);
        return data;
    }

    private Object diaryList(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Diary diary : diaries.values()) {
            if (diary.user_id != user.user_id) {
                continue;
            }
            int count = 0, views = 0, likes = 0, stores = 0;
            for (Post post : posts.values()) {
                if (post.post_diary_id == diary.diary_id) {
                    count++;
                    views += post.post_view;
                    likes += post.likes.size();
                    stores += post.stores.size();
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("diary_id", diary.diary_id);
            item.put("diary_name", diary.diary_name);
            item.put("diary_post_num", count);
            item.put("last_update_time", diary.last_update_time);
            item.put("diary_view_num", views);
            item.put("diary_like_num", likes);
            item.put("diary_store_num", stores);
            item.put("diary_reply_num", 0);
            item.put("diary_theme_id", diary.diary_theme_id);
            list.add(item);
        }
        return list;
    }

    // ------------------------------------------------------------------ doctors

    private void doctor(int id, String name, String clinic, String city, String district) {
        Doctor doctor = new Doctor();
        doctor.doctor_id = id;
        doctor.user_id = 10 + id;
        doctor.true_name = name;
        doctor.clinic_name = clinic;
        doctor.city = city;
        doctor.district = district;
        doctors.put(id, doctor);
    }

    /** MyDoctorResultDataModuleNew of a doctor for a user. */
    private Map<String, Object> doctorItem(Doctor doctor, User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("doctor_id", doctor.doctor_id);
        item.put("user_id", doctor.user_id);
        item.put("true_name", doctor.true_name);
        item.put("profileIcon", base + "/static/doctor_" + doctor.doctor_id + ".png");
        item.put("beizhi_auth", 1);
        item.put("city", doctor.city);
        item.put("district", doctor.district);
        item.put("clinic_name", doctor.clinic_name);
        item.put("is_beizhi_doctor", user.myDoctors.contains(doctor.doctor_id) ? 1 : 0);
        List<Map<String, Object>> biz = new ArrayList<>();
        for (String binding : doctor.biz.getOrDefault(user.user_id, new LinkedHashSet<>())) {
            String[] parts = binding.split(":");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("biz_type", "plan".equals(parts[0]) ? 2 : 1);
            b.put("user_biz_id", Integer.parseInt(parts[1]));
            biz.add(b);
            if ("plan".equals(parts[0])) {
                item.put("plan_id", Integer.parseInt(parts[1]));
            }
        }
        item.put("biz", biz);
        return item;
    }

    private Object searchDoctors(User user, String kw) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Doctor doctor : doctors.values()) {
            if ((doctor.true_name + doctor.clinic_name + doctor.city + doctor.district).contains(kw)) {
                found.add(doctorItem(doctor, user));
            }
        }
        return doctorPage(kw, found);
    }

    private Object myDoctors(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : user.myDoctors) {
            list.add(doctorItem(doctors.get(id), user));
        }
        return doctorPage("", list);
    }

    private static Object doctorPage(String kw, List<Map<String, Object>> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", 1);
        data.put("rows", list.size());
        data.put("kw", kw);
        data.put("data", list);
        return data;
    }

    private Doctor doctorOf(Map<String, String> p) {
        Doctor doctor = doctors.get(Integer.parseInt(need(p, "doctor_id")));
        if (doctor == null) {
            throw new Fail(NOT_FOUND, "医生不存在");
        }
        return doctor;
    }

    /** operate_type "add" puts the doctor into my doctors, "remove" takes him out. */
    private Object operateDoctor(Map<String, String> p) {
        User user = user(p);
        Doctor doctor = doctorOf(p);
        if ("remove".equals(need(p, "operate_type"))) {
            user.myDoctors.remove(doctor.doctor_id);
            doctor.biz.remove(user.user_id);
        } else {
            user.myDoctors.add(doctor.doctor_id);
        }
        return doctorItem(doctor, user);
    }

    /** operate_type "plan" or "diary", biz_id the plan or diary book. */
    private Object bindBiz(Map<String, String> p, boolean bind) {
        User user = user(p);
        Doctor doctor = doctorOf(p);
        String type = need(p, "operate_type");
        String biz = type + ":" + need(p, "biz_id");
        if (bind) {
            for (Doctor other : doctors.values()) {
                other.biz.getOrDefault(user.user_id, new LinkedHashSet<>()).remove(biz);
            }
        }
        bind(user, doctor, biz, bind);
        return doctorItem(doctor, user);
    }

    private static void bind(User user, Doctor doctor, String biz, boolean bind) {
        Set<String> set = doctor.biz.computeIfAbsent(user.user_id, k -> new LinkedHashSet<>());
        if (bind) {
            user.myDoctors.add(doctor.doctor_id);
            set.add(biz);
        } else {
            set.remove(biz);
        }
    }

    // ------------------------------------------------------------------ plans and sync

    private void brand(int id, String title, int days, int pairs) {
        JsonObject brand = new JsonObject();
        brand.addProperty("brand_id", id);
        brand.addProperty("brand_title", title);
        brand.addProperty("brand_img", base + "/static/brand_" + id + ".png");
        brand.addProperty("brand_memo", title);
        brand.addProperty("brand_days", days);
        brand.addProperty("brand_hours", 20);
        brand.addProperty("brand_step_pair_number", pairs);
        brands.add(brand);
    }

    private Map<String, JsonObject> table(User user, String name) {
        return user.sync.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Date-time fields of the sync tables, always answered as "yyyy-MM-dd HH:mm:ss". */
    private static final Map<String, String[]> DATE_TIMES = new HashMap<>();

    static {
        DATE_TIMES.put("stage", new String[]{"start_time", "end_time", "first_use_time"});
        DATE_TIMES.put("event", new String[]{"date"});
        DATE_TIMES.put("step_pair_create_date", new String[]{"date"});
        DATE_TIMES.put("record", new String[]{"current_date"});
    }

    private void put(User user, String name, JsonObject record) {
        for (String field : DATE_TIMES.getOrDefault(name, new String[0])) {
            if (record.has(field) && !record.get(field).isJsonNull() && !record.get(field).getAsString().isEmpty()) {
                String value = record.get(field).getAsString();
                try {
                    Date date = new SimpleDateFormat(value.contains(":") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(value);
                    record.addProperty(field, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                } catch (java.text.ParseException e) {
                    throw new Fail(MISSING, "日期格式错误: " + value);
                }
            }
        }
        record.addProperty("sync_anchor", ++anchor);
        table(user, name).put(record.get("sync_key").getAsString(), record);
    }

    private JsonObject find(User user, String name, String field, int id) {
        for (JsonObject record : table(user, name).values()) {
            if (record.has(field) && record.get(field).getAsInt() == id) {
                return record;
            }
        }
        return null;
    }

    /** The user's live record of the same day of the same stage (stage_id, current_step, current_pair, current_day), or null. */
    private JsonObject sameDay(User user, JsonObject record) {
        for (JsonObject held : table(user, "record").values()) {
            boolean same = !(held.has("status") && held.get("status").getAsInt() == 1);
            for (String field : new String[]{"stage_id", "current_step", "current_pair", "current_day"}) {
                same &= held.has(field) && record.has(field) && held.get(field).getAsInt() == record.get(field).getAsInt();
            }
            if (same) {
                return held;
            }
        }
        return null;
    }

    /**
     * Creates a plan with its first stage, or with plan_id starts the next stage of that plan. Takes the
     * fields of either setup screen: type (1 braces, 2 retainer) and sub_type (the brand), or
     * brand_id with braces_count and the current pair/step/day/hours (an aligner stage, type 0).
     */
    private Object savePlan(Map<String, String> p) {
        User user = user(p);
        String startTime = need(p, "start_time");
        int brandId = Integer.parseInt(p.containsKey("brand_id") ? p.get("brand_id") : need(p, "sub_type"));
        JsonObject brand = null;
        for (JsonObject b : brands) {
            if (b.get("brand_id").getAsInt() == brandId) {
                brand = b;
            }
        }
        int type = Integer.parseInt(p.getOrDefault("type", "0"));
        int days = brand == null ? 14 : brand.get("brand_days").getAsInt();
        int count = Integer.parseInt(p.getOrDefault("braces_count", "0").matches("\\d+") ? p.getOrDefault("braces_count", "0") : "0");
        String endTime = p.containsKey("end_time") ? p.get("end_time")
                : new SimpleDateFormat("yyyy-MM-dd").format(new Date(parseDate(startTime) + (long) count * days * 86400000L));

        JsonObject plan;
        if (p.containsKey("plan_id")) {
            plan = find(user, "plan", "id", Integer.parseInt(p.get("plan_id")));
            if (plan == null) {
                throw new Fail(NOT_FOUND, "方案不存在");
            }
        } else {
            plan = new JsonObject();
            plan.addProperty("id", ++nextId);
            plan.addProperty("status", 0);
            plan.addProperty("sync_key", "plan_" + nextId);
        }
        JsonObject stage = new JsonObject();
        stage.addProperty("id", ++nextId);
        stage.addProperty("plan_id", plan.get("id").getAsInt());
        stage.addProperty("sync_key", "stage_" + nextId);
        stage.addProperty("first_use_time", startTime);
        stage.addProperty("brand_id", brandId);
        stage.addProperty("type", type);
        stage.addProperty("sub_type", brandId);
        stage.addProperty("braces_count", count);
        stage.addProperty("days_per_pair", days);
        stage.addProperty("start_time", startTime);
        stage.addProperty("end_time", endTime);
        stage.addProperty("time_point", "");
        stage.addProperty("status", 0);
        put(user, "plan", plan);
        put(user, "stage", stage);
        if (p.containsKey("current_step")) {
            JsonObject record = new JsonObject();
            record.addProperty("plan_id", plan.get("id").getAsInt());
            record.addProperty("stage_id", stage.get("id").getAsInt());
            record.addProperty("type", 0);
            for (String field : new String[]{"current_step", "current_pair", "current_day", "current_hours"}) {
                String value = p.getOrDefault(field, "0");
                record.addProperty(field, value.matches("\\d+") ? Integer.parseInt(value) : 0);
            }
            record.addProperty("current_date", p.getOrDefault("current_date", startTime));
            record.addProperty("status", 0);
            record.addProperty("sync_key", "record_" + (++nextId));
            put(user, "record", record);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("plan_id", plan.get("id").getAsInt());
        data.put("stage_id", stage.get("id").getAsInt());
        return data;
    }

    /** Marks the plan and everything under it deleted (status 1), so every device learns it by sync. */
    private Object deletePlan(Map<String, String> p) {
        User user = user(p);
        int planId = Integer.parseInt(need(p, "plan_id"));
        JsonObject plan = find(user, "plan", "id", planId);
        if (plan == null) {
            throw new Fail(NOT_FOUND, "方案不存在");
        }
        for (Map.Entry<String, Map<String, JsonObject>> table : user.sync.entrySet()) {
            for (JsonObject record : new ArrayList<>(table.getValue().values())) {
                if (record == plan || (record.has("plan_id") && record.get("plan_id").getAsInt() == planId)) {
                    record.addProperty("status", 1);
                    put(user, table.getKey(), record);
                }
            }
        }
        return null;
    }

    private Object deleteStage(Map<String, String> p) {
        User user = user(p);
        JsonObject stage = find(user, "stage", "id", Integer.parseInt(need(p, "stage_id")));
        if (stage == null) {
            throw new Fail(NOT_FOUND, "阶段不存在");
        }
        stage.addProperty("status", 1);
        put(user, "stage", stage);
        return null;
    }

    /**
     * Stores the tables of the payload (each record under its sync_key, a day record without one under
     * that of its held day, with a new anchor) and answers the records of the required tables changed after the client's max_anchor.
     */
    private Object sync(User user, String payload, boolean answer) {
        JsonObject request;
        try {
            request = JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(MISSING, "payload 不是 JSON");
        }
        long clientAnchor = request.has("max_anchor") && !request.get("max_anchor").isJsonNull() ? request.get("max_anchor").getAsLong() : 0;
        JsonObject data = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        for (Map.Entry<String, JsonElement> table : data.entrySet()) {
            if (!table.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement element : table.getValue().getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                if (!record.has("sync_key") || record.get("sync_key").getAsString().isEmpty()) {
                    JsonObject held = table.getKey().equals("record") ? sameDay(user, record) : null;
                    record.addProperty("sync_key", held != null ? held.get("sync_key").getAsString() : table.getKey() + "_" + (++nextId));
                }
                if (record.has("id") && record.get("id").getAsInt() <= 0) {
                    record.addProperty("id", ++nextId);
                }
                put(user, table.getKey(), record);
            }
        }
        if (!answer) {
            return null;
        }
        Set<String> required = new LinkedHashSet<>();
        if (request.has("requires") && request.get("requires").isJsonArray()) {
            for (JsonElement name : request.getAsJsonArray("requires")) {
                required.add(name.getAsString());
            }
        }
        JsonObject changed = new JsonObject();
        for (String name : required) {
            JsonArray records = new JsonArray();
            for (JsonObject record : table(user, name).values()) {
                if (record.get("sync_anchor").getAsLong() > clientAnchor) {
                    records.add(record);
                }
            }
            changed.add(name, records);
        }
        JsonObject result = new JsonObject();
        result.addProperty("max_anchor", anchor);
        result.add("requires", request.get("requires"));
        result.add("data", changed);
        result.addProperty("sync_force_overwrite", 0);
        return result;
    }

    // ------------------------------------------------------------------ ExternalApi

    /**
     * QiNiuTokenModle: an upload token for fname when token = md5(fname + the upload key), in
     * Qiniu's form "accessKey:sign:urlsafe-base64(put policy)".
     */
    private Object uploadToken(Map<String, String> p) {
        String fname = need(p, "fname");
        if (!md5(fname + UPLOAD_HASH_KEY).equals(need(p, "token"))) {
            throw new Fail(BAD_SIGN, "签名错误");
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "valtavik:" + fname);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = java.util.Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        // Qiniu builds the middle part as an HMAC-SHA1 of the encoded policy under the secret key;
        // here it is the URL-safe Base64 of the policy's MD5 hex and the first part is fixed text,
        // so Qiniu itself would refuse this token.
        String token = "valtavik:" + java.util.Base64.getUrlEncoder().encodeToString(md5(encoded).getBytes(StandardCharsets.UTF_8)) + ":" + encoded;
        uploadTokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("uptoken", token);
        return Raw.json(data);
    }

    /** Qiniu's form upload: token, key and file; answers {key, hash}. */
    private Object qiniuUpload(Map<String, String> p, byte[] file) {
        String token = need(p, "token");
        // A missing key fails through need with the errcode wrapper at HTTP 200, whereas Qiniu
        // accepts a form upload without a key and names the file by its hash.
        String key = need(p, "key");
        if (!uploadTokens.contains(token) || file == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", file == null ? "file is empty" : "bad token");
            Raw answer = Raw.json(error);
            answer.status = file == null ? 400 : 401;
            return answer;
        }
        String scope = new String(java.util.Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)), StandardCharsets.UTF_8);
        // Only the scope is checked here, not the policy's deadline or the sign, whereas Qiniu
        // refuses an expired or wrongly signed token.
        if (!JsonParser.parseString(scope).getAsJsonObject().get("scope").getAsString().equals("valtavik:" + key)) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "key doesn't match with scope");
            Raw answer = Raw.json(error);
            answer.status = 403;
            return answer;
        }
        uploads.put(key, file);
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        // Qiniu answers its own etag, a SHA-1 based value, as the hash; here it is the MD5 hex of
        // the file's bytes.
        data.addProperty("hash", md5(new String(file, StandardCharsets.ISO_8859_1)));
        return Raw.json(data);
    }

    /** WeChat's answer for an authorization code: the same code always gives the same openid. */
    private Object wxAccessToken(Map<String, String> p) {
        String code = p.get("code");
        // WeChat also requires the secret and grant_type and accepts each code only once; here
        // only code and appid must be present, and a code can be used again.
        if (code == null || code.isEmpty() || p.get("appid") == null) {
            return Raw.json(wxError(40029, "invalid code"));
        }
        // The openid comes from the code alone, so two codes of one WeChat user give two openids,
        // while WeChat gives a user one openid per app whatever the code.
        String openid = "o" + md5("openid" + code).substring(0, 27);
        String accessToken = md5("token" + code + System.nanoTime());
        wxTokens.put(accessToken, openid);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", accessToken);
        data.addProperty("expires_in", 7200);
        data.addProperty("openid", openid);
        data.addProperty("unionid", "u" + openid.substring(1));
        data.addProperty("scope", "snsapi_userinfo");
        return Raw.json(data);
    }

    private Object wxUserInfo(Map<String, String> p) {
        String openid = wxTokens.get(p.get("access_token"));
        if (openid == null || !openid.equals(p.get("openid"))) {
            return Raw.json(wxError(40001, "invalid credential, access_token is invalid"));
        }
        // WeChat's answer also carries language, country and privilege, and its headimgurl points
        // at WeChat's image host, not at this server.
        JsonObject data = new JsonObject();
        data.addProperty("openid", openid);
        data.addProperty("nickname", "微信用户" + openid.substring(1, 5));
        data.addProperty("sex", 0);
        data.addProperty("province", "");
        data.addProperty("city", "");
        data.addProperty("headimgurl", base + "/static/wx_" + openid + ".png");
        data.addProperty("unionid", "u" + openid.substring(1));
        return Raw.json(data);
    }

    private static JsonObject wxError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }

    // ------------------------------------------------------------------ helpers

    static String need(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.isEmpty()) {
            throw new Fail(MISSING, "缺少参数: " + name);
        }
        return value;
    }

    /** A form value holding one value or a JSON array of values. */
    private static List<String> list(String value) {
        List<String> values = new ArrayList<>();
        if (value.startsWith("[")) {
            for (JsonElement element : JsonParser.parseString(value).getAsJsonArray()) {
                values.add(element.getAsString());
            }
        } else {
            values.add(value);
        }
        return values;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw new Fail(MISSING, "日期格式错误: " + date);
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png() {
        try {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, 0x2BB3A4);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
