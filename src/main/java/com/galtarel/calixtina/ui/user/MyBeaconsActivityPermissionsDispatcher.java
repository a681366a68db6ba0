/*
 * Checks ACCESS_FINE_LOCATION for MyBeaconsActivity and routes the outcome: scanBeacons when
 * granted, showDeniedForLocation when denied, and showNeverAskForBluetooth when the user chose not
 * to be asked again.
 */
package com.galtarel.calixtina.ui.user;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyBeaconsActivityPermissionsDispatcher {
  private static final int REQUEST_SCANBEACONS = 4;

  private static final String[] PERMISSION_SCANBEACONS = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private MyBeaconsActivityPermissionsDispatcher() {
  }

  static void scanBeaconsWithPermissionCheck(MyBeaconsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANBEACONS)) {
      target.scanBeacons();
    } else {
      // The answer comes back through the activity's onRequestPermissionsResult with request code
      // 4.
      ActivityCompat.requestPermissions(target, PERMISSION_SCANBEACONS, REQUEST_SCANBEACONS);
    }
  }

  static void onRequestPermissionsResult(MyBeaconsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SCANBEACONS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.scanBeacons();
      } else {
        // After a denial, the absence of a rationale means the user ticked never ask again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SCANBEACONS)) {
          target.showNeverAskForBluetooth();
        } else {
          target.showDeniedForLocation();
        }
      }
      break;
      default:
      break;
    }
  }
}
