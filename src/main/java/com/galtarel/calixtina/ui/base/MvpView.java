package com.galtarel.calixtina.ui.base;

/**
 * Marker interface for views that can be attached to a {@link Presenter}.
 */
public interface MvpView {

}
