/*
 * Shows a scrolling list of promotions. On setup it puts a PromotionsAdapter inside a vertical
 * RecyclerView, shows the progress view and asks the presenter for data. The presenter then calls
 * back onPromotionsLoaded, which hides the progress view and fills the adapter. The presenter
 * comes in through injection in initInject and the view fields through the bindings, and
 * initEventAndData uses both.
 */
package com.galtarel.calixtina.ui.promotions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.PromotionDto;
import com.galtarel.calixtina.ui.base.BaseActivity;

import java.util.List;

public class PromotionsActivity extends BaseActivity<PromotionsPresenter> implements PromotionsContract.View {

    @BindView(R.id.recycler_promotions)
    RecyclerView mRecycler;

    @BindView(R.id.view_progress)
    RelativeLayout viewProgress;

    /**
     * Created in initEventAndData, and onPromotionsLoaded writes into it, so a result must not
     * arrive before setup has run.
     */
    PromotionsAdapter mAdapter;

    public static Intent getCallingIntent(Context ctx) {
        return new Intent(ctx, PromotionsActivity.class);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mAdapter = new PromotionsAdapter();
        viewProgress.setVisibility(View.VISIBLE);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // The result arrives later through onPromotionsLoaded; a null or empty list shows the
        // empty state instead.
        mPresenter.getData();
        stateLoading();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_promotions;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onPromotionsLoaded(List<PromotionDto> list) {
        stateMain();
        stopLoading();
        findViewById(R.id.view_progress).setVisibility(View.GONE);
        // addPromotions appends to what the adapter already holds, so a repeated load adds rows
        // instead of replacing them.
        mAdapter.addPromotions(list);
    }

    @OnClick(R.id.image_back)
    public void onClickBack() {
        onBackPressed();
    }
}
