/*
 * Shows a page in a WebView under a title bar that has a back button and a loading bar. The page
 * address and title come from the launching Intent's "URL" and "name" extras, which start() fills
 * in. init() reads those extras, falling back to a bundled asset page, and then setProgressBar()
 * configures the WebView and loads the page. Back presses, from either the hardware key or the
 * title bar button, step back through the WebView history before the activity closes. A shared
 * progress client hides the bar once loading reaches 100.
 */
package com.fensazo.barrage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.barrage.R;

public class BrowserUsActivity extends AppCompatActivity {

    @BindView(R.id.ub_back)
    ImageView ubBack;
    @BindView(R.id.ub_title_tv)
    TextView ubTitleTv;
    @BindView(R.id.ub_title)
    RelativeLayout ubTitle;
    @BindView(R.id.ub_progressBarLoading)
    ProgressBar ubProgressBarLoading;
    @BindView(R.id.b_webView)
    WebView bWebView;

    /**
     * Default page, loaded when the Intent carries no address; init() overwrites it with the "URL"
     * extra.
     */
    private String URL = "file:///android_asset/conceal2.html";

    /**
     * Launches the activity with the extras that init() reads back: url under "URL" and title
     * under "name". A null or empty url later falls back to the asset page.
     */
    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, BrowserUsActivity.class).putExtra("URL", url).putExtra("name", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    protected void init() {
        // The layout must be set before ButterKnife.bind, because binding looks up views inside
        // it; every bound field used later depends on this order.
        setContentView(R.layout.activity_up_browser);
        ButterKnife.bind(this);
        try {
            URL = getIntent().getStringExtra("URL");
            // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty covers
            // both null and "", so either case loads the asset page.
            if (TextUtils.isEmpty(URL)) {
                URL = "file:///android_asset/conceal2.html";
            }
            String name = getIntent().getStringExtra("name");
            // Without a name, the title keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(name)) {
                ubTitleTv.setText(name);
            }
        } catch (Exception e) {
            URL = "file:///android_asset/conceal2.html";
        }

        setProgressBar();
    }

    /**
     * Sets the bar's range to 0..100 to match WebChromeClient progress values, then configures the
     * WebView and starts loading URL.
     */
    private void setProgressBar() {
        ubProgressBarLoading.setMax(100);
        bWebView.getSettings().setUseWideViewPort(true);
        bWebView.getSettings().setJavaScriptEnabled(true);
        bWebView.getSettings().setAllowFileAccess(false);
        bWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        bWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        bWebView.getSettings().setSupportZoom(true); // 设置出现缩放工具
        bWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);//默认缩放模式
        bWebView.loadUrl(URL);
        bWebView.setWebChromeClient(new WebChromeClientProgress());
        // Each link is loaded inside this same WebView rather than handed to another app;
        // returning true tells the WebView the navigation was handled here.
        bWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                view.setWebChromeClient(new WebChromeClientProgress());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //覆写返回键，使点击返回键网页会逐步后退，而不是直接关闭界面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && bWebView.canGoBack()) {

            bWebView.goBack();

            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ub_back)
    public void onViewClicked() {
        // Mirrors the back key: steps back through the history, and closes the activity only once
        // the first page is reached.
        if (bWebView.canGoBack()) {

            bWebView.goBack();

        } else {
            finish();
        }
    }

    /**
     * Feeds WebView load progress, from 0 to 100, into the bar; the null check covers callbacks
     * that arrive when the field is null, as after unbind() clears it.
     */
    private class WebChromeClientProgress extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (ubProgressBarLoading != null) {
                ubProgressBarLoading.setProgress(newProgress);
                // The bar is hidden only when progress reaches exactly 100.
                if (newProgress == 100) {
                    ubProgressBarLoading.setVisibility(View.GONE);
                }
            }

            super.onProgressChanged(view, newProgress);
        }
    }
}
