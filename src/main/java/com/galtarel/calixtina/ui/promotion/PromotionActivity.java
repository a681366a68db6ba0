/*
 * Shows one promotion full-screen under a collapsing app bar: a big image, the title, a date range
 * and an HTML description, with a share action for its link. The screen starts in one of three
 * ways: with every field passed in the intent, with a numeric id, or with a deep link whose slug
 * is looked up. onCreate fills whatever the intent carries. For an id or a slug it then fetches
 * the promotion through the injected DataManager off the main thread and fills the same views on
 * the main thread. The fetch is kept in mDisposable so onDestroy can cancel it.
 */
package com.galtarel.calixtina.ui.promotion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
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
import com.galtarel.calixtina.data.model.dtos.PromotionDto;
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

public class PromotionActivity extends SimpleLoadingActivity {

    /**
     * These keys tie the getCallingIntent overloads to onCreate; the slug overload uses its key as
     * a bare literal in both places.
     */
    private static final String ARG_IMG = "ARG_IMG";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_CONTENT = "ARG_CONTENT";
    private static final String ARG_LINK = "ARG_LINK";
    private static final String ARG_START = "ARG_START";
    private static final String ARG_END = "ARG_END";
    private static final String ARG_ID = "ARG_ID";
    /**
     * Set by getActivityComponent().inject in onCreate and null before that call.
     */
    @Inject DataManager manager;

