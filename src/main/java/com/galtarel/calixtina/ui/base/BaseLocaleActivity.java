/*
 * Base for AppCompat activities that only need the app language. After onCreate it reads the saved
 * language code and applies it to the activity's resources.
 */
package com.galtarel.calixtina.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galtarel.calixtina.AppConfig;

import java.util.Locale;

public abstract class BaseLocaleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
    }

    @SuppressWarnings("deprecation")
    public void setLocale() {

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        SharedPreferences preferences = getSharedPreferences("LanguagesPreferences", Context.MODE_PRIVATE);

        // Reads lang from the private LanguagesPreferences file, falling back to AppConfig's
        // default when nothing was saved.
        String language = preferences.getString("lang", AppConfig.getInstance().getDEFAULT_LANG());
        conf.setLocale(new Locale(language));
        // The Configuration from getConfiguration is changed and written back through the
        // deprecated updateConfiguration.
        res.updateConfiguration(conf, dm);

    }
}
