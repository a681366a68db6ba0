/*
 * Runs the intro pager. It reads the intro pages from the launch intent, builds one fragment per
 * page through WizardAdapter, and ties a dot indicator to the pager. Each page selection calls
 * changeSkipButton, which enables and restyles the action button only on the last page. Pressing
 * the button there saves the don't-show choice if it is checked, launches the next screens through
 * startNextActivity and closes the wizard. introDtos must be set before setupSlides and the page
 * listener run, because both read it.
 */
package com.galtarel.calixtina.ui.wizard;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.data.model.dtos.IntroDto;
import com.galtarel.calixtina.ui.base.BaseLocaleActivity;
import com.galtarel.calixtina.ui.intro_video.IntroVideoActivity;
import com.galtarel.calixtina.ui.languages.PickLanguageActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.util.checkbox.SmoothCheckBox;
import com.galtarel.calixtina.util.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Intro pager over a list of IntroDto pages. The action button stays disabled and grey until the
 * last page is shown, and then leads out of the wizard.
 */
public class WizardActivity extends BaseLocaleActivity {

    public static final String VIDEO_INTRO = "VIDEO_INTRO";
    /**
     * getCallingIntent stores the page list under this key and onCreate reads it back.
     */
    public static final String LIST_INTROS = "LIST_INTROS";

    CirclePageIndicator circlePageIndicator;
    ViewPager viewPager;
    Button mButton;

    Typeface fontBold;
    Typeface fontNormal;

    ImplPreferencesHelper mPreferences;

    private WizardAdapter mWizardAdapter;
    private List<IntroDto> introDtos;

    /**
     * The list is copied into an ArrayList because the parcelable array-list extra takes that
     * type.
     */
    public static Intent getCallingIntent(Context context, List<IntroDto> introDtos) {
        Intent intent = new Intent(context, WizardActivity.class);
        intent.putParcelableArrayListExtra(LIST_INTROS, new ArrayList<>(introDtos));
        return intent;
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, WizardActivity.class);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to views inflated
        // here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        introDtos = getIntent().getParcelableArrayListExtra(LIST_INTROS);

        circlePageIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.vp_wizard);
        mButton = findViewById(R.id.btn_wizard_action);

        // The bold font marks the active button on the last page and the normal font marks the
        // disabled state. Both are loaded once here and reused by changeSkipButton.
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        fontNormal = Typeface.createFromAsset(getAssets(), "fonts/OpenSans.ttf");

        mPreferences = new ImplPreferencesHelper();

        // Desactivo boton y gris
        mButton.setEnabled(false);
        mButton.setTextColor(ContextCompat.getColor(this, R.color.grey_wizard));
        mButton.setTypeface(fontNormal);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Tapping anywhere on the row flips the checkbox, so the whole row works as its label.
        findViewById(R.id.layout_dont_show_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmoothCheckBox smoothCheckBox = findViewById(R.id.check_dont_show);
                smoothCheckBox.setChecked(!smoothCheckBox.isChecked());
            }
        });

        onNewIntent(getIntent());

        setupSlides();

        findViewById(R.id.btn_wizard_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getLastPosition is the page count minus one. With three pages, position 2 leaves
                // the wizard, while 0 or 1 scrolls one page to the right.
                if (viewPager.getCurrentItem() == mWizardAdapter.getLastPosition()) {
                    startActivity();
                } else {
                    viewPager.arrowScroll(View.FOCUS_RIGHT);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the same last index the adapter keeps: for three pages, only position 2
                // counts.
                boolean isLastOne = position == introDtos.size() - 1;
                changeSkipButton(isLastOne);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager reports no selection for the page it opens on, so a single page is the last
        // one from the start.
        changeSkipButton(viewPager.getCurrentItem() == introDtos.size() - 1);
    }

    /**
     * The don't-show row is toggled only when AppConfig enables it; otherwise it keeps the
     * visibility the layout gives it. The button's state always follows show: enabled, white, bold
     * and 18sp on the last page, and disabled, grey, normal and 16sp elsewhere.
     */
    void changeSkipButton(boolean show) {
        if(AppConfig.getInstance().isWIZARD_SHOW_SKIP()) {
            findViewById(R.id.layout_dont_show_again).setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if(show) {
            mButton.setEnabled(true);
            mButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            mButton.setTypeface(fontBold);
            mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            mButton.setEnabled(false);
            mButton.setTextColor(ContextCompat.getColor(this, R.color.grey_wizard));
            mButton.setTypeface(fontNormal);
            mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    private void setupSlides() {
        // The fragments are loaded first, the adapter is then set on the pager, and the indicator
        // is attached last.
        mWizardAdapter = new WizardAdapter(getSupportFragmentManager());
        mWizardAdapter.loadFragments(introDtos);
        viewPager.setAdapter(mWizardAdapter);

        circlePageIndicator.setViewPager(viewPager);
    }

    private void startActivity() {
        SmoothCheckBox smoothCheckBox = findViewById(R.id.check_dont_show);

        // The preference is written only when the box is checked, so an unchecked box leaves any
        // stored choice as it is.
        if (smoothCheckBox.isChecked()) {
            mPreferences.dontShowWizard();
        }
        WizardActivity.startNextActivity(this);
        // Finishing keeps back navigation from the next screen from returning to the wizard.
        finish();
    }

    /**
     * With the video flag set, the stack is built bottom to top as language picker, main and
     * video. The video shows first, and back then leads to main and then to the language picker.
     * Otherwise only main is started.
     */
    public static void startNextActivity(Activity activity) {
        if(AppConfig.getInstance().isAFTER_WIZARD_SHOW_VIDEO()) {
            Intent pickLanguageIntent = new Intent(activity, PickLanguageActivity.class);
            Intent videoIntent = IntroVideoActivity.getCallingIntent(activity);
            Intent mainIntent = new Intent(activity, MainActivity.class);
            TaskStackBuilder.create(activity)
                    .addNextIntent(pickLanguageIntent)
                    .addNextIntent(mainIntent)
                    .addNextIntent(videoIntent)
                    .startActivities();
        } else {
            activity.startActivity(MainActivity.getCallingIntent(activity));
        }
    }
}
