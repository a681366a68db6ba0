/*
 * Has no fields and its constructor does nothing, so an instance carries only its type.
 */
package com.galtarel.calixtina.data.events;

public class OnForceStopService {

    public OnForceStopService(){

    }
}
