/*
 * Shows a web page whose address and title come from the launching Intent. It turns on JavaScript,
 * file access, zoom controls and fit-to-screen layout. The title bar is bound by annotation, and
 * the web view is looked up by hand in initView. An inner WebViewClient loads every navigation in
 * this view, cancels on SSL errors and shows a blank page when a load fails.
 */
package com.dalvidor.lionshield.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.widget.ProgressWebView;
import com.dalvidor.lionshield.widget.TitleLayout;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    protected ProgressWebView mWebView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Looked up directly rather than through @BindView, so WebViewActivity_ViewBinding never
        // sets or clears this field.
        mWebView = findViewById(R.id.webView);
        Intent intent = getIntent();
        // Reads the extras "url" and "title". If "url" is absent, the settings and client are
        // still applied but no page is loaded.
        String url = intent.getStringExtra("url");
        titleLayout.setTitle(intent.getStringExtra("title"));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A wide viewport together with overview mode, set on the next line, zooms the page out so
        // its full width fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        LogUtil.i("WebViewActivity", url + "====");
        if (url != null) {
            mWebView.loadUrl(url);
        }
        mWebView.setWebViewClient(webViewClient);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigations from links are loaded into this same WebView, so the user stays inside
            // this screen.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Refuse pages whose certificate cannot be verified
            handler.cancel();
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error replaces the content with about:blank, so the failed page does not
            // stay on screen.
            mWebView.loadUrl("about:blank");
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_view;
    }


}
