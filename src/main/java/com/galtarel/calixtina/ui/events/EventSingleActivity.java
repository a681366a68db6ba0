/*
 * Shows one event in a collapsing-toolbar layout, filled either straight from intent extras or
 * from a DataManager fetch. onCreate binds views, injects the manager and sets up the toolbar
 * before it reads any extras, and each extra that is present and non-empty fills its view. An
 * ARG_ID or ARG_EVENT_SLUG extra starts a background fetch instead. The fetch result goes through
 * onEventLoaded and overwrites the same views, while a failure closes the screen. The url field
 * (the link shared from the menu) and title (the text shown when the toolbar collapses) hold
 * whatever the most recent of these paths set, and mDisposable ties the fetch to the screen's
 * lifetime.
 */
package com.galtarel.calixtina.ui.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.galtarel.calixtina.di.components.ActivityComponent;
import com.galtarel.calixtina.di.components.DaggerActivityComponent;
import com.galtarel.calixtina.di.modules.ActivityModule;
import com.galtarel.calixtina.ui.base.SimpleLoadingActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;
import com.galtarel.calixtina.util.AndroidUtils;
import com.galtarel.calixtina.util.DeepLinkUtils;
import com.galtarel.calixtina.util.RxUtil;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Esta clase representa la pantalla de un evento
 */
public class EventSingleActivity extends SimpleLoadingActivity
{
    //region Arguments
    private static final String ARG_TITLE = "ARG_TITLE";
    /**
     * These keys, together with ARG_TITLE above, carry the string extras of the field-by-field
     * getCallingIntent, and onCreate reads each one back under the same name.
     */
    private static final String ARG_CONTENT = "ARG_CONTENT";
    private static final String ARG_DATE = "ARG_DATE";
    private static final String ARG_LOCATION = "ARG_LOCATION";
    private static final String ARG_ORGANIZATION = "ARG_ORGANIZATION";
    private static final String ARG_WEB = "ARG_WEB";
    private static final String ARG_PHONE = "ARG_PHONE";
    private static final String ARG_IMAGE = "ARG_IMAGE";
    private static final String ARG_LINK = "ARG_LINK";
    private static final String ARG_TEXT_CTA = "ARG_TEXT_CTA";
    private static final String ARG_URL_CTA = "ARG_URL_CTA";
    /**
     * Holds an int, unlike the other keys, which all hold strings.
     */
    private static final String ARG_ID = "ARG_ID";
    //endregion

