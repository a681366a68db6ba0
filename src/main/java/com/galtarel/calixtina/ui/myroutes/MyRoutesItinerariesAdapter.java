/*
 * Shows the saved itineraries as rows with a viewed checkbox and lets the user drag rows to
 * reorder them. The fragment fills the list this adapter owns, and each drag step swaps two
 * entries. A two-second Handler delay batches a drag into one save through the activity.
 * Viewed-flag reads and writes also go through the hosting MyRoutesActivity, so the fragment must
 * be attached to that activity whenever rows bind or are tapped.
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
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.util.Constants;
import com.galtarel.calixtina.util.ItemTouchHelperAdapter;
import com.galtarel.calixtina.util.checkbox.SmoothCheckBox;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyRoutesItinerariesAdapter extends RecyclerView.Adapter<MyRoutesItinerariesAdapter.ViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Backing list; the fragment appends to it or empties it through addItineraries and clear, and
     * drags reorder it in place.
     */
    private final List<Itinerary> mValues = new ArrayList<>();
    MyRoutesItinerariesFragment mFragment;
    /**
     * Created on the first move and then reused, so each new move can cancel the save still
     * waiting from the previous one.
     */
    private Handler mHandlerEvents;

    public MyRoutesItinerariesAdapter(MyRoutesItinerariesFragment fragment) {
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
        // Holders are recycled, so init rebinds every view and listener for the item now at this
        // position.
        holder.mItem = mValues.get(position);
        holder.init();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void clear() {
        this.mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever is already held and redraws the whole list; call clear first to replace
     * the contents.
     */
    public void addItineraries(List<Itinerary> itineraries) {
        mValues.addAll(itineraries);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try {
            // swap moves an item by one place when the positions are neighbours, as in a drag
            // step: [A, B, C] moved from 0 to 1 becomes [B, A, C]. For positions further apart,
            // the two entries trade places and those between them stay put.
            Collections.swap(mValues, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            if(mHandlerEvents != null) {
                // Cancels the save posted by the previous step, so a drag of several steps saves
                // once, 2000 ms after the last step. For example, steps at 0 ms and 500 ms leave a
                // single save at 2500 ms.
                mHandlerEvents.removeCallbacksAndMessages(null);
            } else {
                // new Handler() binds to the calling thread's looper. That is the main thread
                // delivering touch events, so the runnable runs there and the activity then moves
                // the save to IO.
                mHandlerEvents = new Handler();
            }
            // The activity is taken now, while the list is shown, so the order is still saved
            // when the user leaves the screen before the delay ends.
            final MyRoutesActivity activity = (MyRoutesActivity) mFragment.getActivity();
            mHandlerEvents.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passes the live list, so the save records the order as it stands when the
                    // runnable runs.
                    activity.onItemsItinerariesMoved(mValues);
                }
            }, 2000);
            return true;
        } catch(Exception e) {
            // Any failure, such as a position out of range for swap, reports the move as not done.
            return false;
        }
    }

    /**
     * A swipe-to-dismiss leaves the list unchanged.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * One row view. onBindViewHolder sets mItem before init, and every listener reads mItem when
     * it fires, so it acts on the item currently shown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public Itinerary mItem;
        @BindView(R.id.text_title_place_my_route)
        TextView mTextTitle;
        @BindView(R.id.text_desc_place_my_route)
        TextView mTextDesc;
        @BindView(R.id.image_place_my_route)
        ImageView mImage;
        @BindView(R.id.check_place)
        SmoothCheckBox mCheck;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }

        public void init() {

            // Both the overlay and the checkbox show the viewed flag the presenter holds for this
            // itinerary id.
            mView.findViewById(R.id.view_checked).setVisibility(((MyRoutesActivity)mFragment.getActivity()).isViewed(mItem.getId()) ? View.VISIBLE : View.GONE);
            mCheck.setChecked(((MyRoutesActivity)mFragment.getActivity()).isViewed(mItem.getId()));

            mTextTitle.setText(mItem.getTitle());
            // The excerpt is HTML, so it is rendered into styled text rather than shown with its
            // tags.
            mTextDesc.setText(Html.fromHtml(mItem.getExcerpt()));

            // fit waits until mImage is measured and resizes to it; centerCrop fills the view and
            // crops the overflow.
            Picasso.with(mView.getContext())
                    .load(mItem.getFeaturedImage().getUrlMedium())
                    .fit()
                    .centerCrop()
                    .into(mImage);

            // Tapping the row opens the itinerary page without expecting a result, while tapping
            // the image below opens the same page for a result.
            mView.findViewById(R.id.view_container_route).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.getContext().startActivity(ItineraryActivity.getCallingIntent(view.getContext(), mItem.getLink()));
                }
            });

            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This result goes to the activity, not the fragment.
                    mFragment.getActivity().startActivityForResult(ItineraryActivity.getCallingIntent(view.getContext(), mItem.getLink()), Constants.REQUEST_FROM_MY_ROUTES);
                }
            });

            mCheck.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    // Updates the overlay at once and stores the new flag, so the next bind of
                    // this item reads the same value.
                    mView.findViewById(R.id.view_checked).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    ((MyRoutesActivity) mFragment.getActivity()).setViewed(mItem.getId(), isChecked);
                }
            });

        }
    }
}
