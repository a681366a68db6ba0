/*
 * Shows beacons in a RecyclerView and opens a screen for the tapped one. setBeacons diffs the new
 * list against the held one with BluewalkAdapterUtil, copies the new items into mValues and
 * dispatches the change set. onBindViewHolder fills each row from mValues and installs a click
 * listener that picks the target activity from the beacon's TYPE.
 */
package com.galtarel.calixtina.ui.bluewalk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BlueWalkAdapter extends RecyclerView.Adapter<BlueWalkAdapter.ViewHolder> {


    /**
     * Never reassigned; setBeacons clears and refills it in place.
     */
    private List<BeaconsDto> mValues = new ArrayList<>();


    public void setBeacons(List<BeaconsDto> beacons) {

        // The diff must be computed before mValues is cleared, because the callback holds mValues
        // itself as the old list. If beacons were mValues itself, clear() would empty it before
        // addAll.
        DiffUtil.Callback callback = new BluewalkAdapterUtil(beacons, mValues);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);


        mValues.clear();
        mValues.addAll(beacons);

        // Dispatching after the copy means notifications describe the data already in mValues. For
        // example old [A, B] and new [B, C] yields a removal at 0 and an insertion at 1.
        diffResult.dispatchUpdatesTo(this);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title_bluewalk)
        TextView mTextTitle;
        @BindView(R.id.text_subtitle_bluewalk)
        TextView mTextDesc;


        @BindView(R.id.text_type)
        TextView mTextType;

        @BindView(R.id.text_beacon_id)
        TextView mTextId;

        @BindView(R.id.image_bluewalk)
        ImageView mImage;

        public final View mView;
        public BeaconsDto mItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }


        /**
         * An empty image URL falls back to the bundled placeholder; a null URL would throw on
         * isEmpty. fit() waits for the ImageView's size and centerCrop fills it, cropping the
         * overflow.
         */
        public void setImage() {
            if (!mItem.getImageUrl().isEmpty()) {
                Picasso.with(mView.getContext()).load(mItem.getImageUrl()).fit().centerCrop().into(mImage);
            } else {
                Picasso.with(mView.getContext()).load(R.drawable.calixtina_placeholder).fit().centerCrop().into(mImage);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bluewalk_beacon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mTextTitle.setText(holder.mItem.getTitle());
        holder.mTextDesc.setText(holder.mItem.getDescription());
        // Appending "" turns the minor number into text; passing an int straight to setText would
        // be taken as a string resource id.
        holder.mTextId.setText(holder.mItem.getMinor() + "");
        holder.setImage();
        // A new listener is set on every bind and reads holder.mItem at click time, so a recycled
        // row opens the beacon it currently shows. Each check compares getType() against a
        // different constant; a PLACE beacon without hasPlace() opens nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.mItem.hasPlace() && holder.mItem.getType() == BeaconsDto.TYPE.PLACE) {
                    v.getContext().startActivity(PlaceActivity.getCallingIntent(v.getContext(), holder.mItem.getPlaceId()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.AUDIO) {
                    v.getContext().startActivity(MusicPlayerActivity
                            .getCallingIntent(v.getContext(),
                                    holder.mItem.getAudioTitle(),
                                    holder.mItem.getAudioDescription(),
                                    holder.mItem.getAudioUrl(),
                                    holder.mItem.getAudioImageUrl(),
                                    holder.mItem.getAudioImageUrl()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.VIDEO) {
                    v.getContext().startActivity(VideoYoutubeActivity
                            .getCallingIntent(v.getContext(),
                                    holder.mItem.getVideoUrl(),
                                    holder.mItem.getVideoTitle(),
                                    holder.mItem.getVideoDescription()));
                }
                if (holder.mItem.getType() == BeaconsDto.TYPE.IMAGE) {

                    v.getContext().startActivity(ImageActivity
                            .getStartIntent(v.getContext(),
                                    holder.mItem.getImageFromImageType(),
                                    holder.mItem.getDescritionFromImageType()));
                }
                if (holder.mItem.getType() == BeaconsDto.TYPE.URL) {
                    v.getContext().startActivity(WebviewActivity
                            .getCallingIntent(v.getContext(), holder.mItem.getWebsiteFromTypeUrl()));
                }
                if (holder.mItem.getType() == BeaconsDto.TYPE.TREASURE) {


                    v.getContext().startActivity(TreasureActivity.
                            getCallingIntent(v.getContext(),
                                    holder.mItem.getCustomId(),
                                    holder.mItem.getTitle(),
                                    holder.mItem.getGift()));
                }
                // The scratch prize text is the gift and the code joined by a newline, so gift "X"
                // and code "123" show as two lines.
                if (holder.mItem.getType() == BeaconsDto.TYPE.RASCA) {
                    v.getContext().startActivity(ScratchActivity
                            .getCallingIntent(v.getContext(),
                                    holder.mItem.getCustomId(),
                                    holder.mItem.getRascaImageUrl(),
                                    holder.mItem.getTitle(),
                                    holder.mItem.getRascaGift() + "\n" + holder.mItem.getRascaCode()));
                }

                if (holder.mItem.getType() == BeaconsDto.TYPE.RULETA) {
                    v.getContext().startActivity(RuletaActivity
                            .getCallingIntent(v.getContext(), holder.mItem.getLink()));
                }

            }
        });

        holder.mTextType.setText(holder.mItem.getTypeTitle());
    }

    @Override
    public int getItemCount() {
        // Tracks mValues, which setBeacons updates before dispatching, so the count agrees with
        // the diff notifications.
        return mValues.size();
    }


}
