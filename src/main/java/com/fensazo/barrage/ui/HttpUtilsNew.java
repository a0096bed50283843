/*
 * Sends JSON POST requests with OkHttp and delivers the results to a BaseCallback on the main
 * thread. getInstance() lazily builds one shared object holding a client with 10-second connect,
 * read and write timeouts, a Gson instance and a main-looper Handler. post() calls onRequestBefore
 * on the caller's thread, builds a request whose body holds only the username, password and app
 * entries of the map, and enqueues it. On a successful response, requestType selects side effects
 * that store login, OSS or update data through the SDK helpers. The body is then returned either
 * as a raw string or parsed into the callback's mType; transport failures, HTTP error codes and
 * parse errors go to onFailure or onError instead.
 */
package com.fensazo.barrage.ui;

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

    private  Handler mHandler;
    private  OkHttpClient mOkHttpClient;
    private  Gson gson;
    /**
     * volatile makes the double-checked locking in getInstance() publish a fully built instance to
     * other threads.
     */
    private static volatile HttpUtilsNew mHttpUtils;
    private static final String CONTENT_TYPE="application/json; charset=utf-8";
    private Map<String,String> resultMap;

    /**
     * 单例
     */
    public static HttpUtilsNew getInstance(){
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if(mHttpUtils==null){
            synchronized(HttpUtilsNew.class) {
                if(mHttpUtils==null){
                    mHttpUtils = new HttpUtilsNew();
                }
            }
        }
        return mHttpUtils;
    }

    private HttpUtilsNew() {
        try {
            mOkHttpClient = new OkHttpClient();
            // newBuilder starts from the plain client's setup and applies 10-second timeouts; the
            // built result replaces the first client.
            mOkHttpClient = mOkHttpClient.newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            gson = new Gson();
            mHandler = new Handler(Looper.getMainLooper());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every request is a POST carrying the JSON body from getRequestBody, plus two fixed client
     * headers.
     */
    private Request getRequest(String url, Map<String,String> map) {
        Log.e("请求参数：","url:"+url);
        return new Request.Builder()
                .url(url)
                .post(getRequestBody(map))
                .addHeader("Client-AppId", "7")
                .addHeader("Client-Debug", "1")
                .build();
    }

    private static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<>((k1,k2) -> k1.compareTo(k2));
        sortMap.putAll(map);
        return sortMap;
    }
    /**
     * Only three keys are copied: other map entries are dropped, and a key whose value is null is
     * left out. For example, {"username":"a","x":"1"} becomes the body {"username":"a"}. The map
     * must be non-null, because get is called on it directly.
     */
    private RequestBody getRequestBody(Map<String, String> resultMap) {
        JSONObject obj = new JSONObject();
        try {
            if (resultMap.get("username") != null) {
                obj.put("username", resultMap.get("username"));
            }
            if (resultMap.get("password") != null) {
                obj.put("password", resultMap.get("password"));
            }
            if (resultMap.get("app") != null) {
                obj.put("app", resultMap.get("app"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A map with none of the three keys still yields a body of "{}".
        RequestBody body = RequestBody.create(MediaType.parse(CONTENT_TYPE), obj.toString());
        return body;
    }

    /**
     * requestType selects the post-processing below, and callback must be non-null. The callback's
     * mType decides whether the body is delivered as text or as a parsed object. OkHttp runs
     * onFailure and onResponse on its own threads, so every result is routed through mHandler.
     */
    public void post(String url, Map<String,String> map,final BaseCallback callback, final String requestType){
        callback.onRequestBefore();
        mOkHttpClient.newCall(getRequest(url,map)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackFailure(call.request(),callback,e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    try {
                        // A response body can be read only once, so it is kept in resultStr and
                        // reused for both the side effects and the callback.
                        String resultStr = response.body().string();
                        // 返回数据可能含登录凭证，只记录请求类型
                        Log.e("请求返回数据：",requestType);
                        // A successful login stores the user id, key and head image through
                        // Utils.setLoginInfo; a failed or unparsable reply stores nothing.
                        if(requestType.equals("pub_user_login")||requestType.equals("sms.userlogin")){
                            LoginInfoBean bean= GsonUtils.getFromClass(resultStr,LoginInfoBean.class);
                            if(bean!=null&&bean.isIssucc()){
                                Utils.setLoginInfo(bean.getData().getUser_id(),bean.getData().getUkey(),bean.getData().getHeadimg());
                            }
                        }else if(requestType.equals("get_ali_oss")){
                            try {
                                JSONObject obj=new JSONObject(resultStr);
                                // getBoolean throws JSONException when "issucc" is missing, and
                                // that exception is caught below. The OSS data is therefore kept
                                // only when the flag is true and "data" is non-empty.
                                if(obj.getBoolean("issucc")){
                                    String data=obj.getString("data");
                                    if(!TextUtils.isEmpty(data)){
                                        Log.e("请求返回数据","阿里云数据");
                                        Utils.setAliOssParam(data);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else if(requestType.equals("update")){
                            UpdateBean bean=GsonUtils.getFromClass(resultStr,UpdateBean.class);
                            if(bean!=null){
                                DataSaveUtils.getInstance().saveAppData(bean);
                            }
                        }else if(requestType.equals("sms.statelogin")){
                            ResultBean bean=GsonUtils.getFromClass(resultStr,ResultBean.class);
                            if(bean!=null&&!bean.isIssucc()){
                                Utils.setLoginInfo("","","");
                            }
                        }
                        // This is an identity comparison: only a callback typed exactly as String
                        // receives the raw text, and any other mType goes through Gson.
                        if(callback.mType == String.class){
                            callbackSuccess(response,resultStr,callback);
                        } else {
                            try {
                                Object o = gson.fromJson(resultStr, callback.mType);
                                callbackSuccess(response,o,callback);
                            }catch (JsonSyntaxException e){
                                e.printStackTrace();
                                // A body that does not match mType reaches onError with the parse
                                // exception; other failures in this block pass null as the
                                // exception.
                                callbackError(response,callback,e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackError(response,callback,null);
                    }
                }else {
                    // Non-2xx replies are closed without reading the body; onError still gets the
                    // status code, because response.code() does not need the body.
                    response.close();
                    callbackError(response,callback,null);
                }
            }
        });
    }

    /**
     * Adds a Client-AppId header to each request that passes through it.
     */
    class MyInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Client-AppId", "123456")
                    .build();
            return chain.proceed(request);
        }
    }

    /**
     * The Handler posts to the main looper, so callbacks run on the UI thread after this network
     * callback has returned.
     */
    private void callbackFailure(final Request request, final BaseCallback callback, final Exception e){
        mHandler.post(() -> {
            callback.onFailure(request,e);
        });
    }

    private void callbackSuccess(final Response response, final Object o, final BaseCallback<Object> callback){
        mHandler.post(() -> {
            callback.onSuccess(response,o);
        });
    }

    private void callbackError(final Response response, final BaseCallback callback, final Exception e){
        mHandler.post(() -> {
            callback.onError(response,response.code(),e);
        });
    }
}
