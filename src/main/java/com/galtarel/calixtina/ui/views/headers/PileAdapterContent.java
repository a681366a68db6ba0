/*
 * Shows a horizontal strip of content items, each with its title rendered from HTML and its
 * medium-size featured image. A tap on a row starts PlaceActivity with that item's id, using the
 * row view's context. No click listener is involved, so HomeHeaderView only supplies the list and
 * the type.
 */
package com.galtarel.calixtina.ui.views.headers;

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
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PileAdapterContent extends RecyclerView.Adapter<PileAdapterContent.ViewHolder> {

    /**
     * Held by reference, so the item count follows whatever the list contains when the
     * RecyclerView asks.
     */
    private List<Content> mValues;
    HomeHeaderView.CategoryType mType;


    public PileAdapterContent(HomeHeaderView.CategoryType type, List<Content> items) {
        mType = type;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);

        // Html.fromHtml turns markup and entities in the title into styled text before display.
        holder.mText.setText(Html.fromHtml(mValues.get(position).getTitle()));

        // Either the featured image or its medium URL may be missing; an image is loaded only when
        // both exist; otherwise the row loads the bundled placeholder.
        if (mValues.get(position).getFeaturedImage() != null &&
                mValues.get(position).getFeaturedImage().getUrlMedium() != null) {
            // Scales the image to fill the view and crops it, showing the primary color while it
            // loads.
            Picasso.with(holder.mView.getContext())
                    .load(mValues.get(position).getFeaturedImage().getUrlMedium())
                    .placeholder(R.color.primary)
                    .fit()
                    .centerCrop()
                    .into(holder.mImage);
        } else {
            Picasso.with(holder.mView.getContext()).load(R.drawable.calixtina_placeholder)
                    .placeholder(R.color.primary)
                    .into(holder.mImage);
        }


    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.imageView)
        ImageView mImage;
        @BindView(R.id.text_pile_category)
        TextView mText;
        public Content mItem;

        /**
         * The listener is attached once per holder and reads mItem when tapped, so a recycled row
         * opens the place it currently shows.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;

            // hook them to OnClickListener
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the activity from the row view's context, so the adapter needs no
                    // context of its own.
                    mView.getContext().startActivity(PlaceActivity.getCallingIntent(mView.getContext(), mItem.getId()));
                }
            });


        }
    }


}
