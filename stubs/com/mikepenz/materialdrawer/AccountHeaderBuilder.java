// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer), with the patched
// withImage(int, int, int, int, int) the app calls: builds an AccountHeader showing one image,
// cropped to the header's height and padded by the four given dp values.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AccountHeaderBuilder {

    private Activity mActivity;
    private int mHeightDp = 150;
    private int mImage;
    private int[] mImagePaddingDp = new int[4];

    public AccountHeaderBuilder withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public AccountHeaderBuilder withHeightDp(int heightDp) {
        mHeightDp = heightDp;
        return this;
    }

    public AccountHeaderBuilder withImage(int imageRes, int leftDp, int topDp, int rightDp, int bottomDp) {
        mImage = imageRes;
        mImagePaddingDp = new int[]{leftDp, topDp, rightDp, bottomDp};
        return this;
    }

    public AccountHeader build() {
        float density = mActivity.getResources().getDisplayMetrics().density;
        LinearLayout view = new LinearLayout(mActivity);
        view.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(mActivity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mImage != 0) {
            image.setImageResource(mImage);
        }
        image.setPadding((int) (mImagePaddingDp[0] * density), (int) (mImagePaddingDp[1] * density),
                (int) (mImagePaddingDp[2] * density), (int) (mImagePaddingDp[3] * density));
        view.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (mHeightDp * density)));
        return new AccountHeader(view);
    }
}
