/*
 * Loads the news list for the news screen. getData asks the data manager for the posts, applies
 * the shared scheduler setup and registers the subscription through addSubscribe. Each non-empty
 * list is handed to the view.
 */
package com.galtarel.calixtina.ui.news;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.ui.base.RxPresenter;
import com.galtarel.calixtina.util.CommonSubscriber;
import com.galtarel.calixtina.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class NewsPresenter extends RxPresenter<NewsContract.View> implements NewsContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public NewsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getData() {
        addSubscribe(mDataManager.fetchNews(1)
                .compose(RxUtil.<List<PostsDto>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<PostsDto>>() {
                    @Override
                    public void onNext(List<PostsDto> newsList) {
                        // A null or empty list is dropped without telling the view, so the screen
                        // stays in its loading state.
                        if (newsList!=null && !newsList.isEmpty())
                        mView.onNewsLoaded(newsList);
                    }
                }));
    }
}
