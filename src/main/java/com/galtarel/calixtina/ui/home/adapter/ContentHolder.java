/*
 * Binds one Content item into a RecyclerView row shared by the itinerary and place rows: it
 * renders the HTML title, loads the featured image or a fallback drawable with Picasso, and shows
 * an optional call-to-action button. Views are injected by ButterKnife in the constructor. The
 * adapter calls setListener and then bind each time a row is reused, and subclasses extend bind
 * and read mContent and mListener in their click handlers.
 */
package com.galtarel.calixtina.ui.home.adapter;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.ui.home.ContentClickListener;
import com.galtarel.calixtina.ui.webview.WebviewActivity;
import com.galtarel.calixtina.util.Binder;
import com.squareup.picasso.Picasso;

import io.reactivex.annotations.Nullable;

/**
 * Subclasses must call super.bind first, because their click handlers depend on mContent being set
 * here.
 */
abstract class ContentHolder extends RecyclerView.ViewHolder implements Binder<Content> {

    @BindView(R.id.image_place_item)
    ImageView mImage;
    @BindView(R.id.text_title_place_item)
    TextView mTitle;
    @BindView(R.id.layout_ripple_place_item)
    MaterialRippleLayout mLayout;
    /**
     * Optional binding: layouts without this button leave cta null, which is why bind checks it
     * before use.
     */
    @Nullable @BindView(R.id.button_item_cta)
    Button cta;

    /**
     * The item most recently bound; click handlers read it when the click happens, not when bind
     * runs.
     */
    Content mContent;
    ContentClickListener mListener;

    ContentHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    void setListener(ContentClickListener listener){
        this.mListener = listener;
    }

    @Override
    public void bind(Content data) {
        mContent = data;

        if (mContent.getTitle() != null){
            // Html.fromHtml renders tags and entities in the title, so a title like "Caf&eacute;"
            // shows as an accented word.
            mTitle.setText(Html.fromHtml(mContent.getTitle()));
        }
        // The medium image URL is used only when the featured image, its URL and a non-empty
        // string are all present; otherwise the fallback drawable is loaded so a reused row never
        // keeps the previous item's image.
        if (mContent.getFeaturedImage() != null && mContent.getFeaturedImage().getUrlMedium() != null
                && !mContent.getFeaturedImage().getUrlMedium().isEmpty()){
            // The primary color shows while loading, and the placeholder drawable replaces the
            // image if the download fails.
            Picasso.with(mImage.getContext()).load(mContent.getFeaturedImage().getUrlMedium())
                    .error(R.drawable.calixtina_placeholder).placeholder(R.color.primary)
                    .into(mImage);
        }else{
            Picasso.with(mImage.getContext()).load(R.drawable.calixtina_placeholder)
                    .placeholder(R.color.primary)
                    .into(mImage);
        }

        if (cta != null){
            // The button's visibility depends only on the CTA URL; its label comes from
            // getTextCta.
            if (mContent.getUrlCta() != null){
                cta.setVisibility(View.VISIBLE);
                cta.setText(mContent.getTextCta());
            }else{
                cta.setVisibility(View.GONE);
            }
            cta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mContent is read at click time, so the URL opened is that of the item
                    // currently bound to this row.
                    cta.getContext().startActivity(WebviewActivity.getCallingIntent(cta.getContext(), mContent.getUrlCta()));
                }
            });
        }
    }
}
