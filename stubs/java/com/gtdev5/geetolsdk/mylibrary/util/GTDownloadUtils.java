// Stand-in for geetolsdk's GTDownloadUtils (com.gtdev5.geetolsdk.mylibrary.util): downloads a url over OkHttp into
// <app external files dir>/<dirName>/<file name of the url>, reporting progress (0-100) and the result on the main thread.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GTDownloadUtils {
    private static GTDownloadUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static synchronized GTDownloadUtils get() {
        if (instance == null) instance = new GTDownloadUtils();
        return instance;
    }

    public void download(String url, String dirName, OnDownloadListener listener) {
        File base = SpUtils.context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : SpUtils.context.getFilesDir(), dirName);
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    dir.mkdirs();
                    long total = r.body().contentLength(), sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            sum += n;
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            handler.post(() -> listener.onDownloading(progress));
                        }
                    }
                    handler.post(() -> listener.onDownloadSuccess(file));
                } catch (Exception e) {
                    file.delete();
                    handler.post(listener::onDownloadFailed);
                }
            }
        });
    }
}
