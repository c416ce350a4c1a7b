// Stand-in for the app's account and VIP backend server
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/** Accounts, SMS codes, tokens, center info, VIP combos and unpaid orders, in memory, on loopback. */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8790;
    private static final String WX_APP_ID = "wx0000000000000000", WX_MCH_ID = "1612345678", ALI_APP_ID = "2021004100000000";

    private static final class Account { String phone, wechat, nickname, avatar, password, vipType; Long vipExpireTime; }
    private static final class Code { final String code; final long expires; Code(String c, long e) { code = c; expires = e; } }
    /**
     * No route sets status to paid or gives an account a vipType, so center always reports paid
     * false and no member, unlike a live backend that records confirmed payments.
     */
    private static final class Order { Account account; String no, comboId, price, payType, status = "unpaid"; boolean fromRetain; }
    private static final class Refusal extends RuntimeException { final int code; Refusal(int c, String m) { super(m); code = c; } }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final JsonArray combos;
    private final String wxKey = hex(16);
    private final long codeTtl;
    private final HttpServer http;

    private BackendServer(int port, long codeTtlMillis) throws IOException {
        codeTtl = codeTtlMillis;
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("vip_combos.json"), StandardCharsets.UTF_8)) {
            combos = JsonParser.parseReader(in).getAsJsonArray();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts on loopback; port 0 takes any free port. SMS codes live five minutes. */
    public static BackendServer start(int port) throws IOException { return start(port, 5 * 60_000L); }

    public static BackendServer start(int port, long codeTtlMillis) throws IOException { return new BackendServer(port, codeTtlMillis); }

    public String baseUrl() { return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(in);
            JsonObject p = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            Object data;
            synchronized (this) { data = route(ex.getRequestURI().getPath(), p, ex.getRequestHeaders().getFirst("token")); }
            out.put("code", 200);
            out.put("msg", "ok");
            out.put("data", data);
        } catch (Refusal r) {
            out.put("code", r.code);
            out.put("msg", r.getMessage());
        } catch (RuntimeException e) {
            out.put("code", 400);
            out.put("msg", "请求有误");
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Object route(String path, JsonObject p, String token) {
        switch (path) {
            case "/sms/send": {
                String phone = phone(p), code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, new Code(code, System.currentTimeMillis() + codeTtl));
                // The code is only printed to standard output, not sent by SMS as a real backend
                // does.
                System.out.println("SMS code for " + phone + ": " + code);
                return new HashMap<>();
            }
            case "/login/sms": {
                String phone = phone(p);
                checkCode(phone, str(p, "code"));
                Account a = find(x -> phone.equals(x.phone));
                if (a == null) { a = newAccount("用户" + phone.substring(7)); a.phone = phone; }
                return login(a);
            }
            case "/login/wechat": {
                String code = str(p, "code");
                if (code.isEmpty()) throw new Refusal(400, "微信授权失败");
                Account a = find(x -> code.equals(x.wechat));
                if (a == null) { a = newAccount("微信用户" + hex(2)); a.wechat = code; }
                return login(a);
            }
            case "/login/oneClick": throw new Refusal(503, "本机号码认证服务不可用");
            case "/vip/combos": return combos;
            default: break;
        }
        Account a = token == null ? null : tokens.get(token);
        if (a == null) throw new Refusal(401, "登录已失效，请重新登录");
        switch (path) {
            case "/user/center": return center(a);
            case "/user/bindMobile": {
                String phone = phone(p);
                checkCode(phone, str(p, "code"));
                if (find(x -> x != a && phone.equals(x.phone)) != null) throw new Refusal(409, "该手机号已绑定其他账号");
                a.phone = phone;
                return new HashMap<>();
            }
            case "/user/changePassword": {
                String next = str(p, "newPassword");
                if (next.length() < 6) throw new Refusal(400, "密码至少6位");
                if (!next.equals(str(p, "confirmPassword"))) throw new Refusal(400, "两次输入的密码不一致");
                if (a.password != null && !a.password.equals(hash(str(p, "oldPassword")))) throw new Refusal(400, "原密码错误");
                a.password = hash(next);
                return new HashMap<>();
            }
            case "/user/logout":
                tokens.remove(token);
                return new HashMap<>();
            case "/user/cancel":
                accounts.remove(a);
                tokens.values().removeIf(x -> x == a);
                orders.removeIf(o -> o.account == a);
                if (a.phone != null) codes.remove(a.phone);
                return new HashMap<>();
            case "/vip/order": return order(a, p);
            default: throw new Refusal(404, "接口不存在");
        }
    }

    private Object order(Account a, JsonObject p) {
        String comboId = str(p, "comboId");
        JsonObject combo = null;
        for (JsonElement c : combos) if (comboId.equals(c.getAsJsonObject().get("id").getAsString())) combo = c.getAsJsonObject();
        if (combo == null) throw new Refusal(404, "套餐不存在");
        Order o = new Order();
        o.account = a;
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(4);
        o.comboId = comboId;
        o.price = combo.get("price").getAsString();
        o.payType = str(p, "payType");
        o.fromRetain = p.has("fromRetain") && p.get("fromRetain").getAsBoolean();
        if (!"wechat".equals(o.payType) && !"alipay".equals(o.payType)) throw new Refusal(400, "不支持的支付方式");
        orders.add(o);
        System.out.println("Order " + o.no + ": " + comboId + " by " + o.payType + (o.fromRetain ? ", retention offer" : "") + ", unpaid");
        if ("wechat".equals(o.payType)) {
            Map<String, String> req = new TreeMap<>();
            req.put("appid", WX_APP_ID);
            req.put("noncestr", hex(16));
            req.put("package", "Sign=WXPay");
            req.put("partnerid", WX_MCH_ID);
            // The prepay id is made from the local order number, and the sign uses a key drawn at
            // random per server, whereas WeChat Pay issues prepay ids from its own order call and
            // checks signs against the merchant key.
            req.put("prepayid", "wx" + o.no);
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", md5(join(req, false) + "&key=" + wxKey));
            return req;
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", o.no);
        biz.addProperty("total_amount", o.price);
        biz.addProperty("subject", combo.get("title").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> req = new TreeMap<>();
        req.put("app_id", ALI_APP_ID);
        req.put("biz_content", biz.toString());
        req.put("charset", "utf-8");
        req.put("method", "alipay.trade.app.pay");
        req.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.put("version", "1.0");
        // The order string has no sign or sign_type, which Alipay requires on a real app pay
        // order; PayTask here never reads it.
        return join(req, true);
    }

    private Map<String, Object> center(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", a.nickname);
        m.put("avatar", a.avatar);
        m.put("paid", orders.stream().anyMatch(o -> o.account == a && "paid".equals(o.status)));
        if (a.vipType != null) {
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("vipType", a.vipType);
            member.put("vipExpireTime", a.vipExpireTime);
            m.put("member", member);
        }
        return m;
    }

    private Map<String, Object> login(Account a) {
        String token = hex(16);
        tokens.put(token, a);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("user", center(a));
        return m;
    }

    private void checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(code)) throw new Refusal(400, "验证码错误");
        codes.remove(phone);
        if (c.expires < System.currentTimeMillis()) throw new Refusal(400, "验证码已过期，请重新获取");
    }

    private Account newAccount(String nickname) {
        Account a = new Account();
        a.nickname = nickname;
        accounts.add(a);
        return a;
    }

    private Account find(Predicate<Account> p) {
        for (Account a : accounts) if (p.test(a)) return a;
        return null;
    }

    private static String phone(JsonObject p) {
        String phone = str(p, "phone");
        if (!phone.matches("1[3-9]\\d{9}")) throw new Refusal(400, "请输入正确的手机号");
        return phone;
    }

    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String join(Map<String, String> m, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8) : e.getValue());
        }
        return sb.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String hash(String s) { return digest("SHA-256", s); }

    private static String md5(String s) { return digest("MD5", s).toUpperCase(); }

    private static String digest(String alg, String s) {
        try {
            return hex(MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) { throw new IllegalStateException(e); }
    }
}
