/*
 * Hosts the my-routes place list. It inflates and binds the layout, wires the adapter and drag
 * support, then asks MyRoutesActivity to load places, and exposes setPlaces and setEmpty for the
 * result. The progress view is shown before loading and hidden by either of those methods, and the
 * empty view is shown when nothing came back. Views are bound from onCreateView to onDestroyView,
 * so they can be touched only in that window.
 */
package com.galtarel.calixtina.ui.myroutes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.base.SimpleLoadingFragment;
import com.galtarel.calixtina.util.SimpleItemTouchHelperCallback;

import java.util.List;

public class MyRoutesPlacesFragment extends SimpleLoadingFragment {

    private Unbinder mUnbinder;
    @BindView(R.id.recycler_my_routes_places)
    RecyclerView recyclerMyRoutesPlaces;

    MyRoutesPlacesAdapter myRoutesPlacesAdapter;
    private ItemTouchHelper mItemTouchHelper;
    @BindView(R.id.view_empty_places)
    View mViewEmpty;
    @BindView(R.id.image_progress)
    ImageView mImageProgress;
    @BindView(R.id.view_progress)
    View mViewProgress;
    private List<Place> mPlaces;

    public MyRoutesPlacesFragment() {
    }

    public static MyRoutesPlacesFragment newInstance() {
        return new MyRoutesPlacesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_routes, container, false);
        // The unbinder is kept so onDestroyView can null the bound views.
        mUnbinder = ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewProgress.setVisibility(View.VISIBLE);
        startLoading();
        // The adapter must exist before loadPlaces below, because setPlaces hands its result
        // straight to it.
        myRoutesPlacesAdapter = new MyRoutesPlacesAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerMyRoutesPlaces.setLayoutManager(linearLayoutManager);
        recyclerMyRoutesPlaces.setAdapter(myRoutesPlacesAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerMyRoutesPlaces.getContext(),linearLayoutManager.getOrientation());
        recyclerMyRoutesPlaces.addItemDecoration(dividerItemDecoration);
        // The callback is given the adapter, which implements ItemTouchHelperAdapter to handle the
        // drag moves.
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(myRoutesPlacesAdapter, false, true);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerMyRoutesPlaces);
        ((MyRoutesActivity)getActivity()).loadPlaces();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and a second unbind would throw.
        mUnbinder.unbind();
        stopLoading();
    }

    /**
     * Adds to whatever the adapter already holds, then hides the progress and shows the empty view
     * only for an empty list; for example, three places hide it and zero places show it.
     */
    public void setPlaces(List<Place> places) {
        myRoutesPlacesAdapter.addPlaces(places);
        mViewProgress.setVisibility(View.GONE);
        stopLoading();
        if (places == null || places.isEmpty()) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        mPlaces = places;
    }

    public void setEmpty() {
        // The check is needed because the bound views are null once onDestroyView has unbound
        // them.
        if (getView() != null) {
            mViewProgress.setVisibility(View.GONE);
            stopLoading();
            mViewEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
