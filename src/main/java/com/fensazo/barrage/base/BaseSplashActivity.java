/*
 * Runs a splash screen's startup sequence. Once the user accepts the agreement dialog, initData
 * picks the permission set for the OS level, bindDevice settles one device ID across two local
 * stores, and registerId registers on first run before getUpdateInfo fetches update data. A path
 * that cannot get a good server answer and has no cached update data ends in showRestartDialog,
 * which finishes the activity. Otherwise the subclass takes over through jumpToNext. Permission
 * callbacks and the return from the settings screen re-enter bindDevice, so the chain can run
 * again after the first pass.
 */
package com.fensazo.barrage.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.OnDialogClickListener;
import com.fensazo.barrage.R;
import com.fensazo.barrage.ui.BrowserUsActivity;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseSplashActivity extends AppCompatActivity {
    protected BaseSplashActivity mActivity;
    protected Context mContext;
    /**
     * Filled in by initData and null until then; onActivityResult passes it on as it stands.
     */
    private String[] Permissions;
    /**
     * Request code for the runtime permission request. It has the same value 1 as
     * RESULT_ACTION_SETTING; the two are told apart only by where they arrive,
     * onRequestPermissionsResult or onActivityResult.
     */
    private int RESULT_ACTION_USAGE_ACCESS_SETTINGS = 1;
    /**
     * Request code for the app-settings screen opened from the permission dialog.
     */
    public static final int RESULT_ACTION_SETTING = 1;
    /**
     * Loaded in initData from a stored flag that defaults to true when never written; registerId
     * branches on it.
     */
    private boolean isFirstRegister;

    /**
     * Permission set for API level 28 and below; it adds phone-state access to the two storage
     * permissions returned by getPermissions.
     */
    public String[] getPermissions28() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold this instance so the anonymous callbacks and dialog helpers can reach
        // the activity.
        mContext = this;
        mActivity = this;
        // The subclass supplies the layout; nothing else is set up here, since the startup chain
        // waits for initData.
        setContentView(getLayoutID());
    }

    /**
     * Start of the startup chain. isFirstRegister must be loaded before bindDevice runs, because
     * bindDevice ends in registerId, which reads it.
     */
    public void initData() {
        isFirstRegister=SpUtils.getInstance().getBoolean("geetol_first_register",true);
        // Example: SDK_INT 28 equals P and selects the three-entry list; 29 selects only the two
        // storage permissions.
        Permissions = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? getPermissions28() : getPermissions();
        bindDevice();

    }

    /**
     * Keeps the device ID the same in the preference store (getSpDeviceId/putSpDeviceId) and the
     * second store read by readDeviceID. When both are empty, a new ID is made and written to
     * both. When only the preference store is empty, it copies the second store's ID. Otherwise
     * the preference value is written over the second store.
     */
    public void bindDevice() {
        try {
            if (TextUtils.isEmpty(DeviceUtils.getSpDeviceId()) && TextUtils.isEmpty(DeviceUtils.readDeviceID(this))) {
                String deviceId = DeviceUtils.getIMEI(this);//获取设备ID
                if (TextUtils.isEmpty(deviceId) || deviceId.equals("")) {//设备id为空则随机生成一个uuid
                    deviceId = DeviceUtils.getUUID();
                }

                //保存在本地
                DeviceUtils.putSpDeviceId(deviceId);
                DeviceUtils.saveDeviceID(deviceId, this);
            } else if (TextUtils.isEmpty(DeviceUtils.getSpDeviceId()) && !TextUtils.isEmpty(DeviceUtils.readDeviceID(this))) {
                DeviceUtils.putSpDeviceId(DeviceUtils.readDeviceID(this));
            } else {
                DeviceUtils.saveDeviceID(DeviceUtils.getSpDeviceId(), this);
            }

        } catch (Exception e) {

        }

        // Reached even when the ID steps above throw, because the catch block is empty.
        registerId();
    }

    /**
     * On first run, posts the register call. On success it moves on to update info and clears the
     * flag, so later launches go straight to getUpdateInfo. No network, a transport failure, an
     * error response, a null body or issucc false each show the restart dialog, so a failed first
     * registration stops startup.
     */
    private void registerId() {
        if (isFirstRegister){
            if(Utils.isNetworkAvailable(this) ){
                HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        showRestartDialog();
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if (null != resultBean) {
                            if (resultBean.isIssucc()) {
                                getUpdateInfo();
                                // Cleared only after a successful register, so a failed attempt is
                                // tried again on the next launch.
                                SpUtils.getInstance().putBoolean("geetol_first_register",false);
                            } else {
                                if (!TextUtils.isEmpty(resultBean.getMsg())) {
                                    ToastUtils.showShortToast(resultBean.getMsg());
                                }
                                showRestartDialog();
                            }
                        } else {
                            showRestartDialog();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        showRestartDialog();
                    }
                });
            }else {
                showRestartDialog();
            }
        }else {
            getUpdateInfo();
        }
    }

    /**
     * Requests update info and falls back to the UpdateBean cached by DataSaveUtils. With a cached
     * copy, a failure still goes on to getAliOssData and jumpToNext; without one, it shows the
     * restart dialog. checkLogin is called once the request has been issued, whatever its outcome.
     */
    public void getUpdateInfo() {
        // Read before the request is sent; every callback below branches on this earlier copy.
        UpdateBean updateBean = DataSaveUtils.getInstance().getUpdate();
        if(Utils.isNetworkAvailable(this) ){
            HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    if(updateBean!=null){
                        getAliOssData();
                        jumpToNext();
                    }else {
                        showRestartDialog();
                    }
                }

                @Override
                public void onSuccess(Response response, UpdateBean updateBeans) {
                    // Success needs a non-null body with getIssucc true. A false flag is sent
                    // through onFailure below so it gets the same cached-data fallback.
                    if (updateBeans != null && updateBeans.getIssucc()) {

                        getAliOssData();
                        jumpToNext();
                    } else {
                        if (updateBeans != null && !TextUtils.isEmpty(updateBeans.getMsg())) {
                            ToastUtils.showShortToast(updateBeans.getMsg());
                        }
                        onFailure(null, null);//同请求失败: 有保存的数据就继续, 否则提示重启
                    }

                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    if(updateBean!=null){
                        getAliOssData();
                        jumpToNext();
                    }else {
                        showRestartDialog();
                    }
                }
            });
        }else {
            // Offline is handled like a failed request: cached data lets startup go on, otherwise
            // the restart dialog appears.
            if(updateBean!=null){
                getAliOssData();
                jumpToNext();
            }else {
                showRestartDialog();
            }
        }
        checkLogin();
    }



    /**
     * Runs only when online and a user ID is stored. The result is only logged, plus a toast of
     * the server message when the check is rejected; failures and errors are ignored, so this
     * check does not hold up startup.
     */
    private void checkLogin() {
        if(Utils.isNetworkAvailable(this)&&!TextUtils.isEmpty(Utils.getUserId()) ){
            HttpUtils.getInstance().checkLogin( new BaseCallback<ResultBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    if (resultBean != null) {
                        if (resultBean.isIssucc()) {
                            Log.e("校验登录:","已经登录过");
                        } else {
                            if (!TextUtils.isEmpty(resultBean.getMsg())) {
                                ToastUtils.showShortToast(resultBean.getMsg());
                            }
                            Log.e("校验登录:","已在别机登录，本机下线");
                        }
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        }

    }
    //本地已有阿里云OSS参数时不再重复获取
    private void getAliOssData() {
     // An empty value and the literal text "null" both count as missing, so either one leads to a
     // fetch.
     String aliOssParams=SpUtils.getInstance().getString("ali_oss_param");
     if(!TextUtils.isEmpty(aliOssParams)&&!aliOssParams.equals("null")){
         return;
     }
        // The call is not waited on: every caller goes on to jumpToNext right after this method
        // returns.
        HttpUtils.getInstance().getAliOss( new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Called after getAliOssData on each path that continues startup.
     */
    protected abstract void jumpToNext();

    /**
     * Used once in onCreate as the content view.
     */
    protected abstract int getLayoutID();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 1. When granted, the chain resumes at bindDevice. When denied
        // once, a tip dialog offers to ask again, and its exit button continues with bindDevice
        // anyway. When denied with don't-ask-again, the dialog opens the app's settings page, and
        // the return comes to onActivityResult.
        if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
            PermissionUtils.onRequestMorePermissionsResult(mContext, permissions, new PermissionUtils.PermissionCheckCallBack() {
                public void onHasPermission() {
                    bindDevice();
                }

                public void onUserHasAlreadyTurnedDown(String... permission) {
                    ShowTipDialog("温馨提示", "授予权限才能正常使用本软件哦，点击确定继续授权，若不同意将退出应用", "确定", new OnDialogClickListener() {
                        @Override
                        public void OnDialogOK() {
                            // Asks again for the same permissions this callback received, on the
                            // same request code, so the answer comes back into this handler.
                            PermissionUtils.requestMorePermissions(mActivity, permissions, RESULT_ACTION_USAGE_ACCESS_SETTINGS);
                        }

                        @Override
                        public void OnDialogExit() {
                            bindDevice();
                        }
                    });
                }

                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    ShowTipDialog("温馨提示", "授予权限才能正常使用本软件哦，请到设置中允许权限", "确定", new OnDialogClickListener() {
                        @Override
                        public void OnDialogOK() {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            // The return from this screen is handled in onActivityResult under
                            // RESULT_ACTION_SETTING.
                            startActivityForResult(intent, RESULT_ACTION_SETTING);
                        }

                        @Override
                        public void OnDialogExit() {
                            bindDevice();
                        }
                    });
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==RESULT_ACTION_SETTING){
            // After the settings screen, checks the Permissions array from initData again, with
            // bindDevice as the callback and request code 1, so a new permission answer lands in
            // onRequestPermissionsResult.
            PermissionUtils.checkAndRequestMorePermissions(mActivity, Permissions, RESULT_ACTION_USAGE_ACCESS_SETTINGS,  this::bindDevice);
        }

    }

    /**
     * Two-button tip dialog. OK runs the listener before dismissing, while the exit button
     * dismisses first and then calls the listener. Dismiss and show are skipped while the activity
     * is finishing.
     */
    public void ShowTipDialog(String title, String titleContent, String confirmStr, OnDialogClickListener onDialogClickListener) {
        int[] listenedItems = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        final CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, listenedItems, false);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
                    if (view.getId() == R.id.dialog_bt_ok) {
                        onDialogClickListener.OnDialogOK();
                        if (!mActivity.isFinishing()) {
                            centerDialog.dismiss();
                        }

                    }
                    if (view.getId() == R.id.dialog_bt_dis) {
                        if (!mActivity.isFinishing()) {
                            centerDialog.dismiss();
                        }
                        onDialogClickListener.OnDialogExit();
                    }
                }
        );
        if (!mActivity.isFinishing()) {
            centerDialog.show();
            // Title, body and OK label are filled in only after show, and only when the dialog was
            // actually shown.
            centerDialog.setText(R.id.dialog_tv_title, title);
            centerDialog.setText(R.id.dialog_tv_text, titleContent);
            centerDialog.setText(R.id.dialog_bt_ok, confirmStr);

        }
    }
    /**
     * Single-button dialog that back and outside touches cannot cancel, so OK, which finishes the
     * activity, is the only way out.
     */
    public void showRestartDialog(){

        int[] listenedItems = {R.id.dialog_bt_ok};
        final CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.gt_dialog_restart_app,listenedItems,false);
        centerDialog.setOnCenterClickListener((dialog, view) -> {
                    if (view.getId()==R.id.dialog_bt_ok){
                        if (!mActivity.isFinishing()) {
                            centerDialog.dismiss();
                        }
                        finish();
                    }
                }
        );
        if (!mActivity.isFinishing()) {
            centerDialog.show();
            centerDialog.setCanceledOnTouchOutside(false);
            centerDialog.setCancelable(false);

        }
    }
    /**
     * Shared by both agreement dialogs. Each one returns early while it is showing, so neither
     * opens a second copy on top.
     */
    private AlertDialog dialog = null;


    /**
     * Agreement dialog with clickable policy titles. Agree stores is_confirm_user_agreement as
     * true and calls initData, starting the startup chain. Disagree stores false and swaps to the
     * refusal dialog, whose second button leads back here.
     */
    public void showServiceAgreementDialog(final Activity context) {
        //防止多次调用 弹出多个AlertDialog
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Log.e("测试一下","弹出提示框");
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        TextView contentTv = contentView.findViewById(R.id.sa_content);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("尊敬的用户，欢迎您使用本软件!!!\n为了保护您的个人信息和隐私，\n请认真阅读\n《用户协议》和《隐私政策》\n只有当您同意并接受所有条款后\n才可以使用本软件。");
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserUsActivity.class);
                intent.putExtra("URL", "https://cdn.example/hz/jypmd/conceal.html");
                intent.putExtra("name", "隐私政策");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the default link underline; the colour comes from the
                // ForegroundColorSpan added further down.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserUsActivity.class);
                intent.putExtra("URL", "https://cdn.example/hz/jypmd/useragreement.html");
                intent.putExtra("name", "用户协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Offsets count into the text above. Its first three lines take 18, 15 and 6 chars
        // including newlines, so 《用户协议》 covers 39–44 and, after 和 at 45, 《隐私政策》 covers 46–51; end
        // indices are exclusive. A change to the text means working out all eight offsets again.
        spannable.setSpan(span1, 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span2, 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTv.setText(spannable);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#7588e9")), 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#7588e9")), 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.2f), 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.2f), 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod sends taps to the ClickableSpans; the transparent highlight hides the
        // pressed background.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(Color.parseColor("#00000000"));
        // Set again now that the colour and size spans have been added to the builder.
        contentTv.setText(spannable);
        builder.setView(contentView);
        builder.setCancelable(false);
        // The shared field is assigned here, so the guard at the top sees this dialog on later
        // calls.
        dialog = builder.show();//显示弹窗
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Example: a display width of 1080 pixels gives a dialog width of 1026.
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        dialog.getWindow().setAttributes(p);     //设置生效
        contentView.findViewById(R.id.sa_disagree_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refusal is stored before the refusal dialog is shown; dismissing first
                // clears the isShowing guard in showServiceAgreementDialog02.
                SpUtils.getInstance().putBoolean("is_confirm_user_agreement", false);
                dialog.dismiss();
                showServiceAgreementDialog02(mActivity, "十分抱歉，若您不同意本应用的《隐私政策》和《用户协议》,我们将无法为您提供服务。");
            }
        });
        contentView.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
                dialog.dismiss();
                // Accepting is the only place in this class that calls initData.
                initData();
            }
        });
        if (dialog != null && dialog.isShowing()) {

        }
    }

    /**
     * Refusal dialog built on the agreement layout with relabelled buttons: the left one finishes
     * the activity, and the right one reopens the full agreement dialog.
     */
    public void showServiceAgreementDialog02(Activity activity, String content) {
        //防止多次调用 弹出多个AlertDialog
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_agreement, null);

        TextView contentTv = contentView.findViewById(R.id.sa_content);
        // Plain text with no spans, so the movement method below has no links to act on.
        contentTv.setText(content);

        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(Color.parseColor("#00000000"));
        builder.setView(contentView);
        builder.setCancelable(false);
        dialog = builder.show();//显示弹窗
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        dialog.getWindow().setAttributes(p);     //设置生效

        TextView disagree_tv = contentView.findViewById(R.id.sa_disagree_tv);
        disagree_tv.setText("关闭应用");
        contentView.findViewById(R.id.sa_disagree_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishes only this activity after dismissing the dialog.
                finish();
            }
        });
        TextView agree = contentView.findViewById(R.id.sa_agree);
        agree.setText("查看协议");

        contentView.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the reopen so the shared-dialog guard lets the agreement dialog
                // show.
                dialog.dismiss();
                showServiceAgreementDialog(mActivity);
            }
        });
    }

    /**
     * Returns true only when every permission in the set for this OS level is granted, and returns
     * false at the first one missing. It picks the set the same way initData does, but without
     * needing initData to have run.
     */
    public boolean isGetPermissions() {
        String[] necessaryPermissions;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //android 9.0及以下
            necessaryPermissions = getPermissions28();
        } else {
            //android 9.0以上
            necessaryPermissions = getPermissions();
        }
        int length = necessaryPermissions.length;
        for (int i = 0; i < length; ++i) {
            String permission = necessaryPermissions[i];
            if (!PermissionUtils.checkPermission(this, permission)) {
               return false;
            }
        }
        return true;
    }

    public  void update() {

    }
}
