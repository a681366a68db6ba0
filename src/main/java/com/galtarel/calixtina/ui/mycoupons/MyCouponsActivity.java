/*
 * Shows the user's coupons in a two-column grid or an empty-state view. initEventAndData starts
 * the loading indicator and asks the injected presenter to load. The presenter answers through
 * onCouponsLoaded or onCouponsEmpty. Each of these stops loading and hides the progress view
 * before showing either the list or the empty view.
 */
package com.galtarel.calixtina.ui.mycoupons;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.base.BaseActivity;

import java.util.List;

public class MyCouponsActivity extends BaseActivity<MyCouponsPresenter> implements MyCouponsContract.View {
  @BindView(R.id.recycler_mybeacons) RecyclerView mRecycler;
  @BindView(R.id.view_empty_coupons) FrameLayout viewEmptyCoupons;
  @BindView(R.id.image_progress) ImageView imageProgress;
  MyCouponsAdapter mAdapter;
  @BindView(R.id.view_progress) View mViewProgress;

  /**
   * Callers start this screen with the returned intent, which carries no extras.
   */
  public static Intent getCallingIntent(Context context) {
    return new Intent(context, MyCouponsActivity.class);
  }

  @OnClick(R.id.image_back) public void onClickBack() {
    onBackPressed();
  }

  @Override protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override protected int getLayout() {
    return R.layout.activity_my_coupons;
  }

  /**
   * Builds a fresh adapter on each call, so a repeated load replaces the shown list rather than
   * adding to it.
   */
  @Override public void onCouponsLoaded(List<BeaconsDto> coupons) {
    stopLoading();
    findViewById(R.id.view_progress).setVisibility(View.GONE);
    mAdapter = new MyCouponsAdapter(coupons);
    StaggeredGridLayoutManager layoutManager =
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    mRecycler.setLayoutManager(layoutManager);
    mRecycler.setAdapter(mAdapter);
    mRecycler.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the grid too, so an empty result after an earlier load does not leave old coupons on
   * screen.
   */
  @Override public void onCouponsEmpty() {
    stopLoading();
    findViewById(R.id.view_progress).setVisibility(View.GONE);
    mRecycler.setVisibility(View.GONE);
    viewEmptyCoupons.setVisibility(View.VISIBLE);
  }

  @Override protected void initEventAndData() {
    super.initEventAndData();
    startLoading();
    mPresenter.loadMyCoupons();
  }
}
