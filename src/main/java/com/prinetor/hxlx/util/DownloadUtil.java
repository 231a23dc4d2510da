/*
 * Downloads a URL into a file on external storage on a background thread and reports progress and
 * the result to a listener on the main thread. downloadFile makes sure the target directory exists
 * and deletes any old file at the target path. It then starts a thread that hands a progress
 * listener and an OkHttp Callback to OkHttpUtil.downloadFile. Every listener call is posted
 * through the main-looper handler. onFinish gets either the written file with a null exception, or
 * a null file with the exception.
 */
package com.prinetor.hxlx.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * Created on the first getInstance call and reused afterwards; its handler is shared by all
     * downloads and posts every listener call to the main thread.
     */
    private static DownloadUtil mInstance;
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onProgress(int progress); // 下载进度
        void onFinish(File file, Exception e); // 下载完成
    }

    private DownloadUtil() {
    }

    public static DownloadUtil getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadUtil();
        }
        return mInstance;
    }

    /**
     * @description: 下载文件
     *
     * @param downloadUrl 要下载的链接
     * @param directoryName 下载到存储卡中的哪个目录
     * @param fileName 保存到本地后的文件名
     * @param downloadListener 下载事件的监听
     */
    public void downloadFile(final String downloadUrl, String directoryName, String fileName, final DownloadListener downloadListener) {
        // 1、文件夹的创建
        File directory = Environment.getExternalStoragePublicDirectory(directoryName);
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }

        // 文件的完整路径
        String filePath =  Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + directoryName + File.separator + fileName;

        final File file = new File(filePath);
        if (file.exists()) { // 文件已存在，默认先删除本地已存在的文件，再下载
            file.delete();
        }

        // The download runs on a new thread, so downloadFile returns at once and results arrive
        // only through the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.downloadFile(downloadUrl, new OkHttpUtil.ProgressListener() {
                    @Override
                    public void onProgress(long currentBytes, long totalBytes, boolean done) {
                        // 文件大小为0时，以1G作为总大小计算进度
                        int progress = (int) (currentBytes * 100 / (totalBytes == 0 ? 1024 * 1024 * 1024 : totalBytes));
                        // Progress is computed in long before the int cast: 500 of 2000 bytes
                        // gives 25. With an unknown total of 0, 536870912 bytes gives
                        // 536870912*100/1073741824 = 50, and past 1 GiB with no total the value
                        // goes above 100.
                        handler.post(()-> downloadListener.onProgress(progress));
                    }
                }, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures reach the listener as onFinish(null, e).
                        handler.post(()-> downloadListener.onFinish(null, e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An error status is a failed download; its body is no file.
                        if (!response.isSuccessful()) {
                            // The response is closed before posting; the posted lambda only reads
                            // the status code already received.
                            response.close();
                            handler.post(()-> downloadListener.onFinish(null, new IOException("下载失败(" + response.code() + ")")));
                            return;
                        }
                        // try-with-resources closes the response and both streams even when
                        // reading or writing throws.
                        try (Response closed = response;
                             InputStream inputStream = response.body().byteStream();
                             OutputStream outputStream = new FileOutputStream(file)) {

                            int buf = 0;
                            byte[] bytes = new byte[1024 * 10];
                            // Copies in 10240-byte chunks until read returns -1 at the end of the
                            // body.
                            while ((buf = inputStream.read(bytes)) != -1) {
                                outputStream.write(bytes, 0, buf);
                            }

                            if (inputStream != null) {
                                inputStream.close();
                            }
                            outputStream.close();

                            // Success is reported 500 ms after the file has been written and
                            // closed, not at once.
                            handler.postDelayed(()-> downloadListener.onFinish(file, null), 500);
                        } catch (Exception e) {
                            // Posted through handler, as the other callbacks are.
                            handler.post(()-> downloadListener.onFinish(null, e));
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
