/*
 * Adapts SwitchUserScreenViewModel_Factory to the SwitchUserScreenViewModel.Factory interface, so
 * a caller that holds only a state gets a view model whose other dependencies come from the
 * wrapped factory.
 */
package org.vp.android.agentapp.agentsoffices.viewmodel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SwitchUserScreenViewModel_Factory_Impl implements SwitchUserScreenViewModel.Factory {
  private final SwitchUserScreenViewModel_Factory delegateFactory;

  SwitchUserScreenViewModel_Factory_Impl(SwitchUserScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SwitchUserScreenViewModel create(SwitchUserScreenState stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  // Dagger's InstanceFactory wraps a single adapter here, so the returned Provider yields that
  // same adapter on every get.
  public static Provider<SwitchUserScreenViewModel.Factory> create(
      SwitchUserScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SwitchUserScreenViewModel_Factory_Impl(delegateFactory));
  }
}
