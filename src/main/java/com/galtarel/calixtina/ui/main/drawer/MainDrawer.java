/*
 * Builds and manages the app's side navigation drawer for a MainActivity, using the MaterialDrawer
 * library. The constructor builds the header, the expandable groups, the switch items and the
 * flag-gated entries from AppConfig, then calls build(). After that the activity fills the
 * expandable groups through setCategories, setItineraries and setFeaturedPlaces, toggles their
 * loading spinners, and syncs the switch states. Clicks on top-level items go to the activity.
 * Clicks on sub-items go to the OnDrawerSubItemClickListener given through setSubItemListener, so
 * that listener must be set before any sub-item can be clicked.
 */
package com.galtarel.calixtina.ui.main.drawer;

import android.graphics.Color;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.SwitchDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.Category;
import com.galtarel.calixtina.data.model.Itinerary;
import com.galtarel.calixtina.data.model.Place;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.main.OnDrawerSubItemClickListener;
import com.galtarel.calixtina.util.AlerterUtil;
import com.galtarel.calixtina.util.Constants;

import java.util.List;

/**
 * Wraps one Drawer and its AccountHeader. It keeps references to the items whose contents or state
 * change after build, so they can be changed and redrawn later.
 */
public class MainDrawer {

    /**
     * Built in initHeader before the DrawerBuilder is created, because the builder attaches it
     * with withAccountHeader.
     */
    private AccountHeader mHeader;
    /**
     * Stays null until builder.build() runs at the end of initDrawer. Every update method
     * dereferences it, which the constructor makes safe by building the drawer immediately.
     */
    private Drawer mDrawer = null;
    private MainActivity mActivity;
    /**
     * These three expandable groups are created empty and get their sub-items later from the set*
     * list methods.
     */
    private ExpandableDrawerItem mCategoriesItem;
    private ExpandableDrawerItem mItinerariesItem;
    private ExpandableDrawerItem mFeaturedPlacesItem;
    /**
     * Public so callers outside this class can reach these switches. Each switch forwards its new
     * checked state to a MainActivity beacon-service method.
     */
    public SwitchDrawerItem mBtnToggleBluetooth;
    public SwitchDrawerItem mBtnToggleLiveBeacons;
    public SwitchDrawerItem mBtnToggleLiveBeaconsAutoFire;
    /**
     * Built with the other items but not added by the builder. It only appears when
     * showButtonNotifications inserts it.
     */
    PrimaryDrawerItem mNotificationItem;

    /**
     * Null until setSubItemListener is called. The sub-item click lambdas read it only when a
     * click happens.
     */
    OnDrawerSubItemClickListener mSubItemListener;

    /**
     * Builds the whole drawer synchronously, so getDrawer and the update methods can be used as
     * soon as construction returns.
     */
    public MainDrawer(MainActivity activity) {
        mActivity = activity;
        initDrawer();
    }

    public Drawer getDrawer() {
        return mDrawer;
    }

    public AccountHeader getHeader() {
        return mHeader;
    }

