/*
 * Row holder for itinerary-style items in the big itinerary layout. It adds a plain-text excerpt
 * to the shared bind and routes clicks on the ripple layout by post type. Event, news and
 * promotion items open their own detail screens using the item id, and any other item is passed to
 * the click listener as an Itinerary.
 */
package com.galtarel.calixtina.ui.home.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;

class ItineraryHolder extends ContentHolder{

    @BindView(R.id.text_itinerary_item_excerpt)
    TextView mTextExcerpt;

    ItineraryHolder(View itemView){
        super(itemView);
    }

    @Override
    public void bind(Content data) {
        super.bind(data);
        if (data != null && data.getExcerpt() != null){
            // toString drops the formatting spans, so the excerpt shows as plain text with the
            // HTML entities already decoded.
            mTextExcerpt.setText(Html.fromHtml(data.getExcerpt()).toString());
        } else {
            // Clearing the excerpt stops a reused row from showing the previous item's excerpt.
            mTextExcerpt.setText(null);
        }
    }

    @OnClick(R.id.layout_ripple_place_item)
    void onClick(View view) {
        // mContent comes from the last bind; a click before any bind would read null.
        if (mContent.getPostType() == Content.PostType.Event) {
            Intent eventIntent = EventSingleActivity.getCallingIntent(view.getContext(), mContent.getId());
            view.getContext().startActivity(eventIntent);
        }else if(mContent.getPostType() == Content.PostType.New){
            Intent newsintent = NewSingleActivity.getCallingIntent(view.getContext(), mContent.getId());
            view.getContext().startActivity(newsintent);
        }else if (mContent.getPostType() == Content.PostType.Promotion){
            Intent promotionIntent = PromotionActivity.getCallingIntent(view.getContext(), mContent.getId());
            view.getContext().startActivity(promotionIntent);
        }else if (mListener != null) {
            mListener.onClickItinerary((Itinerary) mContent, mImage);
        }
    }
}
