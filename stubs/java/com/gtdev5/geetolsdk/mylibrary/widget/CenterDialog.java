// Stand-in for geetolsdk's CenterDialog (com.gtdev5.geetolsdk.mylibrary.widget): a centred dialog on a given layout
// that reports clicks on the listed view ids (and dismisses itself first when isDismiss is true).
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class CenterDialog extends Dialog implements View.OnClickListener {
    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    private final boolean isDismiss;
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int layoutResID, int[] listenedItems, boolean isDismiss) {
        super(context);
        this.isDismiss = isDismiss;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), -2);
        for (int id : listenedItems) findViewById(id).setOnClickListener(this);
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) { this.listener = listener; }

    public void setText(int viewId, String text) { ((TextView) findViewById(viewId)).setText(text); }

    @Override
    public void onClick(View view) {
        if (isDismiss) dismiss();
        if (listener != null) listener.OnCenterItemClick(this, view);
    }
}
