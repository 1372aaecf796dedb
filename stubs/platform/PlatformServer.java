package platform;

import com.EldaLio.config.AppConfig;
import com.EldaLio.config.SdkConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the OkGame platform server (sign-in, accounts, gift bags, orders), which cannot be had here.
 * A small HTTP server on 127.0.0.1 that speaks the SDK's protocol (net/http/RequestUtil, network/message/MessageBuilder,
 * net/http/ResponseInterceptor): POST {"Gid","Data","Type","Version"[,"Uid"]} where Data is the URL-encoded Base64 of
 * 3DES(desede/CBC/PKCS5Padding, IV "01234567") of "k=v&...&sign=..."; answer {"Code","Msg","Data"} with status 200,
 * Data = plain Base64 of 3DES of the JSON answer under SdkConfig.keyPrefix + keySuffix. Paths are those of
 * network/AppConfig. It keeps in memory what it was sent (accounts, devices, SMS codes, orders, cards, gift codes,
 * role reports) and answers from that. Orders stay unpaid unless a test calls markPaid. It also serves by plain GET
 * the files the SDK downloads (update apk, patch jar, images, pay page).
 */
public class PlatformServer {

    private static final Map<Integer, PlatformServer> running = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String defaultSignKey = AppConfig.signKey;

    // 游戏 id -> appKey
    private final Map<String, String> games = new LinkedHashMap<>();
    // 账号、设备、短信、订单、银行卡、礼包、角色
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Set<String>> devices = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> cards = new HashMap<>();
    private final List<Gift> gifts = new ArrayList<>();
    private final Map<String, String> servers = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> roles = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<Map<String, String>> received = new ArrayList<>();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private final Map<String, Object[]> nextErrors = new HashMap<>();
    private final List<String> signKeys = new ArrayList<>();
    private int nextUid;
    private int nextOrder;
    private boolean offlineNext;
    private String updateStatus;
    private String updateContent;
    private int popupStatus;
    private String popupUrl;
    private int patchCode;
    private boolean toutiao;
    private int channelStatus;

    private static class Account {
        String uid, gid, name, password = "", phone, realName, idCard, signKey, token, smsLoginCode;
        // guest: 快速游戏建的游客；named: 有自己的账号名（账号注册或绑定账号）
        boolean guest, named;
        int logins, onlineReports;
        String lastTime = "";
    }

    private static class Order {
        String orderId, uid, billNo, goodsCode, amount, subject, ext, time;
        boolean paid;
    }

    private static class Gift {
        String id, name, description, end, content, usage;
        int total, left;
    }

