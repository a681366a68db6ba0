/*
 * Collects the settings for an AppConfig one at a time and hands them all over in a single call.
 * Each setter stores one value in a private field and returns the same builder, so calls can be
 * chained in any order. createConfig then passes every field by position to
 * AppConfig.createInstance. Fields never set keep Java defaults: false for the flags and null for
 * the domain, the language array and the default language. No setter checks its input, and the
 * builder keeps its values after createConfig, so it can be changed and used again.
 */
package com.galtarel.calixtina;

public class ConfigBuilder {

    /**
     * The thirteen flags from map_indoor down to drawer_item_info are declared first but are
     * passed last in createConfig, after wizard_show_skip, so field order here does not decide
     * argument order.
     */
    private boolean map_indoor;
    private boolean drawer_item_featured_places;
    private boolean drawer_item_places;
    private boolean drawer_item_my_routes;
    private boolean drawer_item_my_coupons;
    private boolean drawer_item_coupons;
    private boolean drawer_item_my_notifications;
    private boolean drawer_item_read_qr;
    private boolean drawer_item_itineraries;
    private boolean drawer_item_map;
    private boolean drawer_item_news;
    private boolean drawer_item_event;
    private boolean drawer_item_info;
    /**
     * Stays null until setDOMAIN is called, and createConfig then passes null through.
     */
    private String domain;
    /**
     * Holds the caller's array itself, not a copy, so changes the caller makes to that array after
     * setLANGUAGES are seen by a later createConfig.
     */
    private String[] languages;
    /**
     * Nothing ties this value to an entry of languages; any string, or null, is accepted.
     */
    private String default_lang;
    /**
     * Like every flag below, this passes false to createInstance unless its setter is called with
     * true.
     */
    private boolean has_promotions;
    private boolean has_news;
    private boolean has_events;
    private boolean has_video_intro;
    private boolean has_bluetooth;
    private boolean has_bluetooth_museum;
    private boolean has_bluetooth_live;
    private boolean has_bluetooth_notifications;
    private boolean has_about;
    private boolean home_show_horizontal_categories;
    private boolean home_show_horizontal_places;
    private boolean home_featured_show_places;
    private boolean main_activity_pick_language;
    private boolean after_pick_language_show_wizard;
    private boolean after_wizard_show_video;
    private boolean wizard_show_skip;

    /**
     * Starts with every flag false and every reference null; the setters fill in only what
     * differs.
     */
    public ConfigBuilder() {
    }

    /**
     * Every setter follows this shape: it overwrites one field, so a repeated call keeps only the
     * last value, and it returns this so the calls can be chained.
     */
    public ConfigBuilder setDOMAIN(String domain) {
        this.domain = domain;
        return this;
    }

    public ConfigBuilder setLANGUAGES(String[] languages) {
        this.languages = languages;
        return this;
    }

    public ConfigBuilder setDEFAULT_LANG(String default_lang) {
        this.default_lang = default_lang;
        return this;
    }

    public ConfigBuilder setHAS_PROMOTIONS(boolean has_promotions) {
        this.has_promotions = has_promotions;
        return this;
    }

    public ConfigBuilder setHAS_NEWS(boolean has_news) {
        this.has_news = has_news;
        return this;
    }

    public ConfigBuilder setHAS_EVENTS(boolean has_events) {
        this.has_events = has_events;
        return this;
    }

    public ConfigBuilder setHAS_VIDEO_INTRO(boolean has_video_intro) {
        this.has_video_intro = has_video_intro;
        return this;
    }

    public ConfigBuilder setHAS_BLUETOOTH(boolean has_bluetooth) {
        this.has_bluetooth = has_bluetooth;
        return this;
    }

    public ConfigBuilder setHAS_BLUETOOTH_MUSEUM(boolean has_bluetooth_museum) {
        this.has_bluetooth_museum = has_bluetooth_museum;
        return this;
    }

    public ConfigBuilder setHAS_BLUETOOTH_LIVE(boolean has_bluetooth_live) {
        this.has_bluetooth_live = has_bluetooth_live;
        return this;
    }

    public ConfigBuilder setHAS_BLUETOOTH_NOTIFICATIONS(boolean has_bluetooth_notifications) {
        this.has_bluetooth_notifications = has_bluetooth_notifications;
        return this;
    }

    public ConfigBuilder setHAS_ABOUT(boolean has_about) {
        this.has_about = has_about;
        return this;
    }

