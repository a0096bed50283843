// Stand-in for geetolsdk's ToastUtils (com.gtdev5.geetolsdk.mylibrary.util): short/long toasts with the
// application context given to init(context).
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public static void init(Context c) { context = c.getApplicationContext(); }

    public static void showShortToast(String msg) { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show(); }

    public static void showLongToast(String msg) { Toast.makeText(context, msg, Toast.LENGTH_LONG).show(); }
}
