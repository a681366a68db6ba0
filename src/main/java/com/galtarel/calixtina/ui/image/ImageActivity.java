/*
 * Full-screen image viewer started through getStartIntent. onCreate reads the URL and optional
 * description extras, loads the image with Picasso and makes the close view act as back
 * navigation.
 */
package com.galtarel.calixtina.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.base.BaseLocaleActivity;
import com.squareup.picasso.Picasso;

/**
 * Shows one image full screen, with its description (HTML) below it when there is one.
 */
public class ImageActivity extends BaseLocaleActivity {

    private static final String ARG_IMAGE_URL = "ARG_IMAGE_URL";
    private static final String ARG_IMAGE_DESCRIPTION = "ARG_IMAGE_DESCRIPTION";

    public static Intent getStartIntent(Context context, String url) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(ARG_IMAGE_URL, url);
        return intent;
    }

    /**
     * Builds on the URL-only intent, so both extras travel in one intent.
     */
    public static Intent getStartIntent(Context context, String url, String description) {
        Intent intent = getStartIntent(context, url);
        intent.putExtra(ARG_IMAGE_DESCRIPTION, description);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        String url = getIntent().getStringExtra(ARG_IMAGE_URL);
        // Picasso rejects an empty path, so null and empty both skip the load and the image view
        // keeps its layout content.
        if (url != null && !url.isEmpty()) {
            // A failed download shows the placeholder drawable instead.
            Picasso.with(this).load(url).error(R.drawable.calixtina_placeholder)
                    .into((ImageView) findViewById(R.id.image_full));
        }

        String description = getIntent().getStringExtra(ARG_IMAGE_DESCRIPTION);
        TextView textDescription = findViewById(R.id.text_image_description);
        // A missing extra reads as null and hides the view, just as an empty string does.
        if (description == null || description.isEmpty()) {
            textDescription.setVisibility(View.GONE);
        } else {
            textDescription.setText(Html.fromHtml(description));
        }

        findViewById(R.id.view_close).setOnClickListener(view -> onBackPressed());
    }
}
