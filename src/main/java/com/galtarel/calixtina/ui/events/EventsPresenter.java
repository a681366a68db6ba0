/*
 * Loads events for the events screen through DataManager. Each request fetches with argument 1,
 * passes through RxUtil.rxSchedulerHelper() and hands its subscriber to addSubscribe. A non-null,
 * non-empty result goes to the matching view callback. Only the future-events request moves the
 * view to its empty state when no data comes back.
 */
package com.galtarel.calixtina.ui.events;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class EventsPresenter extends RxPresenter<EventsContract.View> implements EventsContract.Presenter {

    /**
     * Set once, in the injected constructor.
     */
    private DataManager mDataManager;

    @Inject
    public EventsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getFutureEvents() {
        addSubscribe(mDataManager.fetchFutureEvents(1)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<EventsDto>>(mView) {
                    @Override
                    public void onNext(List<EventsDto> eventsDtos) {
                        // With no events the screen leaves its loading state for the empty one.
                        if (eventsDtos != null && !eventsDtos.isEmpty()) {
                            mView.onFutureEventsLoaded(eventsDtos);
                        } else {
                            mView.stateEmpty();
                        }
                    }
                }));
    }

    @Override
    public void getPastEvents() {
        addSubscribe(mDataManager.fetchPastEvents(1)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<EventsDto>>() {
                    @Override
                    public void onNext(List<EventsDto> eventsDtos) {
                        if (eventsDtos != null && !eventsDtos.isEmpty()) {
                            // A null or empty past-events result is dropped without any call to
                            // the view, so the view keeps whatever state it had.
                            mView.onPastEventsLoaded(eventsDtos);
                        }
                    }
                }));
    }
}
