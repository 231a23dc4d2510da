/*
 * The backend replacement: one server on 127.0.0.1 that answers every address the app names,
 * reached through the JVM proxy settings (http.proxyHost/http.proxyPort), so the app's fixed
 * addresses are never called; https addresses (AMap's weather, the SSO login) reach its TLS port through
 * https.proxyHost/https.proxyPort, with a certificate made at start and trusted through the trust
 * store that javax.net.ssl.trustStore names. State lives in memory, seeded from
 * stubs/data/seed.json. The user of a request is the one whose token comes in X-Access-Token.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Comparator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Serves as the dispatcher of both mock servers: the plain one uses it directly and the TLS one
 * forwards to it. Both ports therefore share one set of records, captchas, sessions, files and
 * push sockets. dispatch parses the target, body and token once and hands them to route.
 */
public class StubServer extends Dispatcher {
    /**
     * Set once by start under the class lock; every later call returns the same server.
     */
    private static StubServer instance;
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /**
     * Draws both the captcha letters and their colours.
     */
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();
    /**
     * Maps a captcha key to the text its image shows. Login removes the entry, so each captcha
     * serves at most one login attempt.
     */
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    /**
     * Maps a token to the user record itself, not a copy, so a change made through data, such as a
     * new password, shows in later requests of that session.
     */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /**
     * Holds downloadable bytes under a bare file name, served under /files/. It holds the release
     * packages made at start and every upload.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Maps a user id to the push sockets now open. A user may hold several; a socket is added on
     * open and removed on closing or failure.
     */
    private final Map<String, java.util.List<okhttp3.WebSocket>> pushSockets = new ConcurrentHashMap<>();
    /**
     * Counts every open since start and is never lowered, so a reconnect shows as one more.
     */
    private final Map<String, Integer> pushOpens = new ConcurrentHashMap<>();
    /**
     * Counts only the heartbeats that were answered.
     */
    private final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    /**
     * Holds the users whose push service is down: their socket requests get 503 and their
     * heartbeats go unanswered.
     */
    private final java.util.Set<String> silentPush = ConcurrentHashMap.newKeySet();
    /** The server's records; a test may arrange them as a backend's database is arranged. */
    public final JsonObject data;
    /**
     * Maps a city code to its forecast. weatherInfo copies an entry before adding to it, so this
     * map keeps its read values.
     */
    private final JsonObject weather;

    private StubServer() throws IOException {
        // Both paths are relative to the working directory, so the server must start from the
        // project root; a missing file makes the constructor throw IOException.
        data = read("stubs/data/seed.json");
        weather = read("stubs/data/weather.json");
        // each released version's package, to download
        for (JsonElement v : data.getAsJsonArray("versions")) {
            String url = str(v.getAsJsonObject(), "downUrl");
            // Each package is 64 KiB of pseudo-random bytes seeded by its URL's hash, so a URL
            // gives the same bytes in every run. The bytes are kept under the URL's last path
            // segment, the name that /files/ looks up.
            byte[] apk = new byte[64 * 1024];
            new java.util.Random(url.hashCode()).nextBytes(apk);
            files.put(url.substring(url.lastIndexOf('/') + 1), apk);
        }
    }

