/*
 * Loads one image URL for the gallery through Picasso. The full image goes into the view as it is,
 * and the thumbnail is resized to 200 by 200 with rounded corners. A null or empty URL starts no
 * load, and the view is left as it was.
 */
package com.galtarel.calixtina.ui.places.single.gallery;

import android.content.Context;
import android.widget.ImageView;

import com.galtarel.calixtina.util.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

public class PicassoImageLoader implements MediaLoader {
    private String url;
    /**
     * Built once per loader and reused for every thumbnail request made for this URL.
     */
    private final Transformation transformation;

    public PicassoImageLoader(String url) {

        this.url = url;
        this.transformation = new RoundedCornersTransformation(10, 10);
    }

    @Override
    public boolean isImage() {
        // Every item reports itself as an image, so the gallery treats each one as a still
        // picture.
        return true;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {

        if (url != null && !url.isEmpty()) {
            Picasso.with(context)
                    .load(url)
                    .into(imageView);
        }

    }

    @Override
    public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
        if (url != null && !url.isEmpty()) {
            Picasso.with(context)
                    .load(url)
                    .resize(200,200)
                    .transform(transformation)
                    .centerInside()
                    .into(thumbnailView);
        }

    }


}
