/*
 * Adapts FindListingsViewModel_Factory to the FindListingsViewModel.Factory interface, so callers
 * pass only a state and the delegate supplies the injected use cases.
 */
package org.vp.android.agentapp.documentmanagement.screens.listings;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FindListingsViewModel_Factory_Impl implements FindListingsViewModel.Factory {
  private final FindListingsViewModel_Factory delegateFactory;

  FindListingsViewModel_Factory_Impl(FindListingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FindListingsViewModel create(FindListingsState state) {
    return delegateFactory.get(state);
  }

  public static Provider<FindListingsViewModel.Factory> create(
      FindListingsViewModel_Factory delegateFactory) {
    // InstanceFactory wraps one fixed adapter, so every get() on the returned provider yields that
    // same object.
    return InstanceFactory.create(new FindListingsViewModel_Factory_Impl(delegateFactory));
  }
}
