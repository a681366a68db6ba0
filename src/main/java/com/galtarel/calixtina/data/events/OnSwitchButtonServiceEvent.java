/*
 * Holds one boolean from the constructor and exposes it unchanged through isEnable.
 */
package com.galtarel.calixtina.data.events;

public class OnSwitchButtonServiceEvent {

    boolean enable;

    public OnSwitchButtonServiceEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
