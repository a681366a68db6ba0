package com.galtarel.calixtina.ui.events;

import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

/**
 * Pairs the events view and presenter. Both interfaces are package-private, so only this package
 * can implement them.
 */
public class EventsContract {

    interface View extends BaseView {

        void onPastEventsLoaded(List<EventsDto> events);

        void onFutureEventsLoaded(List<EventsDto> events);
    }

    interface Presenter extends BasePresenter<View> {

        void getPastEvents();

        void getFutureEvents();

    }

}
