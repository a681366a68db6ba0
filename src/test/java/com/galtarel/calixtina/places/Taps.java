package com.galtarel.calixtina.places;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The user's taps on the places screens, and what the app opens for them. */
final class Taps {

    private Taps() {
    }

    static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent of the activity the app has just started. */
    static Intent started(Activity unused) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Taps the view and gives the name of the activity the app started. */
    static String opens(Activity activity, int id) {
        return started(click(activity, id)).getComponent().getClassName();
    }

    /** Taps the view and gives the text the app shares through the chooser. */
    static String shares(Activity activity, int id) {
        return started(click(activity, id)).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Confirms the dialog on the screen. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
