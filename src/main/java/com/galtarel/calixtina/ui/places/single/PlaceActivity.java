/*
 * Shows the detail screen for one place, which the presenter loads from either a link or a numeric
 * id taken from the starting intent or from a view-action data URI. initEventAndData decides which
 * key to use and asks the presenter for data. The presenter answers through showContent, which
 * stores the place in mPlace and then fills the header, the map or indoor image, contact rows,
 * gallery, media buttons, reading sheet, route button and related places, in that order. The click
 * handlers and callbacks read mPlace, so they assume showContent has already run. Speech playback
 * state is split between isTtsPlaying and the TtsEngine, which is released on stop and on destroy.
 */
package com.galtarel.calixtina.ui.places.single;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.model.Content;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.base.BaseActivity;
import com.galtarel.calixtina.ui.image.ImageActivity;
import com.galtarel.calixtina.ui.indoor_map.IndoorMapActivity;
import com.galtarel.calixtina.ui.map.MapActivity;
import com.galtarel.calixtina.ui.map.MapSinglePlaceActivity;
import com.galtarel.calixtina.ui.music.MusicPlayerActivity;
import com.galtarel.calixtina.ui.places.single.gallery.GalleryActivity;
import com.galtarel.calixtina.ui.video.VideoActivity;
import com.galtarel.calixtina.ui.video.VideoActivityGuidePhone;
import com.galtarel.calixtina.ui.video.VideoYoutubeActivity;
import com.galtarel.calixtina.ui.views.headers.HomeHeaderView;
import com.galtarel.calixtina.ui.views.headers.PileAdapterContent;
import com.galtarel.calixtina.util.AndroidUtils;
import com.galtarel.calixtina.util.TtsEngine;
import com.galtarel.calixtina.util.VideoUtils;
import com.zallanex.daynighttogglebutton.DayNightToggleButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Receives presenter results as PlaceContract.View, the outdoor map through OnMapReadyCallback,
 * and gallery taps through GalleryAdapter.OnGalleryClick.
 */
