/*
 * Builds AddNewFolderViewModel from a caller-supplied AddNewFolderWithFoldersState plus the
 * folder-listing and folder-creation use cases taken from Providers. get joins the state to
 * freshly requested use cases, create wraps the providers, and newInstance is the plain
 * constructor call that the Factory_Impl reaches through get.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.document_management.CreateFolderUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetFoldersUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddNewFolderViewModel_Factory {
  private final Provider<GetFoldersUseCase> callGetFoldersProvider;

  private final Provider<CreateFolderUseCase> callCreateFolderProvider;

  public AddNewFolderViewModel_Factory(Provider<GetFoldersUseCase> callGetFoldersProvider,
      Provider<CreateFolderUseCase> callCreateFolderProvider) {
    this.callGetFoldersProvider = callGetFoldersProvider;
    this.callCreateFolderProvider = callCreateFolderProvider;
  }

  // Each call asks both providers again. The order, state then get-folders then create-folder,
  // must match the AddNewFolderViewModel constructor.
  public AddNewFolderViewModel get(AddNewFolderWithFoldersState state) {
    return newInstance(state, callGetFoldersProvider.get(), callCreateFolderProvider.get());
  }

  public static AddNewFolderViewModel_Factory create(
      Provider<GetFoldersUseCase> callGetFoldersProvider,
      Provider<CreateFolderUseCase> callCreateFolderProvider) {
    return new AddNewFolderViewModel_Factory(callGetFoldersProvider, callCreateFolderProvider);
  }

  public static AddNewFolderViewModel newInstance(AddNewFolderWithFoldersState state,
      GetFoldersUseCase callGetFolders, CreateFolderUseCase callCreateFolder) {
    return new AddNewFolderViewModel(state, callGetFolders, callCreateFolder);
  }
}
