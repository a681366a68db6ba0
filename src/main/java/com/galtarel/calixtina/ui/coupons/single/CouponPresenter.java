/*
 * Resolves a coupon slug by fetching the whole coupon list from DataManager on the schedulers that
 * RxUtil applies, then scanning it in order. The subscription is passed to addSubscribe.
 * CommonSubscriber is given the view.
 */
package com.galtarel.calixtina.ui.coupons.single;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.Coupon;
import com.galtarel.calixtina.data.model.dtos.CouponDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class CouponPresenter extends RxPresenter<CouponContract.View> implements CouponContract.Presenter {


    private DataManager mDataManager;

    @Inject
    public CouponPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    /**
     * Looks the slug up in the coupon catalogue; a slug that matches no coupon shows the empty
     * state.
     */
    @Override
    public void getCouponFromSlug(String couponSlug){
        addSubscribe(mDataManager.fetchCoupons()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<CouponDto>>(mView) {
                    @Override
                    public void onNext(List<CouponDto> dtos) {
                        for (CouponDto dto : dtos) {
                            // The first DTO whose slug matches wins, later duplicates are ignored,
                            // and the return skips the empty-state call. Because equals is called
                            // on the argument, a DTO with a null slug simply doesn't match.
                            if (couponSlug.equals(dto.getSlug())) {
                                // Coupon.mapper converts the DTO into the model that the activity
                                // displays.
                                mView.onCouponLoaded(Coupon.mapper(dto));
                                return;
                            }
                        }
                        mView.stateEmpty();
                    }
                }));
    }
}
