/*
 * Shows the about text in the stored language and opens AuthActivity after five taps on
 * view_about. onCreateView binds the views, applies the locale from preferences and only then sets
 * the text. onClick counts taps, and one delayed Handler task resets the count. counter and
 * handlerRunning are changed only on the main thread through the click listener and Handler.
 */
package com.galtarel.calixtina.ui.about;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.auth.AuthActivity;

import java.util.Locale;

import me.yokeyword.fragmentation.SupportFragment;

public class AboutFragment extends SupportFragment {

    /**
     * Taps counted since the current reset window opened; only the exact value 5 triggers
     * navigation.
     */
    private int counter = 0;
    /**
     * Ensures one reset task is pending per window, so extra taps do not schedule more resets.
     */
    boolean handlerRunning = false;

    //INITS

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    //LIFECYCLE


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        ButterKnife.bind(this, view);

        // Runs before setText so R.string.about resolves in the stored language.
        setLocale();
        TextView textView = view.findViewById(R.id.text_about);
        textView.setText(R.string.about);


        return view;
    }

    // Five taps within the reset window open the auth screen
    @OnClick(R.id.view_about)
    void onClick() {
        counter++;

        if (!handlerRunning) {
            handlerRunning = true;
            // The window starts at the first tap. Example: taps at 0, 0.5, 1, 1.5 and 2 s reach 5
            // before the reset at 3 s. Four taps followed by a pause past 3 s start over from 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    counter = 0;
                    handlerRunning = false;
                }
            }, 3000);
        }

        // A sixth or later tap in the same window does not launch again, because the check is
        // equality.
        if (counter == 5) {
            startActivity(AuthActivity.getCallingIntent(getContext()));
        }
    }

    //SETTERS

    public void setLocale() {
        Resources resources = getResources();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        SharedPreferences langPreferences = getActivity().getSharedPreferences("LanguagesPreferences", Context.MODE_PRIVATE);

        // Falls back to AppConfig's default when no "lang" key has been saved.
        String lang = langPreferences.getString("lang", AppConfig.getInstance().getDEFAULT_LANG());

        configuration.setLocale(new Locale(lang));
        // Updates the Resources configuration so later string lookups use the chosen locale.
        resources.updateConfiguration(configuration, displayMetrics);
    }


}
