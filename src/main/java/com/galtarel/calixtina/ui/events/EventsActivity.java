/*
 * Shows upcoming events in a vertical list with a back button. Setup builds the adapter, asks the
 * injected presenter for future events and switches to the loading state. When the presenter calls
 * back with a list, the screen leaves loading, hides the progress view and hands the events to the
 * adapter. The past-events callback does nothing.
 */
package com.galtarel.calixtina.ui.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.model.dtos.EventsDto;
import com.galtarel.calixtina.ui.base.BaseActivity;

import java.util.List;

public class EventsActivity extends BaseActivity<EventsPresenter> implements EventsContract.View {

    /**
     * Builds an explicit intent for this screen; the caller is responsible for starting it.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, EventsActivity.class);
    }

    @BindView(R.id.recycler_events)    RecyclerView mRecycler;
    EventsAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.image_back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_events;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The adapter has to exist before the request is made, because onFutureEventsLoaded writes
        // into it.
        mAdapter = new EventsAdapter();
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.getFutureEvents();
        stateLoading();
    }

    @Override
    protected void initInject() {
        // Hands this activity to the activity component for field injection, which is how
        // mPresenter gets its value.
        getActivityComponent().inject(this);
    }


    @Override
    public void onPastEventsLoaded(List<EventsDto> events) {

    }

    @Override
    public void onFutureEventsLoaded(List<EventsDto> events) {
        stopLoading();
        stateMain();
        findViewById(R.id.view_progress).setVisibility(View.GONE);
        // Events are appended and re-sorted, so a second delivery adds to the list instead of
        // replacing it.
        mAdapter.addEvents(events);

    }
}
