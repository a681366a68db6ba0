/*
 * Holds one process-wide set of app settings: a domain, a list of language codes, a default
 * language and a series of on/off switches. createInstance builds the single shared object from
 * its arguments on the first call and returns that same object on every later call. getInstance
 * only reads it back, so createInstance has to run before any reader, or getInstance returns null.
 * There are no setters, so once built the values stay fixed, apart from the language array, which
 * is handed out by reference.
 */
package com.galtarel.calixtina;

public class AppConfig {

    /**
     * The shared object, set once by createInstance; it stays null until that call, and nothing
     * here resets it.
     */
    private static AppConfig instance;

   /* ### General ### */
    private String DOMAIN = "";
    /**
     * Field defaults such as this list take effect only through the no-argument constructor; the
     * full constructor overwrites every field, so an object made by createInstance carries only
     * the values passed in.
     */
    private String[] LANGUAGES = new String[]{"ca","en","fr","es"};
    /**
     * Not checked against LANGUAGES, so a default code missing from that list is kept as given.
     */
    private String DEFAULT_LANG = "ca";
    private boolean HAS_PROMOTIONS = false;
    private boolean HAS_NEWS = true;
    private boolean HAS_EVENTS = true;
    private boolean HAS_VIDEO_INTRO = true;
    /**
     * Each Bluetooth sub-switch below is stored on its own; nothing here clears them when
     * HAS_BLUETOOTH is false, so any link between them is left to the code that reads them.
     */
    private boolean HAS_BLUETOOTH = false;
    private boolean HAS_BLUETOOTH_MUSEUM = false;
    private boolean HAS_BLUETOOTH_LIVE = false;
    private boolean HAS_BLUETOOTH_NOTIFICATIONS = false;
    private boolean HAS_ABOUT = true;
    private boolean HOME_SHOW_HORIZONTAL_CATEGORIES = false;
    private boolean HOME_SHOW_HORIZONTAL_PLACES = true;
    private boolean HOME_FEATURED_SHOW_PLACES = false;
    private boolean MAIN_ACTIVITY_PICK_LANGUAGE = true;
    private boolean AFTER_PICK_LANGUAGE_SHOW_WIZARD = true;
    private boolean AFTER_WIZARD_SHOW_VIDEO = true;
    private boolean WIZARD_SHOW_SKIP = true;
    private boolean MAP_INDOOR = true;
    private boolean DRAWER_ITEM_FEATURED_PLACES = true;
    private boolean DRAWER_ITEM_PLACES = false;
    private boolean DRAWER_ITEM_MY_ROUTES = false;
    private boolean DRAWER_ITEM_MY_COUPONS = false;
    private boolean DRAWER_ITEM_COUPONS = false;
    private boolean DRAWER_ITEM_MY_NOTIFICATIONS = false;
    private boolean DRAWER_ITEM_READ_QR = false;
    private boolean DRAWER_ITEM_ITINERARIES = true;
    private boolean DRAWER_ITEM_MAP = true;
    private boolean DRAWER_ITEM_NEWS = true;
    private boolean DRAWER_ITEM_EVENT = true;
    private boolean DRAWER_ITEM_INFO = true;

    /**
     * Keeps the field defaults above; being private, it can only be called from inside this class.
     */
    private AppConfig() {
    }

