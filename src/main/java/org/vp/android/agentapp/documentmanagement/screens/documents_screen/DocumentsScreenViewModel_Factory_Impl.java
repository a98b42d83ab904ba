/*
 * Adapts DocumentsScreenViewModel_Factory to the DocumentsScreenViewModel.Factory interface, so
 * callers hand over only a DocumentsScreenState and the delegate supplies every other dependency.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentsScreenViewModel_Factory_Impl implements DocumentsScreenViewModel.Factory {
  private final DocumentsScreenViewModel_Factory delegateFactory;

  DocumentsScreenViewModel_Factory_Impl(DocumentsScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DocumentsScreenViewModel create(DocumentsScreenState state) {
    return delegateFactory.get(state);
  }

  // Wraps one new adapter in an InstanceFactory, so the returned Provider hands out that same
  // adapter on every get.
  public static Provider<DocumentsScreenViewModel.Factory> create(
      DocumentsScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DocumentsScreenViewModel_Factory_Impl(delegateFactory));
  }
}
