// Stand-in for geetolsdk's SpUtils (com.gtdev5.geetolsdk.mylibrary.util): the app's key/value settings, kept in
// SharedPreferences; init(context) is called by the Application.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SpUtils instance;
    static Context context;
    private SharedPreferences sp;

    public static synchronized SpUtils getInstance() {
        if (instance == null) instance = new SpUtils();
        return instance;
    }

    public void init(Context c) {
        context = c.getApplicationContext();
        sp = context.getSharedPreferences("geetol_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key) { return sp.getString(key, ""); }
    public String getString(String key, String def) { return sp.getString(key, def); }
    public int getInt(String key) { return sp.getInt(key, 0); }
    public int getInt(String key, int def) { return sp.getInt(key, def); }
    public float getFloat(String key, float def) { return sp.getFloat(key, def); }
    public boolean getBoolean(String key) { return sp.getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return sp.getBoolean(key, def); }

    public void putString(String key, String value) { sp.edit().putString(key, value).apply(); }
    public void putInt(String key, int value) { sp.edit().putInt(key, value).apply(); }
    public void putFloat(String key, float value) { sp.edit().putFloat(key, value).apply(); }
    public void putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
}
