/*
 * Lazily created singleton that sends JSON POST requests through one OkHttp client and reports
 * results to a BaseCallback on the main thread. post builds the body from up to three known
 * parameters and queues the call asynchronously. On a 2xx response it first stores side data
 * chosen by the method name (login info, storage parameters, update info, or a cleared login),
 * then passes the body on as a raw String or as an object parsed into callback.mType. The client,
 * the Gson instance and the main-thread Handler are created once in the constructor and shared by
 * every call.
 */
package com.fensazo.barrage.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GsonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtilsNew {

    /**
     * volatile so a thread taking the unsynchronized check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile HttpUtilsNew mHttpUtils;
    private OkHttpClient mOkHttpClient;
    private Gson gson;
    private Map<String, String> resultMap;
    private Handler mHandler;

    private HttpUtilsNew() {
        try {
            mOkHttpClient = new OkHttpClient();
            // newBuilder copies the default client's settings; the three timeouts are set to 10
            // seconds each and build then replaces mOkHttpClient.
            OkHttpClient.Builder builder = mOkHttpClient.newBuilder();
            // 连接超时时间
            builder.connectTimeout(10, TimeUnit.SECONDS);
            // 读取超时时间
            builder.readTimeout(10, TimeUnit.SECONDS);
            //写入超时时间
            builder.writeTimeout(10, TimeUnit.SECONDS);

            mOkHttpClient = builder.build();

            gson = new Gson();
            // Handler on the main looper, used to forward OkHttp's background callbacks to the UI
            // thread.
            mHandler = new Handler(Looper.getMainLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static HttpUtilsNew getInstance() {
        if (mHttpUtils == null) {
            synchronized (HttpUtilsNew.class) {
                if (mHttpUtils == null) {
                    mHttpUtils = new HttpUtilsNew();
                }
            }
        }
        return mHttpUtils;
    }

    /**
     * Each request is a POST of the JSON body from getRequestBody, with two fixed client headers
     * added.
     */
    private Request getRequest(String url, Map<String, String> params) {
        Log.e("请求参数：", "url:" + url);

        Request.Builder builder = new Request.Builder();
        builder.url(url);

        Request request = builder.post(getRequestBody(params))
                .addHeader("Client-AppId", "8")
                .addHeader("Client-Debug", "1").build();
        return request;
    }

    /**
     * 对map的key进行排序
     */
    private static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null rather than an empty map for null or empty input; otherwise a TreeMap copy
        // ordered by String.compareTo, e.g. {b=1, a=2} becomes {a=2, b=1}.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<>((key1, key2) -> key1.compareTo(key2));
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Only the username, password and app entries are copied; other keys in params are dropped and
     * missing ones are left out, so a map holding none of them posts {}.
     */
    private RequestBody getRequestBody(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (params.get("username") != null) {
                jsonObject.put("username", params.get("username"));
            }
            if (params.get("password") != null) {
                jsonObject.put("password", params.get("password"));
            }
            if (params.get("app") != null) {
                jsonObject.put("app", params.get("app"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }


    /**
     * onRequestBefore runs on the caller's thread before the call is queued; method chooses which
     * side data is stored, and callback.mType chooses how the body is handed over.
     */
    public void post(String url, Map<String, String> params, BaseCallback callback, String method) {
        //发送请求前先返回请求开始
        callback.onRequestBefore();

        mOkHttpClient.newCall(getRequest(url, params)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached when no response arrives at all, e.g. on a timeout or connection error,
                // and forwarded to onFailure on the main thread.
                callbackFailure(call.request(), callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx status codes reach the body; other codes go to onError with the status
                // code.
                if (response.isSuccessful()) {
                    try {
                        // The body can be read only once, so this single string feeds both the
                        // side-data parsing and the callback conversion below.
                        String result = response.body().string();
                        Log.e("请求返回数据：", "method:" + method);
                        // For either login method, user id, key and head image are saved only when
                        // the parsed bean reports success.
                        if (method.equals("pub_user_login") || method.equals("sms.userlogin")) {
                            LoginInfoBean loginInfoBean = GsonUtils.getFromClass(result, LoginInfoBean.class);
                            if (loginInfoBean != null && loginInfoBean.isIssucc()) {
                                Utils.setLoginInfo(loginInfoBean.getData().getUser_id(), loginInfoBean.getData().getUkey(), loginInfoBean.getData().getHeadimg());
                            }
                        } else if (method.equals("get_ali_oss")) {
                            // JSON errors here are caught locally, so a malformed storage reply
                            // still reaches the callback below.
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                boolean issucc = jsonObject.getBoolean("issucc");
                                if (issucc) {
                                    String data = jsonObject.getString("data");
                                    if (!TextUtils.isEmpty(data)) {
                                        Log.e("请求返回数据", "阿里云数据已获取");
                                        Utils.setAliOssParam(data);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (method.equals("update")) {
                            UpdateBean info = GsonUtils.getFromClass(result, UpdateBean.class);
                            if (info != null) {
                                DataSaveUtils.getInstance().saveAppData(info);
                            }
                        } else if (method.equals("sms.statelogin")) {
                            ResultBean info = GsonUtils.getFromClass(result, ResultBean.class);
                            // A failed state-login check clears the stored login by saving empty
                            // strings.
                            if (info != null && !info.isIssucc()) {
                                Utils.setLoginInfo("", "", "");
                            }
                        }

                        // With String.class as mType the raw text is passed; any other type is
                        // parsed by Gson, and a parse error goes to onError together with the
                        // exception.
                        if (callback.mType == String.class) {
                            callbackSuccess(response, result, callback);
                        } else {
                            try {
                                Object o = gson.fromJson(result, callback.mType);
                                callbackSuccess(response, o, callback);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                callbackError(response, callback, e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Other exceptions, such as a failure reading the body, are reported to
                        // onError without an exception object.
                        callbackError(response, callback, null);
                    }
                } else {
                    // The body is closed before reporting, as only the status code is used
                    // afterwards.
                    response.close();
                    callbackError(response, callback, null);
                }
            }
        });
    }

    /**
     * 请求失败回调
     * onFailure
     */

    private void callbackFailure(Request request, BaseCallback callback, Exception e) {
        // Each of the three helpers posts to the main-thread Handler, so BaseCallback methods run
        // on the UI thread and not on OkHttp's worker thread.
        mHandler.post(() -> callback.onFailure(request, e));
    }

    /**
     * 请求成功回调
     */
    private void callbackSuccess(Response response, Object o, BaseCallback<Object> callback) {
        mHandler.post(() -> callback.onSuccess(response, o));
    }

    /**
     * 请求错误回调
     */
    private void callbackError(Response response, BaseCallback callback, Exception e) {
        // Passes response.code() as the error code, e.g. 500 for a server error.
        mHandler.post(() -> callback.onError(response, response.code(), e));
    }

    /**
     * Adds a Client-AppId header to each request passing through it before sending the request on.
     */
    class MyInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // 获取添加请求头之前的request
            Request oldReq = chain.request();
            // 添加请求头
            Request newReq = oldReq.newBuilder()
                    .addHeader("Client-AppId", "123456")
                    .build();

            // proceed sends the rebuilt request down the chain and its response is returned
            // unchanged.
            Response proceed = chain.proceed(newReq);
            return proceed;
        }
    }

}
