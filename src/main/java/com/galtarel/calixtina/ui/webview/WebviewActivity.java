/*
 * Shows one web page, given by URL, in its own screen, with a progress view that is visible while
 * a page loads. getCallingIntent stores the URL, onCreate reads it back and loads it, and the
 * inner client shows the progress view when each page starts and hides it when it finishes; the
 * close control goes through the normal back handling.
 */
package com.galtarel.calixtina.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.base.BaseLocaleActivity;

public class WebviewActivity extends BaseLocaleActivity {

    @BindView(R.id.webview)
    WebView webview;

    /**
     * The "ARG_URL" key must match the one onCreate reads.
     */
    public static Intent getCallingIntent(Context activity, String url) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("ARG_URL", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // Setting a client keeps link navigation inside this WebView, and it is this client that
        // receives the page start and finish callbacks below.
        webview.setWebViewClient(new CustomWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(getIntent().getStringExtra("ARG_URL"));
    }

    private void showLoading(boolean show) {
        findViewById(R.id.progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.view_close)
    void onClickBack() {
        onBackPressed();
    }

    class CustomWebViewClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showLoading(false);
        }
    }
}