    /**
     * Takes every setting by position, and most parameters are booleans, so a swapped pair here or
     * in the call inside createInstance still compiles and silently moves one setting's value into
     * another's field.
     */
    private AppConfig(String DOMAIN, String[] LANGUAGES, String DEFAULT_LANG,
                      boolean HAS_PROMOTIONS, boolean HAS_NEWS, boolean HAS_EVENTS,
                      boolean HAS_VIDEO_INTRO, boolean HAS_BLUETOOTH,boolean HAS_BLUETOOTH_MUSEUM,boolean HAS_BLUETOOTH_LIVE,boolean HAS_BLUETOOTH_NOTIFICATIONS, boolean HAS_ABOUT,
                      boolean HOME_SHOW_HORIZONTAL_CATEGORIES, boolean HOME_SHOW_HORIZONTAL_PLACES,
                      boolean HOME_FEATURED_SHOW_PLACES, boolean MAIN_ACTIVITY_PICK_LANGUAGE,
                      boolean AFTER_PICK_LANGUAGE_SHOW_WIZARD, boolean AFTER_WIZARD_SHOW_VIDEO,
                      boolean WIZARD_SHOW_SKIP, boolean MAP_INDOOR,
                      boolean DRAWER_ITEM_FEATURED_PLACES, boolean DRAWER_ITEM_PLACES,
                      boolean DRAWER_ITEM_MY_ROUTES, boolean DRAWER_ITEM_MY_COUPONS, boolean DRAWER_ITEM_COUPONS,
                      boolean DRAWER_ITEM_MY_NOTIFICATIONS, boolean DRAWER_ITEM_READ_QR,
                      boolean DRAWER_ITEM_ITINERARIES, boolean DRAWER_ITEM_MAP,
                      boolean DRAWER_ITEM_NEWS, boolean DRAWER_ITEM_EVENT,
                      boolean DRAWER_ITEM_INFO
    ) {
        this.DOMAIN = DOMAIN;
        // Stores the caller's array itself, not a copy, so later changes the caller makes to that
        // array show up through getLANGUAGES.
        this.LANGUAGES = LANGUAGES;
        this.DEFAULT_LANG = DEFAULT_LANG;
        this.HAS_PROMOTIONS = HAS_PROMOTIONS;
        this.HAS_NEWS = HAS_NEWS;
        this.HAS_EVENTS = HAS_EVENTS;
        this.HAS_VIDEO_INTRO = HAS_VIDEO_INTRO;
        this.HAS_BLUETOOTH = HAS_BLUETOOTH;
        this.HAS_BLUETOOTH_MUSEUM = HAS_BLUETOOTH_MUSEUM;
        this.HAS_BLUETOOTH_LIVE = HAS_BLUETOOTH_LIVE;
        this.HAS_BLUETOOTH_NOTIFICATIONS = HAS_BLUETOOTH_NOTIFICATIONS;
        this.HAS_ABOUT = HAS_ABOUT;
        this.HOME_SHOW_HORIZONTAL_CATEGORIES = HOME_SHOW_HORIZONTAL_CATEGORIES;
        this.HOME_SHOW_HORIZONTAL_PLACES = HOME_SHOW_HORIZONTAL_PLACES;
        this.HOME_FEATURED_SHOW_PLACES = HOME_FEATURED_SHOW_PLACES;
        this.MAIN_ACTIVITY_PICK_LANGUAGE = MAIN_ACTIVITY_PICK_LANGUAGE;
        this.AFTER_PICK_LANGUAGE_SHOW_WIZARD = AFTER_PICK_LANGUAGE_SHOW_WIZARD;
        this.AFTER_WIZARD_SHOW_VIDEO = AFTER_WIZARD_SHOW_VIDEO;
        this.WIZARD_SHOW_SKIP = WIZARD_SHOW_SKIP;
        this.MAP_INDOOR = MAP_INDOOR;
        this.DRAWER_ITEM_FEATURED_PLACES = DRAWER_ITEM_FEATURED_PLACES;
        this.DRAWER_ITEM_PLACES = DRAWER_ITEM_PLACES;
        this.DRAWER_ITEM_MY_ROUTES = DRAWER_ITEM_MY_ROUTES;
        this.DRAWER_ITEM_MY_COUPONS = DRAWER_ITEM_MY_COUPONS;
        this.DRAWER_ITEM_COUPONS = DRAWER_ITEM_COUPONS;
        this.DRAWER_ITEM_MY_NOTIFICATIONS = DRAWER_ITEM_MY_NOTIFICATIONS;
        this.DRAWER_ITEM_READ_QR = DRAWER_ITEM_READ_QR;
        this.DRAWER_ITEM_ITINERARIES = DRAWER_ITEM_ITINERARIES;
        this.DRAWER_ITEM_MAP = DRAWER_ITEM_MAP;
        this.DRAWER_ITEM_NEWS = DRAWER_ITEM_NEWS;
        this.DRAWER_ITEM_EVENT = DRAWER_ITEM_EVENT;
        this.DRAWER_ITEM_INFO = DRAWER_ITEM_INFO;
    }

