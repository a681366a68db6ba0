package com.galtarel.calixtina.ui.base;

/**
 * Presenter that can be attached to and detached from an {@link MvpView}.
 */
public interface Presenter<V extends MvpView> {

  /**
   * The bound V extends MvpView, so only views tagged with that marker attach.
   */
  void attachView(V mvpView);

  void detachView();

  V getMvpView();
}
