// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer), with the patched
// withSpinner the app calls: the drawer's header, an image and, once withSpinner is called, a row of
// language radio buttons under it. The radio buttons carry the app's own ids (R.id.cb_spain,
// cb_catalonia, cb_english, cb_french), which the app's listener compares against, so this file
// uses com.galtarel.calixtina.R for these four ids.
package com.mikepenz.materialdrawer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galtarel.calixtina.R;

import java.util.Locale;

public class AccountHeader {

    private final LinearLayout mView;

    AccountHeader(LinearLayout view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }

    /**
     * Adds one radio button per known language code in langs ("es", "ca", "en", "fr"), named in its
     * own language. The current one is checked before the listener is attached, so only the user's
     * choices reach the listener.
     */
    public void withSpinner(String[] langs, String current, RadioGroup.OnCheckedChangeListener listener) {
        Context context = mView.getContext();
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        group.setPadding(padding, padding, padding, padding);
        for (String lang : langs) {
            int id = radioId(lang);
            if (id == 0) {
                continue;
            }
            RadioButton button = new RadioButton(context);
            button.setId(id);
            Locale locale = new Locale(lang);
            button.setText(locale.getDisplayLanguage(locale));
            group.addView(button);
        }
        int currentId = radioId(current);
        if (currentId != 0) {
            group.check(currentId);
        }
        group.setOnCheckedChangeListener(listener);
        mView.addView(group);
    }

    private static int radioId(String lang) {
        switch (lang) {
            case "es":
                return R.id.cb_spain;
            case "ca":
                return R.id.cb_catalonia;
            case "en":
                return R.id.cb_english;
            case "fr":
                return R.id.cb_french;
            default:
                return 0;
        }
    }
}
