/*
 * Holds the news posts shown in the grid and binds each post to a row with a title, an
 * HTML-rendered excerpt and an image. Rows without an image URL show a placeholder. Posts only
 * accumulate, because addNews appends and redraws the whole list. Tapping a row opens the
 * single-post screen with that row's big image, title, content and link.
 */
package com.galtarel.calixtina.ui.news;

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
import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Only grows, because nothing removes entries; calling addNews twice with the same posts shows
     * them twice.
     */
    private final List<PostsDto> mValues = new ArrayList<>();

    public NewsAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps the bound post, so its click listener opens the post shown now and not
        // the one the view was first created for.
        holder.mItem = mValues.get(position);

        holder.mTextTitle.setText(holder.mItem.getTitle());
        holder.mTextSubtitle.setText(Html.fromHtml(holder.mItem.getExcerpt()));

        // A null or empty URL takes the placeholder branch. Loading the placeholder explicitly
        // also replaces any image left from the row's previous post when the view is reused.
        if (holder.mItem.getImageUrl()!=null && !holder.mItem.getImageUrl().isEmpty()){
            Picasso.with(holder.mView.getContext())
                    .load(holder.mItem.getImageUrl())
                    .fit()
                    .centerCrop()
                    .into(holder.mImage);
        } else {
            Picasso.with(holder.mView.getContext())
                    .load(R.drawable.calixtina_placeholder)
                    .fit()
                    .centerCrop()
                    .into(holder.mImage);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void addNews(List<PostsDto> newsList) {
        mValues.addAll(newsList);
        // Redraws every row, not only the newly added range.
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder  {
        public final View mView;
        public PostsDto mItem;

        @BindView(R.id.image_news_item)
        ImageView mImage;
        @BindView(R.id.text_news_title)
        TextView mTextTitle;
        @BindView(R.id.image_news_subtitle)
        TextView mTextSubtitle;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            mView = view;
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity( NewSingleActivity.getCallingIntent(v.getContext(),
                            mItem.getImageBigUrl(),
                            mItem.getTitle(),
                            mItem.getContent(),
                            mItem.getLink()));
                }
            });
        }

    }
}
