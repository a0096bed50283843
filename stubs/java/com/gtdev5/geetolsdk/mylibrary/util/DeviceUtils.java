// Stand-in for geetolsdk's DeviceUtils (com.gtdev5.geetolsdk.mylibrary.util): the device id, kept in SpUtils and
// in a file of the app's external files dir; the IMEI where the system gives it, else a random UUID.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class DeviceUtils {
    private static final String KEY = "device_id";

    public static String getSpDeviceId() { return SpUtils.getInstance().getString(KEY); }

    public static void putSpDeviceId(String id) { SpUtils.getInstance().putString(KEY, id); }

    private static File idFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), ".gt_device_id");
    }

    public static String readDeviceID(Context context) {
        try {
            File f = idFile(context);
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveDeviceID(String id, Context context) {
        try {
            Files.write(idFile(context).toPath(), id.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUUID() { return UUID.randomUUID().toString().replace("-", ""); }
}
