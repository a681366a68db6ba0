/*
 * Shows news posts in a two-column staggered grid. Setup builds the adapter and grid, asks the
 * injected presenter for data and enters the loading state. The presenter later calls
 * onNewsLoaded, which leaves the loading state, hides the progress view and appends the posts.
 * Tapping the back image returns through onBackPressed.
 */
package com.galtarel.calixtina.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.PostsDto;
import com.galtarel.calixtina.ui.base.BaseActivity;

import java.util.List;

public class NewsActivity extends BaseActivity<NewsPresenter> implements NewsContract.View {

    @BindView(R.id.recycler_news)
    RecyclerView mRecycler;


    /**
     * Created in initEventAndData, so it is null until then; onNewsLoaded relies on that setup
     * having run.
     */
    NewsAdapter mAdapter;

    /**
     * Takes no extras because the screen loads its own data.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NewsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();


        mAdapter = new NewsAdapter();
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);

        // Posts arrive later through onNewsLoaded. The presenter drops an empty or null result, so
        // in that case this screen stays in its loading state.
        mPresenter.getData();

        stateLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onNewsLoaded(List<PostsDto> newsList) {
        stateMain();
        stopLoading();
        findViewById(R.id.view_progress).setVisibility(View.GONE);
        mAdapter.addNews(newsList);
    }

    @OnClick(R.id.image_back)
    void onClickBack() {
        onBackPressed();
    }
}
