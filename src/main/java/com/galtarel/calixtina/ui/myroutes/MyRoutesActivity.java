/*
 * Hosts a two-tab screen for the user's saved places and itineraries, with a ViewPager whose
 * adapter serves one fragment per tab. The fragments ask the activity to load their lists, and the
 * activity passes each request to the injected presenter. The presenter answers through the
 * MyRoutesContract.View callbacks, which the activity forwards to the fragment instance held for
 * that tab. Reordered lists come back from the fragments and are saved on an IO thread.
 */
package com.galtarel.calixtina.ui.myroutes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.base.BaseActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyRoutesActivity extends BaseActivity<MyRoutesPresenter> implements MyRoutesContract.View {

    /**
     * Builds an explicit intent for this screen with no extras; the caller starts it.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MyRoutesActivity.class);
    }

    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private MyRoutesPlacesFragment mPlacesFragment;
    private MyRoutesItinerariesFragment mItinerariesFragment;

    @Override
    protected int getLayout() {
        // Layout id reported to BaseActivity; onCreate below also sets the same layout itself.
        return R.layout.activity_my_routes;
    }

    @Override
    protected void initInject() {
        // Injection hook; through MyRoutesActivity_MembersInjector it fills the inherited
        // mPresenter that every delegating method below uses.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_routes);
        // Wires the back image to onClickBack through MyRoutesActivity_ViewBinding, which searches
        // the window for the view. It must therefore run after setContentView, or the lookup
        // fails.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Both fragments are created once here, and the pager adapter hands back these same
        // instances. After a recreation the pager shows the fragments the fragment manager
        // restored instead, and instantiateItem points these fields at them. That is why the
        // View callbacks reach the fragments shown in the tabs.
        mPlacesFragment = MyRoutesPlacesFragment.newInstance();
        mItinerariesFragment = MyRoutesItinerariesFragment.newInstance();

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // These two listeners keep pager and tabs in step both ways: swiping selects the matching
        // tab, and tapping a tab scrolls the pager to that page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

    }

    @Override
    public void onMyPlacesLoaded(List<Place> places) {
        // Called by the presenter with the saved places. mPlacesFragment is either the instance
        // from onCreate or the one instantiateItem last attached for tab 0.
        mPlacesFragment.setPlaces(places);
    }

    @Override
    public void onMyItinerariesLoaded(List<Itinerary> itineraries) {
        mItinerariesFragment.setItineraries(itineraries);
    }

    @Override
    public void onMyPlacesEmpty() {
        // The empty callbacks let each fragment replace its progress view with an empty message.
        mPlacesFragment.setEmpty();
    }

    @Override
    public void onMyItinerariesEmpty() {
        mItinerariesFragment.setEmpty();
    }

    public void onItemsMoved(List<Place> places) {

        // Saves the new order off the main thread. The false result is there only because an
        // RxJava Single cannot emit null, and nothing reads it.
        Single.fromCallable(() -> {
            if(mPresenter != null)
                mPresenter.saveMyPlaces(places);
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();

    }

    public void onItemsItinerariesMoved(List<Itinerary> itineraries) {

        Single.fromCallable(() -> {
            // This is the same background save as onItemsMoved, for itineraries.
            // MyRoutesItinerariesAdapter calls it about two seconds after the last drag step.
            mPresenter.saveMyItineraries(itineraries);
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();

    }

    /**
     * Serves the two tab fragments and, through instantiateItem, keeps the activity's fragment
     * fields pointing at the instances actually attached.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // getCount is 2, so only positions 0 and 1 arrive here: 0 is places, 1 is itineraries.
            if(position == 0) {
                return mPlacesFragment;
            } else {
                return mItinerariesFragment;
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter first looks for a fragment already added to the manager for
            // this page and calls getItem only when there is none. So the object returned may not
            // be the one created in onCreate.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if(position == 0) {
                mPlacesFragment = (MyRoutesPlacesFragment) fragment;
            } else {
                mItinerariesFragment = (MyRoutesItinerariesFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed page count. Adding a tab needs a new branch in getItem and instantiateItem,
            // since both treat every non-zero position as itineraries.
            return 2;
        }
    }


    @OnClick(R.id.image_back)
    void onClickBack() {
        onBackPressed();
    }

    /**
     * Entry points for the fragments and rows: load requests and viewed-flag reads and writes all
     * go straight to the presenter.
     */
    public void loadPlaces() {
        mPresenter.loadMyPlaces();
    }

    void loadItineraries() {
        mPresenter.loadMyItineraries();
    }

    public void setViewed(int id, boolean viewed) {
        mPresenter.setViewed(id, viewed);
    }

    public boolean isViewed(int id) {
        return mPresenter.isViewed(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
