/*
 * Bridge object that scripts in the roulette WebView call by name. onResult stores a won coupon in
 * preferences from five string fields, creating a new preferences helper on each call. loaded
 * tells the listener the page is ready; the listener must be non-null and must switch to the UI
 * thread itself.
 */
package com.galtarel.calixtina.ui.ruleta;

import android.webkit.JavascriptInterface;

import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.data.model.CouponAward;

public class JavaScriptInterface {

    OnInterfaceListener listener;

    public JavaScriptInterface(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void loadedOk();
    }


    @JavascriptInterface
    public void onResult(String title, String description, String code, String priority, String probability) {
        CouponAward couponAward = new CouponAward(title, description, code, priority, probability);
        new ImplPreferencesHelper().saveCouponAward(couponAward);
    }

    @JavascriptInterface
    public void loaded() {
        listener.loadedOk();
    }
}