public class PlaceActivity extends BaseActivity<PlacePresenter> implements PlaceContract.View, OnMapReadyCallback,
        GalleryAdapter.OnGalleryClick {

    /**
     * Intent extra keys: ARG_PLACE_LINK carries a string link and ARG_PLACE_ID an int id. Each
     * calling-intent factory sets only one of them.
     */
    private static final String ARG_PLACE_LINK = "ARG_PLACE_LINK";
    private static final String ARG_PLACE_ID = "ARG_PLACE_ID";

    /**
     * Stays null until onMapReady runs, and that only happens for outdoor places that have a
     * usable position.
     */
    private GoogleMap mMap;
    private MapFragment mMapFragment;

    /**
     * Created at the end of initEventAndData. onStop and onDestroy both call releaseEngine on it.
     */
    private TtsEngine mTextToSpeech;
    /**
     * Assigned in setTextContent. The close button and showBottomText depend on it, so the sheet
     * only works once content has been shown.
     */
    BottomSheetBehavior mBottomSheetBehavior;

    /**
     * View of the map fragment. initMap hides it for indoor places.
     */
    @BindView(R.id.map_place_detail)
    View mLayoutMap;
    @BindView(R.id.toolbar_single)
    Toolbar mToolbar;
    @BindView(R.id.appbar_single)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.image_toolbar)
    ImageView mImageToolbar;
    @BindView(R.id.text_single_title)
    TextView mTextTitle;
    @BindView(R.id.text_single_place_description)
    TextView mTextDescription;
    /**
     * Speech button, using the Material FloatingActionButton type, unlike fabMenu and fabAddRoute,
     * which use the clans library types.
     */
    @BindView(R.id.fab_speech)
    com.google.android.material.floatingactionbutton.FloatingActionButton mFabSpeech;

    @BindView(R.id.toggle_text)
    DayNightToggleButton mToggle;

    @BindView(R.id.galleryRecycler)
    RecyclerView mRecyclerGallery;
    @BindView(R.id.pileLayout_places)
    RecyclerView mPileLayoutPlaces;
    @BindView(R.id.menu_fab)
    FloatingActionMenu fabMenu;
    @BindView(R.id.fab_add_route)
    FloatingActionButton fabAddRoute;

    /**
     * Null until showContent. Every setup method and handler below dereferences it.
     */
    private Place mPlace;

    /**
     * True after the speech button has started reading. onResume clears it because onStop has
     * already released the engine.
     */
    private boolean isTtsPlaying;
    private String mPlaceLink;
    /**
     * -1 means no id was supplied, matching the default passed to getIntExtra.
     */
    private int mPlaceId = -1;

    @Override
    protected void initInject() {
        // Injects this activity's dependencies through the activity component before
        // initEventAndData runs.
        getActivityComponent().inject(this);
    }


    /**
     * Builds an intent with only the link extra. initEventAndData prefers a link over an id.
     */
    public static Intent getCallingIntent(Context context, String placeLink) {
        Intent intent = new Intent(context, PlaceActivity.class);
        intent.putExtra(ARG_PLACE_LINK, placeLink);
        return intent;
    }

    /**
     * Builds an intent with only the id extra. It is used only when no link reaches
     * initEventAndData.
     */
    public static Intent getCallingIntent(Context context, int placeId) {
        Intent intent = new Intent(context, PlaceActivity.class);
        intent.putExtra(ARG_PLACE_ID, placeId);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The caller that started this screen for a result gets OK whenever it closes.
        setResult(RESULT_OK);
        // Passing the launch intent through onNewIntent reuses its ACTION_VIEW parsing, so a
        // deep-link data string becomes mPlaceLink before the extras are checked.
        onNewIntent(getIntent());
        // The link extra is only a fallback. For example, a launch from getCallingIntent(context,
        // link) has no VIEW action, so mPlaceLink is still null here and the extra fills it.
        if (mPlaceLink == null || mPlaceLink.isEmpty()) {
            mPlaceLink = getIntent().getStringExtra(ARG_PLACE_LINK);
        }
        mPlaceId = getIntent().getIntExtra(ARG_PLACE_ID, -1);

        // A link wins over an id: when both are present, only the link is requested. When neither
        // is present, no request is made and showContent never runs.
        if (mPlaceLink != null) {
            mPresenter.getData(mPlaceLink);
        } else if (mPlaceId != -1) {
            mPresenter.getData(mPlaceId);
        }
        // The speech engine is created here, once per activity, and is reused by toggleTtsPlay.
        mTextToSpeech = new TtsEngine(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_place;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only records the link. Loading is triggered in initEventAndData, not here.
        String action = intent.getAction();
        String data = intent.getDataString();

        // Only VIEW intents with data count, and the whole data string, not just its path, becomes
        // the link.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            mPlaceLink = data;
        }
    }

    @Override
    public void showContent(Place place) {
        // mPlace must be set first because every setup call below reads it.
        mPlace = place;
        stateMain();
        setupToolbar();
        initMap();
        initOtherInfo();
        setDescription();
        setGallery();
        setAudio();
        setVideo();
        // Besides filling the text, this creates mBottomSheetBehavior and wires the reading
        // toggle, so showBottomText works only after this step.
        setTextContent();
        setFabAddToMyRoutes();
        getRelatedPlaces();
        // Puts the related-places row into its loading state. onRelatedPlacesLoaded switches it
        // back to the list.
        showPilePlacesLoading(true);
        // Indoor places lose the whole floating menu, so adding to routes is reachable only for
        // other place types.
        if(place.getPlaceType() == Place.PlaceType.INDOOR) {
            findViewById(R.id.menu_fab).setVisibility(View.GONE);
        }
    }

    /**
     * Website and phone rows are set for every type, while address and distance are set only for
     * outdoor places.
     */
    private void initOtherInfo() {
        setWebsite();
        setPhone();
        if (mPlace.getPlaceType() == Place.PlaceType.OUTDOOR) {
            setAddress();
            setDistance();
        } else {
            // For a non-outdoor place, the whole info block is removed when both website and phone
            // are null or empty. Outdoor places never hide the block here.
            if ((mPlace.getWebsite() == null || mPlace.getWebsite().isEmpty()) && (mPlace.getPhone() == null || mPlace.getPhone().isEmpty())) {
                findViewById(R.id.layout_place_other_info).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRelatedPlacesLoaded(List<Content> placesList) {
        // Each call builds a new horizontal layout manager and adapter, replacing any list shown
        // before, and then hides the loader.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mPileLayoutPlaces.setLayoutManager(layoutManager);
        PileAdapterContent pileAdapter = new PileAdapterContent(HomeHeaderView.CategoryType.PLACE, placesList);
        mPileLayoutPlaces.setAdapter(pileAdapter);

        showPilePlacesLoading(false);

    }

    public void showPilePlacesLoading(boolean isLoading) {
        // Exactly one of the loader and the list is visible at a time.
        findViewById(R.id.loading_content_horizontal_places).setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mPileLayoutPlaces.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onErrorLoadingPlace() {
        // Closes the screen after the message. Because setResult(RESULT_OK) already ran, the
        // caller still receives OK.
        Toast.makeText(this, "Hubo un error al cargar el contenido", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar was just given the toolbar, so getSupportActionBar returns it here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The bar title starts empty so the expanded header shows only the image and mTextTitle.
        // The collapsed title is set by the offset listener below.
        actionBar.setTitle("");
        AndroidUtils.systemBarLolipop(this);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // Tapping the arrow finishes the activity rather than navigating to a parent screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
        setImageToolbar();

        // Html.fromHtml turns any markup or entities in the title into styled text.
        mTextTitle.setText(Html.fromHtml(mPlace.getTitle()));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isShow remembers whether the collapsed title is currently shown, so each branch runs
            // once per transition instead of on every scroll step.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read on the first callback and cached.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Fully collapsed means verticalOffset equals minus the range. With a range of
                // 300, an offset of -300 sums to 0 and shows the title with the dark arrow. A
                // later offset of -299 sums to 1, takes the isShow branch and restores the white
                // arrow.
                if (scrollRange + verticalOffset == 0) {
                    mCollapsingToolbar.setTitle(Html.fromHtml(mPlace.getTitle()));
                    // The font is loaded from assets again on every collapse.
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
                    mCollapsingToolbar.setCollapsedTitleTypeface(typeface);
                    mCollapsingToolbar.setExpandedTitleTypeface(typeface);
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                    isShow = true;
                } else if (isShow) {
                    // Clears the title with a single space and puts back the white arrow used over
                    // the header image.
                    mCollapsingToolbar.setTitle(" ");
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
                    isShow = false;
                }
            }
        });
    }

    private void setAudio() {
        // Visibility follows isHasAudio. The listener is attached either way, but a GONE button
        // cannot be tapped.
        findViewById(R.id.fab_radio).setVisibility(mPlace.isHasAudio() ? View.VISIBLE : View.GONE);
        findViewById(R.id.fab_radio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player with the title, audio URL, the featured image's medium URL and
                // the audio image.
                startActivity(MusicPlayerActivity.getCallingIntent(PlaceActivity.this,
                        mPlace.getTitle(),
                        mPlace.getAudioUrl(),
                        mPlace.getFeaturedImage().getUrlMedium(),
                        mPlace.getImageAudio()));
            }
        });
    }

    private void setVideo() {
        findViewById(R.id.fab_video).setVisibility(mPlace.isHasVideo() ? View.VISIBLE : View.GONE);
        findViewById(R.id.fab_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty external URL takes priority. YouTube links go to the in-app YouTube
                // player. Vimeo links go through ACTION_VIEW to whatever app or browser handles
                // them. Any other external URL goes to the generic player, using the guide-phone
                // variant when CalixtinaApp.isGuidePhone() is true.
                if(mPlace.getVideoUrlExternal() != null && !mPlace.getVideoUrlExternal().isEmpty()) {
                    // EXTERNAL LINK
                    if (VideoUtils.isFromYoutube(mPlace.getVideoUrlExternal())) {
                        startActivity(VideoYoutubeActivity.getCallingIntent(PlaceActivity.this, mPlace.getVideoUrlExternal()));
                    } else if (VideoUtils.isFromVimeo(mPlace.getVideoUrlExternal())) {
                        // Open with App or browser
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(mPlace.getVideoUrlExternal()));
                        startActivity(browserIntent);
                    } else {
                        if (CalixtinaApp.isGuidePhone()) {
                            startActivity(VideoActivityGuidePhone.getCallingIntent(PlaceActivity.this,mPlace.getVideoUrlExternal(), true));
                        } else {
                            startActivity(VideoActivity.getCallingIntent(PlaceActivity.this,mPlace.getVideoUrlExternal(), true));
                        }
                    }
                } else {
                    // INTERNAL LINK
                    if (CalixtinaApp.isGuidePhone()) {
                        // A null or empty external URL falls back to the internal URL, with the
                        // same guide-phone choice of player.
                        startActivity(VideoActivityGuidePhone.getCallingIntent(PlaceActivity.this,mPlace.getVideoUrlInternal(), true));
                    } else {
                        startActivity(VideoActivity.getCallingIntent(PlaceActivity.this,mPlace.getVideoUrlInternal(), true));
                    }
                }


            }
        });
    }

    private void setFabAddToMyRoutes() {
        // The label reflects current membership. It is refreshed here from showContent and again
        // after the route dialog changes it.
        fabAddRoute.setLabelText(getString(mPresenter.isAddedToMyRoutes(mPlace.getId())
                ? R.string.remove_from_my_routes : R.string.add_to_my_routes));
    }

    private void setTextContent() {
        FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.bottom_sheet);
        TextView textContent = findViewById(R.id.text_content);
        // The full content is rendered as HTML into the reading sheet.
        textContent.setText(Html.fromHtml(mPlace.getContent()));
        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet starts hidden, so it appears only through showBottomText.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // A collapsed state is turned straight into hidden, so the sheet is either fully
                // expanded or gone and never stays peeking after a drag.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
            }
        });
        // getTextSize returns pixels, so each tap changes the size by one pixel. The result is
        // converted back to sp by AndroidUtils.pixelsToSp before it is set in sp units.
        findViewById(R.id.view_zoom_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) findViewById(R.id.text_content))
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                AndroidUtils.pixelsToSp(PlaceActivity.this, textContent.getTextSize() + 1));
            }
        });
        // Same as zoom in, but one pixel smaller per tap.
        findViewById(R.id.view_zoom_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) findViewById(R.id.text_content))
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                AndroidUtils.pixelsToSp(PlaceActivity.this, textContent.getTextSize() - 1));
            }
        });

        // The day/night toggle is wired here, so it has no listener until content is shown.
        setToggleText();

    }

    private void initMap() {
        if (mPlace.getPlaceType() == Place.PlaceType.OUTDOOR) {
            // Outdoor places show the map only when a position exists and its latitude is not -1.
            // Otherwise the whole map container is hidden.
            if (mPlace.getPosition() == null || mPlace.getPosition().latitude == -1) {
                findViewById(R.id.layout_container_map).setVisibility(View.GONE);
            } else {
                mMapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map_place_detail);
                // The map loads asynchronously, and onMapReady finishes the setup later.
                mMapFragment.getMapAsync(this);
            }
        } else {
            // Non-outdoor places hide the map view and show image_indoor_map instead. If the image
            // URL is null or empty, the container is removed entirely.
            mLayoutMap.setVisibility(View.GONE);
            if (mPlace.getImageIndoorMap() == null || mPlace.getImageIndoorMap().isEmpty()) {
                findViewById(R.id.layout_container_map).setVisibility(View.GONE);
            } else {
                // Fitted and center-cropped, with the primary color shown while the image loads.
                Picasso.with(this).load(mPlace.getImageIndoorMap()).fit().centerCrop().placeholder(R.color.primary).into(
                        (ImageView) findViewById(R.id.image_indoor_map));
                findViewById(R.id.image_indoor_map).setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.i("map ready");
        // Reached only through getMapAsync in initMap, which requires a non-null position, so
        // mPlace.getPosition() is set here.
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(true);
        // Applies the style JSON from the raw resource map_style.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

        // The marker layout is inflated without a parent, drawn to a bitmap by
        // AndroidUtils.createBitmapFromView and used as the marker icon.
        View marker = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.maps_marker, null);
        // Centers on the place at zoom level 12. moveCamera jumps there without animation.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(mPlace.getPosition())
                .zoom(12)                   // Sets the zoom
                .build();
        MarkerOptions markerPlace = new MarkerOptions().position(mPlace.getPosition());
        markerPlace.icon(BitmapDescriptorFactory.fromBitmap(AndroidUtils.createBitmapFromView(this, marker)));
        mMap.addMarker(markerPlace);
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    private void setImageToolbar() {
        // With no featured image, the toolbar image keeps whatever the layout supplies.
        if (mPlace.getFeaturedImage() == null) {
            Timber.i("image null");
        } else {
            Picasso.with(this).load(mPlace.getFeaturedImage().getUrlMedium()).into(mImageToolbar);
        }
    }

    private void setDescription() {
        mTextDescription.setText(Html.fromHtml(mPlace.getExcerpt()));
    }

    private void setAddress() {
        // Addresses of two characters or fewer count as absent. For example, "-" hides the row.
        if (mPlace.getAddress() != null && mPlace.getAddress().length() > 2) {
            findViewById(R.id.lyt_address).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_address)).setText(mPlace.getAddress());
        } else {
            findViewById(R.id.lyt_address).setVisibility(View.GONE);
        }

    }

    private void setDistance() {
        // A latitude of -1 from the presenter means no location is known, and then text_distance
        // is left untouched.
        if (mPresenter.getLocation().latitude != -1) {
            int meters = (int) AndroidUtils.calculateDistance(new LatLng(mPresenter.getLocation().latitude, mPresenter.getLocation().longitude), mPlace.getPosition());
            String distance = "";
            // The distance is truncated to whole meters, and above 1000 it shows whole kilometers,
            // also truncated. For example, 1999 m shows "1 km", 1000 m shows "1000m" and 850 m
            // shows "850m".
            if (meters > 1000) {
                int kilometers = meters / 1000;
                distance = kilometers + " km";
                ((TextView) findViewById(R.id.text_distance)).setText(distance);
            } else {
                distance = meters + "m";
                ((TextView) findViewById(R.id.text_distance)).setText(distance);
            }
        }
    }

    private void setWebsite() {
        // The tap opens the website with ACTION_VIEW. The row shows a fixed label rather than the
        // URL, and is hidden below when there is no website.
        findViewById(R.id.text_website).setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mPlace.getWebsite())));
        });
        ((TextView) findViewById(R.id.text_website)).setText(getString(R.string.action_show_website));

        if (mPlace.getWebsite() == null || mPlace.getWebsite().isEmpty()) {
            findViewById(R.id.lyt_website).setVisibility(View.GONE);
        }
    }

    private void setPhone() {
        // The same two-character threshold as the address. The dial listener is attached only when
        // the row is shown.
        if (mPlace.getPhone() != null && mPlace.getPhone().length() > 2) {
            findViewById(R.id.lyt_phone).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.text_phone)).setText(mPlace.getPhone());
            setListenerPhone();
        } else {
            findViewById(R.id.lyt_phone).setVisibility(View.GONE);
        }
    }

    private void setGallery() {
        // The gallery card is hidden when the list is null or empty, or when its first URL is
        // empty. Only the first entry is checked.
        if (mPlace.getImagesUrl() == null || mPlace.getImagesUrl().isEmpty() || mPlace.getImagesUrl().get(0).isEmpty())
            findViewById(R.id.card_gallery_details).setVisibility(View.GONE);
        else {
            mRecyclerGallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // This activity is the adapter's click listener, so taps come back to
            // onClickImageWithUrl or onClickImageWithUrls.
            mRecyclerGallery.setAdapter(new GalleryAdapter(mPlace.getImagesUrl(), this));
        }
    }

    @Override
    public void onClickImageWithUrl(String url) {
        startActivity(ImageActivity.getStartIntent(this, url));
    }

    @Override
    public void onClickImageWithUrls(List<String> imagesUrl, int position) {
        // Passes a new ArrayList holding the same URLs, along with the tapped position, so the
        // gallery opens on that image.
        startActivity(GalleryActivity.getCallingIntent(this, new ArrayList<>(imagesUrl), position));
    }

    @OnClick(R.id.text_single_navigate)
    void onClickNavigate() {
        // Opens a maps directions URL with daddr set to "latitude,longitude", for any app or
        // browser that handles it.
        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps" + "?daddr=" + mPlace.getPosition().latitude + "," + mPlace.getPosition().longitude)));
    }

    @OnClick(R.id.text_single_share)
    void onClickShare() {
        // Shares plain text containing the place link through a system chooser.
        String shareBody = String.format("Mira este lugar: %s", mPlace.getLink());
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
    }

    @OnClick(R.id.text_single_open_map)
    void onClickOpenMap() {
        startActivity(MapSinglePlaceActivity.getCallingIntent(this, mPlace.getPosition().latitude, mPlace.getPosition().longitude, mPlace.getTitle()));
    }

    @OnClick(R.id.text_single_text)
    void onClickText() {
        showBottomText();
    }

    @OnClick(R.id.fab_speech)
    void onClickSpeech() {
        toggleTtsPlay();
    }

    @OnClick(R.id.fab_add_route)
    void onClickAddRoute() {
        // Closes the floating menu with animation before the dialog appears.
        fabMenu.close(true);

        // Membership is read once, when the dialog opens. The positive button then removes or adds
        // according to that snapshot.
        final boolean isAdded = mPresenter.isAddedToMyRoutes(mPlace.getId());
        new MaterialDialog.Builder(this)
                .title(isAdded ? R.string.dialog_title_remove_route : R.string.dialog_title_add_route)
                .content(isAdded ? R.string.dialog_content_remove_route : R.string.dialog_content_add_route)
                .positiveText(isAdded ? R.string.delete : R.string.add)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (isAdded) {
                            mPresenter.removeFromMyRoutes(mPlace.getId());
                        } else {
                            mPresenter.addToMyRoutes(mPlace.getId());
                        }
                        // Refreshes the button label so it shows the opposite action after the
                        // change.
                        setFabAddToMyRoutes();
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    private void showBottomText() {
        // Expands the sheet that setTextContent created hidden.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void toggleTtsPlay() {
        if (isTtsPlaying) {
            // Stopping releases the engine. Starting reads the place content with HTML removed.
            mTextToSpeech.releaseEngine();
            isTtsPlaying = false;
        } else {
            mTextToSpeech.startEngine(mPlace.getContentWithoutHtml());
            isTtsPlaying = true;
        }
        // Updates the speech icon to match the new isTtsPlaying value.
        toggleTtsView();

        toggleTtsView();
    }

    private void toggleTtsView() {
        if (isTtsPlaying) {
            mFabSpeech.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_speaking));
        } else {
            mFabSpeech.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_speak));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech stops whenever the screen leaves the foreground. isTtsPlaying stays true until
        // onResume resets it.
        mTextToSpeech.releaseEngine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine again on destroy, possibly after onStop has already released it.
        mTextToSpeech.releaseEngine();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onStop released the engine, resume clears the flag and restores the idle icon,
        // so the next tap starts speech again.
        if (isTtsPlaying) {
            isTtsPlaying = false;
            mFabSpeech.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_speak));
        }
    }

    private void setToggleText() {
        // Checked selects the dark reading mode: black sheet, white text and white icons.
        // Unchecked restores the reverse. Only the bottom sheet is affected.
        mToggle.setOnCheckChangeListener(new DayNightToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                if (isChecked) {
                    findViewById(R.id.bottom_sheet).setBackgroundColor(Color.BLACK);
                    ((TextView) findViewById(R.id.text_content)).setTextColor(Color.WHITE);
                    ((ImageView) findViewById(R.id.icon_close)).setColorFilter(Color.WHITE);
                    ((ImageView) findViewById(R.id.icon_zoom_in)).setColorFilter(Color.WHITE);
                    ((ImageView) findViewById(R.id.icon_zoom_out)).setColorFilter(Color.WHITE);

                } else {
                    ((TextView) findViewById(R.id.text_content)).setTextColor(Color.BLACK);
                    findViewById(R.id.bottom_sheet).setBackgroundColor(Color.WHITE);
                    ((ImageView) findViewById(R.id.icon_close)).setColorFilter(Color.BLACK);
                    ((ImageView) findViewById(R.id.icon_zoom_in)).setColorFilter(Color.BLACK);
                    ((ImageView) findViewById(R.id.icon_zoom_out)).setColorFilter(Color.BLACK);
                }
            }
        });
    }

    private void setListenerPhone() {
        findViewById(R.id.lyt_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mPlace.getPhone(), null));
                startActivity(intent);
            }
        });
    }

    private void getRelatedPlaces() {

        // Related places are requested only when ids exist. Otherwise the loader is turned off and
        // the whole related section is hidden.
        if (mPlace.getRelatedContentIds() != null && !mPlace.getRelatedContentIds().isEmpty()) {
            mPresenter.getRelatedPlaces(mPlace.getRelatedContentIds());
        } else {
            showPilePlacesLoading(false);
            findViewById(R.id.layout_content_horizontal_related).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_indoor_map)
    void onClickSeeMap() {
        // The two checks are independent. An indoor place opens the indoor map, an outdoor place
        // opens the general map screen, and any other type does nothing.
        if (mPlace.getPlaceType() == Place.PlaceType.INDOOR)
            startActivity(IndoorMapActivity.getCallingIntent(this));
        if (mPlace.getPlaceType() == Place.PlaceType.OUTDOOR)
            startActivity(MapActivity.getCallingIntent(this));
    }

}
