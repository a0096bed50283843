// Stand-in for the backend servers the app names (vendor server behind geetolsdk's HttpUtils, api.example login/register,
// dev.server.example getPs.do, the core module's service.example): one in-memory JDK HttpServer on 127.0.0.1 that answers
// from what it was sent. Goods, switches, contact and the resource lists come from data.json beside this file; the media
// files it lists are served from files/. Payment is never done here: only a test's markPaid(..) gives a VIP time.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Set<String> devices = new HashSet<>();
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, String> vips = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> feedback = new HashMap<>();
    private final Set<String> files = new HashSet<>();
    private int orders;
    private HttpServer server;
    private ExecutorService pool;

    public StandInServer() {
        try (InputStream in = open("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, JsonElement> type : data.getAsJsonObject("resources").entrySet())
            for (JsonElement name : type.getValue().getAsJsonArray()) files.add(name.getAsString());
    }

    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Tests only: gives a user (username) or device id the VIP time ("永久" or yyyy-MM-dd). */
    public synchronized void markPaid(String userOrDevice, String vipTime) { vips.put(userOrDevice, vipTime); }

    private static InputStream open(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        return in != null ? in : Files.newInputStream(Paths.get("stubs/java/stubserver", name));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                if (!files.contains(name)) { ex.sendResponseHeaders(404, -1); return; }
                byte[] body;
                try (InputStream in = open("files/" + name)) { body = in.readAllBytes(); }
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg" : "video/mp4";
                send(ex, type, body);
                return;
            }
            Object answer;
            synchronized (this) { answer = answer(path, params(ex)); }
            if (answer == null) ex.sendResponseHeaders(404, -1);
            else send(ex, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Query, form and JSON body parameters, all as strings. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.contains("json") && !body.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            form(body, p);
        }
        form(ex.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Map<String, String> p) {
        String device = p.getOrDefault("device", ""), phone = p.get("phone");
        switch (path) {
            case "/app/register.do":
                devices.add(device);
                return result(true, "注册成功", null);
            case "/app/update.do": {
                if (!devices.contains(device)) return result(false, "设备未注册", null);
                Map<String, Object> r = result(true, "", null);
                for (String key : new String[]{"gds", "swt", "contract", "share_url"}) r.put(key, data.get(key));
                String time = phone != null && vips.containsKey(phone) ? vips.get(phone) : vips.getOrDefault(device, "");
                r.put("vip", Map.of("time", time));
                return r;
            }
            case "/app/checkLogin.do":
                return phone != null && users.containsKey(phone) ? result(true, "", null) : result(false, "登录已失效，请重新登录", null);
            case "/app/aliOss.do":
                return result(true, "", data.get("ali_oss"));
            case "/app/varCode.do": {
                Map<String, Object> r = result(true, "验证码已发送", null);
                r.put("code", String.format("%06d", new Random().nextInt(1000000)));
                return r;
            }
            case "/app/resources.do": {
                int page = Integer.parseInt(p.getOrDefault("page", "1")), limit = Integer.parseInt(p.getOrDefault("limit", "20"));
                List<Map<String, String>> items = new ArrayList<>();
                JsonElement names = data.getAsJsonObject("resources").get(p.getOrDefault("type", ""));
                if (names != null) for (JsonElement name : names.getAsJsonArray())
                    items.add(Map.of("resource_url", url() + "/files/" + name.getAsString()));
                Map<String, Object> r = result(true, "", null);
                r.put("items", items.subList(Math.min(items.size(), (page - 1) * limit), Math.min(items.size(), page * limit)));
                return r;
            }
            case "/app/feedback/list.do": {
                Map<String, Object> r = result(true, "", null);
                r.put("items", feedback.getOrDefault(device, List.of()));
                return r;
            }
            case "/app/feedback/add.do": {
                List<Map<String, Object>> list = feedback.computeIfAbsent(device, k -> new ArrayList<>());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", list.size() + 1);
                item.put("content", p.get("content"));
                item.put("contact", p.get("contact"));
                item.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                list.add(item);
                return result(true, "提交成功", null);
            }
            case "/app/user/cancel.do":
                if (phone == null || users.remove(phone) == null) return result(false, "用户不存在", null);
                vips.remove(phone);
                return result(true, "注销成功", null);
            case "/app/order.do":
                for (JsonElement g : data.getAsJsonArray("gds"))
                    if (g.getAsJsonObject().get("gid").getAsString().equals(p.get("gid")))
                        return result(true, "下单成功", String.format("BD%08d", ++orders));
                return result(false, "商品不存在", null);
            case "/client/user/register.do": {
                String user = p.get("username"), password = p.get("password");
                if (user == null || user.isEmpty() || password == null || password.isEmpty()) return code("1", "用户名或密码不能为空", null);
                if (users.containsKey(user)) return code("1", "该账号已注册", null);
                users.put(user, password);
                return code("0", "注册成功", user);
            }
            case "/client/user/login.do": {
                String user = p.get("username");
                if (!users.containsKey(user)) return code("1", "账号不存在，请先注册", null);
                if (!users.get(user).equals(p.get("password"))) return code("1", "密码错误", null);
                return code("0", "登录成功", UUID.randomUUID().toString());
            }
            case "/ka/re/re/getPs.do":
                return code("0", "", Map.of("openStatus", data.get("openStatus").getAsString()));
            default:
                return null;
        }
    }

    private static Map<String, Object> result(boolean issucc, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("issucc", issucc);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> code(String code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }
}