    /**
     * Only the first call builds the object; later calls ignore all their arguments. For example,
     * a first call with DEFAULT_LANG "ca" and a later one with "en" leaves getDEFAULT_LANG
     * returning "ca".
     */
    public static AppConfig createInstance(String DOMAIN, String[] LANGUAGES, String DEFAULT_LANG,
                                    boolean HAS_PROMOTIONS, boolean HAS_NEWS, boolean HAS_EVENTS,
                                    boolean HAS_VIDEO_INTRO, boolean HAS_BLUETOOTH,boolean HAS_BLUETOOTH_MUSEUM,boolean HAS_BLUETOOTH_LIVE,boolean HAS_BLUETOOTH_NOTIFICATIONS, boolean HAS_ABOUT,
                                    boolean HOME_SHOW_HORIZONTAL_CATEGORIES, boolean HOME_SHOW_HORIZONTAL_PLACES,
                                    boolean HOME_FEATURED_SHOW_PLACES, boolean MAIN_ACTIVITY_PICK_LANGUAGE,
                                    boolean AFTER_PICK_LANGUAGE_SHOW_WIZARD, boolean AFTER_WIZARD_SHOW_VIDEO,
                                    boolean WIZARD_SHOW_SKIP, boolean MAP_INDOOR,
                                    boolean DRAWER_ITEM_FEATURED_PLACES, boolean DRAWER_ITEM_PLACES,
                                    boolean DRAWER_ITEM_MY_ROUTES, boolean DRAWER_ITEM_MY_COUPONS, boolean DRAWER_ITEM_COUPONS,
                                    boolean DRAWER_ITEM_MY_NOTIFICATIONS, boolean DRAWER_ITEM_READ_QR,
                                    boolean DRAWER_ITEM_ITINERARIES, boolean DRAWER_ITEM_MAP,
                                    boolean DRAWER_ITEM_NEWS, boolean DRAWER_ITEM_EVENT,
                                    boolean DRAWER_ITEM_INFO

    ){
        // The null test is what makes the first call win; without it each call would replace the
        // shared object, and code holding the earlier reference would see different values from
        // newer readers.
        if (instance == null) {
            instance = new AppConfig(DOMAIN, LANGUAGES, DEFAULT_LANG,
                    HAS_PROMOTIONS, HAS_NEWS, HAS_EVENTS,
                    HAS_VIDEO_INTRO, HAS_BLUETOOTH, HAS_BLUETOOTH_MUSEUM,HAS_BLUETOOTH_LIVE,  HAS_BLUETOOTH_NOTIFICATIONS,HAS_ABOUT,
                    HOME_SHOW_HORIZONTAL_CATEGORIES, HOME_SHOW_HORIZONTAL_PLACES,
                    HOME_FEATURED_SHOW_PLACES, MAIN_ACTIVITY_PICK_LANGUAGE,
                    AFTER_PICK_LANGUAGE_SHOW_WIZARD, AFTER_WIZARD_SHOW_VIDEO,
                    WIZARD_SHOW_SKIP, MAP_INDOOR,
                    DRAWER_ITEM_FEATURED_PLACES, DRAWER_ITEM_PLACES,
                    DRAWER_ITEM_MY_ROUTES, DRAWER_ITEM_MY_COUPONS, DRAWER_ITEM_COUPONS,
                     DRAWER_ITEM_MY_NOTIFICATIONS, DRAWER_ITEM_READ_QR,
                    DRAWER_ITEM_ITINERARIES, DRAWER_ITEM_MAP,
                     DRAWER_ITEM_NEWS, DRAWER_ITEM_EVENT,
                     DRAWER_ITEM_INFO
                    );
        }
        return instance;
    }

    /**
     * A plain read of the shared field with no fallback, so it returns null until createInstance
     * has run.
     */
    public static AppConfig getInstance() {
        return instance;
    }

    /* ### General -----------------------------------------------------------------------------*/
    public String getDOMAIN() {
        return DOMAIN;
    }

    public String getHOST() {
        return "https://"+DOMAIN;
    }

    /**
     * Returns the stored array directly, so writing into the result changes the configured list
     * for every other reader.
     */
    public String[] getLANGUAGES() {
        return LANGUAGES;
    }

