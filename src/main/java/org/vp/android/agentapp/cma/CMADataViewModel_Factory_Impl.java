/*
 * Implements CMADataViewModel.Factory by forwarding each create call with its state to a wrapped
 * CMADataViewModel_Factory.
 */
package org.vp.android.agentapp.cma;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CMADataViewModel_Factory_Impl implements CMADataViewModel.Factory {
  private final CMADataViewModel_Factory delegateFactory;

  CMADataViewModel_Factory_Impl(CMADataViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CMADataViewModel create(CMADataState stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  // Returns a Provider that always hands back the one adapter built here around the given
  // delegate.
  public static Provider<CMADataViewModel.Factory> create(
      CMADataViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CMADataViewModel_Factory_Impl(delegateFactory));
  }
}
