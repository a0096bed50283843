/*
 * Connects BrowserUsActivity's annotated fields and back-button handler to the views in its
 * layout, and undoes that wiring in unbind(). The two-argument constructor does all lookups
 * against a root view; the single-argument one uses the activity window's decor view as that root.
 * Each lookup fails when a view is missing or has the wrong type, using the given description in
 * the error message.
 */
package com.fensazo.barrage.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.barrage.R;

public class BrowserUsActivity_ViewBinding implements Unbinder {
    private BrowserUsActivity target;

    /**
     * Kept so that unbind() can detach the click listener from the back button.
     */
    private View ubBackView;

    public BrowserUsActivity_ViewBinding(BrowserUsActivity target) {
        // The decor view holds the whole window, so the layout must already be set, as init() does
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BrowserUsActivity_ViewBinding(final BrowserUsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ub_back, "field 'ubBack' and method 'onViewClicked'");
        target.ubBack = Utils.castView(view, R.id.ub_back, "field 'ubBack'", ImageView.class);
        ubBackView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one it has passed on,
        // so rapid taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ubTitleTv = Utils.findRequiredViewAsType(source, R.id.ub_title_tv, "field 'ubTitleTv'", TextView.class);
        target.ubTitle = Utils.findRequiredViewAsType(source, R.id.ub_title, "field 'ubTitle'", RelativeLayout.class);
        target.ubProgressBarLoading = Utils.findRequiredViewAsType(source, R.id.ub_progressBarLoading, "field 'ubProgressBarLoading'", ProgressBar.class);
        target.bWebView = Utils.findRequiredViewAsType(source, R.id.b_webView, "field 'bWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        BrowserUsActivity target = this.target;
        // A second unbind() throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ubBack = null;
        target.ubTitleTv = null;
        target.ubTitle = null;
        target.ubProgressBarLoading = null;
        target.bWebView = null;

        ubBackView.setOnClickListener(null);
        ubBackView = null;
    }
}
