/*
 * Defines the coupons screen's view callbacks and its one presenter request. The presenter answers
 * loadMyCoupons through onCouponsLoaded or onCouponsEmpty.
 */
package com.galtarel.calixtina.ui.mycoupons;

import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

public class MyCouponsContract {
  public interface View extends BaseView {

    void onCouponsLoaded(List<BeaconsDto> beaconsDto);

    void onCouponsEmpty();
  }

  public interface Presenter extends BasePresenter<MyCouponsContract.View> {

    void loadMyCoupons();
  }
}
