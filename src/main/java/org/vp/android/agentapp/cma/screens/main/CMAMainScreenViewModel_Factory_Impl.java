/*
 * Adapts CMAMainScreenViewModel_Factory to the CMAMainScreenViewModel.Factory interface: create
 * forwards the initial state to the delegate's get, and the static create wraps one adapter in a
 * Dagger InstanceFactory so that Provider returns the same Factory object.
 */
package org.vp.android.agentapp.cma.screens.main;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CMAMainScreenViewModel_Factory_Impl implements CMAMainScreenViewModel.Factory {
  private final CMAMainScreenViewModel_Factory delegateFactory;

  CMAMainScreenViewModel_Factory_Impl(CMAMainScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CMAMainScreenViewModel create(CMAMainScreenState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<CMAMainScreenViewModel.Factory> create(
      CMAMainScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CMAMainScreenViewModel_Factory_Impl(delegateFactory));
  }
}
