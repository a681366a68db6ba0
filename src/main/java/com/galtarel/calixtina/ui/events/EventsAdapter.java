/*
 * Backs the events list. The adapter keeps its own list of events, appends and sorts new ones as
 * they arrive, and binds each one to a row showing an image, title, HTML excerpt and date. Each
 * row holder remembers the event it last displayed. Tapping a row opens the single-event screen
 * with that event's fields passed to EventSingleActivity.getCallingIntent.
 */
package com.galtarel.calixtina.ui.events;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {

    /**
     * The adapter owns this list and changes it only through addEvents; getItemCount and
     * onBindViewHolder read from it by position.
     */
    private final List<EventsDto> mValues;

    public EventsAdapter() {
        mValues = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_events, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The holder keeps the bound event so its click listener reads the row's current data, not
        // the data it was first created for.
        holder.mItem = mValues.get(position);

        // An empty URL skips the image load and clears the image a recycled holder still shows;
        // getImageUrl() must not return null here.
        if (holder.mItem.getImageUrl().length() > 0) {
            Picasso.with(holder.mView.getContext())
                    .load(holder.mItem.getImageUrl())
                    .fit()
                    .centerCrop()
                    .into(holder.mImage);
        } else {
            Picasso.with(holder.mView.getContext()).cancelRequest(holder.mImage);
            holder.mImage.setImageDrawable(null);
        }

        holder.mTextTitle.setText(holder.mItem.getTitle());
        // The excerpt is parsed as HTML so its markup shows as styled text rather than as raw
        // tags.
        holder.mTextSubtitle.setText(Html.fromHtml(holder.mItem.getExcerpt()));

        if (holder.mItem.getDate() != null) {
            holder.mTextDate.setText(holder.mItem.getDate());
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void addEvents(List<EventsDto> events){
        mValues.addAll(events);

        // EventsDto must be Comparable. The whole list, old and new entries together, is
        // re-sorted, so order follows its compareTo and not arrival. For example, adding one event
        // to two held ones yields three in sorted order.
        Collections.sort(mValues);
        // A full refresh is needed because sorting can move any row.
        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.image_event)         ImageView mImage;
        @BindView(R.id.text_title_event)    TextView mTextTitle;
        @BindView(R.id.text_subtitle_event) TextView mTextSubtitle;
        @BindView(R.id.text_date)           TextView mTextDate;
        public EventsDto mItem;

        public ViewHolder(View view) {
            super(view);
            // Fields are bound before the listener is set. The listener reads mItem only when
            // clicked, which is after onBindViewHolder has assigned it.
            ButterKnife.bind(this, view);
            mView = view;
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(EventSingleActivity.getCallingIntent(
                            v.getContext(),
                            mItem.getImageUrl(),
                            mItem.getTitle(),
                            mItem.getContent(),
                            mItem.getDate(),
                            mItem.getLocation(),
                            mItem.getOrganization(),
                            mItem.getWeb(),
                            mItem.getPhone(),
                            mItem.getLink(),
                            mItem.getTextCTA(),
                            mItem.getUrlCTA()
                            ));
                }
            });

        }
    }
}
