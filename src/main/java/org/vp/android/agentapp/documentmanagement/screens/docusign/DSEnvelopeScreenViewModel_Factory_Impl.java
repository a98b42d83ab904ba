/*
 * Adapts the two-provider factory to DSEnvelopeScreenViewModel.Factory: create(state) forwards
 * straight to the delegate's get, and the static create wraps one such adapter in a Dagger
 * InstanceFactory, a Provider that returns that same adapter every time.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DSEnvelopeScreenViewModel_Factory_Impl implements DSEnvelopeScreenViewModel.Factory {
  private final DSEnvelopeScreenViewModel_Factory delegateFactory;

  DSEnvelopeScreenViewModel_Factory_Impl(DSEnvelopeScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DSEnvelopeScreenViewModel create(DSEnvelopeScreenState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<DSEnvelopeScreenViewModel.Factory> create(
      DSEnvelopeScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DSEnvelopeScreenViewModel_Factory_Impl(delegateFactory));
  }
}
