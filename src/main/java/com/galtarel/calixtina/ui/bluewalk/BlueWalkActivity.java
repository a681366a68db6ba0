/*
 * Screen that lists nearby beacons: onCreate sets up a RecyclerView with BlueWalkAdapter, starts
 * BluetoothService and BlueWalkService, and loops a progress animation. While the activity is
 * started it is registered on the default EventBus, and each OnBeaconsNearChange event replaces
 * the adapter's list. onDestroy posts OnForceStopService, stops the BlueWalkService intent kept in
 * mService and ends the animation.
 */
package com.galtarel.calixtina.ui.bluewalk;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.events.OnBeaconsNearChange;
import com.galtarel.calixtina.data.events.OnForceStopService;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.data.service.BluetoothService;
import com.galtarel.calixtina.data.service.bluewalk.BlueWalkService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BlueWalkActivity extends AppCompatActivity {


    /**
     * Builds an explicit intent with no extras; onCreate reads none.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, BlueWalkActivity.class);
    }


    @BindView(R.id.recycler_bluewalk)
    RecyclerView recyclerView;
    @BindView(R.id.image_progress)
    ImageView mImageAnim;

    private EventBus mEventBus;

    BlueWalkAdapter mAdapter;

    /**
     * Kept so onDestroy can stop the same BlueWalkService intent that onCreate started.
     */
    Intent mService;

    private AnimatedVectorDrawableCompat anim;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_walk);
        ButterKnife.bind(this);
        mEventBus = EventBus.getDefault();
        mAdapter = new BlueWalkAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);


        //INICIAR SERVICIO BEACONS
        startService(BluetoothService.getStartIntent(this));

        //ACTIVAR SERVICIODE QUE OBTENEMOS INFORMACION DE LOS BEACONS
        mService = BlueWalkService.getStartIntent(this);
        startService(mService);

        startAnimation();


    }


    @Override
    public void onStop() {
        super.onStop();
        // Registering in onStart and unregistering in onStop means beacon events arrive only while
        // the activity is visible; the isRegistered checks keep EventBus from throwing on a second
        // register.
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }


    @Subscribe
    public void onEvent(OnBeaconsNearChange event) {

        // Copies the event's list so the adapter's stored list and its diff never share it with
        // the sender; a null beacon list would throw here.
        List<BeaconsDto> list = new ArrayList<>(event.getBeacons());

        mAdapter.setBeacons(list);

    }

    private void startAnimation() {
        anim = AnimatedVectorDrawableCompat.create(this, R.drawable.calixtina_animation);
        mImageAnim.setImageDrawable(anim);


        // requireNonNull throws if the drawable could not be created. Restarting on end makes the
        // animation loop until onDestroy drops the callback and stops it.
        Objects.requireNonNull(anim).registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                anim.start();
            }
        });

        anim.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new OnForceStopService());
        stopService(mService);
        // Callbacks are cleared before stop() because the callback restarts the animation on every
        // end.
        anim.clearAnimationCallbacks();
        anim.stop();

    }

    @OnClick(R.id.image_back)
    void onClickBack() {
        // Delegates to onBackPressed, so the back icon and the system back key take the same path.
        onBackPressed();
    }
}
