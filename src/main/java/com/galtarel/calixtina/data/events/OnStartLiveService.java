/*
 * Carries one boolean flag from the constructor, read back through isEnable.
 */
package com.galtarel.calixtina.data.events;

public class OnStartLiveService {
    boolean enable;

    public OnStartLiveService(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
