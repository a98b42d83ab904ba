/*
 * Implements CMAMapScreenViewModel.Factory by handing each initial state to
 * CMAMapScreenViewModel_Factory.get; the static create places one instance of this adapter inside
 * a Dagger InstanceFactory, whose Provider then yields that same instance each time.
 */
package org.vp.android.agentapp.cma.screens.map;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CMAMapScreenViewModel_Factory_Impl implements CMAMapScreenViewModel.Factory {
  private final CMAMapScreenViewModel_Factory delegateFactory;

  CMAMapScreenViewModel_Factory_Impl(CMAMapScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CMAMapScreenViewModel create(CMAMapScreenState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<CMAMapScreenViewModel.Factory> create(
      CMAMapScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CMAMapScreenViewModel_Factory_Impl(delegateFactory));
  }
}
