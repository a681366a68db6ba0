/*
 * Routes the location permission request for SplashActivity. If the permission is already held, it
 * calls requestPermissions() at once. Otherwise it asks the system and, when the answer arrives,
 * calls requestPermissions(), onNeverAsk() or onDenied().
 */
package com.galtarel.calixtina.ui.splash;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
   */
  private static final int REQUEST_REQUESTPERMISSIONS = 5;

  private static final String[] PERMISSION_REQUESTPERMISSIONS = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void requestPermissionsWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONS)) {
      target.requestPermissions();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONS, REQUEST_REQUESTPERMISSIONS);
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSIONS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermissions();
      } else {
        // A denial with no rationale to show is treated as "never ask again".
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONS)) {
          target.onNeverAsk();
        } else {
          target.onDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
