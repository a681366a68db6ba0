/*
 * Row holder for places and for event, news and promotion items in the item_place layout. After
 * bind, the adapter passes in the user's position and calls setType, which fills one label: a type
 * name for event, promotion and news items, or the distance from the user for other items. Clicks
 * go to the listener with a post type and the item's link.
 */
package com.galtarel.calixtina.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.util.AndroidUtils;

class PlaceHolder extends ContentHolder{

    @BindView(R.id.text_distance_place_item)
    TextView mDistance;
    @BindView(R.id.icon_distance_place_item)
    ImageView mIcon;

    LatLng location;
    /**
     * Holds the same object as mContent; setType reads this copy.
     */
    Content content;

    PlaceHolder(View itemView){
        super(itemView);
    }

    @Override
    public void bind(Content data) {
        super.bind(data);
        content = data;
    }

    /**
     * Must be called before setType, which measures distance from this position.
     */
    public void setLocation(LatLng location){
        this.location = location;
    }

    /**
     * Requires bind to have run first, since it reads content.
     */
    public void setType(){
        if (content.getPostType() ==Content.PostType.Event){
            mDistance.setText(mDistance.getContext().getString(R.string.event));
            mDistance.setAllCaps(false);
            mIcon.setVisibility(View.GONE);
            mDistance.setVisibility(View.VISIBLE);
        }
        else if (content.getPostType() ==Content.PostType.Promotion){
            mDistance.setText(mDistance.getContext().getString(R.string.promotion));
            mDistance.setAllCaps(false);
            mIcon.setVisibility(View.GONE);
            mDistance.setVisibility(View.VISIBLE);
        }
        else if (content.getPostType() ==Content.PostType.New){
            mDistance.setText(mDistance.getContext().getString(R.string.news));
            mDistance.setAllCaps(false);
            mIcon.setVisibility(View.GONE);
            mDistance.setVisibility(View.VISIBLE);
        }else {
            // Distances are shown in capitals with the distance icon, unlike the type labels.
            mDistance.setAllCaps(true);
            mIcon.setVisibility(View.VISIBLE);
            mDistance.setVisibility(View.VISIBLE);
            // A latitude of -1 or 0 is treated as "no location", and both the label and the icon
            // are hidden.
            if (content.getLat() != -1 && content.getLat() != 0){
                double distance = AndroidUtils.calculateDistance(new LatLng(content.getLat(),content.getLng()), location);
                // The distance is truncated to whole metres: 2500.7 becomes 2500, which is over
                // 1000 and shows as "2 km" after integer division, while exactly 1000 shows as
                // "1000 m".
                if ((int)distance > 1000){
                    int kilometers = (int)distance/1000;
                    mDistance.setText(String.format("%d km", kilometers));
                }else{
                    mDistance.setText(String.format("%d m", (int)distance));
                }
            }else{
                mIcon.setVisibility(View.GONE);
                mDistance.setVisibility(View.GONE);
            }
        }

    }

    @OnClick(R.id.layout_ripple_place_item)
    void onClick(){
        if (mListener != null){
            // A Place instance is always reported as PostType.Place, whatever getPostType returns;
            // any other item reports its own type.
            if (mContent instanceof Place){
                mListener.onClickPlace(Content.PostType.Place, mContent.getLink());
            }else {
                mListener.onClickPlace(mContent.getPostType(), mContent.getLink());
            }
        }
    }

}
