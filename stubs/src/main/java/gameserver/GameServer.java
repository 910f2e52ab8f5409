/*
 * Stand-in for the game's server, which is not part of this project: a small HTTP server on
 * 127.0.0.1 (a free port) that tests and the example start, then point ServerConfig.apiUrl, webUrl
 * and baseUrl at url. Every answer is computed from the request and the state in memory: accounts,
 * guests, tokens, captchas, bindings and mails. Setups a test may make itself are its public fields
 * and addUser; every request path is kept in calls.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
    /** An account of the game: a registered player, a guest, or a Facebook/Google/VK player. */
    public static class Account {
        public String name;
        public String psw;
        public final int uid;
        public String token = UUID.randomUUID().toString();
        public String userName;
        public boolean isNew = true;
        public boolean guest;
        public boolean locked;
        /** The account a guest was bound to by logging in with it. */
        public Account boundTo;

        Account(int uid) {
            this.uid = uid;
        }

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("uid", String.valueOf(uid)).put("suid", "s" + uid)
                    .put("token", token).put("user_name", userName).put("account", name == null ? "" : name)
                    .put("is_new_user", isNew ? "1" : "0").put("need_bind", guest ? "1" : "0");
        }
    }

    public final String url;
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** The query string of the latest request, as it came in the URL. */
    public volatile String lastQuery;
    /** Guest logins answer 2004 while this is set. */
    public volatile boolean guestLoginClosed;
    /** The login-limit check refuses while this is set. */
    public volatile boolean loginLimited;
    /** The password mail answers HTTP 401 while this is set. */
    public volatile boolean mailSessionExpired;
    public final List<String> mailsSent = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> captchas = new HashMap<>();
    final Map<String, Account> byName = new HashMap<>();
    final Map<Integer, Account> byUid = new HashMap<>();
    final Map<String, Account> byGuestId = new HashMap<>();
    final Map<String, Account> byIdentity = new HashMap<>();
    final Map<String, Integer> failures = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    private final Random random = new Random();
    private int nextUid = 1000;

    interface Handler {
        Object handle(Map<String, String> p) throws Exception;
    }

    public static GameServer start() throws IOException {
        return new GameServer();
    }

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        addLoginRoutes();
        PayRoutes.add(this);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Account addUser(String name, String psw) {
        Account acc = newAccount();
        acc.name = name;
        acc.psw = psw;
        acc.userName = name;
        acc.isNew = false;
        byName.put(name, acc);
        return acc;
    }

    public synchronized Account account(String uid) {
        return byUid.get(Integer.valueOf(uid));
    }

    /** Makes every saved login token stale, as after a password change elsewhere. */
    public synchronized void expireTokens() {
        for (Account acc : byUid.values()) {
            acc.token = UUID.randomUUID().toString();
        }
    }

    public int count(String path) {
        synchronized (calls) {
            return Collections.frequency(calls, path);
        }
    }

    Account newAccount() {
        Account acc = new Account(nextUid++);
        byUid.put(acc.uid, acc);
        return acc;
    }

    static JSONObject reply(int code, Object content) throws JSONException {
        return new JSONObject().put("code", code).put("content", content);
    }

    static String page(String title) {
        return "<html><body><h1>" + title + "</h1></body></html>";
    }

    private void addLoginRoutes() {
        routes.put("user/login", p -> {
            String name = p.get("name");
            int failed = failures.getOrDefault(name, 0);
            if (failed >= 3 && p.get("captcha") == null) {
                return reply(1101, "請輸入驗證碼");
            }
            if (failed >= 3 && !p.get("captcha").equals(captchas.remove(name))) {
                return reply(1102, "驗證碼錯誤");
            }
            Account acc = byName.get(name);
            if (acc == null) {
                return reply(1004, "帳號不存在");
            }
            if (acc.locked) {
                return reply(1005, "帳號已被鎖定");
            }
            if (!acc.psw.equals(p.get("psw"))) {
                failures.put(name, failed + 1);
                return reply(1003, "密碼錯誤");
            }
            failures.remove(name);
            acc.isNew = false;
            return reply(0, acc.toJson());
        });
        routes.put("user/register", p -> {
            if (byName.containsKey(p.get("name"))) {
                return reply(1006, "帳號已被註冊");
            }
            Account acc = newAccount();
            acc.name = acc.userName = p.get("name");
            acc.psw = p.get("psw");
            byName.put(acc.name, acc);
            return reply(0, acc.toJson());
        });
        routes.put("user/auto_login", p -> {
            Account acc = byUid.get(Integer.valueOf(p.get("uid")));
            if (acc == null || !acc.token.equals(p.get("token"))) {
                return reply(1001, "登入已過期，請重新登入");
            }
            acc.isNew = false;
            return reply(0, acc.toJson());
        });
        routes.put("user/guest/login", p -> {
            String guestId = p.get("guest_id");
            if (guestId == null || guestId.isEmpty()) {
                return reply(2002, "缺少遊客標識");
            }
            if (guestLoginClosed) {
                return reply(2004, "遊客登入已關閉");
            }
            Account acc = byGuestId.get(guestId);
            if (acc != null && !acc.guest) {
                return reply(2003, "遊客帳號已綁定");
            }
            if (acc == null) {
                acc = newAccount();
                acc.guest = true;
                acc.userName = "guest_" + acc.uid;
                byGuestId.put(guestId, acc);
            }
            return reply(0, acc.toJson());
        });
        routes.put("user/login_limit", p -> loginLimited
                ? reply(0, "今日登入次數已達上限") : new JSONObject().put("code", 1));
        routes.put("user/captcha", p -> {
            String code = String.valueOf(1000 + random.nextInt(9000));
            captchas.put(p.get("name"), code);
            return "<svg xmlns='http://www.w3.org/2000/svg' width='160' height='60'>"
                    + "<text x='20' y='40' font-size='32'>" + code + "</text></svg>";
        });
        for (String provider : new String[] {"facebook", "google", "vk"}) {
            routes.put("user/" + provider + "/login", p -> signIn(provider, p));
        }
        routes.put("user/password/get_back_by_mail_result", p -> {
            if (mailSessionExpired) {
                return 401;
            }
            if (!byName.containsKey(p.get("email"))) {
                return new JSONObject().put("code", 1).put("result", "找不到此郵箱");
            }
            mailsSent.add(p.get("email"));
            return new JSONObject().put("code", 0).put("result", "ok");
        });
        routes.put("user/bind/login", p -> {
            Account acc = byName.get(p.get("name"));
            if (acc == null || !acc.psw.equals(p.get("psw"))) {
                return reply(1003, "帳號或密碼錯誤");
            }
            Account guest = byToken(p.get("oauth_token"));
            if (guest == null || !guest.guest) {
                return reply(1008, "遊客帳號無需綁定");
            }
            guest.guest = false;
            guest.boundTo = acc;
            return reply(0, acc.toJson());
        });
        routes.put("user/bind/register", p -> {
            Account guest = byToken(p.get("oauth_token"));
            if (guest == null || !guest.guest) {
                return reply(1008, "遊客帳號無需綁定");
            }
            if (byName.containsKey(p.get("name"))) {
                return reply(1006, "帳號已被註冊");
            }
            guest.name = guest.userName = p.get("name");
            guest.psw = p.get("psw");
            guest.guest = false;
            byName.put(guest.name, guest);
            return reply(0, guest.toJson());
        });
        routes.put("user/aggreement", p -> page("服務規章"));
        routes.put("user/ucenter/find_by_email", p -> page("找回密碼"));
        routes.put("service", p -> page("客服"));
    }

    /** A Facebook, Google or VK token logs its own account in; with bind_tmp_user it binds the guest. */
    private Object signIn(String provider, Map<String, String> p) throws JSONException {
        String identity = provider + ":" + p.get("access_token");
        Account acc = byIdentity.get(identity);
        if ("yes".equals(p.get("bind_tmp_user"))) {
            Account guest = byToken(p.get("oauth_token"));
            if (guest == null || !guest.guest) {
                return reply(1008, "遊客帳號無需綁定");
            }
            if (acc != null) {
                return reply(1009, "此帳號已被使用");
            }
            guest.guest = false;
            byIdentity.put(identity, guest);
            return reply(0, guest.toJson());
        }
        if (acc == null) {
            acc = newAccount();
            acc.userName = provider + "_" + acc.uid;
            byIdentity.put(identity, acc);
        } else {
            acc.isNew = false;
        }
        return reply(0, acc.toJson());
    }

    Account byToken(String token) {
        for (Account acc : byUid.values()) {
            if (acc.token.equals(token)) {
                return acc;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        calls.add(path);
        lastQuery = ex.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        params.put("#cookie", String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        Handler handler = routes.get(path);
        int status = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = handler == null ? null : handler.handle(params);
            }
        } catch (Exception e) {
            answer = "server error: " + e;
            status = 500;
        }
        if (answer == null) {
            status = 404;
            answer = "not found";
        } else if (answer instanceof Integer) {
            status = (Integer) answer;
            answer = "";
        }
        String text = answer.toString();
        String type = text.startsWith("<svg") ? "image/svg+xml" : text.startsWith("<") ? "text/html" : "application/json";
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
