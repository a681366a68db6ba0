/*
 * Presenter that fetches the intro video list, reduces it to one URL and tells the attached view
 * to play it or, on any failure, to close.
 */
package com.galtarel.calixtina.ui.intro_video;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Loads the intro video item. Its first entry's video is played; no entry, no video URL or a load
 * error closes the screen.
 */
public class IntroVideoPresenter extends RxPresenter<IntroVideoContract.View>
        implements IntroVideoContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public IntroVideoPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getVideoIntro() {
        // An empty list makes get(0) throw and a null URL is rejected by map, and both then arrive
        // in onError below.
        addSubscribe(mDataManager.fetchVideoIntro()
                .map(dtos -> dtos.get(0).getVideoUrl())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String videoUrl) {
                        mView.playVideo(videoUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Replaces the base subscriber's error handling: the error is only logged,
                        // then the screen closes.
                        Timber.e(e);
                        mView.closeVideo();
                    }
                }));
    }
}
