/*
 * Shows the category filter as a focusable popup 200 dp wide that wraps its content height and
 * holds a one-column grid of filter buttons. The constructor inflates the layout, binds the
 * recycler, sizes the window and attaches a FilterAdapter tied to the same map fragment. setItems
 * passes categories straight to that adapter.
 */
package com.galtarel.calixtina.ui.menufilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.ui.map.MapPlacesFragment;
import com.galtarel.calixtina.util.DimensUtil;

import java.util.List;

public class MenuFilter extends PopupWindow {

    @BindView(R.id.recycler_dialog_filter)
    RecyclerView mRecycler;

    FilterAdapter mAdapter;
    private MapPlacesFragment mFragment;

    public MenuFilter(MapPlacesFragment fragment) {
        // The popup takes the fragment's context, so the fragment needs to be attached when this
        // is built.
        super(fragment.getContext());
        mFragment = fragment;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mFragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.dialog_menu_filter, null);
        ButterKnife.bind(this, myView);
        setFocusable(true);
        setWidth(DimensUtil.convertDpToPixel(200.0F, mFragment.getContext()));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(myView);


        // A grid with a span count of 1 lays the buttons out in a single column.
        mRecycler.setLayoutManager(new GridLayoutManager(myView.getContext(), 1));
        mAdapter = new FilterAdapter(mFragment);
        mRecycler.setAdapter(mAdapter);
    }

    public void setItems(List<Category> categories) {
        mAdapter.setItems(categories);
    }

}