    /**
     * Returns the code exactly as stored; no fallback to an entry of LANGUAGES is applied here.
     */
    public String getDEFAULT_LANG() {
        return DEFAULT_LANG;
    }

    public boolean isHAS_PROMOTIONS() {
        return HAS_PROMOTIONS;
    }

    public boolean isHAS_NEWS() {
        return HAS_NEWS;
    }

    public boolean isHAS_EVENTS() {
        return HAS_EVENTS;
    }

    public boolean isHAS_VIDEO_INTRO() {
        return HAS_VIDEO_INTRO;
    }

    /**
     * Reports only the stored switch; this method does not check the device for Bluetooth support.
     */
    public boolean isHAS_BLUETOOTH() {
        return HAS_BLUETOOTH;
    }

    public boolean isHAS_BLUETOOTH_MUSEUM() {
        return HAS_BLUETOOTH_MUSEUM;
    }

    public boolean isHAS_BLUETOOTH_LIVE() {
        return HAS_BLUETOOTH_LIVE;
    }

    public boolean isHAS_BLUETOOTH_NOTIFICATIONS() {
        return HAS_BLUETOOTH_NOTIFICATIONS;
    }

    public boolean isHAS_ABOUT() {
        return HAS_ABOUT;
    }

    public boolean isHOME_SHOW_HORIZONTAL_CATEGORIES() {
        return HOME_SHOW_HORIZONTAL_CATEGORIES;
    }

    public boolean isHOME_SHOW_HORIZONTAL_PLACES() {
        return HOME_SHOW_HORIZONTAL_PLACES;
    }

    public boolean isHOME_FEATURED_SHOW_PLACES() {
        return HOME_FEATURED_SHOW_PLACES;
    }

    public boolean isMAIN_ACTIVITY_PICK_LANGUAGE() {
        return MAIN_ACTIVITY_PICK_LANGUAGE;
    }

    public boolean isAFTER_PICK_LANGUAGE_SHOW_WIZARD() {
        return AFTER_PICK_LANGUAGE_SHOW_WIZARD;
    }

    public boolean isAFTER_WIZARD_SHOW_VIDEO() {
        return AFTER_WIZARD_SHOW_VIDEO;
    }

    public boolean isWIZARD_SHOW_SKIP() {
        return WIZARD_SHOW_SKIP;
    }

    public boolean isMAP_INDOOR() {
        return MAP_INDOOR;
    }

    public boolean isDRAWER_ITEM_FEATURED_PLACES() {
        return DRAWER_ITEM_FEATURED_PLACES;
    }

    public boolean isDRAWER_ITEM_PLACES() {
        return DRAWER_ITEM_PLACES;
    }

    public boolean isDRAWER_ITEM_MY_ROUTES() {
        return DRAWER_ITEM_MY_ROUTES;
    }

    public boolean isDRAWER_ITEM_MY_COUPONS() {
        return DRAWER_ITEM_MY_COUPONS;
    }

    public boolean isDRAWER_ITEM_COUPONS() {
        return DRAWER_ITEM_COUPONS;
    }

    public boolean isDRAWER_ITEM_MY_NOTIFICATIONS() {
        return DRAWER_ITEM_MY_NOTIFICATIONS;
    }

    public boolean isDRAWER_ITEM_READ_QR() {
        return DRAWER_ITEM_READ_QR;
    }

    public boolean isDRAWER_ITEM_ITINERARIES() {
        return DRAWER_ITEM_ITINERARIES;
    }

    public boolean isDRAWER_ITEM_MAP() {
        return DRAWER_ITEM_MAP;
    }

    /**
     * Independent of HAS_NEWS: both are separate stored values, so DRAWER_ITEM_NEWS true with
     * HAS_NEWS false is returned as is. The same holds for the other drawer switches and their
     * HAS_* counterparts.
     */
    public boolean isDRAWER_ITEM_NEWS() {
        return DRAWER_ITEM_NEWS;
    }

    public boolean isDRAWER_ITEM_EVENT() {
        return DRAWER_ITEM_EVENT;
    }

    public boolean isDRAWER_ITEM_INFO() {
        return DRAWER_ITEM_INFO;
    }
}
