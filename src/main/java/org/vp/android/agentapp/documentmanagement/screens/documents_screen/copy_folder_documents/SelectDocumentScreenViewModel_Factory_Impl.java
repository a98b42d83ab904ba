/*
 * Implements SelectDocumentScreenViewModel.Factory by forwarding each create call, with its
 * SelectDocumentsScreenState, to the delegate factory, which fills in the injected use cases.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectDocumentScreenViewModel_Factory_Impl implements SelectDocumentScreenViewModel.Factory {
  private final SelectDocumentScreenViewModel_Factory delegateFactory;

  SelectDocumentScreenViewModel_Factory_Impl(
      SelectDocumentScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectDocumentScreenViewModel create(SelectDocumentsScreenState state) {
    return delegateFactory.get(state);
  }

  // Returns a Provider that always yields the single adapter built here, wrapped by
  // InstanceFactory.
  public static Provider<SelectDocumentScreenViewModel.Factory> create(
      SelectDocumentScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SelectDocumentScreenViewModel_Factory_Impl(delegateFactory));
  }
}
