// Stand-in for Firebase's FirebaseApp (firebase-common, whose Google services host cannot run
// here): the default app, holding the application context the other Firebase stand-ins use.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp sDefaultApp;

    private final Context mApplicationContext;

    private FirebaseApp(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    /**
     * Each start of the application (each Robolectric test, too) makes the default app anew.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        sDefaultApp = new FirebaseApp(context.getApplicationContext());
        return sDefaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sDefaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return sDefaultApp;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
