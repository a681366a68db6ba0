/*
 * Home screen of the app. It hosts the toolbar, the side drawer and a fragment container, and the
 * presenter fills the drawer asynchronously through the on*Loaded callbacks. Drawer clicks either
 * swap or push fragments in the container, or launch other activities. The beacon service switches
 * must first pass the ACCESS_FINE_LOCATION check in MainActivityPermissionsDispatcher, and only
 * then post EventBus events for the services to act on. Pull-to-refresh offers to wipe local files
 * and cache and then restart the app, and choosing a language also restarts this activity.
 */
package com.galtarel.calixtina.ui.main;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.events.OnStartLiveService;
import com.galtarel.calixtina.data.events.OnStartLiveServiceOnFire;
import com.galtarel.calixtina.data.events.OnSwitchButtonServiceEvent;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.data.service.BluetoothService;
import com.galtarel.calixtina.data.service.live.BluetoothLiveService;
import com.galtarel.calixtina.data.service.liveOnFire.BluetoothLiveOnFireService;
import com.galtarel.calixtina.ui.about.AboutFragment;
import com.galtarel.calixtina.ui.base.BaseActivity;
import com.galtarel.calixtina.ui.bluewalk.BlueWalkActivity;
import com.galtarel.calixtina.ui.coupons.CouponsFragment;
import com.galtarel.calixtina.ui.events.EventsActivity;
import com.galtarel.calixtina.ui.home.ContentListFragment;
import com.galtarel.calixtina.ui.home.ContentPresenter;
import com.galtarel.calixtina.ui.indoor_map.IndoorMapActivity;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.ui.main.drawer.MainDrawer;
import com.galtarel.calixtina.ui.map.MapActivity;
import com.galtarel.calixtina.ui.mycoupons.MyCouponsActivity;
import com.galtarel.calixtina.ui.mynotifications.MyNotificationsActivity;
import com.galtarel.calixtina.ui.myroutes.MyRoutesActivity;
import com.galtarel.calixtina.ui.news.NewsActivity;
import com.galtarel.calixtina.ui.notifications.NotificationsActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.promotions.PromotionsActivity;
import com.galtarel.calixtina.ui.qr.QRActivity;
import com.galtarel.calixtina.ui.webview.WebviewActivity;
import com.galtarel.calixtina.util.AndroidUtils;
import com.galtarel.calixtina.util.Constants;
import com.galtarel.calixtina.util.SimpleLocation;

