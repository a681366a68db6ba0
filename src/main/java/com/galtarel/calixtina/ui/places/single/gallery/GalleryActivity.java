/*
 * Shows a list of image URLs as a full-screen, zoomable swipe gallery with a thumbnail strip,
 * opened at the image the caller picked. The caller builds the launch intent with
 * getCallingIntent. onCreate reads the URL list back, wraps each non-empty URL in a
 * PicassoImageLoader, hands them to the gallery view and maps the picked index onto the shortened
 * list. The close view takes the user back through onBackPressed.
 */
package com.galtarel.calixtina.ui.places.single.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryActivity extends AppCompatActivity {

    /**
     * These keys tie getCallingIntent to onCreate, so both sides read and write the same extras.
     */
    private static final String ARG_IMAGES = "ARG_IMAGES";
    private static final String ARG_IMAGE_INDEX_CLICKED = "ARG_IMAGE_INDEX_CLICKED";

    /**
     * Holds the URLs exactly as they were passed, empty ones included, which the index mapping in
     * onCreate relies on.
     */
    ArrayList<String> urls;
    private ScrollGalleryView scrollGalleryView;

    /**
     * The index is the position of the clicked image within images, counting any empty entries.
     */
    public static Intent getCallingIntent(Context context, ArrayList<String> images, int index) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(ARG_IMAGES, images);
        intent.putExtra(ARG_IMAGE_INDEX_CLICKED, index);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.urls = getIntent().getStringArrayListExtra(ARG_IMAGES);

        // The capacity matches the input list; the loop adds fewer entries when some URLs are
        // empty.
        List<MediaInfo> mediaInfoList = new ArrayList<MediaInfo>(urls.size());

        for (String url : urls) {
            // skip empty urls
            if (!url.isEmpty())
                mediaInfoList.add(MediaInfo.mediaLoader(new PicassoImageLoader(url)));
        }

        scrollGalleryView = (ScrollGalleryView) findViewById(R.id.scroll_gallery_view);

        scrollGalleryView
                .setThumbnailSize(200)
                .setZoom(true)
                .setFragmentManager(getSupportFragmentManager())
                .addMedia(mediaInfoList);
        // When no index was passed, the gallery opens at 0, the first image. The index counts the
        // empty urls before it, which the gallery left out.
        int index = getIntent().getIntExtra(ARG_IMAGE_INDEX_CLICKED, 0);
        // Example: urls ["a", "", "b"] with index 2 counts one empty string in ["a", ""], so the
        // gallery opens at item 1, which is "b".
        scrollGalleryView.setCurrentItem(index - Collections.frequency(urls.subList(0, index), ""));

        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.view_close)
    void onClickClose() {
        onBackPressed();
    }
    
}
