/*
 * Sets the presenter field of any BaseFragment subclass from a Provider, taking a new value on
 * each injectMembers call.
 */
package com.galtarel.calixtina.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Public and static, so other injectors can write the field through it; access to the protected
   * field works because this class shares the package.
   */
  public static <T extends BasePresenter> void injectMPresenter(BaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
