/*
 * RecyclerView adapter over a list of image URLs. Each row loads its URL into a square image with
 * Picasso, and a tap reports to an OnGalleryClick listener.
 */
package com.galtarel.calixtina.ui.places.single;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.calixtina.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Square thumbnails of a place's images. A tap opens the only image on its own, or the whole
 * gallery at the tapped image.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private List<String> mUrls;
    private OnGalleryClick mListener;

    public GalleryAdapter(List<String> urls, OnGalleryClick listener) {
        // Keeps the caller's list by reference.
        mUrls = urls;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // fit waits until the view is measured, and centerCrop fills it by trimming the longer
        // side.
        Picasso.with(holder.mImage.getContext()).load(mUrls.get(position)).fit().centerCrop()
                .placeholder(R.color.primary).into(holder.mImage);
        holder.itemView.setOnClickListener(view -> {
            // The size is checked at tap time, so a one-image list always reports its only URL.
            if (mUrls.size() == 1) {
                mListener.onClickImageWithUrl(mUrls.get(0));
            } else {
                // getAdapterPosition is read when tapped, not when bound, so the index matches the
                // item's current place.
                mListener.onClickImageWithUrls(mUrls, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUrls.size();
    }

    public interface OnGalleryClick {
        void onClickImageWithUrl(String url);
        void onClickImageWithUrls(List<String> urls, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SquareImageView mImage;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image_gallery_item);
        }
    }
}
