/*
 * Feeds a list of categories into a list of filter buttons and remembers which one was tapped
 * last. Each bound row shows its category's name. A tap rebinds the previously chosen row, records
 * the new position, asks the map fragment to filter by that category's id and turns the tapped
 * button red. Rows appear only after setItems is called, since the item count is zero while the
 * list is null.
 */
package com.galtarel.calixtina.ui.menufilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.ui.map.MapPlacesFragment;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private List<Category> mItems;
    /**
     * Index of the chosen row, -1 while none is chosen; setItems does not reset it.
     */
    public int positionSelected = -1;
    MapPlacesFragment mFragment;

    public FilterAdapter(MapPlacesFragment fragment) {
        mFragment = fragment;
    }


    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_menu_filter, parent, false);
        return new FilterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterAdapter.ViewHolder holder, final int position) {
        String title = mItems.get(position).getName();
        holder.setCategory(mItems.get(position));
        holder.setTitle(title);
        holder.mButtonFilter.setOnClickListener(v -> {
            // The row selected before is bound again, so it turns back to white.
            if (positionSelected != -1) {
                notifyItemChanged(positionSelected);
            }
            positionSelected = position;
            mFragment.filterByCategory(mItems.get(position).getId());
            holder.setSelected(true);
        });

        // Every bind sets the color explicitly, so a recycled holder that showed a chosen row
        // turns white again unless its new position is the chosen one.
        holder.setSelected(position == positionSelected);
    }

    @Override
    public int getItemCount() {
        if (mItems != null) {
            return mItems.size();
        } else {
            return 0;
        }
    }

    public void setItems(List<Category> items) {
        this.mItems = items;
        // Replaces the list reference without copying it and redraws all rows.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_menu_filter)
        Button mButtonFilter;
        Category mCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setCategory(Category category) {
            this.mCategory = category;
        }

        public void setTitle(String title) {
            mButtonFilter.setText(title);
        }

        /**
         * Red marks the chosen category and white the others; only the text color changes.
         */
        public void setSelected(boolean isSelected) {
            if (isSelected) {
                mButtonFilter.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
            } else {
                mButtonFilter.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            }
        }
    }
}
