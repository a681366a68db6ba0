/*
 * Feeds a list of Content items to a RecyclerView using two row layouts. getItemViewType gives
 * every row a type code, and onCreateViewHolder turns that code into either a PlaceHolder for
 * places, events, news and promotions, or an ItineraryHolder for everything else. onBindViewHolder
 * attaches the shared click listener, binds the item, and for place-style rows also supplies the
 * current position and calls setType. setContents adds items to the list and refreshes the whole
 * view.
 */
package com.galtarel.calixtina.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.home.ContentClickListener;
import com.galtarel.calixtina.util.OnMyPositionListener;

import java.util.ArrayList;
import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter<ContentHolder> {

    private List<Content> mContents;

    private ContentClickListener mListener;
    /**
     * Must be set before any place-style row is bound, because onBindViewHolder calls it for every
     * PlaceHolder.
     */
    private OnMyPositionListener mListenerPosition;

    /**
     * Event, news and promotion get their own codes but share the place layout; distinct codes
     * keep each type in its own recycle pool.
     */
    private static final int ITINERARY_TYPE = 0;
    private static final int PLACE_TYPE = 1;
    private static final int EVENT_TYPE = 2;
    private static final int NEWS_TYPE = 3;
    private static final int PROMOTION_TYPE = 4;

    public PlacesAdapter(){
        mContents = new ArrayList<>();
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentHolder holder = null;
        // Any code other than these four, including ITINERARY_TYPE, falls through to the itinerary
        // layout.
        if (viewType == PLACE_TYPE || viewType == EVENT_TYPE || viewType == NEWS_TYPE || viewType == PROMOTION_TYPE){
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false);
            holder = new PlaceHolder(viewItem);
        }else{
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_itinerary_big, parent, false);
            holder = new ItineraryHolder(viewItem);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, int position) {
        Content model = mContents.get(position);
        // The listener is set before bind so the holder's click handlers see the current listener.
        holder.setListener(mListener);
        holder.bind(model);

        if (holder instanceof PlaceHolder){
            PlaceHolder placeHolder = (PlaceHolder)holder;
            // Position first, then setType, because setType computes the distance from that
            // position.
            placeHolder.setLocation(mListenerPosition.getCurrentPosition());
            placeHolder.setType();
        }
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    @Override
    public int getItemViewType(int position) {
        Content content = mContents.get(position);
        // An item counts as a place by its post type or by being a Place instance, so a Place with
        // a different post type still gets PLACE_TYPE.
        if (content.getPostType() == Content.PostType.Place || content instanceof Place) {
            return PLACE_TYPE;
        }else if (content.getPostType() == Content.PostType.Event){
            return EVENT_TYPE;
        }else if (content.getPostType() == Content.PostType.New){
            return NEWS_TYPE;
        }else if(content.getPostType() == Content.PostType.Promotion){
            return PROMOTION_TYPE;
        } else {
            return ITINERARY_TYPE;
        }
    }

    /**
     * Adds the items after the existing ones instead of replacing them; a null list adds nothing
     * but still refreshes the view.
     */
    public void setContents(List<Content> contents) {
        if (mContents == null){
            mContents = new ArrayList<>();
        }
        if (contents != null){
            mContents.addAll(contents);
        }
        // notifyDataSetChanged rebinds every visible row, not only the new ones.
        notifyDataSetChanged();
    }

    public void setClickListener(ContentClickListener listener){
        this.mListener = listener;
    }

    public void setListenerPosition(OnMyPositionListener listener){
        this.mListenerPosition = listener;
    }

}