    private PlatformServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        reset();
    }

    /**
     * 在 127.0.0.1:port 上启动（port 为 0 时取任一空闲端口）；该端口已有本替身在运行时返回它。
     */
    public static synchronized PlatformServer start(int port) throws IOException {
        PlatformServer server = running.get(port);
        if (server == null) {
            server = new PlatformServer(port);
            server.http.start();
            running.put(server.getPort(), server);
        }
        return server;
    }

    public void stop() {
        synchronized (PlatformServer.class) {
            running.values().removeIf(s -> s == this);
        }
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** 服务器地址，如 http://127.0.0.1:18723/ （即 meta-data okServer 的值） */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    // ------------------------------------------------------------------ 测试控制

    /** 登记一个游戏及其 appKey（解密该游戏请求用） */
    public synchronized void registerGame(String gid, String appKey) {
        games.put(gid, appKey);
    }

    /** 清空账号、设备、短信、订单、银行卡、领取记录、上报和注入的错误；保留已登记的游戏 */
    public synchronized void reset() {
        accounts.clear();
        devices.clear();
        smsCodes.clear();
        orders.clear();
        cards.clear();
        roles.clear();
        reports.clear();
        received.clear();
        lastRequests.clear();
        nextErrors.clear();
        signKeys.clear();
        nextUid = 10000001;
        nextOrder = 1;
        offlineNext = false;
        updateStatus = "0";
        updateContent = "";
        popupStatus = 1;
        popupUrl = "";
        patchCode = 0;
        toutiao = false;
        channelStatus = 1;
        servers.clear();
        servers.put("1", "一区 龙腾四海");
        servers.put("2", "二区 群雄逐鹿");
        gifts.clear();
        gifts.add(gift("101", "新手礼包", "新手专属：元宝、金币、经验药水", "元宝x100 金币x5000 经验药水x5", 1000));
        gifts.add(gift("102", "每日签到礼包", "每日签到好礼", "体力x50 金币x2000", 500));
        gifts.add(gift("103", "限量豪华礼包", "限量发放 先到先得", "坐骑x1 元宝x888", 2));
    }

    /** 预先建一个账号：password 为 SDK 发送的形式（HashUtil.hash(pw + appKey + pw)）；phone 为空即未绑定手机，账号名即手机号的是手机注册的账号（未绑定账号名）；返回 uid */
    public synchronized String addAccount(String userName, String password, String phone) {
        Account a = newAccount(null);
        a.name = userName;
        a.password = password;
        a.phone = phone.isEmpty() ? null : phone;
        a.named = !userName.equals(phone);
        return a.uid;
    }

    /** 最近一次发往该手机号的短信验证码，没有则 null */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 最近创建的订单号，没有则 null */
    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** 把订单标记为已支付（替身不会自行把任何订单置为已付） */
    public synchronized void markPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    /** 该路径（如 "sdk/login"，"*" 为任一路径）的下一次应答改为错误 Code + Msg */
    public synchronized void failNext(String path, int code, String msg) {
        nextErrors.put(path, new Object[]{code, msg});
    }

    /** 该路径的下一次应答为 Code 3：强制下线 */
    public synchronized void forceLogoutNext(String path, String msg) {
        failNext(path, 3, msg);
    }

    /** 下一次在线时长上报的应答要求下线 */
    public synchronized void goOfflineNext() {
        offlineNext = true;
    }

    /** 初始化应答的更新状态："0" 无，"1" 可选更新，"2" 强制更新 */
    public synchronized void setUpdate(String status, String content) {
        updateStatus = status;
        updateContent = content;
    }

    /** 初始化应答的弹窗：status 0 显示 url 页面，其它不显示 */
    public synchronized void setPopup(int status, String url) {
        popupStatus = status;
        popupUrl = url;
    }

    /** 初始化应答指名补丁 files/patch.jar 及其版本 code（0 为无补丁） */
    public synchronized void setPatch(int code) {
        patchCode = code;
    }

    /** 初始化应答带今日头条（TeaAgent）的广告配置，type "6" */
    public synchronized void setToutiao(boolean on) {
        toutiao = on;
    }

    /** 下单应答中各支付渠道的 status：1 开启，0 关闭 */
    public synchronized void setChannelStatus(int status) {
        channelStatus = status;
    }

    /** 再加一个礼包，其详情不带礼包说明（show） */
    public synchronized void addGift(String id, String name) {
        gifts.add(gift(id, name, name, null, 100));
    }

    /** 该路径最近一次请求解密后的参数，没有则 null */
    public synchronized Map<String, String> lastRequest(String path) {
        return lastRequests.get(path);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            int code = 0;
            String msg = "";
            Object answer;
            synchronized (this) {
                try {
                    Object[] error = nextErrors.remove(path);
                    if (error == null) {
                        error = nextErrors.remove("*");
                    }
                    if (error != null) {
                        throw new Refusal((Integer) error[0], (String) error[1]);
                    }
                    JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
                    Map<String, String> p = decode(envelope.has("Data") && !envelope.get("Data").isJsonNull()
                            ? envelope.get("Data").getAsString() : "");
                    if (envelope.has("Uid") && !envelope.get("Uid").isJsonNull()) {
                        p.put("Uid", envelope.get("Uid").getAsString());
                    }
                    lastRequests.put(path, p);
                    answer = route(path, p);
                } catch (Refusal r) {
                    code = r.code;
                    msg = r.getMessage();
                    answer = map("Msg", msg);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("Code", code);
            out.addProperty("Msg", msg);
            out.addProperty("Data", encrypt(gson.toJson(answer), SdkConfig.keyPrefix + SdkConfig.keySuffix));
            System.out.println("[platform] " + path + " -> " + code + (msg.isEmpty() ? "" : " " + msg));
            send(ex, 200, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Refusal refuse(String msg) {
        return new Refusal(1, msg);
    }

    // ------------------------------------------------------------------ 加解密

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(key.getBytes())),
                new IvParameterSpec("01234567".getBytes()));
        return cipher;
    }

    private static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("响应密钥不可用: " + e);
        }
    }

    /** 请求可能用到的密钥（RequestUtil.signParams 的第二个参数），逐个试解 */
    private List<String> candidateKeys() {
        Set<String> keys = new LinkedHashSet<>();
        List<String> issued = new ArrayList<>(signKeys);
        issued.add(defaultSignKey);
        keys.add(AppConfig.signKeyPrefix + AppConfig.signKeySuffix);
        keys.add(AppConfig.KEY_B + AppConfig.KEY_SUFFIX);
        keys.add(AppConfig.sendRecordKeyPrefix + AppConfig.sendRecordKeySuffix);
        for (String s : issued) {
            keys.add(s + AppConfig.signKeySuffix);
        }
        for (String k : games.values()) {
            keys.add(AppConfig.signPrefix + k);
            keys.add(k + AppConfig.signSuffix);
            keys.add(AppConfig.reportSignPrefix + k);
            keys.add(k + AppConfig.KEY_SUFFIX);
            for (String s : issued) {
                keys.add(s + k);
            }
        }
        return new ArrayList<>(keys);
    }

    private Map<String, String> decode(String data) throws Exception {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(URLDecoder.decode(data, "UTF-8"));
        } catch (IllegalArgumentException e) {
            throw refuse("参数错误");
        }
        for (String key : candidateKeys()) {
            if (key.getBytes().length < 24) {
                continue;
            }
            String text;
            try {
                text = new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), StandardCharsets.UTF_8);
            } catch (Exception e) {
                continue;
            }
            if (text.contains("sign=")) {
                Map<String, String> p = new LinkedHashMap<>();
                for (String pair : text.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        p.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
                return p;
            }
        }
        throw refuse("参数错误：无法解密请求");
    }

    // ------------------------------------------------------------------ 接口

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "sdk/init": return init(p);
            case "sdk/login": return login(p);
            case "sdk/token": return token(p);
            case "sdk/register": return smsLogin(p);
            case "sdk/sms": return sms(p);
            case "user/bindMobile": return bindMobile(p);
            case "user/changePassword": return changePassword(p);
            case "user/bindAccount": return bindAccount(p);
            case "user/realName": return realName(p);
            case "sdk/device": return device(p);
            case "sdk/oneKey": return oneKey(p);
            case "user/profile": return profile(p);
            case "pay/order": return order(p);
            case "pay/query": return queryOrder(p);
            case "role/report": return roleReport(p);
            case "user/exchange": return unbindMobile(p);
            case "user/online": return online(p);
            case "gift/list": return giftList(p);
            case "gift/detail": return giftDetail(p);
            case "gift/servers": return giftServers(p);
            case "gift/roles": return giftRoles(p);
            case "sdk/log": return record(p);
            case "gift/receive": return giftReceive(p);
            case "sdk/resetPassword": return resetPassword(p);
            case "gift/mine": return myGifts(p);
            case "sdk/accounts": return findAccounts(p);
            case "share/report": return record(p);
            case "share/resources": return map("Url", getUrl() + "files/share.png");
            case "share/config": return map("shareContent", "share-" + user(p).uid, "shareText", "一起来玩吧！", "shareUrl", getUrl() + "files/share.png");
            case "game/config": return map("publicPic", getUrl() + "files/qrcode.png");
            case "pay/addCard": return addCard(p);
            case "pay/records": return payRecords(p);
            case "pay/cards": return map("cards", cardsOf(user(p).uid));
            case "pay/deleteCard": return deleteCard(p);
            case "pay/detail": return payPage(p, "alipay");
            case "pay/list": return payPage(p, "wechat");
            case "pay/summary": return payPage(p, "web");
            default:
                throw refuse("接口不存在: " + path);
        }
    }

    private Object init(Map<String, String> p) {
        if (!games.containsKey(p.get("gid"))) {
            throw refuse("游戏不存在");
        }
        Map<String, Object> answer = map(
                "popupInfo", map("status", popupStatus, "url", popupUrl),
                "updateInfo", map("status", updateStatus, "content", updateContent, "downloadUrl", getUrl() + "files/update.apk"),
                "debugFlag", "false", "delaySeconds", 0, "defaultDelaySeconds", 0, "forceUpdateTag", "",
                "phone", "400-800-0000", "qq", "800000000", "qqGroup", "100000000",
                "qqUrl", "mqqwpa://im/chat?chat_type=wpa&uin=800000000", "onlineTime", 5, "channel", "14",
                "agreement", getUrl() + "files/agreement.html", "privacy", getUrl() + "files/privacy.html");
        if (patchCode > 0) {
            answer.put("patch", map("url", getUrl() + "files/patch.jar", "code", patchCode));
        }
        if (toutiao) {
            answer.put("adConfigs", java.util.Collections.singletonList(map("type", "6", "appName", "okgame_demo", "channel", "14", "aid", "1001")));
        }
        return answer;
    }

    private Object login(Map<String, String> p) {
        Account a = byNameOrPhone(p.get("userName"));
        if (a == null) {
            throw refuse("账号不存在");
        }
        if (!Objects.equals(a.password, p.get("password"))) {
            throw refuse("密码错误");
        }
        return loginAnswer(a, p, 0, 0);
    }

    private Object token(Map<String, String> p) {
        Account a = accounts.get(p.get("uid"));
        if (a == null || a.token == null || !a.token.equals(p.get("token"))) {
            throw refuse("登录已失效，请重新登录");
        }
        return loginAnswer(a, p, 0, 0);
    }

    // 手机号 + 短信验证码登录（未注册则注册）；codeType "1" 为用上次登录的验证码自动登录
    private Object smsLogin(Map<String, String> p) {
        String phone = p.get("mobile");
        String code = p.get("code");
        Account a = byPhone(phone);
        if ("1".equals(p.get("codeType"))) {
            if (a == null || code == null || !code.equals(a.smsLoginCode)) {
                throw refuse("验证码已失效，请重新获取");
            }
            return loginAnswer(a, p, 0, 0);
        }
        checkSms(phone, code);
        int register = 0;
        if (a == null) {
            a = newAccount(p.get("gid"));
            a.name = phone;
            a.phone = phone;
            register = 4;
        }
        a.smsLoginCode = code;
        return loginAnswer(a, p, 0, register);
    }

    private Object sms(Map<String, String> p) {
        String phone = p.get("mobile");
        String type = p.get("type");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw refuse("手机号码格式不正确");
        }
        if ("2".equals(type) && byPhone(phone) != null) {
            throw refuse("该手机号已绑定其他账号");
        }
        if (("3".equals(type) || "4".equals(type)) && byPhone(phone) == null) {
            throw refuse("该手机号未绑定账号");
        }
        smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
        return map("Msg", "验证码已发送");
    }

    private void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw refuse("验证码错误");
        }
        smsCodes.remove(phone);
    }

    private Object resetPassword(Map<String, String> p) {
        Account a = byPhone(p.get("mobile"));
        checkSms(p.get("mobile"), p.get("code"));
        if (a == null) {
            throw refuse("该手机号未绑定账号");
        }
        a.password = p.get("password");
        return map("Msg", "密码重置成功");
    }

    // 快速游戏：按设备找游客账号，没有则建一个
    private Object device(Map<String, String> p) {
        Account guest = null;
        for (String uid : devices.getOrDefault(p.get("udid"), new LinkedHashSet<>())) {
            if (accounts.get(uid).guest) {
                guest = accounts.get(uid);
            }
        }
        int register = 0;
        if (guest == null) {
            guest = newAccount(p.get("gid"));
            guest.guest = true;
            guest.name = "游客" + guest.uid;
            register = 5;
        }
        int status = guest.phone != null ? 1 : guest.named ? 2 : 0;
        return loginAnswer(guest, p, status, register);
    }

    // 账号 + 密码注册
    private Object oneKey(Map<String, String> p) {
        String name = p.get("userName");
        if (name == null || name.isEmpty()) {
            throw refuse("请输入账号");
        }
        if (byNameOrPhone(name) != null) {
            throw refuse("账号已存在");
        }
        Account a = newAccount(p.get("gid"));
        a.name = name;
        a.password = p.get("password");
        a.named = true;
        return loginAnswer(a, p, 0, 2);
    }

    private Object findAccounts(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String uid : devices.getOrDefault(p.get("udid"), new LinkedHashSet<>())) {
            Account a = accounts.get(uid);
            list.add(map("userId", a.uid, "phone", a.phone == null ? "" : a.phone, "game", a.gid, "name", a.name, "lastTime", a.lastTime));
        }
        return map("accounts", list);
    }

    private Object bindMobile(Map<String, String> p) {
        Account a = user(p);
        String phone = p.get("mobile");
        checkSms(phone, p.get("code"));
        Account other = byPhone(phone);
        if (other != null && other != a) {
            return map("code", 1, "message", "该手机号已绑定其他账号");
        }
        a.phone = phone;
        if (p.get("password") != null && !p.get("password").isEmpty()) {
            a.password = p.get("password");
        }
        return map("code", 0, "message", "绑定成功");
    }

    private Object unbindMobile(Map<String, String> p) {
        Account a = user(p);
        String phone = p.get("mobile");
        if (a.phone == null || !a.phone.equals(phone)) {
            throw refuse("该手机号不是当前账号绑定的手机号");
        }
        checkSms(phone, p.get("code"));
        a.phone = null;
        return map("phoneStatus", 0, "accountStatus", a.named ? 1 : 0,
                "title", "解绑成功", "message", "手机号 " + phone + " 已解绑");
    }

    private Object changePassword(Map<String, String> p) {
        Account a = user(p);
        if (!Objects.equals(a.password, p.get("passwordOld"))) {
            throw refuse("原密码错误");
        }
        a.password = p.get("passwordNew");
        return map("Msg", "密码修改成功");
    }

    // 没有账号名的用户（游客、手机号注册）绑定账号，只可绑定一次
    private Object bindAccount(Map<String, String> p) {
        Account a = user(p);
        String name = p.get("userName");
        if (a.named) {
            throw refuse("该用户已绑定账号");
        }
        if (byNameOrPhone(name) != null) {
            throw refuse("账号已存在");
        }
        a.name = name;
        a.password = p.get("password");
        a.named = true;
        return map("code", 0, "message", "绑定成功");
    }

    private Object realName(Map<String, String> p) {
        Account a = user(p);
        if (a.realName != null) {
            throw refuse("您已实名认证");
        }
        a.realName = p.get("realName");
        a.idCard = p.get("IDCard");
        return map("code", 0, "IDCard", 0, "message", "实名认证成功");
    }

    private Object profile(Map<String, String> p) {
        Account a = user(p);
        if (a.realName == null) {
            throw refuse("您还未实名认证");
        }
        return map("name", a.realName, "serverName", a.idCard);
    }

    private Object roleReport(Map<String, String> p) {
        Account a = user(p);
        reports.add(p);
        String serverId = p.get("serverId");
        if (serverId != null && !serverId.isEmpty()) {
            if (!servers.containsKey(serverId)) {
                servers.put(serverId, p.get("serverName"));
            }
            roles.computeIfAbsent(a.uid + "/" + serverId, k -> new LinkedHashMap<>()).put(p.get("roleId"), p.get("roleName"));
        }
        return map("message", "角色信息已提交");
    }

    private Object online(Map<String, String> p) {
        user(p).onlineReports++;
        int status = offlineNext ? 1 : 0;
        offlineNext = false;
        return map("status", status);
    }

    private Object record(Map<String, String> p) {
        reports.add(p);
        return map("message", "ok");
    }

    // ------------------------------------------------------------------ 礼包

    private Gift gift(String id, String name, String description, String content, int total) {
        Gift g = new Gift();
        g.id = id;
        g.name = name;
        g.description = description;
        g.content = content;
        g.usage = "进入游戏后在福利界面输入兑换码";
        g.end = "2030-12-31";
        g.total = total;
        g.left = total;
        return g;
    }

    private Gift findGift(String id) {
        for (Gift g : gifts) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Map<String, String> receivedBy(String uid, String giftId) {
        for (Map<String, String> r : received) {
            if (r.get("uid").equals(uid) && r.get("giftId").equals(giftId)) {
                return r;
            }
        }
        return null;
    }

    private Object giftList(Map<String, String> p) {
        Account a = user(p);
        int offset = number(p.get("length"));
        List<Object> list = new ArrayList<>();
        for (int i = offset; i < gifts.size() && i < offset + 10; i++) {
            Gift g = gifts.get(i);
            list.add(map("id", g.id, "name", g.name, "description", g.description, "endTime", g.end,
                    "remainPercent", g.left * 100 / g.total, "status", receivedBy(a.uid, g.id) != null || g.left == 0 ? 1 : 0));
        }
        return map("code", 0, "message", "", "giftBags", list);
    }

    private Object giftDetail(Map<String, String> p) {
        user(p);
        Gift g = findGift(p.get("giftId"));
        if (g == null) {
            return map("Code", 1, "message", "礼包不存在");
        }
        return map("Code", 0, "Gift", map("id", g.id, "gift", g.name, "surplus", g.left * 100 / g.total, "end", g.end,
                "show", g.content == null ? null : map("礼包内容", g.content, "使用方法", g.usage, "有效期至", g.end)));
    }

    private Object giftServers(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> s : servers.entrySet()) {
            list.add(map("serverId", s.getKey(), "serverName", s.getValue(), "id", s.getKey(), "name", s.getValue()));
        }
        return map("code", 0, "data", list);
    }

    private Object giftRoles(Map<String, String> p) {
        Map<String, String> mine = roles.get(user(p).uid + "/" + p.get("serverId"));
        if (mine == null) {
            return map("code", 1, "data", new ArrayList<>());
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> r : mine.entrySet()) {
            list.add(map("roleId", r.getKey(), "roleName", r.getValue(), "id", r.getKey(), "name", r.getValue()));
        }
        return map("code", 0, "data", list);
    }

    private Object giftReceive(Map<String, String> p) {
        Account a = user(p);
        Gift g = findGift(p.get("giftId"));
        if (g == null) {
            return map("code", 2, "data", "", "message", "礼包不存在");
        }
        Map<String, String> old = receivedBy(a.uid, g.id);
        if (old != null) {
            return map("code", 1, "data", old.get("card"), "message", "您已领取过该礼包");
        }
        if (g.left == 0) {
            return map("code", 3, "data", "", "message", "礼包已领完");
        }
        g.left--;
        Map<String, String> r = new LinkedHashMap<>();
        r.put("uid", a.uid);
        r.put("giftId", g.id);
        r.put("card", "OK" + g.id + Long.toString(random.nextLong() & Long.MAX_VALUE, 36).toUpperCase().substring(0, 8));
        r.put("time", now());
        r.put("serverId", p.get("serverId"));
        r.put("roleId", p.get("roleId"));
        received.add(r);
        return map("code", 0, "data", r.get("card"), "message", "领取成功");
    }

    private Object myGifts(Map<String, String> p) {
        Account a = user(p);
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> r : received) {
            if (r.get("uid").equals(a.uid)) {
                mine.add(r);
            }
        }
        int offset = number(p.get("length"));
        List<Object> list = new ArrayList<>();
        for (int i = offset; i < mine.size() && i < offset + 10; i++) {
            Map<String, String> r = mine.get(i);
            Gift g = findGift(r.get("giftId"));
            list.add(map("id", Integer.parseInt(g.id), "gift", g.name, "time", r.get("time"), "card", r.get("card"),
                    "progress", "剩余" + g.left * 100 / g.total + "%"));
        }
        return map("Code", 0, "message", "", "Gift", list);
    }

    // ------------------------------------------------------------------ 订单、银行卡

    private Object order(Map<String, String> p) {
        Account a = user(p);
        Order o = new Order();
        o.orderId = "OK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        o.uid = a.uid;
        o.billNo = p.get("billNo");
        o.goodsCode = p.get("goodsCode");
        o.amount = "6.00";
        o.subject = "商品 " + o.goodsCode;
        o.ext = p.get("extraInfo");
        o.time = now();
        orders.put(o.orderId, o);
        List<Object> channels = new ArrayList<>();
        channels.add(map("name", "支付宝", "type", 1, "status", channelStatus, "payType", 1));
        channels.add(map("name", "微信支付", "type", 2, "status", channelStatus, "payType", 2));
        channels.add(map("name", "银联支付", "type", 3, "status", channelStatus, "payType", 3));
        channels.add(map("name", "网页支付", "type", 4, "status", channelStatus, "payType", 4));
        return map("OrderId", o.orderId, "Channel", "14", "Amount", o.amount, "Subject", o.subject, "Ext", o.ext,
                "PayType", channels);
    }

    private Order orderOf(Map<String, String> p) {
        Order o = orders.get(p.get("orderId"));
        if (o == null || !o.uid.equals(user(p).uid)) {
            throw refuse("订单不存在");
        }
        return o;
    }

    private Object queryOrder(Map<String, String> p) {
        Order o = orderOf(p);
        return map("status", o.paid ? "0" : "1", "orderId", o.orderId);
    }

    private Object payPage(Map<String, String> p, String channel) {
        Order o = orderOf(p);
        return map("url", getUrl() + "pay/page?channel=" + channel + "&orderId=" + o.orderId, "orderId", o.orderId);
    }

    private Object payRecords(Map<String, String> p) {
        Account a = user(p);
        int length = number(p.get("length"));
        List<Object> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0 && list.size() < length; i--) {
            Order o = all.get(i);
            if (o.uid.equals(a.uid)) {
                list.add(map("amount", o.amount, "status", o.paid ? 0 : 2, "orderId", o.orderId, "time", o.time, "orderNo", o.orderId));
            }
        }
        return map("records", list);
    }

    private List<Map<String, Object>> cardsOf(String uid) {
        return cards.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private Object addCard(Map<String, String> p) {
        List<Map<String, Object>> mine = cardsOf(user(p).uid);
        String card = p.get("card");
        for (Map<String, Object> c : mine) {
            if (Objects.equals(c.get("cardNumber"), card)) {
                throw refuse("该银行卡已绑定");
            }
        }
        mine.add(map("cardNumber", card, "userName", p.get("name"), "idCard", p.get("IDCard"), "expiry", p.get("expDate"),
                "phone", p.get("mobile"), "cardType", number(p.get("type"))));
        return map("Code", 0, "Msg", "", "Data", "银行卡绑定成功");
    }

    private Object deleteCard(Map<String, String> p) {
        List<Map<String, Object>> mine = cardsOf(user(p).uid);
        if (!mine.removeIf(c -> Objects.equals(c.get("cardNumber"), p.get("card")))) {
            throw refuse("银行卡不存在");
        }
        return map("Code", 0, "Msg", "", "Data", "银行卡已解绑");
    }

    // ------------------------------------------------------------------ 账号

    private Account newAccount(String gid) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.gid = gid;
        accounts.put(a.uid, a);
        return a;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private Account byNameOrPhone(String name) {
        for (Account a : accounts.values()) {
            if (name != null && name.equals(a.name)) {
                return a;
            }
        }
        return byPhone(name);
    }

    /** 请求所属用户：参数 userCode，否则信封 Uid */
    private Account user(Map<String, String> p) {
        String uid = p.containsKey("userCode") ? p.get("userCode") : p.get("Uid");
        Account a = accounts.get(uid);
        if (a == null) {
            throw refuse("用户不存在，请重新登录");
        }
        return a;
    }

    private Map<String, Object> loginAnswer(Account a, Map<String, String> p, int loginStatus, int register) {
        a.signKey = randomText(24);
        a.token = randomText(32);
        signKeys.add(a.signKey);
        a.logins++;
        a.lastTime = now();
        if (a.gid == null) {
            a.gid = p.get("gid");
        }
        if (p.get("udid") != null) {
            devices.computeIfAbsent(p.get("udid"), k -> new LinkedHashSet<>()).add(a.uid);
        }
        return map("UserCode", a.uid, "UserName", a.name, "AccountName", a.name,
                "MobileNum", a.phone == null ? "" : a.phone, "LoginToken", a.token, "SecretToken", a.signKey,
                "Mobile", a.phone == null ? 1 : 0, "IDCard", a.realName == null ? 1 : 0, "OneKey", a.guest ? 1 : 0,
                "LoginStatus", loginStatus, "Register", register, "firstLoginState", a.logins == 1 ? 0 : 1,
                "noticeState", 1, "noticeContent", "", "message", "登录成功");
    }

    // ------------------------------------------------------------------ 工具

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String randomText(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ 文件（GET，无信封无加密）

    private void serveFile(HttpExchange ex, String path) throws IOException {
        switch (path) {
            case "files/update.apk":
                send(ex, 200, "application/vnd.android.package-archive", zip("AndroidManifest.xml", "update stand-in"));
                break;
            case "files/patch.jar":
                send(ex, 200, "application/java-archive", zip("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n"));
                break;
            case "files/qrcode.png":
            case "files/share.png":
                send(ex, 200, "image/png", png(path.hashCode()));
                break;
            case "files/agreement.html":
            case "files/privacy.html":
                send(ex, 200, "text/html; charset=UTF-8", ("<html><body><h3>" + (path.contains("privacy") ? "隐私声明" : "服务协议")
                        + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
                break;
            default:
                if (path.equals("pay/page") || path.startsWith("Api/Pay/")) {
                    // 支付页：只显示订单待支付，不会把订单置为已付；微信、支付宝页像真实支付页一样跳转到对应 App 的 scheme
                    String query = String.valueOf(ex.getRequestURI().getQuery());
                    String app = query.startsWith("channel=wechat") ? "weixin://wap/pay?"
                            : query.startsWith("channel=alipay") ? "alipays://platformapi/startapp?" : null;
                    send(ex, 200, "text/html; charset=UTF-8", ("<html><body><h3>支付中心</h3><p>" + ex.getRequestURI()
                            + "</p><p>订单待支付</p>" + (app == null ? "" : "<script>location.href='" + app + query + "';</script>")
                            + "</body></html>").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
        }
    }

    private static byte[] zip(String entry, String content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry(entry));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    // 一张 21x21 格的黑白方块图（像二维码），每格 6 像素
    private static byte[] png(int seed) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(126, 126, BufferedImage.TYPE_INT_RGB);
        java.util.Random r = new java.util.Random(seed);
        for (int cy = 0; cy < 21; cy++) {
            for (int cx = 0; cx < 21; cx++) {
                int rgb = r.nextBoolean() ? Color.BLACK.getRGB() : Color.WHITE.getRGB();
                for (int y = 0; y < 6; y++) {
                    for (int x = 0; x < 6; x++) {
                        image.setRGB(cx * 6 + x, cy * 6 + y, rgb);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
