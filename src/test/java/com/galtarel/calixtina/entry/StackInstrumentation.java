package com.galtarel.calixtina.entry;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Android's activity manager starts every activity of a task stack (android.app.TaskStackBuilder
 * calls Context.startActivitiesAsUser); Robolectric records them only for startActivities, so this
 * hands the stack on to that record, bottom first.
 */
@Implements(Instrumentation.class)
public class StackInstrumentation extends ShadowInstrumentation {

    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }
}
