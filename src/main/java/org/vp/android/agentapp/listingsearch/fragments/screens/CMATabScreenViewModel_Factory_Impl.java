/*
 * Adapts CMATabScreenViewModel_Factory to the CMATabScreenViewModel.Factory interface, so code
 * holding that interface can create a view model from just a state while the delegate supplies the
 * repository and database.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CMATabScreenViewModel_Factory_Impl implements CMATabScreenViewModel.Factory {
  private final CMATabScreenViewModel_Factory delegateFactory;

  CMATabScreenViewModel_Factory_Impl(CMATabScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CMATabScreenViewModel create(CMATabScreenState state) {
    return delegateFactory.get(state);
  }

  public static Provider<CMATabScreenViewModel.Factory> create(
      CMATabScreenViewModel_Factory delegateFactory) {
    // Dagger's InstanceFactory wraps the one new adapter, so the returned provider hands back that
    // same instance on each get.
    return InstanceFactory.create(new CMATabScreenViewModel_Factory_Impl(delegateFactory));
  }
}
