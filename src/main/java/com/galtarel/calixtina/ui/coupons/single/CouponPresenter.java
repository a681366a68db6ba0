package com.galtarel.calixtina.ui.coupons.single;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.ui.base.RxPresenter;

import javax.inject.Inject;

public class CouponPresenter extends RxPresenter<CouponContract.View> implements CouponContract.Presenter {


    private DataManager mDataManager;

    /**
     * The DataManager arrives through constructor injection; CouponPresenter_Factory calls this
     * constructor.
     */
    @Inject
    public CouponPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void getCouponFromSlug(String couponSlug){

    }
}
