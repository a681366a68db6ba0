/*
 * Shows the user's registered beacons, marks the ones the scanner currently hears, and lets the
 * user register newly heard ones. On start it registers with EventBus, checks the location
 * permission through MyBeaconsActivityPermissionsDispatcher and, once it is granted, posts an
 * event that switches scanning on. OnBeaconsFound events then arrive on the main thread and are
 * matched by major and minor against the list the presenter loaded. Unmatched beacons collect in
 * beaconsToRegister until the found button passes them to the presenter, together with the auth
 * token from the launch intent.
 */
package com.galtarel.calixtina.ui.user;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.events.OnBeaconsFound;
import com.galtarel.calixtina.data.events.OnSwitchButtonServiceEvent;
import com.galtarel.calixtina.data.model.dtos.BeaconsDto;
import com.galtarel.calixtina.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * Methods annotated for ACCESS_FINE_LOCATION are reached through
 * MyBeaconsActivityPermissionsDispatcher, which checks the permission first.
 */
@RuntimePermissions
public class MyBeaconsActivity extends BaseActivity<MyBeaconsPresenter> implements MyBeaconsContract.View {
    @BindView(R.id.recycler_my_beacons)
    RecyclerView mRecycler;

    @BindView(R.id.button_beacons_found)
    View mViewBeaconsFound;

    @BindView(R.id.view_loading_beacons)
    View mViewBeaconsLoading;

    @BindView(R.id.text_beacons_found_title)
    TextView mTextBeacons;

    /**
     * Stays null until a non-empty list loads.
     */
    MyBeaconsAdapter mAdapter;

    /**
     * Null until the first load, and onMessageEvent ignores scans while it is null; it is the same
     * list object the adapter holds.
     */
    List<BeaconsDto> mBeacons;
    /**
     * Scanned beacons that match no registered major and minor; it is cleared after a successful
     * registration.
     */
    List<Beacon> beaconsToRegister = new ArrayList<>();

    /**
     * Set once the user chose never to be asked again; from then on onClickEnableService opens the
     * app settings instead of asking.
     */
    private boolean neverAskForPermission;
    /**
     * True from the register click until the next list load, so scan results are ignored while
     * registration and the reload run.
     */
    private boolean loading;


    /**
     * The token stored under ARG_AUTH_TOKEN is read back in onClickRegister for the registration
     * call.
     */
    public static Intent getCallingIntent(Context context, String auth) {
        Intent intent = new Intent(context, MyBeaconsActivity.class);
        intent.putExtra("ARG_AUTH_TOKEN", auth);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Asynchronous; the result comes back through onBeaconsLoaded or onBeaconsError.
        mPresenter.getBeacons();
    }