    //region Views
    @BindView(R.id.image_toolbar)
    ImageView imageToolbar;
    @BindView(R.id.toolbar_single)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar_single)
    AppBarLayout appbarSingle;
    @BindView(R.id.text_single_title)
    TextView textSingleTitle;
    @BindView(R.id.text_single_place_description)
    TextView textSinglePlaceDescription;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.lyt_address)
    LinearLayout lytAddress;
    @BindView(R.id.text_distance)
    TextView textDistance;
    @BindView(R.id.lyt_distance)
    LinearLayout lytDistance;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.lyt_phone)
    LinearLayout lytPhone;
    @BindView(R.id.text_website)
    TextView textWebsite;
    @BindView(R.id.lyt_website)
    LinearLayout lytWebsite;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.button_item_cta)
    Button mButtonCta;
    //endregion

    //region Programmatic Views
    @Inject
    DataManager manager;
    /**
     * Set from the title extra or from the fetched event; the toolbar listener reads it each time
     * the bar fully collapses, so it stays null until one of those sources provides it.
     */
    String title;
    private static final String ARG_EVENT_SLUG = "ARG_EVENT_SLUG";
    /**
     * Link put into the share text; it is overwritten in turn by ARG_LINK, by the ARG_EVENT_SLUG
     * link and by the fetched event's link.
     */
    String url;
    /**
     * The single pending fetch, kept so onDestroy can dispose it.
     */
    Disposable mDisposable;
    //endregion

    //region Class Overrides
    public static Intent getCallingIntent(Context context, String image, String title, String content,
            String date, String location, String organization, String web, String phone, String link,
            String textCta, String urlCta)
    {
        // Every argument goes into its own extra. onCreate treats an empty string like an absent
        // extra, and since no ARG_ID or ARG_EVENT_SLUG is set, nothing is fetched.
        Intent intent = new Intent(context, EventSingleActivity.class);
        intent.putExtra(ARG_IMAGE, image);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_CONTENT, content);
        intent.putExtra(ARG_DATE, date);
        intent.putExtra(ARG_LOCATION, location);
        intent.putExtra(ARG_ORGANIZATION, organization);
        intent.putExtra(ARG_WEB, web);
        intent.putExtra(ARG_PHONE, phone);
        intent.putExtra(ARG_LINK, link);
        intent.putExtra(ARG_TEXT_CTA, textCta);
        intent.putExtra(ARG_URL_CTA, urlCta);
        return intent;
    }

    public static Intent getCallingIntent(Context context, int id) {
        // Only the id is set, so onCreate shows the progress view and fills everything from
        // fetchEventById.
        Intent intent = new Intent(context, EventSingleActivity.class);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    /**
     * Takes the full link. loadEvent(String) reduces it to a slug through
     * DeepLinkUtils before fetching.
     */
    public static Intent getCallingIntent(Context context, String link) {
        Intent intent = new Intent(context, EventSingleActivity.class);
        intent.putExtra(ARG_EVENT_SLUG, link);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_single);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Views must be bound before setupToolbar, which uses mToolbar and appbarSingle, and
        // injection must come before loadEvent, which uses manager.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        setupToolbar();
        // stopLoading runs here and again for non-empty content, while the fetch branches below
        // call startLoading instead; fit() with centerCrop() scales the picture to fill the
        // toolbar image.
        if (getIntent().hasExtra(ARG_IMAGE) && getIntent().getStringExtra(ARG_IMAGE).length() > 0)
        {
            stopLoading();
            Picasso.with(this)
                    .load(getIntent().getStringExtra(ARG_IMAGE))
                    .fit()
                    .centerCrop()
                    .into(imageToolbar);
        }
        // The title is stored as well as shown because the collapsed toolbar reuses it.
        if (getIntent().hasExtra(ARG_TITLE) && getIntent().getStringExtra(ARG_TITLE).length() > 0)
        {
            title = getIntent().getStringExtra(ARG_TITLE);
            textSingleTitle.setText(getIntent().getStringExtra(ARG_TITLE));

        }

        if (getIntent().hasExtra(ARG_DATE) && getIntent().getStringExtra(ARG_DATE).length() > 0)
        {

            textDate.setText(getIntent().getStringExtra(ARG_DATE));
        }
        if (getIntent().hasExtra(ARG_CONTENT) && getIntent().getStringExtra(ARG_CONTENT).length()
                > 0)
        {
            stopLoading();
            textSinglePlaceDescription.setText(
                    Html.fromHtml(getIntent().getStringExtra(ARG_CONTENT)));

        }
        // Location, web and phone hide their whole row when missing, whereas title, date, content
        // and organization just keep whatever the layout already holds.
        if (getIntent().hasExtra(ARG_LOCATION) && getIntent().getStringExtra(ARG_LOCATION).length()
                > 0)
        {
            textDistance.setText(Html.fromHtml(getIntent().getStringExtra(ARG_LOCATION)));

        } else
        {
            lytDistance.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra(ARG_ORGANIZATION) && getIntent().getStringExtra(ARG_ORGANIZATION)
                .length() > 0)
        {
            textAddress.setText(Html.fromHtml(getIntent().getStringExtra(ARG_ORGANIZATION)));

        }
        // The click listener is attached only when there is a website to open.
        if (getIntent().hasExtra(ARG_WEB) && getIntent().getStringExtra(ARG_WEB).length() > 0)
        {
            textWebsite.setText(Html.fromHtml(getIntent().getStringExtra(ARG_WEB)));
            setListenerWebsite();

        } else
        {
            lytWebsite.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra(ARG_PHONE) && getIntent().getStringExtra(ARG_PHONE).length() > 0)
        {
            textPhone.setText(Html.fromHtml(getIntent().getStringExtra(ARG_PHONE)));
            setListenerPhone();

        } else
        {
            lytPhone.setVisibility(View.GONE);
        }
        // This link is never shown; it only becomes the shared url.
        if (getIntent().hasExtra(ARG_LINK) && getIntent().getStringExtra(ARG_LINK).length() > 0)
        {
            url = getIntent().getStringExtra(ARG_LINK);
        }
        // If both extras are present, the numeric id wins over the slug. Either path shows the
        // progress view until onEventLoaded hides it or onErrorLoadingEvent closes the screen.
        if(getIntent().hasExtra(ARG_ID)) {
            findViewById(R.id.view_progress).setVisibility(View.VISIBLE);
            startLoading();
            loadEvent(getIntent().getIntExtra(ARG_ID, - 1));
        } else if(getIntent().hasExtra(ARG_EVENT_SLUG)) {
            url = getIntent().getStringExtra(ARG_EVENT_SLUG);
            findViewById(R.id.view_progress).setVisibility(View.VISIBLE);
            startLoading();
            loadEvent(getIntent().getStringExtra(ARG_EVENT_SLUG));
        }

        // The button needs only the text extra to appear, and its target is read from ARG_URL_CTA
        // at click time; onEventLoaded checks the URL instead.
        if (getIntent().hasExtra(ARG_TEXT_CTA) && getIntent().getStringExtra(ARG_TEXT_CTA).length()
                > 0)
        {
            mButtonCta.setVisibility(View.VISIBLE);
            mButtonCta.setText(getIntent().getStringExtra(ARG_TEXT_CTA));
            mButtonCta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(
                            WebviewActivity.getCallingIntent(EventSingleActivity.this,
                                    getIntent().getStringExtra(
                                            ARG_URL_CTA)));
                }
            });
        } else
        {
            mButtonCta.setVisibility(View.GONE);
        }
    }

    private void setupToolbar()
    {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The empty title keeps the expanded header blank; a title appears only when the offset
        // listener below sets one on full collapse.
        actionBar.setTitle("");
        AndroidUtils.systemBarLolipop(this);
        // The white back arrow goes over the expanded image header, and the listener swaps in the
        // other icon on collapse.
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        mToolbar.setNavigationOnClickListener(view -> finish());
        
        appbarSingle.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {

            // Whether the collapsed look (title and dark arrow) is currently applied.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // -1 marks the range as not yet read; it is taken on the first offset change and
                // reused after that.
                if (scrollRange == -1)
                {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded to minus the scroll range when
                // fully collapsed. For example, with a range of 300, an offset of -300 sums to 0
                // and applies the title and dark arrow; scrolling back to -120 sums to 180, and
                // because isShow is true the title is cleared once and the white arrow returns.
                // isShow keeps later partial offsets from repeating that reset.
                if (scrollRange + verticalOffset == 0)
                {
                    collapsingToolbar.setTitle(title);
                    // The font is loaded from assets on each full collapse and applied to both
                    // title states.
                    Typeface typeface = Typeface.createFromAsset(getAssets(),
                            "fonts/montserrat_bold.ttf");
                    collapsingToolbar.setCollapsedTitleTypeface(typeface);
                    collapsingToolbar.setExpandedTitleTypeface(typeface);
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                    isShow = true;
                } else if (isShow)
                {
                    collapsingToolbar.setTitle(" ");
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
                    isShow = false;
                }
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets Calligraphy apply its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // A fetch still running when the screen goes must not reach its views.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
    //endregion

    //region private methods
    private void startMain()
    {
        startActivity(MainActivity.getCallingIntent(this));
        finish();
    }

    /**
     * Builds a new component on each call from the app-wide component and an ActivityModule for
     * this activity; onCreate calls it once to fill manager.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(CalixtinaApp.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * mDisposable keeps this subscription so that onDestroy can dispose it. The id comes from
     * getIntExtra with -1 as the default, but onCreate checks hasExtra before calling here.
     */
    @SuppressLint("CheckResult")
    private void loadEvent(int id) {
        // The result is handled on the main thread.
        mDisposable = manager.fetchEventById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dto -> onEventLoaded(dto), e -> onErrorLoadingEvent(e));
    }

    /**
     * onCreate has already stored the full link in url for sharing, so only the fetch sees the
     * slug.
     */
    @SuppressLint("CheckResult")
    private void loadEvent(String link) {
        // The slug lookup returns a list, and only its first element is displayed. An empty list
        // fails list.get(0), which goes to onErrorLoadingEvent.
        mDisposable = manager.fetchEventBySlug(DeepLinkUtils.getSlugFromLink(link))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(list -> onEventLoaded(list.get(0)), e -> onErrorLoadingEvent(e));
    }

    /**
     * A failed fetch, or a slug that matches no event, leaves nothing to show: the screen says so
     * and closes.
     */
    private void onErrorLoadingEvent(Throwable e) {
        // The error goes only to the log, and the user sees a fixed message instead.
        Timber.e(e);
        Toast.makeText(this, "Hubo un error al cargar el contenido", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void onEventLoaded(EventsDto eventsDto) {
        // Runs on the main thread with either the event for an id or the first match for a slug;
        // every field is rewritten, so anything shown from extras is replaced.
        stopLoading();
        findViewById(R.id.view_progress).setVisibility(View.GONE);
        // Replaces url so that sharing uses the event's own link.
        url = eventsDto.getLink();
        Picasso.with(this)
                .load(eventsDto.getImageUrl())
                .fit()
                .centerCrop()
                .into(imageToolbar);
        title = eventsDto.getTitle();
        textSingleTitle.setText(eventsDto.getTitle());
        textSinglePlaceDescription.setText(Html.fromHtml(eventsDto.getContent()));
        textDate.setText(eventsDto.getDate());
        // Unlike onCreate, this sets the optional rows back to VISIBLE when data is present,
        // because an earlier pass over the extras may have hidden them.
        if (eventsDto.getLocation() != null && eventsDto.getLocation().length() > 0) {
            textDistance.setText(Html.fromHtml(eventsDto.getLocation()));
            lytDistance.setVisibility(View.VISIBLE);
        } else {
            lytDistance.setVisibility(View.GONE);
        }

        textAddress.setText(
                Html.fromHtml(eventsDto.getOrganization()));
        if (eventsDto.getWeb() != null && eventsDto.getWeb().length() > 0) {
            // Web and phone are set here as plain text, not through Html.fromHtml as in onCreate.
            textWebsite.setText(eventsDto.getWeb());
            setListenerWebsite();
            lytWebsite.setVisibility(View.VISIBLE);
        } else {
            lytWebsite.setVisibility(View.GONE);
        }
        if (eventsDto.getPhone() != null && eventsDto.getPhone().length() > 0) {
            textPhone.setText(eventsDto.getPhone());
            setListenerPhone();
            lytPhone.setVisibility(View.VISIBLE);
        } else {
            lytPhone.setVisibility(View.GONE);
        }
        // Here the button depends on a non-empty CTA URL, and its label comes from getTextCTA; the
        // listener captures eventsDto, so the target URL is fixed at load time.
        if (eventsDto.getUrlCTA() != null && !eventsDto.getUrlCTA().isEmpty()) {
            mButtonCta.setVisibility(View.VISIBLE);
            mButtonCta.setText(eventsDto.getTextCTA());
            mButtonCta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(WebviewActivity.getCallingIntent(EventSingleActivity.this,
                            eventsDto.getUrlCTA()));
                }
            });
        } else {
            mButtonCta.setVisibility(View.GONE);
        }
    }

    private void setListenerWebsite() {
        // The URL is read from textWebsite when the row is clicked, so it opens whatever text the
        // row shows at that moment.
        lytWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebviewActivity.getCallingIntent(view.getContext(),
                        textWebsite.getText().toString()));
            }
        });
    }

    private void setListenerPhone() {
        lytPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; Uri.fromParts encodes the number as the scheme-specific part of a tel URI.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", textPhone.getText().toString(), null));
                startActivity(intent);
            }
        });
    }


    //endregion

    //region Listeners
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the share item appear.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // The share text embeds the current url, and the chooser asks which app to send it
            // with each time.
            String text = String.format("Mira esta noticia: %s", url);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(sendIntent,
                    getResources().getString(R.string.share_using)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion


}
