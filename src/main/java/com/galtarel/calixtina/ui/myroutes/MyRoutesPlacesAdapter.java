/*
 * Shows the places saved in the user's routes as a reorderable RecyclerView list, backed by its
 * own list of Place objects that addPlaces appends to and clear empties. Each bound row asks the
 * hosting MyRoutesActivity whether its place was viewed and writes changes back through it, so the
 * fragment must be attached to that activity type while rows bind. Drag moves reach onItemMove,
 * which swaps entries in place. After two seconds with no further move, it passes the whole
 * reordered list to the activity.
 */
package com.galtarel.calixtina.ui.myroutes;

import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.util.Constants;
import com.galtarel.calixtina.util.ItemTouchHelperAdapter;
import com.galtarel.calixtina.util.checkbox.SmoothCheckBox;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyRoutesPlacesAdapter extends RecyclerView.Adapter<MyRoutesPlacesAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private final List<Place> mValues;
    MyRoutesPlacesFragment mFragment;
    private Handler mHandlerEvents;
    public MyRoutesPlacesAdapter(MyRoutesPlacesFragment fragment) {
        mValues = new ArrayList<>();
        mFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_routes_place, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.init();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try {
            // A swap on [A, B, C] from 1 to 2 gives [A, C, B]; an out-of-range index throws, and
            // the catch reports the move as refused.
            Collections.swap(mValues, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // Cancelling every pending callback restarts the two-second wait on each move, so a
            // burst of moves ends in a single save of the final order.
            if (mHandlerEvents != null) {
                mHandlerEvents.removeCallbacksAndMessages(null);
            } else {
                // Created lazily on the first move, on the thread that calls onItemMove.
                mHandlerEvents = new Handler();
            }
            // The activity is taken now, while the list is shown, so the order is still saved
            // when the fragment is detached before the timer fires.
            final MyRoutesActivity activity = (MyRoutesActivity) mFragment.getActivity();
            mHandlerEvents.postDelayed(new Runnable() {
                public void run() {
                    if (activity != null) {
                        activity.onItemsMoved(mValues);
                    }
                }
            }, 2000); // 2 seconds delay time
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Appends rather than replaces, so callers that want a fresh list call clear first.
     */
    public void addPlaces(List<Place> places) {
        mValues.addAll(places);
        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title_place_my_route)
        TextView mTextTitle;
        @BindView(R.id.text_desc_place_my_route)
        TextView mTextDesc;
        @BindView(R.id.image_place_my_route)
        ImageView mImage;
        @BindView(R.id.check_place)
        SmoothCheckBox mCheck;
        public final View mView;
        public Place mItem;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            mView = view;
        }


        /**
         * The overlay and the checkbox both read the viewed state from the activity, so they start
         * in agreement.
         */
        public void init(){
            mView.findViewById(R.id.view_checked).setVisibility(((MyRoutesActivity)mFragment.getActivity()).isViewed(mItem.getId()) ? View.VISIBLE : View.GONE);
            mCheck.setChecked(((MyRoutesActivity)mFragment.getActivity()).isViewed(mItem.getId()));
            mTextTitle.setText(mItem.getTitle());
            // The excerpt is rendered as HTML, so tags in it become styling rather than literal
            // text.
            mTextDesc.setText(Html.fromHtml(mItem.getExcerpt()));
            // A place with no featured image or no medium URL gets the placeholder itself, scaled
            // with the same fit and centerCrop so every row's image box looks alike.
            if (mItem.getFeaturedImage() != null && mItem.getFeaturedImage().getUrlMedium() != null) {
                Picasso.with(mView.getContext())
                        .load(mItem.getFeaturedImage().getUrlMedium())
                        .placeholder(R.drawable.calixtina_placeholder)
                        .fit()
                        .centerCrop()
                        .into(mImage);
            } else {
                Picasso.with(mView.getContext())
                        .load(R.drawable.calixtina_placeholder)
                        .fit()
                        .centerCrop()
                        .into(mImage);
            }


            // Tapping the row opens the place page with a plain start, so no result comes back.
            mView.findViewById(R.id.view_container_route).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    view.getContext().startActivity(PlaceActivity.getCallingIntent(view.getContext(),mItem.getLink()));
                }
            });
            // Tapping the image starts the same page through the activity with
            // REQUEST_FROM_MY_ROUTES, so the activity's onActivityResult receives the result.
            mImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mFragment.getActivity().startActivityForResult(PlaceActivity.getCallingIntent(view.getContext(),mItem.getLink()),Constants.REQUEST_FROM_MY_ROUTES);
                }
            });
            // Toggling the box updates the overlay at once and stores the viewed flag through the
            // activity for the id of the item bound at that moment.
            mCheck.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
                    mView.findViewById(R.id.view_checked).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    ((MyRoutesActivity)mFragment.getActivity()).setViewed(mItem.getId(),isChecked);
                }
            });
        }
    }
}
