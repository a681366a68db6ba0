/*
 * Builds the home screen header: a slider of featured posts, horizontal strips of place
 * categories, itinerary categories and single places, and a vertical list of featured places. Each
 * section starts with its loading view shown, and the matching setter fills the list or slider and
 * then swaps the loading view for the content. The click listeners are handed to adapters only
 * when those adapters are built, so they must be set before the items setter that builds them. A
 * slide tap opens a video screen when the slide has a video URL; otherwise it opens a detail
 * screen chosen by the "type" and "id" that setSliderItems stored in the slide's bundle.
 */
package com.galtarel.calixtina.ui.views.headers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Slider;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.home.CategoriesClickListener;
import com.galtarel.calixtina.ui.home.ContentClickListener;
import com.galtarel.calixtina.ui.home.adapter.PlacesAdapter;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;
import com.galtarel.calixtina.ui.video.VideoActivity;
import com.galtarel.calixtina.ui.video.VideoActivityGuidePhone;
import com.galtarel.calixtina.util.OnMyPositionListener;

import java.util.List;

/**
 * Implements the slider click callback so that every slide built in setSliderItems can register
 * this view as its click handler.
 */
public class HomeHeaderView extends FrameLayout implements BaseSliderView.OnSliderClickListener {

    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.pileLayout)
    RecyclerView mPileLayoutPlaces;
    @BindView(R.id.loading_slider)
    View mLoadingSlider;
    @BindView(R.id.loading_content_horizontal)
    View mLoadingPilePlaces;
    @BindView(R.id.pileLayout_places)
    RecyclerView mPileLayoutPlacesSingles;
    @BindView(R.id.loading_content_horizontal_places)
    View mLoadingPilePlacesSingles;
    @BindView(R.id.content_horizontal_pile)
    View mContainerPilePlaces;
    @BindView(R.id.loading_recycler_places_header)
    View mLoadingRecyclerPlaces;
    @BindView(R.id.recycler_places_header)
    RecyclerView mRecyclerPlaces;
    @BindView(R.id.pileLayout_itineraries)
    RecyclerView mPileLayoutItineraries;
    @BindView(R.id.loading_content_horizontal_itineraries)
    View mLoadingPileItineraries;
    @BindView(R.id.content_horizontal_pile_itineraries)
    View mContainerPileItineraries;


    /**
     * Replaced with a new adapter on each setFeaturedPlaces call rather than updated in place.
     */
    PlacesAdapter mAdapter;
    /**
     * The constructor's context, used to start activities and to build the horizontal layout
     * managers.
     */
    private Context mContext;
    /**
     * Read only when initPileLayout builds an adapter, so changing it later does not reach strips
     * that already exist.
     */
    private CategoriesClickListener mListenerCategories;
    /**
     * Copied into the featured places adapter in setFeaturedPlaces, so it must be set before that
     * call.
     */
    private ContentClickListener mListenerContent;
    private OnMyPositionListener mPositionListener;


    /**
     * init must run before the findViewById calls below, because the section layouts exist only
     * after inflation. The two AppConfig flags are read once here, so changing them later has no
     * effect on an existing header.
     */
    public HomeHeaderView(Context context) {
        super(context);
        mContext = context;
        init(mContext);

        if (AppConfig.getInstance().isHOME_SHOW_HORIZONTAL_PLACES())
            findViewById(R.id.layout_content_horizontal_places_single).setVisibility(VISIBLE);
        else
            findViewById(R.id.layout_content_horizontal_places_single).setVisibility(GONE);

        if (AppConfig.getInstance().isHOME_SHOW_HORIZONTAL_CATEGORIES())
            findViewById(R.id.layout_content_horizontal_places_categories).setVisibility(VISIBLE);
        else
            findViewById(R.id.layout_content_horizontal_places_categories).setVisibility(GONE);
    }

    /**
     * Inflates the header layout, binds the fields, and puts every section into its loading state.
     */
    public void init(Context context) {
        View view = inflate(context, R.layout.home_header_view, this);
        // With a non-null root, View.inflate returns that root, so these layout params (full
        // width, wrap height) apply to the header itself.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Binding has to come before the show*Loading calls below, since they touch the bound
        // fields.
        ButterKnife.bind(this, view);

        showSliderLoading(true);
        showPilePlacesLoading(true);
        showPileItinerariesLoading(true);
        showPilePlacesSinglesLoading(true);
        showPlacesRecyclerLoading(true);
    }

    /**
     * Gives the strip a horizontal layout and a fresh PileAdapter for each call. The adapter
     * receives the current category listener at this point and keeps it.
     */
    private void initPileLayout(RecyclerView view, CategoryType type, List<Category> categories) {
        view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        PileAdapter adapter = new PileAdapter(type, categories);
        adapter.setCategoriesListener(mListenerCategories);
        view.setAdapter(adapter);
    }

    /**
     * No listener is passed here, because PileAdapterContent opens the place screen itself when an
     * item is tapped.
     */
    private void initPileLayoutContent(RecyclerView view, CategoryType type, List<Content> contents) {
        view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(new PileAdapterContent(type, contents));
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (slider.getVideoUrl() != null) {
            // Guide phones use a separate video activity. Both activities receive the same URL and
            // flag.
            if(CalixtinaApp.isGuidePhone()){
                mContext.startActivity(VideoActivityGuidePhone.getCallingIntent(mContext, slider.getVideoUrl(), true));
            }else{
                mContext.startActivity(VideoActivity.getCallingIntent(mContext, slider.getVideoUrl(), true));
            }
        } else {
            // Reads the "type" and "id" keys that setSliderItems wrote. The five strings are
            // distinct, so at most one branch starts an activity.
            if (slider.getBundle().getString("type").equals("new"))
                mContext.startActivity(NewSingleActivity.getCallingIntent(mContext, slider.getBundle().getInt("id")));
            if (slider.getBundle().getString("type").equals("event"))
                mContext.startActivity(EventSingleActivity.getCallingIntent(mContext, slider.getBundle().getInt("id")));
            if (slider.getBundle().getString("type").equals("promotion"))
                mContext.startActivity(PromotionActivity.getCallingIntent(mContext, slider.getBundle().getInt("id")));
            if (slider.getBundle().getString("type").equals("itinerary"))
                mContext.startActivity(ItineraryActivity.getCallingIntent(mContext, slider.getBundle().getInt("id")));
            if (slider.getBundle().getString("type").equals("place"))
                mContext.startActivity(PlaceActivity.getCallingIntent(mContext, slider.getBundle().getInt("id")));
        }
    }

    /**
     * Each show*Loading method keeps its loading view and its content view mutually exclusive.
     * Passing true shows only the loading view, and false shows only the content.
     */
    public void showSliderLoading(boolean isLoading) {
        mLoadingSlider.setVisibility(isLoading ? VISIBLE : GONE);
        mSlider.setVisibility(isLoading ? GONE : VISIBLE);
    }

    /**
     * For the place and itinerary category strips the surrounding container is toggled, whereas
     * the singles strip and the featured list toggle the RecyclerView directly.
     */
    public void showPilePlacesLoading(boolean isLoading) {
        mLoadingPilePlaces.setVisibility(isLoading ? VISIBLE : GONE);
        mContainerPilePlaces.setVisibility(isLoading ? GONE : VISIBLE);
    }

    public void showPilePlacesSinglesLoading(boolean isLoading) {
        mLoadingPilePlacesSingles.setVisibility(isLoading ? VISIBLE : GONE);
        mPileLayoutPlacesSingles.setVisibility(isLoading ? GONE : VISIBLE);
    }

    public void showPileItinerariesLoading(boolean isLoading) {
        mLoadingPileItineraries.setVisibility(isLoading ? VISIBLE : GONE);
        mContainerPileItineraries.setVisibility(isLoading ? GONE : VISIBLE);
    }

    public void showPlacesRecyclerLoading(boolean isLoading) {
        mLoadingRecyclerPlaces.setVisibility(isLoading ? VISIBLE : GONE);
        mRecyclerPlaces.setVisibility(isLoading ? GONE : VISIBLE);
    }

    /**
     * Clears the existing slides first, so a repeated call replaces the slider's content rather
     * than appending to it.
     */
    public void setSliderItems(List<Slider> sliders) {
        mSlider.removeAllSliders();

        for (Slider slider : sliders) {
            TextSliderView textSliderView = new TextSliderView(mContext);
            textSliderView
                    .description(slider.getTitle())
                    .excerpt(slider.getExcerpt())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);

            // A null or empty image URL falls back to the bundled placeholder drawable.
            if (slider.getImageUrl() == null || slider.getImageUrl().isEmpty())
                textSliderView.image(R.drawable.calixtina_placeholder);
            else
                textSliderView.image(slider.getImageUrl());

            // The video URL is set only when present, and that is what onSliderClick checks to
            // decide between the video screen and a detail screen.
            if (slider.getVideoUrl() != null)
                textSliderView.videoUrl(slider.getVideoUrl());

            //add your extra information
            textSliderView.bundle(new Bundle());
            // Each slide gets its own bundle. onSliderClick reads back "id" and "type", while
            // "extra" holds the title.
            textSliderView.getBundle()
                    .putString("extra", slider.getTitle());
            textSliderView.getBundle()
                    .putInt("id", slider.getId());

            // Maps the post type to the string that onSliderClick matches. A Place post, for
            // example, stores "place" and later opens PlaceActivity with its id.
            if (slider.getPostType() == Slider.PostType.New)
                textSliderView.getBundle().putString("type", "new");
            if (slider.getPostType() == Slider.PostType.Event)
                textSliderView.getBundle().putString("type", "event");
            if (slider.getPostType() == Slider.PostType.Promotion)
                textSliderView.getBundle().putString("type", "promotion");
            if (slider.getPostType() == Slider.PostType.Itinerary)
                textSliderView.getBundle().putString("type", "itinerary");
            if (slider.getPostType() == Slider.PostType.Place)
                textSliderView.getBundle().putString("type", "place");

            mSlider.addSlider(textSliderView);
        }

        // With a single slide there is nothing to cycle to, so auto-cycling stops and the page
        // indicator is hidden; more slides bring both back.
        if (sliders.size() == 1) {
            mSlider.stopAutoCycle();
            mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        } else {
            // An empty list also takes this branch, because only a size of exactly one stops
            // cycling.
            mSlider.startAutoCycle();
            mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        }

        // The loading view is hidden only after every slide has been added.
        showSliderLoading(false);
    }

    /**
     * Builds a new category adapter on each call and then reveals the strip's container.
     */
    public void setPilePlacesItems(List<Category> categories) {
        initPileLayout(mPileLayoutPlaces, CategoryType.PLACE, categories);
        showPilePlacesLoading(false);
    }

    /**
     * Fills the singles strip. Its items open PlaceActivity on tap, independent of any listener
     * set here.
     */
    public void setPileHorizontalPlaces(List<Content> placesSingles) {
        initPileLayoutContent(mPileLayoutPlacesSingles, CategoryType.PLACE, placesSingles);
        showPilePlacesSinglesLoading(false);
    }

    /**
     * The content and position listeners are copied into the new adapter now, so both must be set
     * before this call.
     */
    public void setFeaturedPlaces(List<Content> placesSingles) {
        mAdapter = new PlacesAdapter();
        mAdapter.setContents(placesSingles);
        mAdapter.setClickListener(mListenerContent);
        mAdapter.setListenerPosition(mPositionListener);
        // This list is vertical, unlike the horizontal strips built by the init helpers.
        mRecyclerPlaces.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerPlaces.setAdapter(mAdapter);
        showPlacesRecyclerLoading(false);
    }

    public void setPileItinerariesItems(List<Category> categories) {
        initPileLayout(mPileLayoutItineraries, CategoryType.ITINERARY, categories);
        showPileItinerariesLoading(false);
    }

    /**
     * Affects only strips built after this call, because initPileLayout copies the listener into
     * each new adapter.
     */
    public void setCategoriesListener(CategoriesClickListener listener) {
        mListenerCategories = listener;
    }

    public void setContentListener(ContentClickListener listener) {
        mListenerContent = listener;
    }

    public void setPositionListener(OnMyPositionListener listener) {
        mPositionListener = listener;
    }

    /**
     * Hides the loading view as well, so the whole slider section disappears. A later
     * setSliderItems call shows the slider again through showSliderLoading(false).
     */
    public void hideSlider() {
        mSlider.setVisibility(GONE);
        mLoadingSlider.setVisibility(GONE);
    }


    class ViewHolder {
        ImageView mImage;
        TextView mText;
    }


    /**
     * The buy-tickets view may be absent from the layout, so the click is bound only when that
     * view is found. A tap opens the URL from the string resource with ACTION_VIEW.
     */
    @Optional
    @OnClick(R.id.click_buy_tickets)
    void onClickBuyTickets() {
        String url = mContext.getString(R.string.buy_tickets_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        mContext.startActivity(i);
    }

    /**
     * Tells PileAdapter which listener method to call, either the place or the itinerary category
     * callback.
     */
    public enum CategoryType {
        PLACE,
        ITINERARY
    }

}
