/*
 * Reward screen for a treasure. It shows the title and description passed in the intent, plays an
 * opening animation with an explosion effect when the open button is tapped, and lets the user
 * store the treasure ID as a coupon. After the tap, the description and the continue button appear
 * after short delays, and the back button simply leaves the screen.
 */
package com.galtarel.calixtina.ui.treasure;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.data.local.prefs.PreferencesHelper;
import com.galtarel.calixtina.util.AlerterUtil;

import tyrantgit.explosionfield.ExplosionField;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TreasureActivity extends AppCompatActivity {

    ExplosionField explosionField;

    /**
     * Packs the three extras that onCreate and onClickSaveCoupon read back by the same keys; the
     * ID is read only when the coupon is saved.
     */
    public static Intent getCallingIntent(Context context, String idTreasure, String title, String desc) {
        Intent i = new Intent(context, TreasureActivity.class);
        i.putExtra("ARG_TREASURE_ID", idTreasure);
        i.putExtra("ARG_TREASURE_TITLE", title);
        i.putExtra("ARG_TREASURE_DESC", desc);
        return i;
    }

    @BindView(R.id.text_title_gift)
    TextView textTitleGift;
    @BindView(R.id.text_desc_gift)
    TextView textDescGift;
    @BindView(R.id.container_btn_continue)
    View mButtonContinue;

    @BindView(R.id.lottie_open)
    LottieAnimationView lottieOpen;
    @BindView(R.id.lottie_normal)
    LottieAnimationView lottieNormal;

    PreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasure);
        ButterKnife.bind(this);
        // Attaches the explosion overlay to the window so explode() can draw over any view.
        explosionField = ExplosionField.attach2Window(this);

        textTitleGift.setText(getIntent().getStringExtra("ARG_TREASURE_TITLE"));
        textDescGift.setText(getIntent().getStringExtra("ARG_TREASURE_DESC"));
    }


    /**
     * Plays lottieNormal from 0 to 1 over 500 ms by driving its progress. If it is not at the
     * start, it is reset to 0 instead of played.
     */
    private void startCheckAnimation() {

        // now let's check
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(500);
        valueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        // here we set the progress of the lottie
                        lottieNormal.setProgress((float) animation.getAnimatedValue());
                    }
                });

        if (lottieNormal.getProgress() == 0f) {
            valueAnimator.start();
        } else {
            lottieNormal.setProgress(0f);
        }
    }

    /**
     * Swaps the idle animation for the opening one and disables the button, so later taps cannot
     * restart the sequence.
     */
    @OnClick(R.id.container_btn_open)
    void onClickOpen(View v) {
        lottieNormal.setVisibility(View.GONE);
        lottieOpen.setVisibility(View.VISIBLE);
        lottieOpen.playAnimation();

        animate();

        explosionField.explode(v);

        v.setEnabled(false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.btn_back)
    void onClickContinue() {
        onBackPressed();
    }

    @OnClick(R.id.container_btn_add_coupon)
    void onClickSaveCoupon(View v) {
        // A new helper is made on each tap; the coupon is stored under the treasure ID from the
        // intent.
        preferencesHelper = new ImplPreferencesHelper();
        preferencesHelper.addCoupon(getIntent().getStringExtra("ARG_TREASURE_ID"));

        // Hiding the button keeps the same coupon from being added twice from this screen.
        v.setVisibility(View.GONE);
        AlerterUtil.notifyNewCouponAdded(this);
    }

    private void animate() {

        // The description slides below the title and fades to full opacity over 500 ms, starting
        // 1200 ms after the tap.
        new ExpectAnim()
                .expect(textDescGift)
                .toBe(Expectations.belowOf(textTitleGift),
                        Expectations.alpha(1))
                .toAnimation()
                .setDuration(500)
                .setStartDelay(1200)
                .start();

        // The continue button fades in from 1100 ms to 2100 ms, so it starts just before the
        // description begins moving at 1200 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);

                fadeInAnimation.setDuration(1000);
                mButtonContinue.startAnimation(fadeInAnimation);
                // Visibility is set right after the fade starts, so the view shows while the
                // animation runs up from alpha 0.
                mButtonContinue.setVisibility(View.VISIBLE);
            }
        }, 1100);

    }

}
