/*
 * Shows a scratch card whose title, gift text, image and id arrive as intent extras. onCreate
 * fills the views from those extras, loads the image with Picasso and listens to the ScratchView's
 * erase progress. When progress first reaches 60 percent, animate fades in the button container
 * after a delay, and the completed flag keeps that to one run. The continue button leaves the
 * screen, and the add-coupon button stores the scratch id through the preferences helper, hides
 * itself and shows a notice.
 */
package com.galtarel.calixtina.ui.scratch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clock.scratch.ScratchView;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.local.prefs.ImplPreferencesHelper;
import com.galtarel.calixtina.data.local.prefs.PreferencesHelper;
import com.galtarel.calixtina.util.AlerterUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScratchActivity extends AppCompatActivity {

    @BindView(R.id.scratch_view) ScratchView scratchView;
    @BindView(R.id.image_scratch) ImageView mImage;
    @BindView(R.id.text_title_scratch) TextView textTitleScratch;
    @BindView(R.id.text_coupon) TextView textCoupon;
    @BindView(R.id.container_btn_continue) FrameLayout containerBtnContinue;
    @BindView(R.id.container_buttons) View mContainerButtons;

    /**
     * Set on the first call to animate so that later progress callbacks at or above 60 percent
     * post no more fade-ins. It is never reset, so the buttons are revealed at most once per
     * activity instance.
     */
    boolean completed = false;
    /**
     * Assigned only when the add-coupon button is clicked, so it stays null until then.
     */
    PreferencesHelper preferencesHelper;

    /**
     * The extra keys written here must match the ones read in onCreate and onClickSaveCoupon. A
     * missing extra reads back as null.
     */
    public static Intent getCallingIntent(Context context
            ,String scratchId
            ,String scratchImage
            ,String scratchTitle
            ,String scratchGift) {
        Intent intent = new Intent(context, ScratchActivity.class);
        intent.putExtra("ARG_SCRATCH_ID",scratchId);
        intent.putExtra("ARG_SCRATCH_IMAGE",scratchImage);
        intent.putExtra("ARG_SCRATCH_TITLE",scratchTitle);
        intent.putExtra("ARG_SCRATCH_GIFT",scratchGift);
        return intent;
    }

    public ScratchActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);
        // Binding must follow setContentView because the fields are looked up in this layout, and
        // the lines below dereference them.
        ButterKnife.bind(this);
        textTitleScratch.setText(getIntent().getStringExtra("ARG_SCRATCH_TITLE"));
        textCoupon.setText(getIntent().getStringExtra("ARG_SCRATCH_GIFT"));
        Picasso.with(this).load(getIntent().getStringExtra("ARG_SCRATCH_IMAGE")).fit().centerCrop().into(mImage, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });


        scratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                // reveal the buttons once most of the card is scratched
                if(percent >= 60){
                    animate();
                }
            }

            @Override
            public void onCompleted(View view) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * The reveal starts 1100 ms after the threshold is hit and fades alpha from 0 to 1 over 1000
     * ms, so the buttons are fully shown about 2.1 s later. setVisibility comes right after
     * startAnimation so the container stays visible once the animation ends.
     */
    private void animate(){
        if(!completed) {
            completed = true;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                    fadeInAnimation.setDuration(1000);
                    mContainerButtons.startAnimation(fadeInAnimation);
                    mContainerButtons.setVisibility(View.VISIBLE);
                }
            }, 1100);

        }
    }

    @OnClick(R.id.container_btn_continue)
    void onClickContinue(){

        onBackPressed();
    }

    @OnClick(R.id.container_btn_add_coupon)
    public void onClickSaveCoupon(View view) {
        // The id is read again from the launching intent. Hiding the clicked view removes the way
        // to add the same coupon again from this screen.
        preferencesHelper = new ImplPreferencesHelper();
        preferencesHelper.addCoupon(getIntent().getStringExtra("ARG_SCRATCH_ID"));
        view.setVisibility(View.GONE);
        AlerterUtil.notifyNewCouponAdded(this);
    }
}
