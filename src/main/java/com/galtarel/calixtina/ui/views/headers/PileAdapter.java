/*
 * Shows a horizontal strip of category tiles, each with the category's name and feature image. A
 * tap on a tile sends the category id to a CategoriesClickListener, calling the place or itinerary
 * callback according to the CategoryType fixed at construction. HomeHeaderView creates one adapter
 * per strip and sets the listener right away. The item count follows the size of the list passed
 * in.
 */
package com.galtarel.calixtina.ui.views.headers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.ui.home.CategoriesClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PileAdapter extends RecyclerView.Adapter<PileAdapter.ViewHolder> {

    private List<Category> mValues;
    /**
     * Read at tap time rather than at bind time, so the listener only has to be set before the
     * first tap.
     */
    CategoriesClickListener mListener;
    /**
     * Chooses between onClickCategoryItinerary and onClickCategoryPlace for every tile of this
     * adapter.
     */
    HomeHeaderView.CategoryType mType;


    public PileAdapter(HomeHeaderView.CategoryType type, List<Category> items) {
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
        // Stored on the holder so that the click handler reports the category currently shown in a
        // recycled row.
        holder.mItem = mValues.get(position);

        holder.mText.setText(mValues.get(position).getName());

        // Without an image URL, the row loads the bundled placeholder.
        if (mValues.get(position).getUrlFeatureImage() != null) {
            // Scales the image to fill the view and crops the overflow, showing the primary color
            // while the image loads.
            Picasso.with(holder.mView.getContext())
                    .load(mValues.get(position).getUrlFeatureImage())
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

    public void setCategoriesListener(CategoriesClickListener listener) {
        mListener = listener;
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
        public Category mItem;

        /**
         * The click listener is attached once per holder and reads mItem when tapped, so recycling
         * rows needs no rebinding of listeners.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;

            // hook them to OnClickListener
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes only the category id to the listener. The adapter's type decides
                    // which callback receives it.
                    if (mType == HomeHeaderView.CategoryType.ITINERARY)
                        mListener.onClickCategoryItinerary(mItem.getId());
                    else if (mType == HomeHeaderView.CategoryType.PLACE)
                        mListener.onClickCategoryPlace(mItem.getId());
                }
            });


        }
    }


}
