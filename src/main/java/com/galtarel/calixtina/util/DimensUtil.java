/*
 * Multiplies by the display density and rounds to the nearest pixel: 10 dp at density 1.5 gives 15
 * px.
 */
package com.galtarel.calixtina.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public class DimensUtil {

    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
