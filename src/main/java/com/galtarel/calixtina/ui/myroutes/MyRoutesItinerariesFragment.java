/*
 * Tab that lists the user's saved itineraries. When its view is created it shows progress and sets
 * up the list with dividers and drag-to-reorder. It then asks MyRoutesActivity to load, and the
 * presenter's answer comes back through the activity to setItineraries or setEmpty, which hide the
 * progress. onDestroyView unbinds the views, so later callbacks must not touch them.
 */
package com.galtarel.calixtina.ui.myroutes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.ui.base.SimpleLoadingFragment;
import com.galtarel.calixtina.util.SimpleItemTouchHelperCallback;

import java.util.List;

public class MyRoutesItinerariesFragment extends SimpleLoadingFragment {

    /**
     * Recreated in each onViewCreated, so it lives only as long as the fragment's view.
     */
    MyRoutesItinerariesAdapter myRoutesItinerariesAdapter;
    @BindView(R.id.recycler_my_routes_places)
    RecyclerView recyclerMyRoutesPlaces;
    @BindView(R.id.view_empty_places)
    View mViewEmpty;
    @BindView(R.id.image_progress)
    ImageView mImageProgress;
    @BindView(R.id.view_progress)
    View mViewProgress;

    private ItemTouchHelper mItemTouchHelper;
    /**
     * Kept from onCreateView so onDestroyView can null the bound view fields.
     */
    private Unbinder mUnbinder;

    public static MyRoutesItinerariesFragment newInstance() {
        return new MyRoutesItinerariesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_routes_itineraries, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewProgress.setVisibility(View.VISIBLE);
        startLoading();

        // The adapter must exist before loadItineraries is called below, because setItineraries writes
        // into it.
        myRoutesItinerariesAdapter = new MyRoutesItinerariesAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerMyRoutesPlaces.setLayoutManager(layoutManager);
        recyclerMyRoutesPlaces.setAdapter(myRoutesItinerariesAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerMyRoutesPlaces.getContext(),
                layoutManager.getOrientation());
        recyclerMyRoutesPlaces.addItemDecoration(dividerItemDecoration);

        // Through this callback, drag steps reach the adapter's onItemMove.
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(myRoutesItinerariesAdapter, false, true);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerMyRoutesPlaces);

        ((MyRoutesActivity)getActivity()).loadItineraries();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is why setEmpty checks getView first.
        mUnbinder.unbind();
        stopLoading();
    }

    public void setItineraries(List<Itinerary> itineraries) {
        // Adds to whatever the adapter already holds. The empty view shows only when the received
        // list is empty.
        myRoutesItinerariesAdapter.addItineraries(itineraries);
        mViewProgress.setVisibility(View.GONE);
        stopLoading();
        mViewEmpty.setVisibility(itineraries == null || itineraries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setEmpty() {
        // A callback that arrives after the view is destroyed is ignored instead of touching the
        // unbound fields.
        if(getView() != null) {
            mViewProgress.setVisibility(View.GONE);
            stopLoading();
            mViewEmpty.setVisibility(View.VISIBLE);
            ((TextView) getView().findViewById(R.id.text_empty)).setText("Todavía no has añadido ningún itinerario a tus favoritos");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on; the row image sends its result to the activity, not here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