import java.io.File;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * The RuntimePermissions annotation pairs this class with MainActivityPermissionsDispatcher. That
 * companion class runs each NeedsPermission method only once the permission is held, and asks for
 * it otherwise.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, Drawer.OnDrawerItemClickListener, OnDrawerSubItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mTextToolbarTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipe;

    /**
     * Built in onCreate after injection, so it is null before that point. Other screens and
     * fragments can reach it because it is public.
     */
    public MainToolbar mMainToolbar;
    MainDrawer mDrawer;
    /**
     * Assigned only on a fresh start. After a restore from saved state it stays null, because the
     * restored fragment is never stored here.
     */
    ContentListFragment mPlacesListFragment;

    /**
     * The same plain intent serves for normal launches and for every self-restart in this class
     * (cache wipe, language change, list reload).
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Holds the chosen language code under "lang". It must be set before setDrawer, which reads it
     * to preselect the language.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getSharedPreferences("LanguagesPreferences", Context.MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        // The view is attached before any presenter call, because checkForLocationPermission and
        // getData lead to callbacks on this activity.
        mPresenter.attachView(this);
        mMainToolbar = new MainToolbar(this, mToolbar, mTextToolbarTitle);
        setDrawer();

        // A new start loads the home list as its root fragment. A restored instance gets its
        // fragments back from the saved state.
        if (savedInstanceState == null) {
            mPlacesListFragment = ContentListFragment.newInstance(ContentPresenter.ContentType.HOME, 0);
            loadRootFragment(R.id.container_for_fragments_main, mPlacesListFragment);
        }

        // Starts with a zero top margin, so the home list draws beneath the toolbar.
        setTransparentToolbar(true);
        mPresenter.checkForLocationPermission();
        getData();

        // The swipe gesture here does not reload anything. It only opens a confirmation dialog,
        // and the spinner stays visible until the user chooses an option.
        mSwipe.setOnRefreshListener(() -> new MaterialDialog.Builder(this)
                .title(R.string.dialog_title_delete_cache)
                .cancelable(false)
                .content(R.string.dialog_content_delete_cache)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Wipe app files and cache, then schedule a restart and kill the process
                        File[] files = getApplication().getFilesDir().listFiles();
                        for (File file : files) {
                            deleteRecursively(file);
                        }
                        files = getApplication().getCacheDir().listFiles();
                        for (File file : files) {
                            deleteRecursively(file);
                        }
                        Intent mStartActivity = MainActivity.getCallingIntent(MainActivity.this);
                        // Request code for the restart PendingIntent. With FLAG_CANCEL_CURRENT,
                        // any earlier pending intent under the same code is cancelled and
                        // replaced.
                        int mPendingIntentId = 123456;
                        PendingIntent mPendingIntent = PendingIntent.getActivity(MainActivity.this, mPendingIntentId, mStartActivity,
                                PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // The RTC alarm fires about 100 ms from now and relaunches MainActivity.
                        // System.exit then ends the process, so the new launch starts from the
                        // emptied storage.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancelling stops the spinner, which would otherwise keep spinning since
                        // no refresh ever finishes.
                        mSwipe.setRefreshing(false);
                    }
                })
                .show());
    }

    /**
     * A folder is emptied first, as File.delete removes only empty ones.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The return value is ignored. A file that cannot be removed stays in place and the loop
        // over its siblings goes on.
        file.delete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service switches are synced again on every resume, because the services may have
        // started or stopped while this screen was in the background.
        stateMain();
        checkServiceButton();
        // The answer comes back through onUserLogged.
        mPresenter.checkUserAuth();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only the home (hamburger) button does
        // anything, which is to open the drawer.
        if (item.getItemId() == android.R.id.home) {
            mDrawer.getDrawer().openDrawer();
        }
        return true;
    }

    private void setDrawer() {
        mDrawer = new MainDrawer(this);
        mDrawer.setSubItemListener(this);
        // fitsSystemWindows lets the drawer layout pad itself below the status bar.
        mDrawer.getDrawer().getDrawerLayout().setFitsSystemWindows(true);
        findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.getDrawer().openDrawer();
            }
        });

        mDrawer.getHeader()
                .withSpinner(AppConfig.getInstance().getLANGUAGES(),
                        preferences.getString("lang", AppConfig.getInstance().getDEFAULT_LANG()),
                        new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int id) {
                                // Each radio id maps to a single language code, so at most one
                                // selectLang call runs per check change. Ids that match none of
                                // the four are ignored.
                                if (id == R.id.cb_spain) selectLang("es");
                                if (id == R.id.cb_catalonia) selectLang("ca");
                                if (id == R.id.cb_english) selectLang("en");
                                if (id == R.id.cb_french) selectLang("fr");
                            }
                        });
    }

    /**
     * Stores the code, then changes the app's resource configuration locale. For example, "fr"
     * becomes new Locale("fr"). The activity is then finished and started again, so its views are
     * inflated with strings for the new locale.
     */
    private void selectLang(String lang) {
        preferences.edit().putString("lang", lang).apply();
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(lang)); // API 17+ only.
        res.updateConfiguration(conf, dm);
        Intent mStartActivity = MainActivity.getCallingIntent(this);
        finish();
        startActivity(mStartActivity);
    }


    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        // The drawer identifier is a long and is cast to int to match the int Constants. Ids with
        // no matching case fall through to default and do nothing.
        switch ((int) drawerItem.getIdentifier()) {
            case Constants.DRAWER_ITEM_LIST_ALL_PLACES: {
                mDrawer.getDrawer().closeDrawer();
                // The restart waits for the drawer's close callback, so the close animation
                // finishes before the activity is replaced. Finishing and restarting puts a new
                // home list in place as the root.
                mDrawer.getDrawer().setOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerSlide(View view, float v) {

                    }

                    @Override
                    public void onDrawerOpened(View view) {

                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        mMainToolbar.showFilterButton(false);
                        finish();

                        startActivity(MainActivity.getCallingIntent(MainActivity.this));
                    }
                });
                break;
            }
            case Constants.DRAWER_ITEM_MAP_ALL_PLACES: {
                mDrawer.getDrawer().closeDrawer();
                mDrawer.getDrawer().setOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerSlide(View view, float v) {

                    }

                    @Override
                    public void onDrawerOpened(View view) {

                    }

                    // The choice between the indoor map and the outdoor map depends on AppConfig.
                    // The listener is then removed so that later drawer closes do not open the map
                    // again.
                    @Override
                    public void onDrawerClosed(View view) {
                        if (AppConfig.getInstance().isMAP_INDOOR()) {
                            startActivity(IndoorMapActivity.getCallingIntent(MainActivity.this));
                        } else {
                            startActivity(MapActivity.getCallingIntent(MainActivity.this));
                        }
                        mDrawer.getDrawer().setOnDrawerListener(null);
                    }
                });
                break;
            }
            case Constants.DRAWER_ITEM_COUPONS_SHOW_ALL: {
                mDrawer.getDrawer().closeDrawer();
                // Coupons and About replace the container's root fragment, and the toolbar goes
                // back to transparent with the filter button hidden.
                loadRootFragment(R.id.container_for_fragments_main, CouponsFragment.newInstance(), false, false);
                setTransparentToolbar(true);
                mMainToolbar.showFilterButton(false);
                break;
            }
            case Constants.DRAWER_ITEM_ABOUT: {
                mDrawer.getDrawer().closeDrawer();
                loadRootFragment(R.id.container_for_fragments_main, AboutFragment.newInstance(), false, false);
                setTransparentToolbar(true);
                mMainToolbar.showFilterButton(false);
                break;
            }
            case Constants.DRAWER_ITEM_NEWS: {
                startActivity(NewsActivity.getCallingIntent(this));
                break;
            }
            case Constants.DRAWER_ITEM_EVENTS: {
                startActivity(EventsActivity.getCallingIntent(this));
                break;
            }
            case Constants.DRAWER_ITEM_NOTIFICATIONS: {
                startActivity(NotificationsActivity.getCallingIntent(this));
                break;
            }
            case Constants.DRAWER_ITEM_INFO: {
                startActivity(WebviewActivity.getCallingIntent(this, this.getString(R.string.url_info)));
                break;
            }
            case Constants.DRAWER_ITEM_MY_ROUTES: {
                startActivity(MyRoutesActivity.getCallingIntent(this));
                break;
            }
            case Constants.DRAWER_BLUEWALK: {
                // Goes through the dispatcher, so BlueWalkActivity opens only once
                // ACCESS_FINE_LOCATION is granted.
                MainActivityPermissionsDispatcher.startWalkWithPermissionCheck(this);
                break;
            }
            case Constants.DRAWER_ITEM_MY_NOTIFICATIONS: {
                startActivity(MyNotificationsActivity.getCallingIntent(this));
                break;
            }

            case Constants.DRAWER_ITEM_QR: {
                startActivity(QRActivity.getCallingIntent(this));
                break;
            }

            case Constants.DRAWER_ITEM_MY_COUPONS: {
                startActivity(MyCouponsActivity.getCallingIntent(this));
                break;
            }

            case Constants.DRAWER_ITEM_PROMOTIONS: {
                startActivity(PromotionsActivity.getCallingIntent(this));
                break;
            }

            default: {
                break;
            }


        }
        // Every click is reported as consumed, whether or not a case matched.
        return true;
    }

    /**
     * Dependency injection hook for BaseActivity. It uses the same component call as onCreate.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * This callback and the two after it fill a drawer section and clear the loading flag that was
     * set by the matching load method.
     */
    @Override
    public void onCategoriesLoaded(List<Category> categories) {
        mDrawer.setCategories(categories);
        mDrawer.setLoadingCategories(false);
    }

    @Override
    public void onItinerariesLoaded(List<Itinerary> itineraries) {
        mDrawer.setItineraries(itineraries);
        mDrawer.setLoadingItineraries(false);
    }

    @Override
    public void onFeaturedPlacesLoaded(List<Place> places) {
        mDrawer.setFeaturedPlaces(places);
        mDrawer.setLoadingFeaturedPlaces(false);
    }

    /**
     * Each location fix is passed back to the presenter to be stored as the last known position.
     */
    @Override
    public void onLocationUpdate(Location location) {
        mPresenter.saveLastLocation(location);
    }

    @Override
    public void onAddressUpdate(Address address) {
        Timber.i("on address updated:" + SimpleLocation.getAddressText(address));
    }

    @Override
    public void onLocationSettingsUnsuccessful() {
        Timber.e("on location settings unsuccessful");
    }

    /**
     * Location updates begin only after the permission check started in onCreate succeeds. The
     * denied and never-ask cases only log.
     */
    @Override
    public void onPermissionLocationGranted() {
        Timber.i("on permission location ok");
        mPresenter.startLocationRefresh();
    }

    @Override
    public void onPermissionLocationDenied() {
        Timber.i("show dialog permission denied");
    }

    @Override
    public void onPermissionLocationNeverAsk() {
        Timber.i(" permission locatioon denied for ever");
    }

    @Override
    public void onUserLogged(boolean logged) {
        // A false value leaves the drawer unchanged, so a notifications button that is already
        // shown is not hidden here.
        if (logged) {
            mDrawer.showButtonNotifications();
        }
    }

    /**
     * Only the drawer sections enabled in AppConfig are requested, and sections that are disabled
     * keep no loading state.
     */
    private void getData() {
        if (AppConfig.getInstance().isDRAWER_ITEM_PLACES()) {
            loadCategories();
        }

        if (AppConfig.getInstance().isDRAWER_ITEM_ITINERARIES()) {
            loadItineraries();
        }

        if (AppConfig.getInstance().isDRAWER_ITEM_FEATURED_PLACES()) {
            loadFeaturedPlaces();
        }
    }


    /**
     * The loading indicator is switched on before the request, and onCategoriesLoaded switches it
     * off. The two methods below follow the same pairing.
     */
    private void loadCategories() {
        mDrawer.setLoadingCategories(true);
        mPresenter.getCategoriesPlaces();
    }

    private void loadItineraries() {
        mDrawer.setLoadingItineraries(true);
        mPresenter.getItineraries();
    }

    private void loadFeaturedPlaces() {
        mDrawer.setLoadingFeaturedPlaces(true);
        mPresenter.getFeaturedPlaces();
    }

    /**
     * The time of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long TOUCH_TIME = 0;

    private static final long WAIT_TIME = 2000L;

    @Override
    public void onBackPressedSupport() {
        // With more than one back-stack entry, such as a category list pushed over the home list,
        // Back pops that fragment. Otherwise it applies the double-press-to-exit rule.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // For example, a press at 10000 ms shows the toast, and a second press at 11500 ms
            // (1500 < 2000) finishes the activity. A second press at 12500 ms instead resets the
            // time and shows the toast again.
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                finish();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                Toast.makeText(this, getString(R.string.press_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragment changes made through start and pop slide horizontally.
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onClickPlaceWithCategory(int categoryId) {
        setTransparentToolbar(true);
        // start pushes the list onto the fragment stack, so Back returns to the previous list
        // rather than exiting.
        start(ContentListFragment.newInstance(ContentPresenter.ContentType.PLACES_FROM_CATEGORY, categoryId));
        mDrawer.getDrawer().closeDrawer();
    }

    @Override
    public void onClickItineraryWithId(int itineraryId) {
        setTransparentToolbar(true);
        // The SHOW_ALL constant acts as a flag that opens the full itinerary list in this
        // activity. Any other id opens that single itinerary in its own activity.
        if (itineraryId == Constants.DRAWER_ITEM_ITINERARY_SHOW_ALL) {
            start(ContentListFragment.newInstance(ContentPresenter.ContentType.ITINERARIES_ALL, itineraryId));
        } else {
            startActivity(ItineraryActivity.getCallingIntent(this, itineraryId));
        }
        mDrawer.getDrawer().closeDrawer();
    }

    @Override
    public void onClickPlaceWithId(int placeId) {
        startActivity(PlaceActivity.getCallingIntent(this, placeId));
        mDrawer.getDrawer().closeDrawer();
    }

    /**
     * When transparent, the container has no top margin and its content scrolls under the toolbar.
     * Otherwise the top margin equals the toolbar's layout height, so content starts below it.
     */
    public void setTransparentToolbar(boolean transparent) {
        mMainToolbar.setTransparent(transparent);
        if (transparent) {
            AndroidUtils.setMargins(findViewById(R.id.container_for_fragments_main), 0, 0, 0, 0);
        } else {
            AndroidUtils.setMargins(findViewById(R.id.container_for_fragments_main), 0, mToolbar.getLayoutParams().height, 0, 0);
        }
    }


    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void callServiceBluetooth(boolean isChecked) {

        // The main beacon service event is always posted with the new state.
        EventBus.getDefault().post(new OnSwitchButtonServiceEvent(isChecked));

        // Turning the main service off also posts stop events for both live services and unchecks
        // their switches, so neither stays on without the main service.
        if (!isChecked) {
            EventBus.getDefault().post(new OnStartLiveService(isChecked));
            EventBus.getDefault().post(new OnStartLiveServiceOnFire(isChecked));
            mDrawer.enableToggleServiceLiveService(false);
            mDrawer.enableToggleServiceLiveOnFireService(false);
        }

    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void callServiceBluetoothLive(boolean isChecked) {
        // Turning a live mode on goes through startLive, which also switches the main service on.
        // Turning it off stops only the live service and leaves the main one running.
        if (isChecked) {
            startLive();
        } else {
            EventBus.getDefault().post(new OnStartLiveService(isChecked));
        }
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void callServiceBluetoothLiveOnFire(boolean isChecked) {
        // Mirrors callServiceBluetoothLive for the on-fire live service.
        if (isChecked) {
            startLiveOnFire();
        } else {
            EventBus.getDefault().post(new OnStartLiveServiceOnFire(isChecked));
        }
    }

    /**
     * The three switch handlers that follow route through the dispatcher, so the matching
     * callService method runs only after ACCESS_FINE_LOCATION is granted.
     */
    public void onSwitchBeaconService(boolean isChecked) {
        MainActivityPermissionsDispatcher.callServiceBluetoothWithPermissionCheck(this, isChecked);
    }

    public void onSwitchBeaconServiceLive(boolean isChecked) {
        MainActivityPermissionsDispatcher.callServiceBluetoothLiveWithPermissionCheck(this, isChecked);
    }

    public void onSwitchBeaconServiceLiveOnFire(boolean isChecked) {
        MainActivityPermissionsDispatcher.callServiceBluetoothLiveOnFireWithPermissionCheck(this, isChecked);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed to the dispatcher, which either resumes the pending NeedsPermission
        // call or runs the denied or never-ask handler below.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs when any of the location-gated requests is refused. The main service switch goes back
     * to off so it does not show a service that never started.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void showDeniedForBluetooth() {
        mDrawer.enableToggleService(false);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void showNeverAskForBluetooth() {
        mDrawer.enableToggleService(false);
    }


    private void checkServiceButton() {
        // Each switch first mirrors whether its service is running right now.
        mDrawer.enableToggleService(BluetoothService.isRunning(this));
        mDrawer.enableToggleServiceLiveService(BluetoothLiveService.isRunning(this));
        mDrawer.enableToggleServiceLiveOnFireService(BluetoothLiveOnFireService.isRunning(this));

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the device has no adapter, Bluetooth is turned off, or the Bluetooth feature is
        // missing, the main switch is forced off. A main service that is still running is then
        // told to stop. The live switches keep the state set just above.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled() || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            mDrawer.enableToggleService(false);
            if (BluetoothService.isRunning(this)) {
                EventBus.getDefault().post(new OnSwitchButtonServiceEvent(false));
            }
        }
    }


    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void startWalk() {
        startActivity(BlueWalkActivity.getCallingIntent(this));
    }


    /**
     * The main switch and service are turned on before the live event is posted, so the live mode
     * always has the main service event ahead of it.
     */
    public void startLive() {
        mDrawer.enableToggleService(true);
        EventBus.getDefault().post(new OnSwitchButtonServiceEvent(true));
        EventBus.getDefault().post(new OnStartLiveService(true));
    }

    /**
     * Works the same way as startLive, but for the on-fire live service.
     */
    public void startLiveOnFire() {
        mDrawer.enableToggleService(true);
        EventBus.getDefault().post(new OnSwitchButtonServiceEvent(true));
        EventBus.getDefault().post(new OnStartLiveServiceOnFire(true));
    }


}
