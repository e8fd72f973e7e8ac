/*
 * Stand-in for the social site's web API, which can't be had here. An HTTPS server on
 * 127.0.0.1:443 serves the users listed in users.json (next to this file) for the calls the app
 * makes: the top search, a user's info with the HD picture (or, for a user marked hd_versions,
 * the list of its picture's sizes), the pictures it hands out (plain PNGs
 * in a colour of each user's own, made on request) and a plain sign-in page that sets the session
 * cookies. API calls without a session cookie get 401. The JVM reaches it through the hosts file
 * next to this file (-Djdk.net.hosts.file) and trusts it through -Djavax.net.ssl.trustStore; the
 * server's key pair is read from that same key store.
 */
package standin.site;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {
    public static final int PORT = 443;
    public static final int THUMB_SIZE = 150;
    public static final int HD_SIZE = 1080;
    public static final Pattern INFO = Pattern.compile("/api/v1/users/(\\d+)/info/");
    public static final Pattern PICTURE = Pattern.compile("/standin/pic/(\\d+)/(\\d+)\\.png");

    public final JSONArray users;
    public final HttpsServer server;

    public SiteServer() throws Exception {
        try (InputStream in = SiteServer.class.getResourceAsStream("users.json")) {
            users = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    /**
     * Binds 127.0.0.1:443 and serves until the JVM exits.
     */
    public static SiteServer start() throws Exception {
        SiteServer site = new SiteServer();
        site.server.start();
        return site;
    }

    public void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher picture = PICTURE.matcher(path);
            Matcher info = INFO.matcher(path);
            if (path.equals("/accounts/login/")) {
                login(exchange);
            } else if (path.equals("/")) {
                send(exchange, 200, "text/html", "<html><body>Logged in.</body></html>".getBytes(StandardCharsets.UTF_8));
            } else if (picture.matches()) {
                JSONObject user = find(Long.parseLong(picture.group(1)));
                int size = Integer.parseInt(picture.group(2));
                if (user == null || size < 1 || size > HD_SIZE) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", png(user.getLongValue("pk"), size));
                }
            } else if (!hasSession(exchange)) {
                send(exchange, 401, "application/json", "{\"message\":\"login_required\",\"status\":\"fail\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/web/search/topsearch/")) {
                String query = param(exchange.getRequestURI().getRawQuery(), "query").toLowerCase(Locale.ROOT);
                JSONArray found = new JSONArray();
                for (int i = 0; i < users.size() && !query.isEmpty(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    if (user.getString("username").toLowerCase(Locale.ROOT).contains(query)
                            || user.getString("full_name").toLowerCase(Locale.ROOT).contains(query)) {
                        JSONObject entry = new JSONObject();
                        entry.put("position", found.size());
                        entry.put("user", profile(user));
                        found.add(entry);
                    }
                }
                JSONObject answer = new JSONObject();
                answer.put("users", found);
                answer.put("status", "ok");
                sendJson(exchange, answer);
            } else if (info.matches() && find(Long.parseLong(info.group(1))) != null) {
                JSONObject user = profile(find(Long.parseLong(info.group(1))));
                JSONArray versions = new JSONArray();
                for (int size : new int[] {THUMB_SIZE, HD_SIZE}) {
                    JSONObject hd = new JSONObject();
                    hd.put("url", pictureUrl(user.getLongValue("pk"), size));
                    hd.put("width", size);
                    hd.put("height", size);
                    versions.add(hd);
                }
                // A user marked hd_versions answers in the site's other shape: every size, the
                // largest last.
                if (user.getBooleanValue("hd_versions")) {
                    user.put("hd_profile_pic_versions", versions);
                } else {
                    user.put("hd_profile_pic_url_info", versions.get(1));
                }
                JSONObject answer = new JSONObject();
                answer.put("user", user);
                answer.put("status", "ok");
                sendJson(exchange, answer);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    /**
     * The plain sign-in page: a form asking for a user name from users.json; posting a known name
     * sets the session cookies and leads to the home page.
     */
    public void login(HttpExchange exchange) throws Exception {
        if (exchange.getRequestMethod().equals("POST")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only the user name is read from the posted form, and no password is asked for or
            // checked, unlike the real site's sign-in.
            String name = param(form, "username");
            for (int i = 0; i < users.size(); i++) {
                if (users.getJSONObject(i).getString("username").equals(name)) {
                    String cookie = "; Domain=.instagram.com; Path=/";
                    exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + UUID.randomUUID() + cookie);
                    exchange.getResponseHeaders().add("Set-Cookie", "csrftoken=" + UUID.randomUUID() + cookie);
                    exchange.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + users.getJSONObject(i).getLongValue("pk") + cookie);
                    exchange.getResponseHeaders().add("Location", "/");
                    send(exchange, 302, "text/plain", new byte[0]);
                    return;
                }
            }
        }
        String page = "<html><body><form method=\"post\" action=\"/accounts/login/\">"
                + "<input name=\"username\" placeholder=\"User name\"><button>Log in</button></form></body></html>";
        send(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
    }

    public JSONObject find(long pk) {
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getLongValue("pk") == pk) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    public static JSONObject profile(JSONObject user) {
        JSONObject profile = (JSONObject) user.clone();
        long pk = user.getLongValue("pk");
        profile.put("pk", String.valueOf(pk));
        profile.put("profile_pic_url", pictureUrl(pk, THUMB_SIZE));
        profile.put("profile_pic_id", pk + "_" + THUMB_SIZE);
        return profile;
    }

    public static String pictureUrl(long pk, int size) {
        return "https://i.instagram.com/standin/pic/" + pk + "/" + size + ".png";
    }

    public static boolean hasSession(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        // Any non-empty sessionid cookie counts as signed in, even one that login never handed
        // out, unlike the real site, which accepts only sessions it issued.
        return cookie != null && !param(cookie.replace(' ', '&').replace(';', '&'), "sessionid").isEmpty();
    }

    /**
     * The decoded value of name in a query string or form ("" when absent).
     */
    public static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    public static byte[] png(long pk, int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((pk * 0.137f) % 1f, 0.6f, 0.9f);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void sendJson(HttpExchange exchange, JSONObject answer) throws Exception {
        send(exchange, 200, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
