/*
 * The five content states a presenter can switch a view between.
 */
package com.galtarel.calixtina.ui.base;

public interface BaseView {

    void stateErrorNetWork();

    void stateError();

    void stateEmpty();

    void stateLoading();

    void stateMain();

}
