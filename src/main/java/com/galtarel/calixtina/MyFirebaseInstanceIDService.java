/*
 * Holds only a private log tag and declares no methods.
 */
package com.galtarel.calixtina;

public class MyFirebaseInstanceIDService {
    private static final String TAG = MyFirebaseMessagingService.class.getCanonicalName();
}