    @BindView(R.id.image_toolbar) ImageView imageToolbar;
    @BindView(R.id.toolbar_single) Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar_single) AppBarLayout appbarSingle;
    @BindView(R.id.text_single_title) TextView textSingleTitle;
    @BindView(R.id.text_single_place_promotions_dates) TextView textSingleDates;
    @BindView(R.id.text_single_place_description) TextView textSinglePlaceDescription;

    /**
     * Hold the promotion on show: url feeds the share message, and title feeds the collapsed
     * toolbar.
     */
    String startAt;
    String endAt;
    String url;
    String title;
    Disposable mDisposable;

    /**
     * Shows the promotion from the given values without any fetch; startAt and endAt appear in the
     * dates line exactly as given.
     */
    public static Intent getCallingIntent(Context context, String imgURL, String title, String content, String link, String startAt, String endAt) {
        Intent intent = new Intent(context, PromotionActivity.class);
        intent.putExtra(ARG_IMG, imgURL);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_CONTENT, content);
        intent.putExtra(ARG_LINK, link);
        intent.putExtra(ARG_START, startAt);
        intent.putExtra(ARG_END, endAt);
        return intent;
    }

    public static Intent getCallingIntent(Context context, int id) {
        Intent intent = new Intent(context, PromotionActivity.class);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    /**
     * link is a full deep link: only its slug is sent in the request, and the whole link becomes
     * the shared url.
     */
    public static Intent getCallingIntent(Context context, String link) {
        Intent intent = new Intent(context, PromotionActivity.class);
        intent.putExtra("ARG_PROMOTION_SLUG", link);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // bind must come before setupToolbar, which uses mToolbar and appbarSingle; inject must
        // come before loadPromotion, which uses manager.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        setupToolbar();
        // Each string extra is used only when it is present and non-empty. An image or a content
        // extra on its own is enough to end the loading state.
        if (getIntent().hasExtra(ARG_IMG)
                && getIntent().getStringExtra(ARG_IMG).length() > 0) {
            stopLoading();
            Picasso.with(this)
                    .load(getIntent().getStringExtra(ARG_IMG))
                    .fit()
                    .centerCrop()
                    .into(imageToolbar);
        }
        if (getIntent().hasExtra(ARG_TITLE)
                && getIntent().getStringExtra(ARG_TITLE).length() > 0) {
            title = getIntent().getStringExtra(ARG_TITLE);
            textSingleTitle.setText(getIntent().getStringExtra(ARG_TITLE));
        }
        if (getIntent().hasExtra(ARG_CONTENT)
                && getIntent().getStringExtra(ARG_CONTENT).length() > 0) {
            stopLoading();
            textSinglePlaceDescription.setText(Html.fromHtml(getIntent().getStringExtra(ARG_CONTENT)));
        }
        if (getIntent().hasExtra(ARG_LINK)
                && getIntent().getStringExtra(ARG_LINK).length() > 0) {
            url = getIntent().getStringExtra(ARG_LINK);
        }
        // Both dates must be present; if either one is missing, the dates line is not touched.
        if (getIntent().hasExtra(ARG_START) && getIntent().hasExtra(ARG_END)) {
            startAt = getIntent().getStringExtra(ARG_START);
            endAt = getIntent().getStringExtra(ARG_END);
            // Example: startAt "A" and endAt "B" give "Desde el A hasta el B".
            textSingleDates.setText(String.format("Desde el %s hasta el %s", startAt, endAt));
        }
        // An id takes precedence over a slug. The progress view stays visible until a load
        // succeeds; on failure onErrorLoadingPromotion closes the screen.
        if (getIntent().hasExtra(ARG_ID)) {
            findViewById(R.id.view_progress).setVisibility(View.VISIBLE);
            startLoading();
            // The -1 default cannot be reached, because hasExtra has already confirmed the key.
            loadPromotion(getIntent().getIntExtra(ARG_ID, -1));
        } else if (getIntent().hasExtra("ARG_PROMOTION_SLUG")) {
            findViewById(R.id.view_progress).setVisibility(View.VISIBLE);
            startLoading();
            loadPromotion(getIntent().getStringExtra("ARG_PROMOTION_SLUG"));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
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

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        // The action bar shows no text of its own; the collapsing toolbar shows the title once the
        // bar is fully collapsed.
        bar.setTitle("");
        AndroidUtils.systemBarLolipop(this);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        mToolbar.setNavigationOnClickListener(v -> finish());
        appbarSingle.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isShow records whether the collapsed look is applied; scrollRange is read once, on
            // the first offset change.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded down to minus the total scroll
                // range when collapsed. For example, a range of 300 and an offset of -300 sum to
                // 0, which applies the title and the dark back icon. Any other offset restores the
                // expanded look, and isShow limits that to once per collapse.
                if (scrollRange + verticalOffset == 0) {
                    if (title != null) {
                        collapsingToolbar.setTitle(title);
                    }
                    // The font file is read from assets again on every full collapse.
                    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
                    collapsingToolbar.setCollapsedTitleTypeface(face);
                    collapsingToolbar.setExpandedTitleTypeface(face);
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
                    isShow = false;
                }
            }
        });
    }

    /**
     * Builds a new component on each call, linking the app-wide component with an ActivityModule
     * for this activity; onCreate calls it once, for injection.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent
                .builder()
                .appComponent(CalixtinaApp.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @SuppressLint("CheckResult")
    private void loadPromotion(int id) {
        // subscribeOn(io) runs the request on a background thread wherever it sits in the chain;
        // observeOn(mainThread) delivers the result or the error on the UI thread, where the views
        // may be touched.
        mDisposable = manager.fetchPromotionById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dto -> onPromotionLoaded(dto), e -> onErrorLoadingPromotion(e));
    }

    /**
     * A failed fetch, or a slug that matches no promotion, leaves nothing to show: the screen says
     * so and closes.
     */
    private void onErrorLoadingPromotion(Throwable e) {
        Timber.e(e);
        Toast.makeText(this, "Hubo un error al cargar el contenido", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Fills every view from the fetched promotion, replacing anything set from intent extras. It
     * also sets url and title, which sharing and the collapsed toolbar read later.
     */
    private void onPromotionLoaded(PromotionDto dto) {
        stopLoading();
        findViewById(R.id.view_progress).setVisibility(View.GONE);
        url = dto.getLink();
        startAt = dto.getDateStart();
        endAt = dto.getDateEnd();
        Picasso.with(this)
                .load(dto.getImageBigUrl())
                .fit()
                .centerCrop()
                .into(imageToolbar);
        title = dto.getTitle();
        textSingleTitle.setText(dto.getTitle());
        textSinglePlaceDescription.setText(Html.fromHtml(dto.getContent()));
        // Uses the same format as the extras path, so both ways of starting show the dates alike.
        textSingleDates.setText(String.format("Desde el %s hasta el %s", startAt, endAt));
    }

    @SuppressLint("CheckResult")
    private void loadPromotion(String url) {
        // The full deep link is kept for sharing; only its slug goes to the request. Only the
        // first result is shown; an empty one fails list.get(0), which goes to
        // onErrorLoadingPromotion.
        this.url = url;
        mDisposable = manager.fetchPromotionBySlug(DeepLinkUtils.getSlugFromLink(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> onPromotionLoaded(list.get(0)), e -> onErrorLoadingPromotion(e));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // url comes from the link extra, from the fetched promotion, or from the deep link the
            // screen was opened with.
            String msg = String.format("Mira esta noticia: %s", url);
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
            // The chooser lets the user pick the app to share with, titled by the share_using
            // string.
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
            return true;
        }
        // Any other item, such as home, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
