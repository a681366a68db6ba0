/*
 * Supplies the app's settings by overriding createConfig: it builds one ConfigBuilder chain with
 * the site domain, the default language, the supported language codes and a fixed set of feature
 * and drawer switches, then ends the chain with the builder's own createConfig. Every value is a
 * literal except the wizard skip switch, which is read from CalixtinaApp at the moment this method
 * runs.
 */
package com.galtarel.calixtina.data;

import com.galtarel.calixtina.BaseAppConfig;
import com.galtarel.calixtina.ConfigBuilder;
import com.galtarel.calixtina.app.CalixtinaApp;

public class ConfigImpl extends BaseAppConfig {


    // this is where to set supported languages


    @Override
    public void createConfig() {
        // Codes stay in this order when handed to the builder; the default "ca" set below is also
        // the first entry here, so the default is always one of the offered languages.
        String[] languages = new String[]{
                "ca",
                "en",
                "fr",
                "es"
        };
        // The skip button is the negation of isGuidePhone(), so on a guide phone the wizard shows
        // no skip and on any other device it does; because it is evaluated on each call, config
        // built before that check can answer differently keeps whatever value was current then.
        new ConfigBuilder()
                .setDOMAIN("guide.example")
                .setDEFAULT_LANG("ca")
                .setLANGUAGES(languages)
                .setHAS_NEWS(true)
                .setHAS_EVENTS(true)
                .setHAS_VIDEO_INTRO(true)
                .setHAS_ABOUT(true)
                .setHOME_SHOW_HORIZONTAL_PLACES(true)
                .setMAIN_ACTIVITY_PICK_LANGUAGE(true)
                .setAFTER_PICK_LANGUAGE_SHOW_WIZARD(true)
                .setAFTER_WIZARD_SHOW_VIDEO(true)
                .setMAP_INDOOR(true)
                .setDRAWER_ITEM_FEATURED_PLACES(true)
                .setDRAWER_ITEM_ITINERARIES(false)
                .setDRAWER_ITEM_MAP(true)
                .setDRAWER_ITEM_NEWS(true)
                .setDRAWER_ITEM_EVENT(true)
                .setDRAWER_ITEM_INFO(true)
                .setHAS_PROMOTIONS(false)
                .setHAS_BLUETOOTH(false)
                .setHAS_BLUETOOTH_MUSEUM(false)
                .setHAS_BLUETOOTH_LIVE(false)
                .setHAS_BLUETOOTH_NOTIFICATIONS(false)
                .setHOME_SHOW_HORIZONTAL_CATEGORIES(false)
                .setHOME_FEATURED_SHOW_PLACES(false)
                .setWIZARD_SHOW_SKIP(!CalixtinaApp.isGuidePhone())
                .setDRAWER_ITEM_PLACES(false)
                .setDRAWER_ITEM_MY_ROUTES(false)
                .setDRAWER_ITEM_MY_COUPONS(false)
                .setDRAWER_ITEM_COUPONS(false)
                .setDRAWER_ITEM_MY_NOTIFICATIONS(false)
                .setDRAWER_ITEM_READ_QR(false)
                .createConfig();
    }

}