    /**
     * Runs only with the permission granted: it hides the enable prompt and posts true to switch
     * scanning on.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void scanBeacons() {
        // va a borrar el aviso de habilitar los permisos
        this.findViewById(R.id.btn_enable_service).setVisibility(View.GONE);
        EventBus.getDefault().post(new OnSwitchButtonServiceEvent(true));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered before the permission check so the subscriber is in place before scanBeacons
        // can switch scanning on.
        EventBus.getDefault().register(this);

        MyBeaconsActivityPermissionsDispatcher.scanBeaconsWithPermissionCheck(this);

        // Without a Bluetooth adapter or the Bluetooth feature, the enable button is shown again,
        // even if scanBeacons has just hidden it.
        if (BluetoothAdapter.getDefaultAdapter() == null || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            showButtonEnablePermission();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts false, the counterpart of the true in scanBeacons, before this activity stops
        // receiving events.
        EventBus.getDefault().post(new OnSwitchButtonServiceEvent(false));
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_beacons;
    }

    @Override
    public void onBeaconsLoaded(List<BeaconsDto> beacons) {
        mBeacons = beacons;

        if (beacons != null && !beacons.isEmpty()) {

            // A new adapter is built for each load, so the near flags come from the freshly loaded
            // DTOs.
            mAdapter = new MyBeaconsAdapter(beacons);
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mRecycler.setAdapter(mAdapter);
        } else {
            showEmptyBeacons();
        }

        // Clearing loading here, and not in onBeaconsRegistered, keeps scans ignored until the
        // reloaded list is in place.
        mViewBeaconsLoading.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public void onBeaconsRegistered() {

        // reload adapter
        mPresenter.getBeacons();

        // Cleared so that the next scan starts a new pending set.
        beaconsToRegister.clear();

        findViewById(R.id.button_beacons_found).setVisibility(View.GONE);

        stopLoading();
        showDialogInfo();
    }

    @Override
    public void showLoadingHint(int index, int count, String beaconName) {
        findViewById(R.id.text_hint_loading).setVisibility(View.VISIBLE);
        // For index 2, count 3 and name Lobby this gives "2 de 3", a line break, then "Guardando:
        // Lobby".
        String hint = String.format("%d de %d%nGuardando: %s", index, count, beaconName);
        ((TextView) findViewById(R.id.text_hint_loading)).setText(hint);

    }

    @Override
    public void onBeaconsError() {

    }

    /**
     * Called when beacons have been found by the scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnBeaconsFound event) {

        // while loading, or before the registered beacons have arrived, ignore changes
        if (loading || mBeacons == null) {
            return;
        }

        /*
         * recorre los beacons encontrados y comprueba los ya registrado para una busqueda eficiente.
         */
        for (Beacon beacon : event.getBeacons()) {
            // Example: a scan with id2 5 and id3 12 matches a DTO with major 5 and minor 12.
            int major = beacon.getId2().toInt();
            int minor = beacon.getId3().toInt();

            boolean isNew = true;
            // Every DTO is checked, so duplicate entries are all marked near.
            for (BeaconsDto beaconsDto : mBeacons) {
                if (major == beaconsDto.getMajor() && minor == beaconsDto.getMinor()) {
                    mAdapter.setNear(beaconsDto);
                    isNew = false;
                }
            }

            // contains relies on Beacon.equals, so a beacon heard in several events is added only
            // once.
            if (isNew && !beaconsToRegister.contains(beacon)) {
                // it's a new one!
                beaconsToRegister.add(beacon);
                changeLabel();

            }
            // Together with the next check, the button ends up visible exactly when
            // beaconsToRegister is non-empty: a new beacon is already in the list by this point,
            // and a known beacon leaves the button hidden only when nothing is pending.
            mViewBeaconsFound.setVisibility(isNew ? View.VISIBLE : View.GONE);
            // there are beacons pending registration
            if (!beaconsToRegister.isEmpty()) {
                mViewBeaconsFound.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showEmptyBeacons() {
        Timber.i("on beacons empty");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        MyBeaconsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called when the request was denied but the user can still be asked again, so the prompt lets
     * them retry.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void showDeniedForLocation() {
        showButtonEnablePermission();
    }

    @OnClick(R.id.button_beacons_found)
    void onClickRegister() {

        // Set before the request so that scan events arriving during registration are dropped.
        loading = true;

        mViewBeaconsLoading.setVisibility(View.VISIBLE);

        startLoading();
        // The presenter reports progress through showLoadingHint and the end of the work through
        // onBeaconsRegistered.
        mPresenter.registerBeacons(getIntent().getStringExtra("ARG_AUTH_TOKEN"), beaconsToRegister);
    }

    private void changeLabel() {
        // A size of 1 uses the singular text; any other size fills the count into the plural
        // format string.
        if (beaconsToRegister.size() == 1) {
            mTextBeacons.setText(getString(R.string.mybeacons_1found));
        } else {
            mTextBeacons.setText(String.format(getString(R.string.mybeacons_xfound), beaconsToRegister.size()));
        }
    }

    private void showButtonEnablePermission() {
        findViewById(R.id.btn_enable_service).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_enable_service)
    void onClickEnableService() {
        if (!neverAskForPermission) {
            MyBeaconsActivityPermissionsDispatcher.scanBeaconsWithPermissionCheck(this);
        }
        // permission permanently denied: open the app settings
        else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            // The return from settings lands in onActivityResult, which checks the permission
            // again.
            startActivityForResult(intent, 1337);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request code and checks the permission again after the user comes back.
        MyBeaconsActivityPermissionsDispatcher.scanBeaconsWithPermissionCheck(this);
    }

    /**
     * Called when the request was denied and no rationale may be shown, meaning the user chose not
     * to be asked again.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void showNeverAskForBluetooth() {
        showButtonEnablePermission();
        neverAskForPermission = true;
    }

    @OnClick(R.id.fab_info)
    void onClickInfo() {
        showDialogInfo();
    }

    private void showDialogInfo() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.dialog_title_mybeacos_info))
                .content(getString(R.string.dialog_content_mybeacons_info))
                .positiveText(getString(R.string.ok))
                .show();
    }

    @OnClick(R.id.image_back)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.fab_reload)
    void onClickReload() {
        // Clearing empties the list that mBeacons also refers to, before the reload.
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        initEventAndData();
    }
}
