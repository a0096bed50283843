// Stand-in for geetolsdk's HttpUtils (com.gtdev5.geetolsdk.mylibrary.http): the SDK's client of the vendor server.
// Every call is a form POST to System.getProperty("server.vendor") + path, carrying the device id and, when logged
// in, the phone and user id; the JSON answer is parsed into the callback's mType and handed back on the main thread.
package com.gtdev5.geetolsdk.mylibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static HttpUtils mHttpUtils;
    private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpUtils getInstance() {
        if (mHttpUtils == null) mHttpUtils = new HttpUtils();
        return mHttpUtils;
    }

    public void postRegister(BaseCallback<ResultBean> callback) { post("/app/register.do", null, callback); }

    public void postUpdate(BaseCallback<UpdateBean> callback) { post("/app/update.do", null, callback); }

    public void checkLogin(BaseCallback<ResultBean> callback) { post("/app/checkLogin.do", null, callback); }

    public void getAliOss(BaseCallback<ResultBean> callback) { post("/app/aliOss.do", null, callback); }

    public void getVarCode(String tel, String tpl, String sign, BaseCallback<ResultBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("tpl", tpl);
        params.put("sign", sign);
        post("/app/varCode.do", params, callback);
    }

    public <T> void post(String path, Map<String, String> params, BaseCallback<T> callback) {
        callback.onRequestBefore();
        FormBody.Builder form = new FormBody.Builder().add("device", DeviceUtils.getSpDeviceId());
        if (SpUtils.getInstance().getBoolean("islogin")) form.add("phone", SpUtils.getInstance().getString("phone_number"));
        if (Utils.isNotEmpty(Utils.getUserId())) form.add("user_id", Utils.getUserId());
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        Request request = new Request.Builder().url(System.getProperty("server.vendor", "http://vendor.server.example") + path)
                .post(form.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> callback.onFailure(call.request(), e));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    String result = response.body().string();
                    T t = (T) (callback.mType == String.class ? result : gson.fromJson(result, callback.mType));
                    if (t instanceof UpdateBean && ((UpdateBean) t).getIssucc()) DataSaveUtils.getInstance().saveAppData((UpdateBean) t);
                    if (path.equals("/app/aliOss.do") && t instanceof ResultBean && ((ResultBean) t).isIssucc())
                        Utils.setAliOssParam(gson.toJson(((ResultBean) t).getData()));
                    mHandler.post(() -> callback.onSuccess(response, t));
                } catch (Exception e) {
                    mHandler.post(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }
}
