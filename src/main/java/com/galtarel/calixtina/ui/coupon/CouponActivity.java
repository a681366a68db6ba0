/*
 * Shows one coupon full screen, using only values carried in the intent that starts it.
 * getCallingIntent puts the title, code, description and date into extras under the ARG_ keys, and
 * stores the BeaconsDto.TYPE as its ordinal. onCreate binds the four text views with ButterKnife
 * and copies the strings into them. It hides the code container when the code is empty, then
 * colours the background, and the status bar from Lollipop on, for the RASCA and RULETA types. The
 * type travels as an ordinal, so the sending and receiving code must share the same enum order.
 */
package com.galtarel.calixtina.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;

public class CouponActivity extends AppCompatActivity {

    /**
     * getCallingIntent and onCreate use the same ARG_ keys, so a key renamed on one side only is
     * never read on the other.
     */
    private static final String ARG_COUPON_TITLE = "ARG_COUPON_TITLE";
    private static final String ARG_COUPON_DESC = "ARG_COUPON_DESC";
    private static final String ARG_COUPON_CODE = "ARG_COUPON_CODE";
    private static final String ARG_COUPON_DATE = "ARG_COUPON_DATE";
    private static final String ARG_COUPON_IS_RASCA = "ARG_COUPON_IS_RASCA";

    @BindView(R.id.text_coupon_title)
    TextView textCouponTitle;
    @BindView(R.id.text_coupon_code)
    TextView textCouponCode;
    @BindView(R.id.text_coupon_description)
    TextView textCouponDescription;
    @BindView(R.id.text_coupon_date)
    TextView textCouponDate;

    public static Intent getCallingIntent(Context context, String title, String code, String description, String date, BeaconsDto.TYPE type) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra(ARG_COUPON_TITLE, title);
        intent.putExtra(ARG_COUPON_CODE, code);
        intent.putExtra(ARG_COUPON_DESC, description);
        intent.putExtra(ARG_COUPON_DATE, date);
        // Only the ordinal is stored, and onCreate turns it back into a type with TYPE.values().
        // If the enum constants are reordered, an intent built earlier maps to a different type; a
        // missing extra reads as 0, the first constant.
        intent.putExtra(ARG_COUPON_IS_RASCA, type.ordinal());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_big);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. Until this call the four TextView fields are null.
        ButterKnife.bind(this);

        textCouponTitle.setText(getIntent().getStringExtra(ARG_COUPON_TITLE));
        textCouponCode.setText(getIntent().getStringExtra(ARG_COUPON_CODE));
        textCouponDescription.setText(getIntent().getStringExtra(ARG_COUPON_DESC));
        textCouponDate.setText(getIntent().getStringExtra(ARG_COUPON_DATE));

        // An empty code hides the whole code container rather than leaving a blank field on
        // screen.
        if (getIntent().getStringExtra(ARG_COUPON_CODE).isEmpty()) {
            findViewById(R.id.container_code).setVisibility(View.GONE);
        }

        // RASCA coupons get the meteor colour on both the container and the status bar.
        // setStatusBarColor needs API 21, so older devices keep their default status bar.
        if (BeaconsDto.TYPE.values()[getIntent().getIntExtra(ARG_COUPON_IS_RASCA, 0)] == BeaconsDto.TYPE.RASCA) {
            setRed();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.meteor));
            }
        }

        // RULETA coupons get md_blue_500 in the same way; any other type keeps the layout's own
        // colours.
        if (BeaconsDto.TYPE.values()[getIntent().getIntExtra(ARG_COUPON_IS_RASCA, 0)] == BeaconsDto.TYPE.RULETA) {
            setBlue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.md_blue_500));
            }
        }

    }

    private void setRed() {
        findViewById(R.id.container_big_coupon).setBackgroundColor(ContextCompat.getColor(this, R.color.meteor));
    }

    private void setBlue() {
        findViewById(R.id.container_big_coupon).setBackgroundColor(ContextCompat.getColor(this, R.color.md_blue_500));
    }

}
