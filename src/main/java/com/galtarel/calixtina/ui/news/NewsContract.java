/*
 * Pairs the news screen with its presenter: the presenter's getData starts a load and reports the
 * result to the view through onNewsLoaded.
 */
package com.galtarel.calixtina.ui.news;

import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.ui.base.BasePresenter;
import com.galtarel.calixtina.ui.base.BaseView;

import java.util.List;

public class NewsContract {

    interface View extends BaseView {
        void onNewsLoaded(List<PostsDto> newsList);
    }

    interface Presenter extends BasePresenter<View> {
        void getData();
    }
}
