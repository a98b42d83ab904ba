/*
 * Implements CMAContactDetailScreenViewModel.Factory by delegating create, with the same state, to
 * a CMAContactDetailScreenViewModel_Factory.
 */
package org.vp.android.agentapp.cma.screens.connect_contact;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CMAContactDetailScreenViewModel_Factory_Impl implements CMAContactDetailScreenViewModel.Factory {
  private final CMAContactDetailScreenViewModel_Factory delegateFactory;

  CMAContactDetailScreenViewModel_Factory_Impl(
      CMAContactDetailScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CMAContactDetailScreenViewModel create(CMAContactDetailScreenState stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  public static Provider<CMAContactDetailScreenViewModel.Factory> create(
      CMAContactDetailScreenViewModel_Factory delegateFactory) {
    // InstanceFactory turns this single adapter into a Provider that returns the same object on
    // every request.
    return InstanceFactory.create(new CMAContactDetailScreenViewModel_Factory_Impl(delegateFactory));
  }
}
