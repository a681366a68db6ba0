/*
 * Gates four MainActivity actions behind the fine-location permission. Each WithPermissionCheck
 * method runs its action at once when the permission is already held. Otherwise it asks the
 * system, and for the three Bluetooth service calls it first parks a GrantableRequest in a static
 * field. The activity must forward its permission result to onRequestPermissionsResult, which
 * matches the request code, resumes the parked call on a grant or shows a denial message, then
 * clears that field.
 */
package com.galtarel.calixtina.ui.main;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {

  /**
   * Request codes 0 to 3 tell the four flows apart in onRequestPermissionsResult, so they must
   * stay distinct; a repeated value would send one flow's result into another flow's case.
   */
  private static final int REQUEST_CALLSERVICEBLUETOOTH = 0;

  private static final int REQUEST_CALLSERVICEBLUETOOTHLIVE = 1;

  private static final int REQUEST_CALLSERVICEBLUETOOTHLIVEONFIRE = 2;

  private static final int REQUEST_STARTWALK = 3;

  /**
   * Each flow keeps its own permission array even though all four hold only ACCESS_FINE_LOCATION,
   * so one flow's permissions can change without touching the others.
   */
  private static final String[] PERMISSION_CALLSERVICEBLUETOOTH = new String[]{ACCESS_FINE_LOCATION};

  private static final String[] PERMISSION_CALLSERVICEBLUETOOTHLIVE = new String[]{ACCESS_FINE_LOCATION};

  private static final String[] PERMISSION_CALLSERVICEBLUETOOTHLIVEONFIRE = new String[]{ACCESS_FINE_LOCATION};

  private static final String[] PERMISSION_STARTWALK = new String[]{ACCESS_FINE_LOCATION};

  /**
   * Holds the waiting Bluetooth call and its isTracking argument between requestPermissions and
   * the result. It is set only on the ask path and reset after every result for code 0. A second
   * request made before the first result replaces the earlier one.
   */
  private static GrantableRequest PENDING_CALLSERVICEBLUETOOTH;

  private static GrantableRequest PENDING_CALLSERVICEBLUETOOTHLIVE;

  private static GrantableRequest PENDING_CALLSERVICEBLUETOOTHLIVEONFIRE;

  private MainActivityPermissionsDispatcher() {
  }

  /**
   * Example: with the permission held, target.callServiceBluetooth(isTracking) runs synchronously.
   * Without it, nothing runs now, and the call waits in PENDING_CALLSERVICEBLUETOOTH until a
   * result comes back with code 0.
   */
  static void callServiceBluetoothWithPermissionCheck(MainActivity target, boolean isTracking) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLSERVICEBLUETOOTH)) {
      target.callServiceBluetooth(isTracking);
    } else {
      // Stored before requestPermissions so that the result handler can find it.
      PENDING_CALLSERVICEBLUETOOTH = new MainActivityCallServiceBluetoothPermissionRequest(target, isTracking);
      ActivityCompat.requestPermissions(target, PERMISSION_CALLSERVICEBLUETOOTH, REQUEST_CALLSERVICEBLUETOOTH);
    }
  }

  static void callServiceBluetoothLiveWithPermissionCheck(MainActivity target, boolean isTracking) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLSERVICEBLUETOOTHLIVE)) {
      target.callServiceBluetoothLive(isTracking);
    } else {
      PENDING_CALLSERVICEBLUETOOTHLIVE = new MainActivityCallServiceBluetoothLivePermissionRequest(target, isTracking);
      ActivityCompat.requestPermissions(target, PERMISSION_CALLSERVICEBLUETOOTHLIVE, REQUEST_CALLSERVICEBLUETOOTHLIVE);
    }
  }

  static void callServiceBluetoothLiveOnFireWithPermissionCheck(MainActivity target, boolean isTracking) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLSERVICEBLUETOOTHLIVEONFIRE)) {
      target.callServiceBluetoothLiveOnFire(isTracking);
    } else {
      PENDING_CALLSERVICEBLUETOOTHLIVEONFIRE = new MainActivityCallServiceBluetoothLiveOnFirePermissionRequest(target, isTracking);
      ActivityCompat.requestPermissions(target, PERMISSION_CALLSERVICEBLUETOOTHLIVEONFIRE, REQUEST_CALLSERVICEBLUETOOTHLIVEONFIRE);
    }
  }

  /**
   * No pending request is stored here because startWalk takes no argument; the result handler
   * calls target.startWalk() directly.
   */
  static void startWalkWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTWALK)) {
      target.startWalk();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTWALK, REQUEST_STARTWALK);
    }
  }

  /**
   * Takes the arguments the activity receives in its own permission callback. For each code, all
   * granted runs the pending action. A denial while the system no longer offers a rationale shows
   * the never-ask message, and any other denial shows the plain denial message. Unknown codes are
   * ignored.
   */
  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLSERVICEBLUETOOTH:
        // verifyPermissions is true only when every entry in grantResults is granted; an empty
        // array counts as denied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The null check covers a result for this code that arrives when no request is parked,
          // such as after the field has already been reset.
          if (PENDING_CALLSERVICEBLUETOOTH != null) {
            PENDING_CALLSERVICEBLUETOOTH.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLSERVICEBLUETOOTH)) {
          target.showNeverAskForBluetooth();
        } else {
          target.showDeniedForBluetooth();
        }
        // Reset on every outcome so that a later grant cannot replay a stale call.
        PENDING_CALLSERVICEBLUETOOTH = null;
        break;
      case REQUEST_CALLSERVICEBLUETOOTHLIVE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_CALLSERVICEBLUETOOTHLIVE != null) {
            PENDING_CALLSERVICEBLUETOOTHLIVE.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLSERVICEBLUETOOTHLIVE)) {
          target.showNeverAskForBluetooth();
        } else {
          target.showDeniedForBluetooth();
        }
        PENDING_CALLSERVICEBLUETOOTHLIVE = null;
        break;
      case REQUEST_CALLSERVICEBLUETOOTHLIVEONFIRE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_CALLSERVICEBLUETOOTHLIVEONFIRE != null) {
            PENDING_CALLSERVICEBLUETOOTHLIVEONFIRE.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLSERVICEBLUETOOTHLIVEONFIRE)) {
          target.showNeverAskForBluetooth();
        } else {
          target.showDeniedForBluetooth();
        }
        PENDING_CALLSERVICEBLUETOOTHLIVEONFIRE = null;
        break;
      // Same three-way outcome as the Bluetooth cases, but a grant calls startWalk directly and
      // there is no field to clear.
      case REQUEST_STARTWALK:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startWalk();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTWALK)) {
          target.showNeverAskForBluetooth();
        } else {
          target.showDeniedForBluetooth();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Parks one callServiceBluetooth call until permission is granted. The activity is held only
   * through a WeakReference, and each method returns quietly once the activity has been collected.
   * grant runs the call with the saved isTracking, proceed asks again with the same request code,
   * and cancel shows the denial message.
   */
  private static final class MainActivityCallServiceBluetoothPermissionRequest implements GrantableRequest {
    private final WeakReference<MainActivity> weakTarget;

    private final boolean isTracking;

    private MainActivityCallServiceBluetoothPermissionRequest(MainActivity target, boolean isTracking) {
      this.weakTarget = new WeakReference<MainActivity>(target);
      this.isTracking = isTracking;
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, MainActivityPermissionsDispatcher.PERMISSION_CALLSERVICEBLUETOOTH, MainActivityPermissionsDispatcher.REQUEST_CALLSERVICEBLUETOOTH);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForBluetooth();
    }

    @Override
    public void grant() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.callServiceBluetooth(isTracking);
    }
  }

  /**
   * Same shape as the class above, for callServiceBluetoothLive, asking again with code 1.
   */
  private static final class MainActivityCallServiceBluetoothLivePermissionRequest implements GrantableRequest {
    private final WeakReference<MainActivity> weakTarget;

    private final boolean isTracking;

    private MainActivityCallServiceBluetoothLivePermissionRequest(MainActivity target, boolean isTracking) {
      this.weakTarget = new WeakReference<MainActivity>(target);
      this.isTracking = isTracking;
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, MainActivityPermissionsDispatcher.PERMISSION_CALLSERVICEBLUETOOTHLIVE, MainActivityPermissionsDispatcher.REQUEST_CALLSERVICEBLUETOOTHLIVE);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForBluetooth();
    }

    @Override
    public void grant() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.callServiceBluetoothLive(isTracking);
    }
  }

  /**
   * Same shape for callServiceBluetoothLiveOnFire, asking again with code 2.
   */
  private static final class MainActivityCallServiceBluetoothLiveOnFirePermissionRequest implements GrantableRequest {
    private final WeakReference<MainActivity> weakTarget;

    private final boolean isTracking;

    private MainActivityCallServiceBluetoothLiveOnFirePermissionRequest(MainActivity target, boolean isTracking) {
      this.weakTarget = new WeakReference<MainActivity>(target);
      this.isTracking = isTracking;
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, MainActivityPermissionsDispatcher.PERMISSION_CALLSERVICEBLUETOOTHLIVEONFIRE, MainActivityPermissionsDispatcher.REQUEST_CALLSERVICEBLUETOOTHLIVEONFIRE);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForBluetooth();
    }

    @Override
    public void grant() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.callServiceBluetoothLiveOnFire(isTracking);
    }
  }
}
