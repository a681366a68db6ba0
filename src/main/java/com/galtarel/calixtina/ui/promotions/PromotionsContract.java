/*
 * Pairs the promotions screen with its presenter: the view asks for data through getData, and the
 * presenter answers through onPromotionsLoaded with the loaded list.
 */
package com.galtarel.calixtina.ui.promotions;

import com.galtarel.calixtina.data.model.dtos.PromotionDto;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

public interface PromotionsContract {

    interface View extends BaseView {

        void onPromotionsLoaded(List<PromotionDto> data);

    }

    interface Presenter extends BasePresenter<View> {

        void getData();

    }

}
