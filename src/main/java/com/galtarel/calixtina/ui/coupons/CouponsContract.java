/*
 * Pairs the coupon list's presenter and view: getCoupons starts the load, and showContent receives
 * the coupons once any arrive.
 */
package com.galtarel.calixtina.ui.coupons;

import com.galtarel.calixtina.data.model.Coupon;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

public class CouponsContract {

    interface Presenter extends BasePresenter<View> {
        void getCoupons();
    }

    interface View extends BaseView {
        void showContent(List<Coupon> coupons);
    }
}
