/*
 * Adapts the five-provider factory to DSInventoryScreenViewModel.Factory: create(state) forwards
 * straight to the delegate's get, and the static create wraps one adapter in a Dagger
 * InstanceFactory, a Provider that returns that same adapter every time.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DSInventoryScreenViewModel_Factory_Impl implements DSInventoryScreenViewModel.Factory {
  private final DSInventoryScreenViewModel_Factory delegateFactory;

  DSInventoryScreenViewModel_Factory_Impl(DSInventoryScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DSInventoryScreenViewModel create(DSInventoryScreenState state) {
    return delegateFactory.get(state);
  }

  public static Provider<DSInventoryScreenViewModel.Factory> create(
      DSInventoryScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DSInventoryScreenViewModel_Factory_Impl(delegateFactory));
  }
}
