/*
 * Defines the two sides of the notifications screen. The view receives either a loaded list or an
 * empty signal, and the presenter loads the saved beacons and removes one of them.
 */
package com.galtarel.calixtina.ui.mynotifications;

import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

public class MyNotificationsContract {


    public interface View extends BaseView {
        void onMyBeaconsLoaded(List<BeaconsDto> list);
        void onMyBeaconsEmpty();
    }


    public interface Presenter extends BasePresenter<View> {
        void loadMyBeacons();
        void removeBeacon(BeaconsDto beacon);
    }
}
