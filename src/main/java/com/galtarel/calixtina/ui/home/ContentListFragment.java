/*
 * Shows one scrolling list whose behaviour depends on the ContentType and category id stored in
 * its arguments. For HOME it puts a HomeHeaderView above the list and sends its home requests to
 * the presenter at start. It then fills the header and list as the View callbacks arrive. For the
 * category and itinerary types it asks for page after page as the user scrolls. Taps from list
 * rows and from the header all come back here, and the fragment opens a detail activity or pushes
 * a new instance of itself for the tapped category.
 */
package com.galtarel.calixtina.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.paginate.Paginate;
import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Slider;
import com.galtarel.calixtina.ui.base.BaseFragment;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.home.adapter.PlacesAdapter;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;
import com.galtarel.calixtina.ui.views.headers.HomeHeaderView;
import com.galtarel.calixtina.util.Constants;
import com.galtarel.calixtina.util.OnMyPositionListener;
import com.galtarel.calixtina.util.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.galtarel.calixtina.util.recycler.RecyclerViewUtils;

import java.util.List;

public class ContentListFragment extends BaseFragment<ContentPresenter> implements ContentListContract.View, ContentClickListener, OnMyPositionListener, CategoriesClickListener {
    @BindView(R.id.view_main)
    RecyclerView mRecycler;
    /**
     * Created only for HOME in initRecycler and stays null for the other content types.
     */
    HomeHeaderView mHomeHeaderView;
    PlacesAdapter mAdapter;
    ContentPresenter.ContentType mContentType;
    private int mCategoryId;
    /**
     * The last page requested. It starts at 0 and is raised before each request, so the first
     * paged request asks for page 1.
     */
    private int mCurrentPage;
    HeaderAndFooterRecyclerViewAdapter mHeaderAdapter;

    /**
     * Both values go into the arguments bundle, so they are still readable when the fragment is
     * recreated. categoryId is read only by the PLACES_FROM_CATEGORY and ITINERARIES_FROM_CATEGORY
     * branches.
     */
    public static ContentListFragment newInstance(ContentPresenter.ContentType type, int categoryId) {
        ContentListFragment fragment = new ContentListFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.ARG_CONTENT_LIST_CONTENT_TYPE, type);
        args.putInt(Constants.ARG_PLACES_LIST_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_places;
    }

    @Override
    protected void initEventAndData() {
        // Shows the loading state first; showContent later switches to the main state.
        stateLoading();
        mContentType = (ContentPresenter.ContentType) getArguments().getSerializable(Constants.ARG_CONTENT_LIST_CONTENT_TYPE);
        mCategoryId = getArguments().getInt(Constants.ARG_PLACES_LIST_CATEGORY_ID);

        // The adapter and, for HOME, the header view must exist before getData, because the
        // presenter's callbacks write into them.
        initRecycler();
        getData();
    }

    @Override
    public LatLng getCurrentPosition() {
        return mPresenter.getMyPosition();
    }

    @Override
    public void showContent() {
        stateMain();
    }

    @Override
    public void onSlidersLoaded(List<Slider> list) {
        mHomeHeaderView.setSliderItems(list);
    }

    @Override
    public void onSliderEmpty() {
        mHomeHeaderView.hideSlider();
    }

    @Override
    public void onPlacesCategoriesLoaded(List<Category> categories) {
        mHomeHeaderView.setPilePlacesItems(categories);
    }

    @Override
    public void onItinerariesCategoriesLoaded(List<Category> categories) {
        mHomeHeaderView.setPileItinerariesItems(categories);
    }

    @Override
    public void onFeaturedContentLoaded(List<Content> content) {

        // Only the home screen has a header view to hold featured places, so other types drop this
        // list.
        if (mContentType == ContentPresenter.ContentType.HOME) {
            mHomeHeaderView.setFeaturedPlaces(content);
        }
    }

    @Override
    public void onFeaturedItinerariesLoaded(List<Content> itineraries) {
        // Featured itineraries fill the list rows below the header, not the header itself.
        mAdapter.setContents(itineraries);
    }

    @Override
    public void onPlacesFilteredByCategoryLoaded(List<Content> content) {
        mAdapter.setContents(content);
    }

    @Override
    public void onItinerariesLoaded(List<Content> content) {
        mAdapter.setContents(content);
    }

