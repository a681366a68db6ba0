/*
 * Shows the user's saved beacons as a list. On startup it shows a progress view and asks the
 * presenter to load them. The presenter then either hands over a list, which gets an adapter and a
 * touch helper, or reports that there is nothing to show, which hides the list and shows the empty
 * view. Row dismissals come back through removeItem and go to the presenter, so the stored set of
 * saved beacons is updated while the adapter drops the row itself.
 */
package com.galtarel.calixtina.ui.mynotifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.base.BaseActivity;
import com.galtarel.calixtina.util.SimpleItemTouchHelperCallback;

import java.util.List;

public class MyNotificationsActivity extends BaseActivity<MyNotificationsPresenter> implements MyNotificationsContract.View {


    private AnimatedVectorDrawableCompat anim;

    /**
     * Builds a plain explicit intent for this screen; no extras are attached, since the screen
     * loads everything it needs from the presenter.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MyNotificationsActivity.class);
    }

    MyNotificationsAdapter mAdapter;

    @BindView(R.id.recycler_mybeacons)
    RecyclerView recyclerMybeacons;

    private ItemTouchHelper mItemTouchHelper;

    @BindView(R.id.view_empty_notifications)
    View mViewEmpty;

    @BindView(R.id.view_progress)
    View mViewProgress;

    @Override
    protected void initInject() {
        // Injection sets mPresenter through the Dagger members injector, and loadMyBeacons in
        // initEventAndData needs that field non-null.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // The progress view stays visible until one of the two view callbacks hides it, whichever
        // the presenter calls.
        mViewProgress.setVisibility(View.VISIBLE);
        startLoading();
        mPresenter.loadMyBeacons();
    }

    @Override
    public void onMyBeaconsLoaded(List<BeaconsDto> list) {
        // A new adapter is built on each load; it keeps the given list and removes dismissed rows
        // from that same list.
        mAdapter = new MyNotificationsAdapter(this, list);
        recyclerMybeacons.setAdapter(mAdapter);
        recyclerMybeacons.setLayoutManager(new LinearLayoutManager(this));

        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mAdapter, true, false);
        // Attaching the helper routes row gestures to the adapter's onItemMove and onItemDismiss,
        // where moves are refused and dismissals delete the beacon.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerMybeacons);

        mViewProgress.setVisibility(View.GONE);
        stopLoading();
        recyclerMybeacons.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMyBeaconsEmpty() {
        mViewProgress.setVisibility(View.GONE);
        stopLoading();
        if (anim != null) anim.stop();

        recyclerMybeacons.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The adapter calls this on dismissal before dropping the row. It only forwards the beacon to
     * the presenter and leaves the list views untouched.
     */
    public void removeItem(BeaconsDto beacon) {
        mPresenter.removeBeacon(beacon);
    }

    @OnClick(R.id.image_back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_notifications;
    }
}
