/*
 * Loads coupons for the list view. The DataManager's fetchCoupons stream is composed with
 * RxUtil.rxSchedulerHelper, and each emitted CouponDto list is mapped to a list of Coupon. The
 * result arrives in onNext: a null list gives the error state, an empty list the empty state, and
 * otherwise the view gets the coupons and then switches to main. addSubscribe registers the
 * subscription with RxPresenter.
 */
package com.galtarel.calixtina.ui.coupons;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.Coupon;
import com.galtarel.calixtina.data.model.dtos.CouponDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponsPresenter extends RxPresenter<CouponsContract.View> implements CouponsContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public CouponsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getCoupons() {
        addSubscribe(mDataManager.fetchCoupons()
                .compose(RxUtil.rxSchedulerHelper())
                .map(dtos -> {
                    List<Coupon> couponList = new ArrayList<>();
                    for (CouponDto dto : dtos) {
                        couponList.add(Coupon.mapper(dto));
                    }

                    return couponList;
                })
                .subscribeWith(new CommonSubscriber<List<Coupon>>(mView) {
                    @Override
                    public void onNext(List<Coupon> coupons) {
                        // mView is checked before every call, since no view may be attached when
                        // the result arrives.
                        if (coupons != null && mView != null) {
                            if (coupons.isEmpty())
                                mView.stateEmpty();
                            else {
                                // Content is set before stateMain, so the list already has its
                                // adapter when the main state is shown.
                                mView.showContent(coupons);
                                mView.stateMain();
                            }
                        } else if (mView != null)
                            mView.stateError();
                    }
                })
        );
    }
}