    @Override
    public void onPlacesHorizontalLoaded(List<Content> content) {
        mHomeHeaderView.setPileHorizontalPlaces(content);
    }

    @Override
    public void onClickPlace(Content.PostType type, String link) {
        // Each post type opens its own detail activity with the link. A type that matches none of
        // the four opens nothing.
        if (type == Content.PostType.Place) {
            startActivity(PlaceActivity.getCallingIntent(getContext(), link));
        }
        if (type == Content.PostType.New) {
            startActivity(NewSingleActivity.getCallingIntent(getContext(), link));
        }
        if (type == Content.PostType.Event) {
            startActivity(EventSingleActivity.getCallingIntent(getContext(), link));
        }
        if (type == Content.PostType.Promotion) {
            startActivity(PromotionActivity.getCallingIntent(getContext(), link));
        }
    }

    @Override
    public void onClickItinerary(Itinerary itinerary, View sharedElement) {
        startActivity(ItineraryActivity.getCallingIntent(getContext(), itinerary.getLink()));
    }

    private void getData() {
        // Only HOME loads anything up front. The paged types get rows only through the pagination
        // callback set up in initRecycler.
        if (mContentType == ContentPresenter.ContentType.HOME) {
            mPresenter.getFeaturedContent();

            // Categories and horizontal places are fetched only when AppConfig turns on those
            // header sections.
            if (AppConfig.getInstance().isHOME_SHOW_HORIZONTAL_CATEGORIES()) {
                mPresenter.getPlacesCategories();
            }
            if (AppConfig.getInstance().isHOME_SHOW_HORIZONTAL_PLACES()) {
                mPresenter.getPlacesHorizontal();
            }
            mPresenter.getItinerariesCategories();
            mPresenter.getSliders();
            mPresenter.getFeaturedItineraries();
        }
    }
    private void initRecycler() {
        mAdapter = new PlacesAdapter();
        mAdapter.setClickListener(this);
        mAdapter.setListenerPosition(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // For HOME the adapter is wrapped, and the HomeHeaderView is set as the recycler's header
        // so it sits above the content rows.
        if (mContentType == ContentPresenter.ContentType.HOME) {
            mHeaderAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
            mRecycler.setAdapter(mHeaderAdapter);
            mHomeHeaderView = new HomeHeaderView(getContext());
            // The header sends category taps, content taps and position requests back to this
            // fragment, so they use the same handlers as the list rows.
            mHomeHeaderView.setCategoriesListener(this);
            mHomeHeaderView.setContentListener(this);
            mHomeHeaderView.setPositionListener(this);
            RecyclerViewUtils.setHeaderView(mRecycler, mHomeHeaderView);
        } else {
            mRecycler.setAdapter(mAdapter);
        }
        // Paginate asks for more when the user scrolls within 2 items of the end. It does not ask
        // while the presenter reports it is loading or has loaded all items; both flags are kept
        // by the presenter.
        Paginate.with(mRecycler, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                // HOME matches no branch, so scrolling the home list never requests more pages.
                if (mContentType == ContentPresenter.ContentType.PLACES_FROM_CATEGORY) {
                    mCurrentPage++;
                    mPresenter.getPlacesFromCategoryId(mCategoryId, mCurrentPage);
                } else if (mContentType == ContentPresenter.ContentType.ITINERARIES_FROM_CATEGORY) {
                    mCurrentPage++;
                    mPresenter.getItinerariesFromCategoryId(mCategoryId, mCurrentPage);
                } else if (mContentType == ContentPresenter.ContentType.ITINERARIES_ALL) {
                    mCurrentPage++;
                    mPresenter.getItineraries(mCurrentPage);
                }

            }

            @Override
            public boolean isLoading() {
                return mPresenter.isLoading();
            }

            @Override
            public boolean hasLoadedAllItems() {
                return mPresenter.hasLoadedAllItems();
            }
        }).setLoadingTriggerThreshold(2).build();
    }

    @Override
    public void onClickCategoryPlace(int categoryId) {
        // Pushes a fresh fragment for the tapped category with its own page count; this screen's
        // state is left as it is.
        start(newInstance(ContentPresenter.ContentType.PLACES_FROM_CATEGORY, categoryId));
    }

    @Override
    public void onClickCategoryItinerary(int categoryId) {
        start(newInstance(ContentPresenter.ContentType.ITINERARIES_FROM_CATEGORY, categoryId));
    }
}