    public ConfigBuilder setHOME_SHOW_HORIZONTAL_CATEGORIES(boolean home_show_horizontal_categories) {
        this.home_show_horizontal_categories = home_show_horizontal_categories;
        return this;
    }

    public ConfigBuilder setHOME_SHOW_HORIZONTAL_PLACES(boolean home_show_horizontal_places) {
        this.home_show_horizontal_places = home_show_horizontal_places;
        return this;
    }

    public ConfigBuilder setHOME_FEATURED_SHOW_PLACES(boolean home_featured_show_places) {
        this.home_featured_show_places = home_featured_show_places;
        return this;
    }

    public ConfigBuilder setMAIN_ACTIVITY_PICK_LANGUAGE(boolean main_activity_pick_language) {
        this.main_activity_pick_language = main_activity_pick_language;
        return this;
    }

    public ConfigBuilder setAFTER_PICK_LANGUAGE_SHOW_WIZARD(boolean after_pick_language_show_wizard) {
        this.after_pick_language_show_wizard = after_pick_language_show_wizard;
        return this;
    }

    public ConfigBuilder setAFTER_WIZARD_SHOW_VIDEO(boolean after_wizard_show_video) {
        this.after_wizard_show_video = after_wizard_show_video;
        return this;
    }

    public ConfigBuilder setWIZARD_SHOW_SKIP(boolean wizard_show_skip) {
        this.wizard_show_skip = wizard_show_skip;
        return this;
    }

    public ConfigBuilder setMAP_INDOOR(boolean map_indoor) {
        this.map_indoor = map_indoor;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_FEATURED_PLACES(boolean drawer_item_featured_places) {
        this.drawer_item_featured_places = drawer_item_featured_places;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_PLACES(boolean drawer_item_places) {
        this.drawer_item_places = drawer_item_places;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_MY_ROUTES(boolean drawer_item_my_routes) {
        this.drawer_item_my_routes = drawer_item_my_routes;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_MY_COUPONS(boolean drawer_item_my_coupons) {
        this.drawer_item_my_coupons = drawer_item_my_coupons;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_COUPONS(boolean drawer_item_coupons) {
        this.drawer_item_coupons = drawer_item_coupons;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_MY_NOTIFICATIONS(boolean drawer_item_my_notifications) {
        this.drawer_item_my_notifications = drawer_item_my_notifications;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_READ_QR(boolean drawer_item_read_qr) {
        this.drawer_item_read_qr = drawer_item_read_qr;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_ITINERARIES(boolean drawer_item_itineraries) {
        this.drawer_item_itineraries = drawer_item_itineraries;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_MAP(boolean drawer_item_map) {
        this.drawer_item_map = drawer_item_map;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_NEWS(boolean drawer_item_news) {
        this.drawer_item_news = drawer_item_news;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_EVENT(boolean drawer_item_event) {
        this.drawer_item_event = drawer_item_event;
        return this;
    }

    public ConfigBuilder setDRAWER_ITEM_INFO(boolean drawer_item_info) {
        this.drawer_item_info = drawer_item_info;
        return this;
    }

    /**
     * Reads the fields at the moment of the call, so setters called afterwards affect only later
     * createConfig calls.
     */
    public AppConfig createConfig() {

        // Arguments are matched by position only, and from has_promotions on they are all
        // booleans, so swapping two here or in createInstance would still compile but send each
        // value to the wrong setting; this order must match createInstance's parameter list
        // exactly.
        return AppConfig.createInstance(
                domain,
                languages,
                default_lang,
                has_promotions,
                has_news,
                has_events,
                has_video_intro,
                has_bluetooth,
                has_bluetooth_museum,
                has_bluetooth_live,
                has_bluetooth_notifications,
                has_about,
                home_show_horizontal_categories,
                home_show_horizontal_places,
                home_featured_show_places,
                main_activity_pick_language,
                after_pick_language_show_wizard,
                after_wizard_show_video,
                wizard_show_skip,
                map_indoor,
                drawer_item_featured_places,
                drawer_item_places,
                drawer_item_my_routes,
                drawer_item_my_coupons,
                drawer_item_coupons,
                drawer_item_my_notifications,
                drawer_item_read_qr,
                drawer_item_itineraries,
                drawer_item_map,
                drawer_item_news,
                drawer_item_event,
                drawer_item_info
        );
    }

}
