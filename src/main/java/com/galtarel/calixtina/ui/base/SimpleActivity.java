/*
 * Base activity that applies a saved language to the resources, inflates the subclass layout,
 * binds its views with ButterKnife and registers itself with the application object. onCreate
 * fixes the order: locale, layout, binding, onViewCreated, registration, then initEventAndData, so
 * subclass setup can use bound views. onDestroy undoes the registration and the binding.
 */
package com.galtarel.calixtina.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.app.CalixtinaApp;

import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class SimpleActivity extends SupportActivity {
    protected Activity mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout inflates with strings for the chosen locale.
        setLocale();

        setContentView(getLayout());

        mUnBinder = ButterKnife.bind(this);
        mContext = this;

        onViewCreated();
        CalixtinaApp.getInstance().addActivity(this);
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    protected void onViewCreated() {
    }

    protected void setToolBar(final Toolbar toolbar, String title) {
        toolbar.setTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalixtinaApp.getInstance().removeActivity(this);
        mUnBinder.unbind();
    }

    public void setLocale() {

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Falls back to the AppConfig default when no "lang" key is stored; the whole value is
        // used as a language code, so "es" yields a Spanish locale.
        String lang = getSharedPreferences("LanguagesPreferences", Context.MODE_PRIVATE).getString("lang", AppConfig.getInstance().getDEFAULT_LANG());
        Locale locale = new Locale(lang);
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);
    }
}
