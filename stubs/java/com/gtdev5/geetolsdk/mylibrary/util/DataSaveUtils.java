// Stand-in for geetolsdk's DataSaveUtils (com.gtdev5.geetolsdk.mylibrary.util): keeps the vendor server's last
// UpdateBean (as JSON in SpUtils) and hands out its parts.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.util.List;

public class DataSaveUtils {
    private static final String KEY = "geetol_update_data";
    private static DataSaveUtils instance;

    public static synchronized DataSaveUtils getInstance() {
        if (instance == null) instance = new DataSaveUtils();
        return instance;
    }

    public void saveAppData(UpdateBean bean) {
        SpUtils.getInstance().putString(KEY, new Gson().toJson(bean));
    }

    public UpdateBean getUpdate() {
        String json = SpUtils.getInstance().getString(KEY);
        return Utils.isEmpty(json) ? null : GsonUtils.getFromClass(json, UpdateBean.class);
    }

    public Vip getVip() {
        UpdateBean bean = getUpdate();
        return bean == null ? null : bean.getVip();
    }

    public List<Swt> getSwt() {
        UpdateBean bean = getUpdate();
        return bean == null ? null : bean.getSwt();
    }
}
