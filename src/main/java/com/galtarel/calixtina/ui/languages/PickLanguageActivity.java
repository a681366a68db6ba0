/*
 * Shows a language picker over an animated background and applies the choice to the app's
 * resources. The current language comes from "lang" in the "LanguagesPreferences" file, with the
 * app default as a fallback. It sets the locale and checks the matching radio button. Choosing
 * another option saves it, applies the new locale and restarts through the splash screen. The
 * start button opens the wizard with the intro pages carried in the launch intent, or goes
 * straight on to the next screen.
 */
package com.galtarel.calixtina.ui.languages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.data.model.dtos.IntroDto;
import com.galtarel.calixtina.ui.base.BaseLocaleActivity;
import com.galtarel.calixtina.ui.splash.SplashActivity;
import com.galtarel.calixtina.ui.wizard.WizardActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PickLanguageActivity extends BaseLocaleActivity {

    @BindView(R.id.kenburns)
    KenBurnsView    mKenburns;
    @BindView(R.id.radiogroup)
    RadioGroup      mRadioGroup;

    /**
     * Only consulted in onClickStart, to decide whether the wizard should still be shown.
     */
    ImplPreferencesHelper mPreferences;
    /**
     * Assigned in initLanguage and reused by selectLang, so selectLang depends on initLanguage
     * having run first.
     */
    SharedPreferences preferences;

    public static Intent getCallingIntent(Context context, List<IntroDto> introDtoList) {
        Intent intent = new Intent(context, PickLanguageActivity.class);
        // The list is copied into an ArrayList because the extra takes that type. onClickStart
        // reads it back under the same key; the splash passes null when it loaded no intro pages.
        if (introDtoList != null) {
            intent.putParcelableArrayListExtra("LIST_INTROS", new ArrayList<>(introDtoList));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored locale is applied before the layout is inflated, so the layout's strings load
        // in the saved language.
        setLocale();
        setContentView(R.layout.activity_pick_language);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // View Binding
        ButterKnife.bind(this);

        mPreferences = new ImplPreferencesHelper();

        // initLanguage checks the saved option before initRadioButton attaches the listener. If
        // the order were reversed, the initial check would call selectLang, which saves, restarts
        // the splash and finishes this screen on every launch.
        initLanguage();
        initKenburns();
        initRadioButton();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void initLanguage() {
        preferences = getSharedPreferences("LanguagesPreferences", MODE_PRIVATE);
        // If nothing is stored yet, the configured default language is used and is not written
        // back until the user picks one.
        String lang = preferences.getString("lang", AppConfig.getInstance().getDEFAULT_LANG());

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(lang));
        res.updateConfiguration(conf, dm);

        switch (lang) {
            case "ca":
                mRadioGroup.check(R.id.cb_catalonia);
                break;
            case "en":
                mRadioGroup.check(R.id.cb_english);
                break;
            case "fr":
                mRadioGroup.check(R.id.cb_french);
                break;
            case "es":
                mRadioGroup.check(R.id.cb_spain);
                break;
            // A stored or default code other than ca, en, fr or es still sets the locale but
            // leaves no radio button checked.
            default:
                break;
        }
    }

    private void initKenburns() {
        Picasso.with(this)
                .load(R.drawable.bg_pick_language)
                .fit()
                .centerCrop()
                .into(mKenburns);
    }

    private void initRadioButton() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int optionId) {
                // Ids other than the four language options are ignored, so no language is saved
                // for them.
                switch (optionId) {
                    case R.id.cb_catalonia:
                        selectLang("ca");
                        break;
                    case R.id.cb_english:
                        selectLang("en");
                        break;
                    case R.id.cb_french:
                        selectLang("fr");
                        break;
                    case R.id.cb_spain:
                        selectLang("es");
                        break;
                }
            }
        });
    }

    private void selectLang(String lang) {
        // apply updates the in-memory preferences at once and writes to disk later, so the splash
        // started below already sees the new value.
        preferences.edit().putString("lang", lang).apply();

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(lang));
        res.updateConfiguration(conf, dm);

        // finish removes the picker from the back stack, so Back from the restarted flow does not
        // return to it.
        startActivity(new Intent(PickLanguageActivity.this, SplashActivity.class));
        finish();
    }

    @OnClick(R.id.button_start)
    void onClickStart() {
        // The wizard is used only when the config enables it after language picking and the stored
        // preferences still allow it. In that branch, a missing or empty intro list means the
        // click starts nothing.
        if (AppConfig.getInstance().isAFTER_PICK_LANGUAGE_SHOW_WIZARD() && mPreferences.showWizard()) {
            if (getIntent().getParcelableArrayListExtra("LIST_INTROS") != null
                    && !getIntent().getParcelableArrayListExtra("LIST_INTROS").isEmpty()) {
                startActivity(WizardActivity.getCallingIntent(this, getIntent().getParcelableArrayListExtra("LIST_INTROS")));
            }
        } else {
            WizardActivity.startNextActivity(this);
        }
    }

    @Override
    public void setLocale() {
        // Reads the preference file directly instead of the preferences field, because onCreate
        // calls this before initLanguage assigns that field.
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        String lang = getSharedPreferences("LanguagesPreferences", MODE_PRIVATE)
                .getString("lang", AppConfig.getInstance().getDEFAULT_LANG());

        conf.setLocale(new Locale(lang));
        res.updateConfiguration(conf, dm);
    }
}
