/*
 * Pairs the single-coupon presenter and view: the presenter is asked for a coupon by slug and
 * answers through onCouponLoaded.
 */
package com.galtarel.calixtina.ui.coupons.single;

import com.galtarel.calixtina.data.model.Coupon;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

public class CouponContract {

    interface Presenter extends BasePresenter<View> {

        void getCouponFromSlug(String couponSlug);

    }

    interface View extends BaseView {

        void onCouponLoaded(Coupon coupon);
    }
}
