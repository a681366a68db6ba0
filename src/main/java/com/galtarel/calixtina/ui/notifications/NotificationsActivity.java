/*
 * Shows a web page in a WebView after a two-step load. It first requests the cookie endpoint on
 * CalixtinaService.HOST, sending a bearer token taken from DataManager. When that page finishes,
 * the WebViewClient loads the admin push page. The WebView stays hidden and the
 * SimpleLoadingActivity loading state stays on until the push page finishes. Dagger supplies
 * DataManager through an activity component, and ButterKnife binds the WebView and the back
 * button.
 */
package com.galtarel.calixtina.ui.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.remote.apis.CalixtinaService;
import com.galtarel.calixtina.di.components.ActivityComponent;
import com.galtarel.calixtina.di.components.DaggerActivityComponent;
import com.galtarel.calixtina.di.modules.ActivityModule;
import com.galtarel.calixtina.ui.base.SimpleLoadingActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NotificationsActivity extends SimpleLoadingActivity {
    @BindView(R.id.webiew)
    WebView webview;
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }
    AnimatedVectorDrawableCompat anim;
    @Inject
    DataManager manager;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to views
        // inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    String url = CalixtinaService.HOST + "/wp-json/calixtina/v1/cookie";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Injection must come before the final loadUrl, because manager supplies the token for the
        // header map and would still be null without it.
        getActivityComponent().inject(this);
        // Binding must come before the webview calls below, since webview is null until
        // ButterKnife sets it.
        ButterKnife.bind(this);
        // The view stays hidden until onPageFinished sees the push page. clearCache(true) also
        // removes cached disk files, so each visit fetches both pages again.
        webview.setVisibility(View.GONE);
        webview.clearCache(true);
        startLoading();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The prefix match also accepts query strings after the path. The follow-up
                // loadUrl passes no extra headers, unlike the first request.
                if (url.startsWith(CalixtinaService.HOST + "/wp-json/calixtina/v1/cookie")) {
                    webview.loadUrl(CalixtinaService.HOST + "/wp-admin/admin.php?page=galtarel-push");
                }
                // Only this page ends the loading state. If any other page finishes, loading
                // continues and the WebView stays hidden.
                if (url.startsWith(CalixtinaService.HOST + "/wp-admin/admin.php?page=galtarel-push")) {
                    stopLoading();
                    webview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        // These settings are applied before the first loadUrl, so the first page already runs with
        // DOM storage and JavaScript on.
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        Map<String, String> map = new HashMap<>();
        // The header goes only with this first request. Its value is "Bearer " followed by the
        // token, for example "Bearer abc" for a token "abc".
        map.put("Authorization", "Bearer " + manager.getToken());
        webview.loadUrl(url, map);
    }

    @OnClick(R.id.image_back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy finish when no animation was ever set.
        if (anim != null) {
            anim.stop();
        }
    }

    /**
     * Builds a new ActivityComponent on each call, joining the app-wide component from
     * CalixtinaApp with an ActivityModule bound to this activity.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(CalixtinaApp.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }
}
