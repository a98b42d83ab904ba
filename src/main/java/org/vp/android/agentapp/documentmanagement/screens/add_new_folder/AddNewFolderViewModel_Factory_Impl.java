/*
 * Exposes AddNewFolderViewModel_Factory through the view model's Factory interface, so callers
 * supply only the state.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddNewFolderViewModel_Factory_Impl implements AddNewFolderViewModel.Factory {
  private final AddNewFolderViewModel_Factory delegateFactory;

  AddNewFolderViewModel_Factory_Impl(AddNewFolderViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddNewFolderViewModel create(AddNewFolderWithFoldersState state) {
    return delegateFactory.get(state);
  }

  public static Provider<AddNewFolderViewModel.Factory> create(
      AddNewFolderViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one Impl, so the Provider returns the same factory object every
    // time.
    return InstanceFactory.create(new AddNewFolderViewModel_Factory_Impl(delegateFactory));
  }
}
