/*
 * Declares a single abstract no-argument method, createConfig, for subclasses to implement.
 */
package com.galtarel.calixtina;

public abstract class BaseAppConfig {

    public abstract void createConfig();
}
