/*
 * Exposes SelectExistingContactViewModel_Factory through the
 * SelectExistingContactViewModel.Factory interface, so callers supply only the state and the
 * remaining dependencies come from the delegate.
 */
package org.vp.android.agentapp.cma;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectExistingContactViewModel_Factory_Impl implements SelectExistingContactViewModel.Factory {
  private final SelectExistingContactViewModel_Factory delegateFactory;

  SelectExistingContactViewModel_Factory_Impl(
      SelectExistingContactViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectExistingContactViewModel create(SelectExisitingContactState stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  // The Provider built with InstanceFactory holds exactly one adapter and returns it on each get,
  // so all users share that instance.
  public static Provider<SelectExistingContactViewModel.Factory> create(
      SelectExistingContactViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SelectExistingContactViewModel_Factory_Impl(delegateFactory));
  }
}
