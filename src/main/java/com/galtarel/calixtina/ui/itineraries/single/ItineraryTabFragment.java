/*
 * Screen fragment for one itinerary. It starts the load from its arguments, and on success it
 * shows the main state, attaches a fresh detail fragment and requests the places. The places fill
 * a PlacesAdapter list, and the fragment also answers that adapter's item clicks and position
 * requests. onClickChangeFragment flips between the detail container and the list.
 */
package com.galtarel.calixtina.ui.itineraries.single;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.ui.base.BaseFragment;
import com.galtarel.calixtina.ui.home.ContentClickListener;
import com.galtarel.calixtina.ui.home.adapter.PlacesAdapter;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.util.OnMyPositionListener;

import java.util.List;

/**
 * Loads one itinerary and switches between its detail (ItineraryDetailFragment) and the list of
 * its places. The detail fragment is added once the itinerary has loaded.
 */
public class ItineraryTabFragment extends BaseFragment<ItineraryPresenter> implements ItineraryContract.View,
        ContentClickListener, OnMyPositionListener {

    private static final String ARG_ITINERARY_LINK = "ARG_ITINERARY_LINK";
    private static final String ARG_ITINERARY_ID = "ARG_ITINERARY_ID";

    TextView mTextItineraries;
    FloatingActionButton mFab;

    private View mLayoutDetail;
    private RecyclerView mRecyclerPlaces;
    private PlacesAdapter mAdapter;
    private ItineraryDetailFragment mDetailFragment;
    /**
     * False until the first toggle; each onClickChangeFragment call sets both views from it, so
     * the first call shows the places.
     */
    private boolean mShowingPlaces;

    public static ItineraryTabFragment newInstance(String itineraryLink) {
        ItineraryTabFragment fragment = new ItineraryTabFragment();
        Bundle args = new Bundle();
        // Only one of the two keys is set, and initEventAndData checks the link first.
        args.putString(ARG_ITINERARY_LINK, itineraryLink);
        fragment.setArguments(args);
        return fragment;
    }

    public static ItineraryTabFragment newInstance(int itineraryId) {
        ItineraryTabFragment fragment = new ItineraryTabFragment();
        Bundle args = new Bundle();
        // An id of -1 from ItineraryActivity is passed through unchanged.
        args.putInt(ARG_ITINERARY_ID, itineraryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_itinerary_tab;
    }

    @Override
    protected void initEventAndData() {
        // Looked up before the loading state takes the content out of the view tree.
        mLayoutDetail = getView().findViewById(R.id.layout_itinerary_detail);
        mRecyclerPlaces = getView().findViewById(R.id.recycler_itinerary_places);
        mRecyclerPlaces.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PlacesAdapter();
        // The adapter calls back into this fragment for clicks and, through OnMyPositionListener,
        // for the current position.
        mAdapter.setClickListener(this);
        mAdapter.setListenerPosition(this);
        mRecyclerPlaces.setAdapter(mAdapter);

        String link = getArguments().getString(ARG_ITINERARY_LINK);
        if (link != null) {
            mPresenter.getData(link);
        } else {
            // Bundle.getInt returns 0 when the key is missing.
            mPresenter.getData(getArguments().getInt(ARG_ITINERARY_ID));
        }
    }

    @Override
    public void showItinerary(Itinerary itinerary) {
        stateMain();
        // A new detail fragment each time; setItinerary runs before the commit, so its state is in
        // place when its view is built.
        mDetailFragment = new ItineraryDetailFragment();
        mDetailFragment.setItinerary(itinerary, mPresenter);
        // commitAllowingStateLoss lets a result that arrives after the state was saved still
        // commit instead of throwing.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_itinerary_detail, mDetailFragment)
                .commitAllowingStateLoss();
        // Requested only after mDetailFragment is set, because onPlacesLoaded writes the count
        // into it.
        mPresenter.getPlaces(itinerary.getId());
    }

    @Override
    public void onPlacesLoaded(List<Content> places) {
        mAdapter.setContents(places);
        // Works whether or not the detail view exists yet; an empty list gives 0.
        mDetailFragment.setPlacesCount(places.size());
    }

    @Override
    public void onErrorLoadingItinerary() {
        Toast.makeText(getContext(), "Hubo un error al cargar el contenido", Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    void onClickChangeFragment() {
        // Example: from false, the first call hides the detail, shows the list, and switches the
        // text and icon to the way back.
        mShowingPlaces = !mShowingPlaces;
        mLayoutDetail.setVisibility(mShowingPlaces ? View.GONE : View.VISIBLE);
        mRecyclerPlaces.setVisibility(mShowingPlaces ? View.VISIBLE : View.GONE);
        mTextItineraries.setText(mShowingPlaces ? R.string.itinerary_show_detail : R.string.itinerary_show_places);
        mFab.setImageResource(mShowingPlaces ? R.drawable.ic_info_outline : R.drawable.ic_place);
    }

    @Override
    public void onClickPlace(Content.PostType type, String link) {
        // The post type is ignored: every place opens PlaceActivity by link.
        startActivity(PlaceActivity.getCallingIntent(getContext(), link));
    }

    @Override
    public void onClickItinerary(Itinerary itinerary, View sharedElement) {
        // Opens another itinerary screen on top of this one, by link.
        startActivity(ItineraryActivity.getCallingIntent(getContext(), itinerary.getLink()));
    }

    @Override
    public LatLng getCurrentPosition() {
        return mPresenter.getMyPosition();
    }
}
