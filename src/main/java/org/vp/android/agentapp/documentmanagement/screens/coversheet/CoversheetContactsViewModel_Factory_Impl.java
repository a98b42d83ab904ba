/*
 * Adapts CoversheetContactsViewModel_Factory to the CoversheetContactsViewModel.Factory interface
 * by forwarding create(state) to the delegate's get, which adds the use case from its provider.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CoversheetContactsViewModel_Factory_Impl implements CoversheetContactsViewModel.Factory {
  private final CoversheetContactsViewModel_Factory delegateFactory;

  CoversheetContactsViewModel_Factory_Impl(CoversheetContactsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CoversheetContactsViewModel create(ContactsState state) {
    return delegateFactory.get(state);
  }

  public static Provider<CoversheetContactsViewModel.Factory> create(
      CoversheetContactsViewModel_Factory delegateFactory) {
    // InstanceFactory makes a Provider that returns this single adapter on every get.
    return InstanceFactory.create(new CoversheetContactsViewModel_Factory_Impl(delegateFactory));
  }
}
