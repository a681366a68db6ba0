/*
 * Shows one news post full screen with a collapsing image header, a title, an HTML body and a
 * share action. The views are filled from extras passed by the list screen, or the post is fetched
 * by numeric id or by a link's slug. While a fetch runs, the progress view shows until onNewLoaded
 * fills the views or onErrorLoadingNew closes the screen. The share item sends url, which comes
 * from the link extra, then the slug extra, then a fetched post's link. The running fetch is kept
 * in mDisposable and disposed in onDestroy.
 */
package com.galtarel.calixtina.ui.news.single;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.di.components.ActivityComponent;
import com.galtarel.calixtina.di.components.DaggerActivityComponent;
import com.galtarel.calixtina.di.modules.ActivityModule;
import com.galtarel.calixtina.ui.base.SimpleLoadingActivity;
import com.galtarel.calixtina.util.AndroidUtils;
import com.galtarel.calixtina.util.DeepLinkUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NewSingleActivity extends SimpleLoadingActivity {
    /**
     * Extra keys. A caller sets either the image, title, content and link, or only the id, or only
     * the slug, through the matching getCallingIntent.
     */
    private static final String ARG_IMG = "ARG_IMG";
    private static final String ARG_CONTENT = "ARG_CONTENT";
    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_NEWS_SLUG = "ARG_NEWS_SLUG";
    private static final String ARG_LINK = "ARG_LINK";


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
    /**
     * Set by getActivityComponent().inject in onCreate, so it is null before that call.
     */
    @Inject
    DataManager manager;


    /**
     * Used by the list rows. An empty extra is skipped in onCreate, and no fetch starts because
     * neither an id nor a slug is set.
     */
    public static Intent getCallingIntent(Context context, String imgUrl, String title, String desc, String link) {
        Intent callingIntent = new Intent(context, NewSingleActivity.class);
        callingIntent.putExtra(ARG_IMG, imgUrl);
        callingIntent.putExtra(ARG_TITLE, title);
        callingIntent.putExtra(ARG_CONTENT, desc);
        callingIntent.putExtra(ARG_LINK, link);

        return callingIntent;
    }

    public static Intent getCallingIntent(Context context, int id) {
        Intent callingIntent = new Intent(context, NewSingleActivity.class);
        callingIntent.putExtra(ARG_ID, id);
        return callingIntent;
    }

    public static Intent getCallingIntent(Context context, String urlNew) {
        Intent callingIntent = new Intent(context, NewSingleActivity.class);
        callingIntent.putExtra(ARG_NEWS_SLUG, urlNew);
        return callingIntent;
    }

    /**
     * title feeds the collapsed toolbar and url is what share sends. Both start null and are
     * replaced when a post is fetched.
     */
    String title;
    String url;
    Disposable mDisposable;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to the views this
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_single);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Views are bound before setupToolbar and the extra handling, which both use them;
        // injection must come before any loadNew call reads manager.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        setupToolbar();

        // An empty image string counts as absent. A present image or content extra ends the
        // loading state at once.
        if (getIntent().hasExtra(ARG_IMG) &&
                getIntent().getStringExtra(ARG_IMG).length() > 0) {
            stopLoading();
            Picasso.with(this)
                    .load(getIntent().getStringExtra(ARG_IMG))
                    .fit()
                    .centerCrop()
                    .into(imageToolbar);
        }

        if (getIntent().hasExtra(ARG_TITLE) &&
                getIntent().getStringExtra(ARG_TITLE).length() > 0) {
            // Kept in the field because the collapse listener reads it for the toolbar title.
            title = getIntent().getStringExtra(ARG_TITLE);
            textSingleTitle.setText(getIntent().getStringExtra(ARG_TITLE));
        }

        if (getIntent().hasExtra(ARG_CONTENT) &&
                getIntent().getStringExtra(ARG_CONTENT).length() > 0) {
            stopLoading();
            textSinglePlaceDescription.setText(Html.fromHtml(getIntent().getStringExtra(ARG_CONTENT)));
        }

        // The link is what the share menu item sends.
        url = getIntent().getStringExtra(ARG_LINK);

        // The id extra wins over the slug. The -1 default is returned only when the key is
        // missing, and hasExtra rules that out here.
        if (getIntent().hasExtra(ARG_ID)) {
            findViewById(R.id.view_progress).setVisibility(View.VISIBLE);
            startLoading();
            loadNew(getIntent().getIntExtra(ARG_ID, -1));
        } else if (getIntent().hasExtra(ARG_NEWS_SLUG)) {
            // For a slug, the share link starts as the slug extra itself and is replaced by the
            // post's own link once it loads.
            url = getIntent().getStringExtra(ARG_NEWS_SLUG);
            findViewById(R.id.view_progress).setVisibility(View.VISIBLE);
            startLoading();
            loadNew(getIntent().getStringExtra(ARG_NEWS_SLUG));
        }
    }


    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // An empty title keeps the action bar text hidden; the collapsing toolbar shows the title
        // only while collapsed.
        actionBar.setTitle("");

        AndroidUtils.systemBarLolipop(this);

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);

        mToolbar.setNavigationOnClickListener(v -> finish());

        // scrollRange is read once, on the first offset change, and the bar counts as fully
        // collapsed when verticalOffset equals minus that range. For example, with a range of 300
        // an offset of -300 shows the title with a bold font and a dark back arrow. A later offset
        // such as -120 restores a blank title and the white arrow, and isShow makes that reset run
        // only once per collapse.
        appbarSingle.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    if (title != null) {
                        collapsingToolbar.setTitle(title);
                    }
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
                    collapsingToolbar.setCollapsedTitleTypeface(typeface);
                    collapsingToolbar.setExpandedTitleTypeface(typeface);
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                    isShow = true;
                } else if (isShow) {
                    // A single space blanks the visible title.
                    collapsingToolbar.setTitle(" ");
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
                    isShow = false;
                }
            }
        });
    }

    /**
     * Builds a new component on each call from the app component and an activity module for this
     * screen; onCreate calls it once to inject manager.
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
     * Keeps the subscription in mDisposable so onDestroy can dispose it; an error closes the
     * screen through onErrorLoadingNew.
     */
    private void loadNew(int newId) {
        // Fetches on the io thread and delivers on the main thread.
        mDisposable = manager.fetchPostById(newId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onNewLoaded, e -> onErrorLoadingNew(e));
    }

    private void loadNew(String link) {
        // A null or empty link closes the screen at once. Only the first result of the slug lookup
        // is shown; an empty one fails list.get(0), which goes to onErrorLoadingNew.
        if (link != null && !link.isEmpty()) {
            mDisposable = manager.fetchNewBySlug(DeepLinkUtils.getSlugFromLink(link))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(list -> onNewLoaded(list.get(0)), e -> onErrorLoadingNew(e));
        } else {
            // Finishing here leaves mDisposable null, and onDestroy checks for that.
            finish();
        }
    }

    /**
     * A failed fetch, or a slug that matches no post, leaves nothing to show: the screen says so
     * and closes.
     */
    private void onErrorLoadingNew(Throwable e) {
        // Logs the error before telling the user. The toast is shown before finish, so it stays
        // visible after the screen closes.
        Timber.e(e);
        Toast.makeText(this, "Hubo un error al cargar el contenido", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Runs on the main thread. It overwrites any title or url taken from extras with the fetched
     * post's values and loads the post's big image into the header.
     */
    private void onNewLoaded(PostsDto postsDto) {
        stopLoading();
        findViewById(R.id.view_progress).setVisibility(View.GONE);
        url = postsDto.getLink();
        Picasso.with(this)
                .load(postsDto.getImageBigUrl())
                .fit()
                .centerCrop()
                .into(imageToolbar);

        title = postsDto.getTitle();
        textSingleTitle.setText(postsDto.getTitle());
        textSinglePlaceDescription.setText(Html.fromHtml(postsDto.getContent()));
    }


    /**
     * Inflating the share menu and returning true makes the menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // Embeds url as last set; for example, a post link L gives the text "Mira esta
                // noticia: L".
                String shareBody = String.format("Mira esta noticia: %s", url);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the receiving app, under the share_using string
                // as its title.
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                return true;
            default:
                // Any other item goes to the base class handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
