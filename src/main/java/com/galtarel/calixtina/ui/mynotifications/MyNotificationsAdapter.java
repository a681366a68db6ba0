/*
 * Lists saved beacons in a RecyclerView and opens a matching screen when a row is tapped. The list
 * given to the constructor is the one shown, and it is changed in place when a row is dismissed.
 * Each dismissal first tells the activity, which forwards the beacon to the presenter for removal
 * from storage, then drops the row and notifies the view. Rows are inflated from one layout,
 * filled in onBindViewHolder, and get their image through Picasso.
 */
package com.galtarel.calixtina.ui.mynotifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.image.ImageActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.ruleta.RuletaActivity;
import com.galtarel.calixtina.ui.scratch.ScratchActivity;
import com.galtarel.calixtina.ui.treasure.TreasureActivity;
import com.galtarel.calixtina.ui.video.VideoYoutubeActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;
import com.galtarel.calixtina.util.ItemTouchHelperAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyNotificationsAdapter extends RecyclerView.Adapter<MyNotificationsAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * The constructor replaces this empty list with its argument. All later reads and removals
     * work on that list directly, so the caller shares it.
     */
    private List<BeaconsDto> mValues = new ArrayList<>();
    /**
     * Used both to report dismissals and to start the roulette screen.
     */
    MyNotificationsActivity activity;

    public MyNotificationsAdapter(MyNotificationsActivity activity, List<BeaconsDto> list) {
        this.activity = activity;
        mValues = list;
    }

    @Override
    public MyNotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bluewalk_beacon, parent, false);
        return new MyNotificationsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyNotificationsAdapter.ViewHolder holder, int position) {
        // The holder keeps the bound item, so the click listener reads the row's current beacon
        // even after the holder is recycled for another position.
        holder.mItem = mValues.get(position);
        holder.mTextTitle.setText(holder.mItem.getTitle());


        holder.mTextDesc.setText(holder.mItem.getDescription());
        holder.setImage();

        // Each type has its own if statement. Only the branch matching the beacon's type starts a
        // screen, and a type with no branch does nothing. A PLACE beacon also needs hasPlace, or
        // the tap opens nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.mItem.hasPlace() && holder.mItem.getType() == BeaconsDto.TYPE.PLACE) {
                    view.getContext().startActivity(PlaceActivity.getCallingIntent(view.getContext(), holder.mItem.getPlaceId()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.AUDIO) {
                    view.getContext().startActivity(MusicPlayerActivity
                            .getCallingIntent(view.getContext(), holder.mItem.getAudioTitle(),
                                    holder.mItem.getAudioDescription(),
                                    holder.mItem.getAudioUrl(),
                                    holder.mItem.getAudioImageUrl(),
                                    holder.mItem.getAudioImageUrl()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.VIDEO) {
                    view.getContext().startActivity(VideoYoutubeActivity
                            .getCallingIntent(view.getContext(), holder.mItem.getVideoUrl(),
                                    holder.mItem.getVideoTitle(), holder.mItem.getVideoDescription()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.IMAGE) {
                    view.getContext().startActivity(ImageActivity
                            .getStartIntent(view.getContext(), holder.mItem.getImageFromImageType(),
                                    holder.mItem.getDescritionFromImageType()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.URL) {
                    view.getContext().startActivity(WebviewActivity
                            .getCallingIntent(view.getContext(), holder.mItem.getWebsiteFromTypeUrl()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.TREASURE) {
                    view.getContext().startActivity(TreasureActivity.getCallingIntent(view.getContext(),
                            holder.mItem.getCustomId(),
                            holder.mItem.getTitle(),
                            holder.mItem.getGift()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.RASCA) {
                    view.getContext().startActivity(ScratchActivity.getCallingIntent(view.getContext(),
                            holder.mItem.getCustomId(),
                            holder.mItem.getRascaImageUrl(),
                            holder.mItem.getTitle(),
                            holder.mItem.getRascaGift() + "\n" + holder.mItem.getRascaCode()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.RULETA) {
                    // Unlike the other branches, this one starts the screen from the stored
                    // activity rather than from the clicked view's context.
                    activity.startActivity(RuletaActivity.getCallingIntent(activity, holder.mItem.getLink()));
                }
            }
        });

        holder.mTextType.setText(holder.mItem.getTypeTitle());
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false refuses every move, so rows cannot be reordered.
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        // The beacon is read and reported before remove, because remove shifts every later entry
        // down by one. For example, dismissing position 2 of 5 leaves the old entries 3 and 4 at
        // positions 2 and 3.
        activity.removeItem(mValues.get(position));
        mValues.remove(position);

        // Reporting just this one removal lets RecyclerView animate it, and keeps the adapter's
        // positions matching mValues after the shift.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor, plus the beacon currently
     * shown in that row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_title_bluewalk)
        TextView mTextTitle;

        @BindView(R.id.text_subtitle_bluewalk)
        TextView mTextDesc;

        @BindView(R.id.text_type)
        TextView mTextType;

        @BindView(R.id.image_bluewalk)
        ImageView mImage;


        public final View mView;
        public BeaconsDto mItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }

        public void setImage() {
            // An empty image URL falls back to the bundled placeholder drawable. In both cases fit
            // and centerCrop scale the image to the view's measured size and crop the overflow.
            if (!mItem.getImageUrl().isEmpty()) {
                Picasso.with(mView.getContext()).load(mItem.getImageUrl()).fit().centerCrop().into(mImage);
            } else {
                Picasso.with(mView.getContext()).load(R.drawable.calixtina_placeholder).fit().centerCrop().into(mImage);
            }
        }
    }
}
