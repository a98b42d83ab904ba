/*
 * Implements PackagesScreenViewModel.Factory by handing the state to a
 * PackagesScreenViewModel_Factory, which adds the injected use cases.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PackagesScreenViewModel_Factory_Impl implements PackagesScreenViewModel.Factory {
  private final PackagesScreenViewModel_Factory delegateFactory;

  PackagesScreenViewModel_Factory_Impl(PackagesScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PackagesScreenViewModel create(PackagesScreenState state) {
    return delegateFactory.get(state);
  }

  public static Provider<PackagesScreenViewModel.Factory> create(
      PackagesScreenViewModel_Factory delegateFactory) {
    // Returns a provider around one adapter instance, so all lookups share it, and through it they
    // share the same delegate factory and its stored providers.
    return InstanceFactory.create(new PackagesScreenViewModel_Factory_Impl(delegateFactory));
  }
}
