/*
 * Adapts AddNewDocumentScreenViewModel_Factory to the view model's Factory interface, so a caller
 * passes only the screen state and the use cases come from the delegate's providers.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddNewDocumentScreenViewModel_Factory_Impl implements AddNewDocumentScreenViewModel.Factory {
  private final AddNewDocumentScreenViewModel_Factory delegateFactory;

  AddNewDocumentScreenViewModel_Factory_Impl(AddNewDocumentScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddNewDocumentScreenViewModel create(AddNewDocumentScreenState state) {
    return delegateFactory.get(state);
  }

  public static Provider<AddNewDocumentScreenViewModel.Factory> create(
      AddNewDocumentScreenViewModel_Factory delegateFactory) {
    // Dagger's InstanceFactory wraps this single Impl, so the returned Provider hands back the
    // same factory object on every get.
    return InstanceFactory.create(new AddNewDocumentScreenViewModel_Factory_Impl(delegateFactory));
  }
}
