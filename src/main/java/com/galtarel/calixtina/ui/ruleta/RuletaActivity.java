/*
 * Shows the roulette page given by the ARG_URL extra in a WebView with JavaScript and DOM storage
 * enabled. It exposes a JavaScriptInterface named JSInterface so the page can save a prize and
 * report that it has loaded. The progress view stays visible from onCreate until the page calls
 * loaded, which arrives through loadedOk. Navigation within the start page's origin stays in the
 * WebView, and any other link is handed to an external app.
 */
package com.galtarel.calixtina.ui.ruleta;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.base.SimpleLoadingActivity;

public class RuletaActivity extends SimpleLoadingActivity implements JavaScriptInterface.OnInterfaceListener {

    @BindView(R.id.webview)
    WebView webview;

    public static Intent getCallingIntent(Context context, String link) {
        Intent intent = new Intent(context, RuletaActivity.class);
        intent.putExtra("ARG_URL", link);
        return intent;
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruleta);
        ButterKnife.bind(this);
        findViewById(R.id.view_progress).setVisibility(View.VISIBLE);
        startLoading();
        final String startUrl = getIntent().getStringExtra("ARG_URL");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameOrigin(startUrl, url)) {
                    return false;
                }
                try {
                    // If no app can open the link, the exception is swallowed, and true is still
                    // returned so the WebView does not load URLs from another origin.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        webview.addJavascriptInterface(jsi, "JSInterface");
        webview.loadUrl(startUrl);
    }

    private static boolean isSameOrigin(String baseUrl, String url) {
        if (baseUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getHost() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort()
                && !TextUtils.isEmpty(target.getHost());
    }

    @OnClick(R.id.view_close)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    public void loadedOk() {
        // JavaScript interface calls arrive on a WebView background thread, so the view changes
        // are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLoading();
                findViewById(R.id.view_progress).setVisibility(View.GONE);
            }
        });
    }
}
