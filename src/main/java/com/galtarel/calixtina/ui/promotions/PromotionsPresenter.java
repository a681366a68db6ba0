/*
 * Loads promotions for the screen. getData subscribes to the data manager's promotions stream
 * through the shared scheduler transform and passes a non-empty list on to the view. The
 * subscription is registered with addSubscribe on the Rx base class. Errors are left to the
 * CommonSubscriber, which is built with the same view.
 */
package com.galtarel.calixtina.ui.promotions;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.PromotionDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class PromotionsPresenter extends RxPresenter<PromotionsContract.View> implements PromotionsContract.Presenter {

    /**
     * Set once by the injected constructor and read on every getData call.
     */
    private DataManager mDataManager;

    @Inject
    public PromotionsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getData() {
        addSubscribe(mDataManager.fetchPromotions()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<PromotionDto>>(mView) {
                    @Override
                    public void onNext(List<PromotionDto> data) {
                        // A null or empty result leaves the loading state for the empty one.
                        if (data == null || data.isEmpty()) {
                            mView.stateEmpty();
                            return;
                        }
                        mView.onPromotionsLoaded(data);
                    }
                }));
    }


}
