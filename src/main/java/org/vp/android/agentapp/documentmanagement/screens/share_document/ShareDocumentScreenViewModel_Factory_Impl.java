/*
 * Adapts ShareDocumentScreenViewModel_Factory to the ShareDocumentScreenViewModel.Factory
 * interface; create forwards the initial screen state to the delegate's get, which supplies the
 * three use cases.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ShareDocumentScreenViewModel_Factory_Impl implements ShareDocumentScreenViewModel.Factory {
  private final ShareDocumentScreenViewModel_Factory delegateFactory;

  ShareDocumentScreenViewModel_Factory_Impl(ShareDocumentScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ShareDocumentScreenViewModel create(ShareDocumentsScreenState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<ShareDocumentScreenViewModel.Factory> create(
      ShareDocumentScreenViewModel_Factory delegateFactory) {
    // The single adapter is wrapped by InstanceFactory, so the returned Provider always hands back
    // that same object.
    return InstanceFactory.create(new ShareDocumentScreenViewModel_Factory_Impl(delegateFactory));
  }
}
