/*
 * Lists registered BeaconsDto entries and shows which ones are near. setNear sets a DTO's flag
 * once and rebinds all rows; ViewHolder.init then draws near rows green with a blinking status
 * icon and the others grey. The list is held by reference, so clearData also empties the caller's
 * list.
 */
package com.galtarel.calixtina.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

import java.util.List;

public class MyBeaconsAdapter extends RecyclerView.Adapter<MyBeaconsAdapter.ViewHolder> {

    private final List<BeaconsDto> mValues;
    /**
     * One animation instance is shared by every row, so all near icons blink in step.
     */
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

    public MyBeaconsAdapter(List<BeaconsDto> mValues) {
        this.mValues = mValues;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_beacons, parent, false);


        // Set again for each new holder, with the same values each time.
        alphaAnimation.setDuration(1000); //You can manage the blinking time with this parameter
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = mValues.get(position);
        holder.init();
    }


    /**
     * Clears the list that was passed in, not a copy.
     */
    public void clearData() {
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setNear(BeaconsDto dto) {
        // Only a real change triggers a full rebind, so repeated scan reports for a beacon already
        // near redraw nothing.
        if (!dto.isNear()) {
            dto.setNear(true);
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        @BindView(R.id.image_beacon_status)
        ImageView mImageStatus;

        @BindView(R.id.text_my_beacon_title)
        TextView textMyBeaconTitle;
        @BindView(R.id.text_my_beacon_major)
        TextView textMyBeaconMajor;
        @BindView(R.id.text_my_beacon_minor)
        TextView textMyBeaconMinor;

        public BeaconsDto mItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }

        public void init() {
            textMyBeaconTitle.setText(mItem.getTitlePrivate());
            // Appending an empty string turns the int into text; setText with an int would be read
            // as a string resource id.
            textMyBeaconMajor.setText(mItem.getMajor() + "");
            textMyBeaconMinor.setText(mItem.getMinor() + "");

            if (mItem.isNear()) {
                mImageStatus.setColorFilter(ContextCompat.getColor(mImageStatus.getContext(), R.color.md_green_400));
                // Reverse repeat fades from 0 to 1 and back, so with the 1000 ms duration one
                // blink takes 2 seconds.
                alphaAnimation.setRepeatMode(Animation.REVERSE);
                mImageStatus.startAnimation(alphaAnimation);
            } else {
                mImageStatus.setColorFilter(ContextCompat.getColor(mImageStatus.getContext(), R.color.md_grey_300));
                // A recycled row may still blink for the near beacon it showed before.
                mImageStatus.clearAnimation();
            }
        }

    }
}