    private static JsonObject read(String file) throws IOException {
        // Parses the whole file as UTF-8 JSON; a file whose top level is not an object throws
        // IllegalStateException.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts the server once, on the ports that http.proxyPort and https.proxyPort name. */
    public static synchronized StubServer start() throws Exception {
        // Only the first call builds and starts the servers; the method is synchronized, so two
        // first calls cannot start the ports twice.
        if (instance == null) {
            instance = new StubServer();
            instance.http.setDispatcher(instance);
            // Uses the port from http.proxyPort, or 18080 when it is unset. The app's HTTP client
            // reads the same property to reach this server, so the two always agree.
            instance.http.start(Integer.parseInt(System.getProperty("http.proxyPort", "18080")));
            // One certificate names both hosts the app reaches over https, so the handshake
            // succeeds for either host the tunnel carries.
            HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("restapi.amap.com").addSubjectAlternativeName("203.0.113.10").build();
            KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null gives an empty key store for the certificate.
            trust.load(null, null);
            trust.setCertificateEntry("stub", certificate.certificate());
            // Written to the file that javax.net.ssl.trustStore names (target/stub-trust.jks when
            // unset), with its password (changeit when unset). The JVM's default trust manager
            // reads that file when TLS is first used, so it must exist before the first https
            // connection.
            try (OutputStream out = new FileOutputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub-trust.jks"))) {
                trust.store(out, System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray());
            }
            HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
            // True makes the server act as a proxy tunnel: it takes a plain CONNECT first and
            // starts TLS after it.
            instance.https.useHttps(tls.sslSocketFactory(), true);
            instance.https.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Once the handshake is done, requests go to the shared dispatcher.
                    return instance.dispatch(request);
                }

                @Override
                public MockResponse peek() {
                    // MockWebServer keeps reading tunnel requests until peek reports
                    // UPGRADE_TO_SSL_AT_END, so this answer ends the plain phase right after the
                    // single CONNECT.
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
            });
            // Uses the port from https.proxyPort, or 18443 when it is unset.
            instance.https.start(Integer.parseInt(System.getProperty("https.proxyPort", "18443")));
        }
        return instance;
    }

    /** How often a user's push socket was opened, and how many heartbeats came through it. */
    public int pushOpensOf(String userId) {
        // A user never seen gives 0.
        return pushOpens.getOrDefault(userId, 0);
    }

    /**
     * A heartbeat that arrives while the push service is down is not counted.
     */
    public int heartbeatsOf(String userId) {
        return heartbeats.getOrDefault(userId, 0);
    }

    /** How many of a user's push sockets are open. */
    public int openPushSocketsOf(String userId) {
        // Sockets leave the list on closing or failure, so this counts those still open; a user
        // never seen gives 0.
        return pushSockets.getOrDefault(userId, new java.util.ArrayList<>()).size();
    }

    /** Stops or starts the push service for a user: while down it opens no socket and answers no heartbeat. */
    public void pushDown(String userId, boolean down) {
        // This affects only later socket requests and heartbeats; sockets already open stay open.
        if (down) silentPush.add(userId);
        else silentPush.remove(userId);
    }

    /** Drops a user's push sockets, as a restart of the push service does. */
    public void dropPushSockets(String userId) {
        // Closes each open socket with code 1001. The list is copy-on-write, so removals made
        // meanwhile by the listener do not disturb this loop. A user with no sockets is left as
        // is.
        for (okhttp3.WebSocket socket : pushSockets.getOrDefault(userId, new java.util.ArrayList<>())) socket.close(1001, "restart");
    }

    /** The text that the captcha image of this key shows, as a user reads it off the screen. */
    public String captchaShown(String key) {
        // Gives null for an unknown key or for one a login has already used.
        return captchas.get(key);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // A CONNECT only opens a proxy tunnel, so it gets no body and the socket switches to TLS
        // after it.
        if ("CONNECT".equals(request.getMethod()))
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        // Through a proxy, the request line carries the absolute URL, so its second token is
        // parsed as the real target. A direct request has only a path and uses the URL that
        // MockWebServer builds.
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = target.startsWith("/") ? request.getRequestUrl() : HttpUrl.get(target);
        // Reading a clone leaves the request's own buffer unread, so uploadedFile can still parse
        // the multipart body.
        String body = request.getBody().clone().readUtf8();
        // Only a body starting with { is parsed. Form, multipart and empty bodies give an empty
        // object, on which str returns null for every key.
        JsonObject json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        // String.valueOf turns a missing header into the text null, which no UUID token equals, so
        // such a request runs with no user.
        JsonObject user = sessions.get(String.valueOf(request.getHeader("X-Access-Token")));
        try {
            // Any runtime failure in a route, such as an unknown record, a bad number or a missing
            // field, becomes a failure reply carrying the exception's message, still with HTTP
            // 200.
            return route(request, url.encodedPath(), url, json, user);
        } catch (RuntimeException e) {
            return reply(false, e.getMessage(), null);
        }
    }

    /**
     * Tries the addresses in order and answers the first that matches, mostly by path suffix, so
     * any prefix the app puts before a known suffix still reaches it. Routes above the token check
     * answer anyone, those below it need a signed-in user, and an unknown path gets 404.
     */
    private MockResponse route(RecordedRequest request, String path, HttpUrl url, JsonObject body, JsonObject user) {
        if (path.contains("/sys/randomImage/")) {
            String key = path.substring(path.lastIndexOf('/') + 1);
            StringBuilder text = new StringBuilder();
            // Each request for a key draws four new characters and replaces the key's old text, so
            // login accepts only the newest image of a key.
            for (int i = 0; i < 4; i++) text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
            captchas.put(key, text.toString());
            return reply(true, "", "data:image/png;base64," + drawCaptcha(text.toString()));
        }
        if (path.endsWith("/sys/login")) {
            // The captcha is removed before the check, so a wrong guess also uses it up and the
            // client must fetch a new image. The comparison ignores case.
            String shown = captchas.remove(str(body, "checkKey"));
            if (shown == null || !shown.equalsIgnoreCase(str(body, "captcha"))) return reply(false, "验证码错误", null);
            JsonObject found = userBy("username", str(body, "username"));
            if (found == null || !passwordOf(found, str(body, "password")))
                return reply(false, "用户名或密码错误", null);
            // Each login makes a new random token. Sessions are never removed, so a user's older
            // tokens stay valid.
            String token = UUID.randomUUID().toString();
            sessions.put(token, found);
            // A copy, so the password is left out of the reply while the stored record keeps it.
            JsonObject info = found.deepCopy();
            info.remove("password");
            JsonObject result = new JsonObject();
            result.addProperty("token", token);
            result.add("userInfo", info);
            return reply(true, "登录成功", result);
        }
        if (path.endsWith("/user/sso/smsSend")) {
            String phone = str(body, "number");
            JsonObject o = new JsonObject();
            // Valid means 1 followed by ten digits, 11 digits in all. The answer uses the code/msg
            // shape instead of reply's, and no code is kept for a later check.
            boolean ok = phone != null && phone.matches("1\\d{10}");
            o.addProperty("code", ok ? 200 : 500);
            o.addProperty("msg", ok ? "发送成功" : "手机号格式有误");
            return new MockResponse().setBody(o.toString());
        }
        if (path.endsWith("/user_customer/register")) {
            // Duplicates are checked against phone, which is set to the telephone below, as
            // username is.
            if (userBy("phone", str(body, "telephone")) != null) return reply(false, "该手机号已注册", null);
            JsonObject registered = new JsonObject();
            // The id comes from the list size: with 3 users the new one gets 1000 + 3 + 1, that is
            // u1004.
            registered.addProperty("id", "u" + (1000 + data.getAsJsonArray("users").size() + 1));
            registered.addProperty("username", str(body, "telephone"));
            // Kept as sent. passwordOf accepts either the stored text or the MD5 of the given one,
            // so a stored MD5 hex still matches a login with the plain text.
            registered.addProperty("password", str(body, "password"));
            registered.addProperty("realname", str(body, "name"));
            registered.addProperty("phone", str(body, "telephone"));
            // Copied as the JSON elements sent; a key missing from the body is stored as JSON
            // null.
            for (String key : new String[]{"sex", "userType", "birthday"}) registered.add(key, body.get(key));
            data.getAsJsonArray("users").add(registered);
            return reply(true, "注册成功", null);
        }
        if (path.endsWith("/pay/payInfo")) {
            // Looks up the prepayId query parameter; a missing parameter matches nothing, because
            // where skips null values.
            JsonArray orders = where("orders", "prepayId", url.queryParameter("prepayId"));
            return orders.isEmpty() ? reply(false, "订单不存在", null) : reply(true, "", orders.get(0));
        }
        if (path.endsWith("/weather/weatherInfo")) {
            // The city parameter is the key into the weather data; an unknown city gives status 0
            // and an empty forecasts list, in a status/info shape instead of reply's.
            JsonObject city = weather.getAsJsonObject(url.queryParameter("city"));
            JsonObject o = new JsonObject();
            o.addProperty("status", city == null ? "0" : "1");
            o.addProperty("info", city == null ? "INVALID_PARAMS" : "OK");
            JsonArray forecasts = new JsonArray();
            if (city != null) {
                JsonObject forecast = city.deepCopy();
                forecast.addProperty("adcode", url.queryParameter("city"));
                forecasts.add(forecast);
            }
            o.add("forecasts", forecasts);
            return new MockResponse().setBody(o.toString());
        }
        if (path.endsWith("/find_sys_dict_item")) {
            // An unknown dictCode gives an empty list instead of a failure.
            JsonElement items = data.getAsJsonObject("dicts").get(url.queryParameter("dictCode"));
            return reply(true, "", items == null ? new JsonArray() : items);
        }
        if (path.endsWith("/sysArticle/list")) {
            // Without parentCode no article matches, so the page is empty with total 0.
            return reply(true, "", page(where("articles", "parentCode", url.queryParameter("parentCode")), url, "pageNo"));
        }
        if (path.endsWith("/advertise/active_list")) {
            String type = url.queryParameter("typeCode");
            // Without typeCode every banner is listed; with it, only banners of that type.
            JsonArray records = type == null ? data.getAsJsonArray("banners") : where("banners", "typeCode", type);
            return reply(true, "", page(records, url, "pageNo"));
        }
        // The part after /websocket/, which is 11 characters, is the user id; the path must start
        // at the root.
        if (path.startsWith("/websocket/")) return pushSocket(path.substring(11));
        if (path.endsWith("/platform/appVersion/list")) return reply(true, "", page(newestFirst(data.getAsJsonArray("versions")), url, "pageNo"));
        if (path.endsWith("/lbsUser/openedList")) {
            JsonArray users = new JsonArray();
            for (JsonElement u : data.getAsJsonArray("users")) {
                // Copies are made so the password can be left out while the stored users keep
                // theirs.
                JsonObject open = u.getAsJsonObject().deepCopy();
                open.remove("password");
                users.add(open);
            }
            return reply(true, "", page(users, url, "pageNo"));
        }
        if (path.endsWith("/sys/message/push")) {
            JsonObject frame = new JsonObject();
            frame.addProperty("cmd", "user");
            frame.add("msgId", body.get("msgId"));
            frame.add("msgTxt", body.get("msgTxt"));
            int sent = 0;
            // Sends the frame to each open socket of userId and counts those that accept it. send
            // gives false once a socket is closing, so such a socket is not counted. A user with
            // no socket gets success with a count of 0.
            for (okhttp3.WebSocket socket : pushSockets.getOrDefault(str(body, "userId"), new java.util.ArrayList<>()))
                if (socket.send(frame.toString())) sent++;
            return reply(true, "已推送" + sent, sent);
        }
        if (path.startsWith("/files/")) {
            // Files are looked up by the exact name after /files/; an unknown name gets 404.
            byte[] file = files.get(path.substring(7));
            return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new okio.Buffer().write(file));
        }
        if (path.endsWith("/sys/category/load_all_children")) {
            // Without pcode no category matches, so the list is empty.
            return reply(true, "", where("categories", "pcode", url.queryParameter("pcode")));
        }
        if (path.endsWith("/eventInfo/list") || path.endsWith("/enent_info/own_list")) {
            // Two lists share one filter. The public list reads eventType and eventName; the own
            // list reads event_type and name, needs a session and keeps only events the user
            // created. The type matches as a prefix, the name as a substring and isReply exactly.
            boolean own = path.endsWith("/own_list");
            if (own && user == null) return reply(false, "Token失效，请重新登录", null);
            String type = url.queryParameter(own ? "event_type" : "eventType");
            String name = url.queryParameter(own ? "name" : "eventName");
            String reply = url.queryParameter("isReply");
            JsonArray found = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if (own && !str(user, "id").equals(str(event, "createBy"))) continue;
                if (type != null && !str(event, "eventType").startsWith(type)) continue;
                if (name != null && !str(event, "eventName").contains(name)) continue;
                if (reply != null && !reply.equals(str(event, "isReply"))) continue;
                found.add(event);
            }
            return reply(true, "", page(found, url, "pageNo"));
        }
        // An unknown or missing id makes event throw, which dispatch turns into a failure reply.
        if (path.endsWith("/eventInfo/queryById")) return reply(true, "", event(url.queryParameter("id")));
        if (path.endsWith("/enent_info/edit_status")) {
            // status must be an integer; a missing or non-numeric value throws
            // NumberFormatException and ends in a failure reply.
            event(url.queryParameter("id")).addProperty("status", Integer.parseInt(url.queryParameter("status")));
            return reply(true, "修改成功", null);
        }
        if (path.endsWith("/eventInfo/delete")) {
            // Gson compares elements by content, so this removes the first event equal to the one
            // found.
            data.getAsJsonArray("events").remove(event(url.queryParameter("id")));
            return reply(true, "删除成功", null);
        }
        if (path.endsWith("/eventInfo/edit")) {
            JsonObject event = event(str(body, "id"));
            // Only fields the event already has are changed, and null values are skipped, so an
            // edit can neither add a field nor clear one. Example: a body with id, eventName and
            // foo changes eventName alone.
            for (String key : body.keySet())
                if (event.has(key) && !body.get(key).isJsonNull()) event.add(key, body.get(key));
            return reply(true, "编辑成功", null);
        }
        if (path.endsWith("/common/upload_file")) {
            if (user == null) return reply(false, "Token失效，请重新登录", null);
            // Stored under a fresh random name; the success message carries the URL to fetch it
            // back through /files/.
            String name = UUID.randomUUID() + ".jpg";
            files.put(name, uploadedFile(request));
            return reply(true, "http://api.app.example:81/files/" + name, null);
        }
        // Both addresses return every function, unpaged.
        if (path.endsWith("/appInfo/list") || path.endsWith("/appInfo/allList"))
            return reply(true, "", data.getAsJsonArray("functions"));
        if (path.endsWith("/appInfo/search")) {
            String name = url.queryParameter("appName");
            JsonArray found = new JsonArray();
            for (JsonElement f : data.getAsJsonArray("functions"))
                if (name == null || str(f.getAsJsonObject(), "appName").contains(name)) found.add(f);
            // page slices by the page parameter, but only the records go back, without total, size
            // or current.
            return reply(true, "", page(found, url, "page").get("records"));
        }
        // From here on every route needs a token that a login issued.
        if (user == null) return reply(false, "Token失效，请重新登录", null);
        String userId = str(user, "id");
        // The same list goes to every user.
        if (path.endsWith("/grid-event/app/need_deal")) return reply(true, "", data.getAsJsonArray("needDeals"));
        if (path.endsWith("/sys/scanCodeLogin")) {
            String qrCodeToken = str(body, "qrCodeToken");
            if (qrCodeToken == null || qrCodeToken.isEmpty()) return reply(false, "二维码已失效", null);
            // Records which user confirmed the scanned code; a second scan of the same token
            // replaces the user.
            listsOf("qrLogins").add(qrCodeToken, user.get("id"));
            return reply(true, "登录成功", null);
        }
        if (path.endsWith("/sys/user/changePassword")) {
            // The user changed is the one named in the body, not the token's user. The old
            // password is checked as at login, and the new one is stored as sent.
            JsonObject changing = userBy("username", str(body, "username"));
            if (changing == null || !passwordOf(changing, str(body, "oldpassword"))) return reply(false, "旧密码输入错误", null);
            if (!str(body, "password").equals(str(body, "confirmpassword"))) return reply(false, "两次输入密码不一致", null);
            changing.addProperty("password", str(body, "password"));
            return reply(true, "密码修改成功", null);
        }
        if (path.endsWith("/appInfo/myList")) return reply(true, "", functions(listOf("myApps", userId)));
        if (path.endsWith("/appInfo/saveMyList")) {
            // Replaces the user's whole list with the appNos array sent.
            listsOf("myApps").add(userId, body.getAsJsonArray("appNos"));
            return reply(true, "保存成功", null);
        }
        if (path.endsWith("/appCollection/list")) return reply(true, "", functions(listOf("collections", userId)));
        if (path.endsWith("/appCollection/update")) {
            JsonArray collected = listOf("collections", userId);
            // Removing first keeps an appNo in the list at most once: true moves it to the end,
            // false leaves it out.
            collected.remove(body.get("appNo"));
            if (body.get("collection").getAsBoolean()) collected.add(body.get("appNo"));
            return reply(true, "操作成功", null);
        }
        if (path.endsWith("/card/myList") || path.endsWith("/card/unAddList")) {
            JsonArray mine = listOf("myCards", userId);
            JsonArray cards = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("cards")) {
                // One loop serves both lists: myList keeps the cards whose id is in the user's
                // list, unAddList keeps the others. The order follows the cards records, not the
                // order the cards were added.
                if (mine.contains(c.getAsJsonObject().get("id")) != path.endsWith("/card/myList")) continue;
                JsonObject card = c.getAsJsonObject().deepCopy();
                // Function numbers are swapped for full function records on a copy, so the stored
                // card keeps its numbers.
                card.add("cardFuncList", functions(card.getAsJsonArray("cardFuncList")));
                cards.add(card);
            }
            return reply(true, "", cards);
        }
        if (path.endsWith("/card/add")) {
            // An id already present is added again.
            listOf("myCards", userId).add(body.get("id"));
            return reply(true, "添加成功", null);
        }
        if (path.endsWith("/card/delete")) {
            // The id comes from the query as a string, so it matches only ids kept as JSON
            // strings; the first equal one is removed.
            listOf("myCards", userId).remove(new JsonPrimitive(url.queryParameter("id")));
            return reply(true, "移除成功", null);
        }
        return new MockResponse().setResponseCode(404).setBody("no stub for " + request.getMethod() + " " + path);
    }

    /**
     * Returns the stored record itself, so callers change it in place. It throws when no event has
     * the id, and dispatch turns that into a failure reply with this message.
     */
    private JsonObject event(String id) {
        JsonArray found = where("events", "id", id);
        if (found.isEmpty()) throw new IllegalArgumentException("没有该活动");
        return found.get(0).getAsJsonObject();
    }

    /** The bytes of the multipart part named file. */
    private static byte[] uploadedFile(RecordedRequest request) {
        // This is the request's own buffer, still unread, because dispatch read only a clone.
        okio.Buffer body = request.getBody();
        try {
            // The boundary comes from the Content-Type header; a missing or malformed header makes
            // this throw, which ends in a failure reply.
            okhttp3.MultipartReader reader = new okhttp3.MultipartReader(body, okhttp3.MediaType.get(request.getHeader("Content-Type")).parameter("boundary"));
            // Reads only the first part whose Content-Disposition names file, skipping any parts
            // before it.
            for (okhttp3.MultipartReader.Part part; (part = reader.nextPart()) != null; )
                if (part.headers().get("Content-Disposition").contains("name=\"file\"")) return part.body().readByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException("没有文件");
    }

    /** The push socket of a user: it answers each heartbeat, and carries the user's messages. */
    private MockResponse pushSocket(String userId) {
        // 503 refuses the upgrade, so the client sees a failed connection and gets no socket.
        if (silentPush.contains(userId)) return new MockResponse().setResponseCode(503);
        return new MockResponse().withWebSocketUpgrade(new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                // A copy-on-write list lets the push route and dropPushSockets loop over the
                // sockets while others are added or removed on other threads.
                pushSockets.computeIfAbsent(userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(webSocket);
                pushOpens.merge(userId, 1, Integer::sum);
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                // Any other cmd is ignored, as is every heartbeat while the user's push service is
                // down; a text that is not a JSON object makes the parse throw.
                if (!"heartcheck".equals(str(JsonParser.parseString(text).getAsJsonObject(), "cmd")) || silentPush.contains(userId)) return;
                heartbeats.merge(userId, 1, Integer::sum);
                webSocket.send("{\"cmd\":\"heartcheck\",\"msgTxt\":\"心跳响应\"}");
            }

            @Override
            public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
                // Removes the socket, then completes the close handshake with the peer's own code
                // and reason.
                pushSockets.get(userId).remove(webSocket);
                webSocket.close(code, reason);
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, okhttp3.Response response) {
                pushSockets.get(userId).remove(webSocket);
            }
        });
    }

    /** The per-user lists under a key, made when a user has none yet. */
    private JsonObject listsOf(String key) {
        // Creates the key's object on first use inside data, so it lasts for later requests.
        if (!data.has(key)) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    private JsonArray listOf(String key, String userId) {
        JsonObject lists = listsOf(key);
        // Each user's list starts empty on first use.
        if (!lists.has(userId)) lists.add(userId, new JsonArray());
        return lists.getAsJsonArray(userId);
    }

    /** The functions of these numbers, in their order. */
    private JsonArray functions(JsonArray appNos) {
        // Keeps the order of appNos and looks each one up among the functions. Numbers with no
        // function are dropped, and a number that matches several functions adds each. Matching
        // uses Gson equality, so a number sent as a string does not match a numeric appNo.
        JsonArray out = new JsonArray();
        for (JsonElement no : appNos)
            for (JsonElement f : data.getAsJsonArray("functions"))
                if (f.getAsJsonObject().get("appNo").equals(no)) out.add(f);
        return out;
    }

    /** One page of records, by the page number and pageSize the request sends. */
    /** The releases newest first (by versionCode), as the backend lists them. */
    private static JsonArray newestFirst(JsonArray versions) {
        JsonArray sorted = new JsonArray();
        // Negating versionCode sorts it high to low into a new array, so the stored order is kept.
        versions.asList().stream().sorted(Comparator.comparingInt(v -> -v.getAsJsonObject().get("versionCode").getAsInt())).forEach(sorted::add);
        return sorted;
    }

    /**
     * Slices a 1-based page whose size comes from pageSize, 10 when absent, and whose number comes
     * from pageParam, 1 when absent. total is the count before slicing.
     */
    JsonObject page(JsonArray all, HttpUrl url, String pageParam) {
        int size = url.queryParameter("pageSize") == null ? 10 : Integer.parseInt(url.queryParameter("pageSize"));
        int no = url.queryParameter(pageParam) == null ? 1 : Integer.parseInt(url.queryParameter(pageParam));
        JsonArray records = new JsonArray();
        // Example: with 23 records and pageSize 10, page 3 takes indexes 20 to 22, and page 4 is
        // empty. A page number of 0 or less starts below zero, throws, and ends in a failure
        // reply.
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) records.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        page.addProperty("current", no);
        return page;
    }

    /** Whether this is the user's password; a registered user's is kept as its MD5. */
    private static boolean passwordOf(JsonObject user, String password) {
        String kept = user.get("password").getAsString();
        // Accepts the stored text as it is, or the MD5 hex of the given password in either case.
        // Example: when the stored value is the MD5 of the plain text, logging in with the plain
        // text matches through md5. A null password never matches.
        return password != null && (kept.equals(password) || kept.equalsIgnoreCase(md5(password)));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    JsonObject userBy(String field, String value) {
        JsonArray found = where("users", field, value);
        // Gives the first match, or null when none matches.
        return found.isEmpty() ? null : found.get(0).getAsJsonObject();
    }

    /** The records of a kind whose field holds this value. */
    private JsonArray where(String records, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement r : data.getAsJsonArray(records))
            if (value != null && value.equals(str(r.getAsJsonObject(), field))) found.add(r);
        return found;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A number or boolean gives its text, so a numeric id 1004 gives "1004"; an object throws.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * Builds the envelope the app parses, always with HTTP 200: failure shows only in success and
     * code, which is 200 or 500. A JsonElement result goes in as it is; anything else, a null or
     * an Integer count, goes through Gson, so null becomes JSON null.
     */
    MockResponse reply(boolean success, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.addProperty("code", success ? 200 : 500);
        o.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        o.addProperty("timestamp", System.currentTimeMillis());
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(o.toString());
    }

    private String drawCaptcha(String text) {
        // 105 by 35 pixels holds four 24-point letters set 24 pixels apart from x = 8, so the last
        // one starts at 80.
        BufferedImage image = new BufferedImage(105, 35, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 105, 35);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        for (int i = 0; i < text.length(); i++) {
            // Each letter gets a random colour with every channel below 150, which keeps it dark
            // on the white background.
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(String.valueOf(text.charAt(i)), 8 + i * 24, 27);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Only the Base64 of the PNG is returned; route adds the data-URL prefix.
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
