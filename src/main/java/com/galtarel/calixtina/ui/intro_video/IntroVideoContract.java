package com.galtarel.calixtina.ui.intro_video;

import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface IntroVideoContract {

    interface View extends BaseView {
        void playVideo(String videoUrl);
        void closeVideo();
    }

    interface Presenter extends BasePresenter<View> {
        void getVideoIntro();
    }
}