    /**
     * The order of setup matters: the header is created first, then the reusable items and their
     * listeners, then the builder and its entries, then build(), and last the itinerary "show all"
     * sub-item.
     */
    private void initDrawer() {
        initHeader();
        // Holds the identifier that showButtonNotifications uses to remove an earlier copy before
        // adding this item again.
        mNotificationItem = new  PrimaryDrawerItem()
                .withIdentifier(Constants.DRAWER_ITEM_NOTIFICATIONS)
                .withIcon (R.drawable.ic_notifications)
                .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                .withIconColor(ContextCompat.getColor(mActivity, R.color.grey_dark))
                .withSelectable(false).withName(mActivity.getString(R.string.drawer_item_notifications));
        // The identifier is a literal here, unlike its siblings, which take theirs from Constants.
        mCategoriesItem = new ExpandableDrawerItem().withIcon(R.drawable.ic_place)
                .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                .withName(mActivity.getString(R.string.drawer_item_places))
                .withIdentifier(19L)
                .withSelectable(false);
        mFeaturedPlacesItem = new ExpandableDrawerItem().withIcon(R.drawable.ic_place)
                .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                .withName(mActivity.getString(R.string.home_drawer_places))
                .withIdentifier(Constants.DRAWER_ITEM_FEATURED_PLACES)
                .withSelectable(false);
        
        mItinerariesItem = new ExpandableDrawerItem().withIcon(R.drawable.ic_place)
                .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                .withName(mActivity.getString(R.string.drawer_item_itineraries))
                .withIdentifier(Constants.DRAWER_ITEM_ITINERARY)
                .withSelectable(false);

        // The three switch items are non-selectable. Toggling them flips the switch without
        // marking the row as the selected entry.
        mBtnToggleLiveBeacons = new SwitchDrawerItem().withIdentifier(Constants.DRAWER_ITEM_BLUETOOTH_LIVE)
                .withIcon(R.drawable.alerter_ic_notifications)
                .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                .withIconColor(ContextCompat.getColor(mActivity, R.color.grey_dark))
                .withSelectable(false).withName(mActivity.getString(R.string.notifications));
        mBtnToggleLiveBeaconsAutoFire = new SwitchDrawerItem().withIdentifier(Constants.DRAWER_ITEM_BLUETOOTH_LIVE_AUTO_FIRE)
            .withIcon(R.drawable.ic_wb_iridescent)
            .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
            .withIconColor(ContextCompat.getColor(mActivity, R.color.grey_dark))
            .withSelectable(false).withName(mActivity.getString(R.string.live_mode));
        mBtnToggleBluetooth = new SwitchDrawerItem().withIdentifier(Constants.DRAWER_ITEM_BLUETOOTH)
                .withIcon(R.drawable.ic_bluetooth)
                .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                .withIconColor(ContextCompat.getColor(mActivity, R.color.grey_dark))
                .withSelectable(false).withName(mActivity.getString(R.string.drawer_item_bluetooth));



        // Enabling the beacon service needs confirmation from a dialog, but disabling it takes
        // effect at once.
        mBtnToggleBluetooth.withOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new MaterialDialog.Builder(mActivity)
                            .title(R.string.dialog_title_service_bluetooth)
                            .content(R.string.dialog_content_service_bluetooth)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    // The service is switched on only from the positive-button
                                    // callback. Dismissing the dialog any other way makes no
                                    // onSwitchBeaconService call.
                                    mActivity.onSwitchBeaconService(true);
                                }
                            }).positiveText(R.string.enable).show();
                } else {
                    // isChecked is always false in this branch, so the service is switched off.
                    mActivity.onSwitchBeaconService(isChecked);
                }
            }
        });

        mBtnToggleLiveBeacons.withOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (IDrawerItem drawerItem, CompoundButton buttonView,
                                          boolean isChecked) {
                // The alert is shown only when the switch turns on. The new state is forwarded in
                // both directions.
                if (isChecked) {
                    AlerterUtil.notifyOnLiveModEnabled(mActivity);
                }
                mActivity.onSwitchBeaconServiceLive(isChecked);
            }
        });

        // Passes the checked state through unchanged, with no dialog or alert.
        mBtnToggleLiveBeaconsAutoFire.withOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (IDrawerItem drawerItem, CompoundButton buttonView,
                                          boolean isChecked) {

                mActivity.onSwitchBeaconServiceLiveOnFire (isChecked);
            }
        });



        // The "all places" entry is always the first item, whatever the config flags say. Any item
        // without its own click listener is reported to the activity, which tells items apart by
        // their identifiers.
        DrawerBuilder builder = new DrawerBuilder()
                    .withActivity(mActivity)
                    .withInnerShadow(true)
                    .withAccountHeader(mHeader).addDrawerItems(
                            new PrimaryDrawerItem().withIdentifier(Constants.DRAWER_ITEM_LIST_ALL_PLACES)
                                    .withIcon(R.drawable.ic_all)
                                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                                    .withName(mActivity.getString(R.string.drawer_item_all)))
                    .withOnDrawerItemClickListener(mActivity);


        // This call order sets the order of the entries in the drawer. Each helper adds its entry
        // only when its AppConfig flag is on, so a disabled feature leaves no gap.
        setPlacesItem (builder);
        setFeaturedPlacesItem(builder);
        setMyRoutesItem (builder);
        setCouponsItem (builder);
        setMyNotificationsItem (builder);
        setItinerariesItem (builder);
        setQrItem (builder);
        setNewsItem(builder);
        setMapItem (builder);
        setPromotionsItem (builder);
        setEventsItem (builder);
        setBluetoothItems (builder);
        setAboutItem (builder);
        setInfoItem (builder);



        // From this point mDrawer is non-null, and the public update methods can call updateItem,
        // addItem and removeItem on it.
        mDrawer = builder.build();

        // Added after build, so the "show all" sub-item sits in the itineraries group before any
        // itineraries from setItineraries.
        mItinerariesItem.withSubItems(
                new SecondaryDrawerItem().withName(mActivity.getString(R.string.show_all))
                        .withLevel(2)
                        .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                        .withOnDrawerItemClickListener((view, position, drawerItem) -> {
            // Choosing "show all" sets a transparent toolbar, while choosing a single itinerary or
            // category sets it back to non-transparent.
            mActivity.setTransparentToolbar(true);
            // -1 requests the full itinerary list
            mSubItemListener.onClickItineraryWithId (Constants.DRAWER_ITEM_ITINERARY_SHOW_ALL);
            // Returning true marks the click as consumed, so the library skips its default
            // handling for this sub-item.
            return true;
        }));
    }

    /**
     * The same mCategoriesItem instance is added here and later gets sub-items and loading
     * updates. Because the builder holds that reference, those changes reach the visible entry.
     */
    private void setPlacesItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isDRAWER_ITEM_PLACES()) {
            builder.addDrawerItems(mCategoriesItem);
        }
    }

    private void setFeaturedPlacesItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isDRAWER_ITEM_FEATURED_PLACES()) {
            builder.addDrawerItems(mFeaturedPlacesItem);
        }
    }
    /**
     * The two coupon entries are checked independently, so the drawer can show neither, one or
     * both.
     */
    private void setCouponsItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isDRAWER_ITEM_MY_COUPONS()) {
            builder.addDrawerItems(new PrimaryDrawerItem().withIdentifier(Constants.DRAWER_ITEM_MY_COUPONS)
                    .withIcon(R.drawable.ic_coupon).withSelectable(false)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withName(mActivity.getString(R.string.drawer_item_my_coupons)));
        }
        // Shares the coupon icon with the entry above, but has its own identifier, so the activity
        // can tell the two apart.
        if (AppConfig.getInstance().isDRAWER_ITEM_COUPONS()) {
            builder.addDrawerItems(new PrimaryDrawerItem().withIdentifier(Constants.DRAWER_ITEM_COUPONS_SHOW_ALL)
                    .withIcon(R.drawable.ic_coupon).withSelectable(false)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withName(mActivity.getString(R.string.drawer_item_coupons)));
        }
    }
    private void setMyRoutesItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isDRAWER_ITEM_MY_ROUTES()) {
            builder.addDrawerItems(new PrimaryDrawerItem().withIdentifier(Constants.DRAWER_ITEM_MY_ROUTES)
                    .withIcon(R.drawable.ic_favorite_black_24dp).withSelectable(false)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withName(mActivity.getString(R.string.drawer_item_my_routes)));
        }
    }

    private void setMyNotificationsItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isDRAWER_ITEM_MY_NOTIFICATIONS()) {
            builder.addDrawerItems(new PrimaryDrawerItem().withIdentifier(Constants.DRAWER_ITEM_MY_NOTIFICATIONS)
                    .withIcon(R.drawable.alerter_ic_notifications).withSelectable(false)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withName(mActivity.getString(R.string.drawer_item_my_notifications)));
        }
    }

    /**
     * Added last in initDrawer's sequence, so when enabled it is the bottom entry built by the
     * builder.
     */
    private void setInfoItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isDRAWER_ITEM_INFO()) {
            builder.addDrawerItems(new PrimaryDrawerItem().withIdentifier(Constants.DRAWER_ITEM_INFO)
                    .withIcon(R.drawable.ic_info).withSelectable(false)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withName(mActivity.getString(R.string.drawer_item_info)));
        }
    }

    private void setQrItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isDRAWER_ITEM_READ_QR()) {
            builder.addDrawerItems(new PrimaryDrawerItem().withIdentifier(Constants.DRAWER_ITEM_QR)
                    .withIcon(R.drawable.ic_qr).withSelectable(false)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withName(mActivity.getString(R.string.read_qr)));
        }
    }

    private void setMapItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isDRAWER_ITEM_MAP()) {
            builder.addDrawerItems(
                    new PrimaryDrawerItem().withIdentifier(Constants.DRAWER_ITEM_MAP_ALL_PLACES)
                            .withIcon(R.drawable.ic_map)
                            .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                            .withSelectable(false)
                            .withIconColor(ContextCompat.getColor(mActivity, R.color.grey_dark)).withName(mActivity.getString(R.string.drawer_item_map)));
        }
    }

    private void setItinerariesItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isDRAWER_ITEM_ITINERARIES()) {
            // Replaces the icon set in initDrawer with the route icon, but only when the group is
            // actually shown.
            builder.addDrawerItems(mItinerariesItem.withIcon(R.drawable.ic_route));
        }
    }

    /**
     * A fixed 100 dp header that shows only an image, with no accounts or profiles.
     */
    private void initHeader() {
        mHeader = new AccountHeaderBuilder()
                .withActivity(mActivity)
                .withHeightDp(100)
                .withImage(R.drawable.header_drawer, 0, 0, 0, 0)
                .build();
    }

    /**
     * Adds one level-2 sub-item per category and clears nothing first. An empty list adds nothing.
     */
    public void setCategories(List<Category> categories) {
        for (Category category : categories) {
            mCategoriesItem.withSubItems(
                    new SecondaryDrawerItem().withName(category.getName())
                            .withLevel(2)
                            .withIdentifier(category.getId())
                            .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                                mActivity.setTransparentToolbar(false);
                                // Reads the id back from the clicked item instead of capturing it
                                // from the loop, then narrows the long identifier to int for the
                                // listener.
                                mSubItemListener.onClickPlaceWithCategory((int) drawerItem.getIdentifier());
                                return true;
                            })
            );
        }
    }

    /**
     * Sets the flag first, then calls updateItem so the drawer redraws the group with or without
     * its loading state.
     */
    public void setLoadingCategories (boolean isLoading) {
        mCategoriesItem.setIsLoading (isLoading);
        mDrawer.updateItem(mCategoriesItem);
    }

    public void setLoadingFeaturedPlaces (boolean isLoading) {
        mFeaturedPlacesItem.setIsLoading (isLoading);
        mDrawer.updateItem(mFeaturedPlacesItem);
    }

    /**
     * Works like setCategories, but for itineraries. These entries follow the "show all" sub-item
     * already added in initDrawer.
     */
    public void setItineraries  (List<Itinerary> itineraries) {
        for (Itinerary itinerary : itineraries) {
            mItinerariesItem.withSubItems(
                    new SecondaryDrawerItem().withName(itinerary.getTitle())
                            .withLevel(2)
                            .withIdentifier(itinerary.getId())
                            .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                                mActivity.setTransparentToolbar(false);
                                mSubItemListener.onClickItineraryWithId((int) drawerItem.getIdentifier());
                                return true;
                            })
            );
        }
    }

    /**
     * Unlike categories and itineraries, featured places leave the toolbar transparency as it is
     * when clicked.
     */
    public void setFeaturedPlaces  (List<Place> places) {
        for (Place place: places) {
            mFeaturedPlacesItem.withSubItems(
                    new SecondaryDrawerItem().withName(place.getTitle())
                            .withLevel(2).withIdentifier(place.getId())
                            .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                // The place id is read from the clicked item's identifier, which was set from
                // place.getId() above.
                mSubItemListener.onClickPlaceWithId((int) drawerItem.getIdentifier());
                return true;
            }));
        }
    }

    public void setLoadingItineraries (boolean isLoading) {
        mItinerariesItem.setIsLoading (isLoading);
        mDrawer.updateItem(mItinerariesItem);
    }

    /**
     * Must be called before any sub-item is clicked, because every sub-item lambda calls this
     * listener.
     */
    public void setSubItemListener(OnDrawerSubItemClickListener mSubItemListener) {
        this.mSubItemListener = mSubItemListener;
    }

    /**
     * Syncs the switch with the real service state by setting the checked flag and redrawing the
     * item.
     */
    public void enableToggleService (boolean isEnabled) {

        mBtnToggleBluetooth.withChecked(isEnabled);
        mDrawer.updateItem(mBtnToggleBluetooth);
    }

    public void enableToggleServiceLiveService (boolean isEnabled) {

        mBtnToggleLiveBeacons.withChecked(isEnabled);
        mDrawer.updateItem(mBtnToggleLiveBeacons);
    }
    public void enableToggleServiceLiveOnFireService (boolean isEnabled) {

        mBtnToggleLiveBeaconsAutoFire.withChecked(isEnabled);
        mDrawer.updateItem(mBtnToggleLiveBeaconsAutoFire);
    }

    /**
     * Removing by identifier first means repeated calls leave at most one notifications item in
     * the drawer.
     */
    public void showButtonNotifications () {
        mDrawer.removeItem (Constants.DRAWER_ITEM_NOTIFICATIONS);
        // addItem puts the item after the entries built into the drawer.
        mDrawer.addItem(mNotificationItem);
        // Redraws the item right after it is inserted.
        mDrawer.updateItem(mNotificationItem);
    }

    /**
     * Gated by the promotions flag, like the other optional entries added through the builder.
     */
    private void setPromotionsItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isHAS_PROMOTIONS()) {
            builder.addDrawerItems(
                    new  PrimaryDrawerItem()
                            .withIdentifier(Constants.DRAWER_ITEM_PROMOTIONS)
                            .withIcon (R.drawable.ic_promotions)
                            .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                            .withIconColor(ContextCompat.getColor(mActivity, R.color.grey_dark))
                            .withSelectable(false)
                            .withName(mActivity.getString(R.string.drawer_item_promotions)));
        }
    }

    private void setNewsItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isHAS_NEWS()) {
            builder.addDrawerItems(new  PrimaryDrawerItem()
                    .withIdentifier(Constants.DRAWER_ITEM_NEWS)
                    .withIcon (R.drawable.ic_whatshot)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withIconColor(ContextCompat.getColor(mActivity, R.color.grey_dark))
                    .withSelectable(false)
                    .withName(mActivity.getString(R.string.drawer_item_news)));
        }
    }

    private void setEventsItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isHAS_EVENTS()) {
            builder.addDrawerItems(new  PrimaryDrawerItem()
                    .withIdentifier(Constants.DRAWER_ITEM_EVENTS)
                    .withIcon (R.drawable.ic_event)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withIconColor(ContextCompat.getColor(mActivity, R.color.grey_dark))
                    .withSelectable(false)
                    .withName(mActivity.getString(R.string.drawer_item_events)));
        }
    }

    /**
     * Adds nothing at all, not even the section title or the divider, when Bluetooth is turned off
     * in AppConfig.
     */
    private void setBluetoothItems (DrawerBuilder builder) {
        if (!AppConfig.getInstance().isHAS_BLUETOOTH()) {
            return;
        }

        // section title in opaque black
        builder.addDrawerItems(new SectionDrawerItem().withName("Bluetooth").withTextColor(Color.BLACK));
        // Inside the section the order is: auto-fire switch, museum-mode entry, notifications
        // switch, then a closing divider. Each of the three has its own flag.
        if (AppConfig.getInstance().isHAS_BLUETOOTH_LIVE()) {
            builder.addDrawerItems(mBtnToggleLiveBeaconsAutoFire);
        }

        if (AppConfig.getInstance().isHAS_BLUETOOTH_MUSEUM()) {
            // A plain entry with no switch, so clicks on it go to the activity's drawer listener.
            builder.addDrawerItems(new  PrimaryDrawerItem()
                    .withIdentifier(Constants.DRAWER_BLUEWALK)
                    .withIcon (R.drawable.ic_web_black)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withSelectable(false).withName(mActivity.getString(R.string.museum_mode)));
        }

        // The switch named mBtnToggleLiveBeacons is gated by the notifications flag, not the live
        // flag, and is labelled with the notifications string.
        if (AppConfig.getInstance().isHAS_BLUETOOTH_NOTIFICATIONS()) {
            builder.addDrawerItems(mBtnToggleLiveBeacons);
        }

        // Always added when the section is shown, to separate it from the entries that follow.
        builder.addDrawerItems(new DividerDrawerItem());
    }

    /**
     * The about entry, like the "all places" entry, has no withSelectable(false), so it can stay
     * marked as the selected item after a click.
     */
    private void setAboutItem (DrawerBuilder builder) {
        if (AppConfig.getInstance().isHAS_ABOUT()) {
            builder.addDrawerItems(new  PrimaryDrawerItem()
                    .withIdentifier(Constants.DRAWER_ITEM_ABOUT)
                    .withIcon (R.drawable.ic_info_outline)
                    .withSelectedIconColor(ContextCompat.getColor(mActivity, R.color.primary))
                    .withIconColor(ContextCompat.getColor(mActivity, R.color.grey_dark))
                    .withName(mActivity.getString(R.string.drawer_item_about)));
        }
    }

}
