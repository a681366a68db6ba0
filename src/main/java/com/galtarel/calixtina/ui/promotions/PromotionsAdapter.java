/*
 * Keeps an in-memory list of promotions and turns each one into a row. onCreateViewHolder inflates
 * the row layout. onBindViewHolder writes the title, HTML excerpt, dates and a Picasso-loaded
 * image into the holder. addPromotions appends a batch and redraws all rows. Each holder remembers
 * the item it last showed, and tapping the row opens PromotionActivity with that item's large
 * image, title, content, link and dates.
 */
package com.galtarel.calixtina.ui.promotions;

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
import com.galtarel.calixtina.data.model.dtos.PromotionDto;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PromotionsAdapter extends RecyclerView.Adapter<PromotionsAdapter.ViewHolder> {


    /**
     * Starts empty and only grows, and its size is the item count.
     */
    private final List<PromotionDto> mValues;


    public PromotionsAdapter() {
        mValues = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_promotions, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stored here because the click listener is set once per holder, so after recycling it
        // must read whichever item the holder currently shows.
        holder.mItem = mValues.get(position);
        holder.mTextTitle.setText(holder.mItem.getTitle());
        holder.mTextSubtitle.setText(Html.fromHtml(holder.mItem.getExcerpt()));
        // fit and centerCrop scale the picture to the image view's size and crop what overflows.
        Picasso.with(holder.mView.getContext())
                .load(holder.mItem.getImageUrl())
                .fit()
                .centerCrop()
                .into(holder.mImage);
        // Both dates are inserted exactly as the item returns them, with no date formatting.
        holder.mTextDatesValid.setText(String.format("Desde %s hasta %s", holder.mItem.getDateStart(), holder.mItem.getDateEnd()));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void addPromotions(List<PromotionDto> promotions) {
        mValues.addAll(promotions);
        // notifyDataSetChanged rebinds every row, not only the new ones.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;

        @BindView(R.id.image_news_item)
        ImageView mImage;

        @BindView(R.id.image_news_subtitle)
        TextView mTextSubtitle;

        @BindView(R.id.text_news_title)
        TextView mTextTitle;

        @BindView(R.id.text_promotions_dates)
        TextView mTextDatesValid;

        public PromotionDto mItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(PromotionActivity.getCallingIntent(v.getContext(),
                            mItem.getImageBigUrl(),
                            mItem.getTitle(),
                            mItem.getContent(),
                            mItem.getLink(),
                            mItem.getDateStart(),
                            mItem.getDateEnd()));
                }
            });
        }

    }
}
