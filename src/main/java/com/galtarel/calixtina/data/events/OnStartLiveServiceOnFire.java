/*
 * Wraps a single boolean given at construction and returned as is by isEnable.
 */
package com.galtarel.calixtina.data.events;

public class OnStartLiveServiceOnFire {
    boolean enable;

    public OnStartLiveServiceOnFire(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
