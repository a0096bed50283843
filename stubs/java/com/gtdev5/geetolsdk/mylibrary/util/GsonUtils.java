// Stand-in for geetolsdk's GsonUtils (com.gtdev5.geetolsdk.mylibrary.util): JSON to object, null when it can't be read.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T getFromClass(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
