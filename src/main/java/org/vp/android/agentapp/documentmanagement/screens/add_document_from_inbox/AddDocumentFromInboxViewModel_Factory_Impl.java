/*
 * Adapts AddDocumentFromInboxViewModel_Factory to the AddDocumentFromInboxViewModel.Factory
 * interface: create(initialState) is passed straight to the delegate's get, which adds the
 * injected dependencies.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AddDocumentFromInboxViewModel_Factory_Impl implements AddDocumentFromInboxViewModel.Factory {
  private final AddDocumentFromInboxViewModel_Factory delegateFactory;

  AddDocumentFromInboxViewModel_Factory_Impl(
      AddDocumentFromInboxViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddDocumentFromInboxViewModel create(AddDocumentFromInboxState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<AddDocumentFromInboxViewModel.Factory> create(
      AddDocumentFromInboxViewModel_Factory delegateFactory) {
    // InstanceFactory always returns this one wrapper, so every injection point shares a single
    // factory object.
    return InstanceFactory.create(new AddDocumentFromInboxViewModel_Factory_Impl(delegateFactory));
  }
}
