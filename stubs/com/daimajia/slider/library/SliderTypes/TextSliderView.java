// Stand-in for the daimajia AndroidImageSlider library (com.daimajia.slider:library): a slide that
// shows its image with its description and, below it, its excerpt (HTML) over a dark band at the
// bottom. Its views are built in code, so it needs no resources.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        FrameLayout view = new FrameLayout(mContext);

        ImageView image = new ImageView(mContext);
        view.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout band = new LinearLayout(mContext);
        band.setOrientation(LinearLayout.VERTICAL);
        band.setBackgroundColor(0x77000000);
        band.setPadding(padding, padding / 2, padding, padding / 2);
        TextView description = new TextView(mContext);
        description.setTextColor(Color.WHITE);
        description.setTypeface(Typeface.DEFAULT_BOLD);
        description.setText(getDescription());
        band.addView(description);
        if (getExcerpt() != null && !getExcerpt().isEmpty()) {
            TextView excerpt = new TextView(mContext);
            excerpt.setTextColor(Color.WHITE);
            excerpt.setMaxLines(2);
            excerpt.setText(Html.fromHtml(getExcerpt()).toString().trim());
            band.addView(excerpt);
        }
        view.addView(band, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        bindEventAndShow(view, image);
        return view;
    }
}
