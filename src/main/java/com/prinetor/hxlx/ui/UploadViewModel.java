/*
 * Uploads one file as a multipart form post under the field name "file" and reports the outcome to
 * an UploadListener on the Android main thread. The response string is parsed by Gson into a
 * BaseResultBean<String>. On success its message goes to onSuccess. An unsuccessful result and any
 * error in the request stream both end in onFail.
 */
package com.prinetor.hxlx.ui;

import com.google.gson.reflect.TypeToken;
import com.prinetor.hxlx.http.HttpConfig;
import com.prinetor.hxlx.model.BaseResultBean;
import com.prinetor.hxlx.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

public class UploadViewModel {

    public static void syncUploadFile(File file, UploadListener listener) {
        RxHttp.postForm(HttpConfig.APP_UPLOAD_FILE)
                .addFile("file", file)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // The anonymous TypeToken subclass keeps the String type argument, so Gson can
                    // build BaseResultBean<String> instead of a raw type.
                    BaseResultBean<String> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<String>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        // The bean's message, not a separate data field, is what reaches the
                        // listener's url parameter.
                        listener.onSuccess(bean.getMessage());
                    } else {
                        listener.onFail();
                    }
                }, throwable -> listener.onFail());
    }

    public interface UploadListener {
        void onSuccess(String url);

        void onFail();

        void onProgress(int progress);
    }
}
