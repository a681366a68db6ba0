/*
 * getCallingIntent puts the URL, and optionally a title and description, into extras. onCreate
 * reads them back, rewrites the URL through getEmbedUrl, loads it into a WebView, and fills the
 * two text views through setText. The WebView is kept in a field so that onDestroy can reach it.
 */
package com.galtarel.calixtina.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.base.BaseLocaleActivity;
import com.galtarel.calixtina.util.VideoUtils;

/**
 * Shows a video page in a WebView: the embed player for YouTube and Vimeo links, the page itself
 * for any other URL, with the title and description when given.
 */
public class VideoYoutubeActivity extends BaseLocaleActivity {

    private static final String ARG_VIDEO_URL = "ARG_VIDEO_URL";
    private static final String ARG_VIDEO_TITLE = "ARG_VIDEO_TITLE";
    private static final String ARG_VIDEO_DESCRIPTION = "ARG_VIDEO_DESCRIPTION";

    private WebView mWebView;

    public static Intent getCallingIntent(Context context, String url) {
        Intent intent = new Intent(context, VideoYoutubeActivity.class);
        intent.putExtra(ARG_VIDEO_URL, url);
        return intent;
    }

    public static Intent getCallingIntent(Context context, String url, String title, String description) {
        // Builds on the one-URL overload, so both share the URL extra; the short form leaves title
        // and description absent, and setText then hides both views.
        Intent intent = getCallingIntent(context, url);
        intent.putExtra(ARG_VIDEO_TITLE, title);
        intent.putExtra(ARG_VIDEO_DESCRIPTION, description);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_youtube);

        mWebView = findViewById(R.id.webview_video);
        // The YouTube and Vimeo embed pages run their players in JavaScript.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(getEmbedUrl(getIntent().getStringExtra(ARG_VIDEO_URL)));

        setText((TextView) findViewById(R.id.text_video_title), getIntent().getStringExtra(ARG_VIDEO_TITLE));
        setText((TextView) findViewById(R.id.text_video_description), getIntent().getStringExtra(ARG_VIDEO_DESCRIPTION));

        findViewById(R.id.view_close).setOnClickListener(view -> onBackPressed());
    }

    /**
     * youtube.com/watch?v=ID, youtu.be/ID and youtube.com/embed/ID give the YouTube embed page;
     * vimeo.com/ID gives the Vimeo player page.
     */
    private static String getEmbedUrl(String url) {
        Uri uri = Uri.parse(url);
        if (VideoUtils.isFromYoutube(url)) {
            String videoId = uri.getQueryParameter("v");
            return "https://www.youtube.com/embed/" + (videoId != null ? videoId : uri.getLastPathSegment());
        }
        if (VideoUtils.isFromVimeo(url)) {
            return "https://player.vimeo.com/video/" + uri.getLastPathSegment();
        }
        // Any URL matching neither site is loaded unchanged.
        return url;
    }

    private void setText(TextView textView, String text) {
        // A null or empty text sets the view to GONE, which also frees its space in the layout.
        if (text == null || text.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            // The text is parsed as HTML, so tags such as <b> or <p> render as styling rather than
            // as literal text.
            textView.setText(Html.fromHtml(text));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the page, and with it the video, once the screen is closed.
        mWebView.destroy();
        super.onDestroy();
    }
}
