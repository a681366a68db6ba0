/*
 * Builds launch intents for the coupon screen and, on create, reads either a parcelled Coupon or a
 * slug from the intent. A slug goes to the injected presenter, which answers through
 * onCouponLoaded. setData then fills the image, plain-text title and excerpt, percent, both
 * prices, HTML content and validity dates, hiding the place link when placeId is 0 and hiding a
 * date row whose formatted text is under two characters. An app-bar offset listener swaps the back
 * icon as the bar collapses, and two click handlers open the place screen or an instructions
 * dialog.
 */
package com.galtarel.calixtina.ui.coupons.single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.Coupon;
import com.galtarel.calixtina.ui.base.BaseActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.squareup.picasso.Picasso;

import java.util.Locale;

/**
 * Shows one coupon. The Coupon comes from the launching intent, or is looked up by the slug it
 * carries, and every view is filled from it once.
 */
public class CouponActivity extends BaseActivity<CouponPresenter> implements CouponContract.View {

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.image_coupon) ImageView mImage;
    @BindView(R.id.text_coupon_number) TextView mTextNumber;
    @BindView(R.id.text_coupon_symbol) TextView mTextSymbol;
    @BindView(R.id.text_coupon_title) TextView mTextTitle;
    @BindView(R.id.text_coupon_company) TextView mTextCompany;
    @BindView(R.id.text_prize_with_discount) TextView mTextPrizeWithDiscount;
    @BindView(R.id.text_prize_without_discount) TextView mTextPrizeWithOutDiscount;
    @BindView(R.id.text_coupon_start_date) TextView mTextStartDate;
    @BindView(R.id.text_coupon_ends_date) TextView mTextEndDate;
    @BindView(R.id.text_coupon_content) TextView mTextContent;

    /**
     * Set by onNewIntent from the ARG_COUPON extra or by onCouponLoaded. setData and
     * onClickShowPlace dereference it, so both need it set first.
     */
    Coupon mCoupon;

    /**
     * Carries the whole coupon as a parcelable under ARG_COUPON, so onCreate can show it at once
     * without a lookup.
     */
    public static Intent getCallingIntent(Context context, Coupon coupon) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("ARG_COUPON", coupon);

        return intent;
    }

    /**
     * Carries only a slug under ARG_COUPON_SLUG. onCreate then finds no ARG_COUPON, mCoupon stays
     * null, and the presenter fetches the coupon instead.
     */
    public static Intent getCallingIntent(Context context, String couponSlug){
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("ARG_COUPON_SLUG", couponSlug);

        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads only ARG_COUPON, so a slug-only intent leaves mCoupon null.
        mCoupon = intent.getParcelableExtra("ARG_COUPON");
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The coupon must be read before setData, which dereferences mCoupon throughout. An intent
        // with only a slug has none: the presenter looks it up and onCouponLoaded shows it.
        onNewIntent(getIntent());
        setToolbar();
        if (mCoupon != null) {
            setData();
        } else {
            // If no fetched coupon has this slug, the presenter calls stateEmpty instead and
            // setData never runs.
            mPresenter.getCouponFromSlug(getIntent().getStringExtra("ARG_COUPON_SLUG"));
        }
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // ic_arrow_back_white is the icon for the expanded bar. The offset listener below swaps in
        // ic_arrow_back only while the bar is fully collapsed.
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        mToolbar.setNavigationOnClickListener(view -> finish());

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // -1 marks the range as not yet read, so getTotalScrollRange is queried on the first
            // callback and then cached.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The bar is fully collapsed when the offset equals minus the range. With a range
                // of 300, an offset of -300 gives 0 here; -120 does not.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                } else if (isShow) {
                    isShow = false;
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            }
        });
    }

    private void setData(){

        Picasso.with(this)
                .load(mCoupon.thumbnailUrl)
                .into(mImage);

        // toString drops the markup so the title and excerpt show as plain text, while the content
        // below keeps its styled spans.
        mTextTitle.setText(Html.fromHtml(mCoupon.title).toString());

        // Concatenating with an empty string turns each value into its text form for setText.
        mTextNumber.setText("" + mCoupon.percent);
        mTextCompany.setText(Html.fromHtml(mCoupon.excerpt).toString());

        mTextPrizeWithOutDiscount.setText(""+mCoupon.basePrize);
        mTextPrizeWithDiscount.setText(""+mCoupon.getPrizeWithDiscount());

        mTextContent.setText(Html.fromHtml(mCoupon.content));

        // A placeId of 0 hides the place button and its separator with GONE, freeing their space.
        // onClickShowPlace can then only fire for a non-zero id.
        if(mCoupon.placeId == 0){
            findViewById(R.id.button_coupon_place).setVisibility(View.GONE);
            findViewById(R.id.view_coupon_separator).setVisibility(View.GONE);
        }
        // A formatted date of length 0 or 1 counts as missing. The row is hidden with INVISIBLE,
        // which keeps its space so the surrounding layout doesn't shift.
        if(mCoupon.getValidFromFormated(Locale.getDefault()).length() > 1){
            mTextStartDate.setText(mCoupon.getValidFromFormated(Locale.getDefault()));
        } else {
            findViewById(R.id.layout_start_date).setVisibility(View.INVISIBLE);
        }


        if(mCoupon.getValidToFormated(Locale.getDefault()).length() > 1){
            mTextEndDate.setText(mCoupon.getValidToFormated(Locale.getDefault()));
        } else {
            findViewById(R.id.layout_end_date).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Callback for the slug path. It sets mCoupon before setData so that setData and the place
     * button both see the loaded coupon.
     */
    @Override
    public void onCouponLoaded(Coupon coupon) {
        mCoupon = coupon;
        setData();
    }

    @OnClick(R.id.button_coupon_place)
    void onClickShowPlace(){

        Intent intent = PlaceActivity.getCallingIntent(this, mCoupon.placeId);
        startActivity(intent);
    }

    @OnClick(R.id.button_coupon_navigate)
    void onClickShowInstructions(){
        showInstructionsDialog();
    }

    private void showInstructionsDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_coupon_instruction, null);
        dialogBuilder.setView(dialogView);

        // The dialog is created before the close listener is wired, so the lambda can capture this
        // final reference and dismiss it.
        final AlertDialog alertDialog = dialogBuilder.create();
        dialogView.findViewById(R.id.layout_close_intructions).setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        alertDialog.show();
    }

}
