/*
 * Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp), which is generated in its own build and not
 * served: the members the app calls, over OkHttp and RxJava 2. get sends its parameters as the
 * query; postJson, putJson and deleteJson send them as a JSON object; postForm as a multipart form.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final String method;
    private final String url;
    private final boolean json;
    private final JsonObject body = new JsonObject();
    private final Map<String, Object> query = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    RxHttp(String method, String url, boolean json) {
        this.method = method;
        this.url = url;
        this.json = json;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam("POST", url);
    }

    public static RxHttpJsonParam putJson(String url) {
        return new RxHttpJsonParam("PUT", url);
    }

    public static RxHttpJsonParam deleteJson(String url) {
        return new RxHttpJsonParam("DELETE", url);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp("POST", url, false);
    }

    public RxHttp addAll(Map<String, ?> map) {
        if ("GET".equals(method)) return addAllQuery(map);
        Gson gson = new Gson();
        for (Map.Entry<String, ?> e : map.entrySet()) body.add(e.getKey(), gson.toJsonTree(e.getValue()));
        return this;
    }

    public RxHttp addAll(String jsonObject) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet())
            body.add(e.getKey(), e.getValue());
        return this;
    }

    public RxHttp addAllQuery(Map<String, ?> map) {
        query.putAll(map);
        return this;
    }

    public RxHttp addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public Observable<String> asString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : query.entrySet())
            u.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        RequestBody requestBody = null;
        if (json) {
            requestBody = RequestBody.create(body.toString(), JSON);
        } else if (!"GET".equals(method)) {
            // This stub always sends a non-empty form as multipart, unlike RxHttp, which sends a
            // url-encoded form unless a file is added or a multipart form is asked for.
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, com.google.gson.JsonElement> e : body.entrySet())
                form.addFormDataPart(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            for (Map.Entry<String, File> e : files.entrySet())
                form.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(e.getValue(), MediaType.parse("application/octet-stream")));
            requestBody = body.size() + files.size() == 0 ? RequestBody.create(new byte[0]) : form.build();
        }
        Request request = new Request.Builder().url(u.build()).method(method, requestBody).build();
        try (Response response = RxHttpPlugins.getOkHttpClient().newCall(request).execute()) {
            // A failed status comes as a plain IOException here; RxHttp raises its own
            // HttpStatusCodeException.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            return response.body().string();
        }
    }
}
