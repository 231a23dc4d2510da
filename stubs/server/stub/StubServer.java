/*
 * The backend replacement: one server on 127.0.0.1 that answers every address the app names,
 * reached through the JVM proxy settings (http.proxyHost/http.proxyPort), so the app's fixed
 * addresses are never called. State lives in memory, seeded from stubs/data/seed.json. The user of
 * a request is the one whose token comes in X-Access-Token.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StubServer extends Dispatcher {
    private static StubServer instance;
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final MockWebServer http = new MockWebServer();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    final JsonObject data;

    private StubServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts the server once, on the port that http.proxyPort names. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer();
            instance.http.setDispatcher(instance);
            instance.http.start(Integer.parseInt(System.getProperty("http.proxyPort", "18080")));
        }
        return instance;
    }

    /** The text that the captcha image of this key shows, as a user reads it off the screen. */
    public String captchaShown(String key) {
        return captchas.get(key);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = HttpUrl.get(request.getRequestLine().split(" ")[1]);
        String body = request.getBody().readUtf8();
        JsonObject json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        JsonObject user = sessions.get(String.valueOf(request.getHeader("X-Access-Token")));
        try {
            return route(request.getMethod(), url.encodedPath(), url, json, user);
        } catch (RuntimeException e) {
            return reply(false, e.getMessage(), null);
        }
    }

    private MockResponse route(String method, String path, HttpUrl url, JsonObject body, JsonObject user) {
        if (path.contains("/sys/randomImage/")) {
            String key = path.substring(path.lastIndexOf('/') + 1);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 4; i++) text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
            captchas.put(key, text.toString());
            return reply(true, "", "data:image/png;base64," + drawCaptcha(text.toString()));
        }
        if (path.endsWith("/sys/login")) {
            String shown = captchas.remove(str(body, "checkKey"));
            if (shown == null || !shown.equalsIgnoreCase(str(body, "captcha"))) return reply(false, "验证码错误", null);
            JsonObject found = userBy("username", str(body, "username"));
            if (found == null || !found.get("password").getAsString().equals(str(body, "password")))
                return reply(false, "用户名或密码错误", null);
            String token = UUID.randomUUID().toString();
            sessions.put(token, found);
            JsonObject info = found.deepCopy();
            info.remove("password");
            JsonObject result = new JsonObject();
            result.addProperty("token", token);
            result.add("userInfo", info);
            return reply(true, "登录成功", result);
        }
        return new MockResponse().setResponseCode(404).setBody("no stub for " + method + " " + path);
    }

    JsonObject userBy(String field, String value) {
        for (JsonElement u : data.getAsJsonArray("users"))
            if (u.getAsJsonObject().get(field).getAsString().equals(value)) return u.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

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
        BufferedImage image = new BufferedImage(105, 35, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 105, 35);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        for (int i = 0; i < text.length(); i++) {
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
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
