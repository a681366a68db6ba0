/*
 * Screen with two switches that start or stop the app's Bluetooth services by posting EventBus
 * events. onCreate sets each switch from whether its service is running while inOnCreate is still
 * true, so the change callbacks ignore those first updates. It then hides the rows that AppConfig
 * turns off. After that, toggling a switch posts a switch event plus a start event for that
 * service, and turning either one off also unchecks both switches and posts a force-stop event.
 */
package com.galtarel.calixtina.ui.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.events.OnForceStopService;
import com.galtarel.calixtina.data.events.OnStartLiveService;
import com.galtarel.calixtina.data.events.OnStartLiveServiceOnFire;
import com.galtarel.calixtina.data.events.OnSwitchButtonServiceEvent;
import com.galtarel.calixtina.data.service.live.BluetoothLiveService;
import com.galtarel.calixtina.data.service.liveOnFire.BluetoothLiveOnFireService;

import org.greenrobot.eventbus.EventBus;

public class ServicesActivity extends AppCompatActivity {

    @BindView(R.id.switch_item_service_1) SwitchCompat switchItemService1;
    @BindView(R.id.switch_item_service_2) SwitchCompat switchItemService2;

    /**
     * True until onCreate has seeded the switches. While it is set, the checked-change handlers
     * and enableService do nothing, so restoring the running state posts no events.
     */
    boolean inOnCreate = true;

    public static Intent getCallingIntent(Context context){
        return new Intent(context, ServicesActivity.class);
    }

    public ServicesActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        ButterKnife.bind(this);
        switchItemService1.setChecked(BluetoothLiveOnFireService.isRunning(this));
        switchItemService2.setChecked(BluetoothLiveService.isRunning(this));
        inOnCreate = false;
        setCustomConfig();
     }

     @OnCheckedChanged(R.id.switch_item_service_1)
     void onCheckedChange1(CompoundButton view, boolean checked){
         if(!inOnCreate) {
             enableService(checked);
             EventBus.getDefault().post(new OnStartLiveServiceOnFire(checked));
         }
     }


    @OnCheckedChanged(R.id.switch_item_service_2)
    void onCheckedChange2(CompoundButton view, boolean checked){
        if(!inOnCreate) {
            enableService(checked);
            EventBus.getDefault().post(new OnStartLiveService(checked));
        }
    }


    /**
     * Trace: with both switches on, unchecking switch 1 posts a switch event, and
     * setChecked(false) on switch 2 fires onCheckedChange2(false), which re-enters here. Its own
     * setChecked calls change nothing, so no more callbacks fire. In the end the switch and
     * force-stop events are each posted twice, and each service gets one start event with false.
     */
    void enableService(boolean enable) {
        if(!inOnCreate){
            EventBus.getDefault().post(new OnSwitchButtonServiceEvent(enable));
            if (enable == false) {
                switchItemService1.setChecked(false);
                switchItemService2.setChecked(false);
                EventBus.getDefault().post(new OnForceStopService());
            }
        }
    }

    @OnClick(R.id.image_back)
    void onClickBack(){
        onBackPressed();
    }

    /**
     * Row 1 depends on HAS_BLUETOOTH_LIVE and row 2 on HAS_BLUETOOTH_NOTIFICATIONS. A hidden row
     * keeps the checked state set in onCreate.
     */
    private void setCustomConfig(){
        if(!AppConfig.getInstance().isHAS_BLUETOOTH_LIVE()){
            findViewById(R.id.layout_service_1).setVisibility(View.GONE);
        }
        if(!AppConfig.getInstance().isHAS_BLUETOOTH_NOTIFICATIONS()){
            findViewById(R.id.layout_service_2).setVisibility(View.GONE);
        }
    }
}
