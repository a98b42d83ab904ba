/*
 * Builds AddDocumentFromInboxViewModel instances that need an initial state from the caller
 * alongside injected FileUtils, UriUtils and SaveInboxDocumentToFolderUseCase. It does not
 * implement Dagger's Factory, because get takes the state as an argument;
 * AddDocumentFromInboxViewModel_Factory_Impl wraps it to satisfy
 * AddDocumentFromInboxViewModel.Factory. Providers are stored at construction and resolved only in
 * get, with one fresh read per view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.utils.FileUtils;
import org.vp.android.agentapp.dataModule.utils.UriUtils;
import org.vp.android.agentapp.domainmodule.domain.SaveInboxDocumentToFolderUseCase;

public final class AddDocumentFromInboxViewModel_Factory {
  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  private final Provider<SaveInboxDocumentToFolderUseCase> callSaveInboxDocumentToFolderProvider;

  public AddDocumentFromInboxViewModel_Factory(Provider<FileUtils> fileUtilsProvider,
      Provider<UriUtils> uriUtilsProvider,
      Provider<SaveInboxDocumentToFolderUseCase> callSaveInboxDocumentToFolderProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.callSaveInboxDocumentToFolderProvider = callSaveInboxDocumentToFolderProvider;
  }

  public AddDocumentFromInboxViewModel get(AddDocumentFromInboxState initialState) {
    // The state comes from the caller, never from a provider, so each view model can start from a
    // different state while the helpers come from the same providers.
    return newInstance(initialState, fileUtilsProvider.get(), uriUtilsProvider.get(), callSaveInboxDocumentToFolderProvider.get());
  }

  public static AddDocumentFromInboxViewModel_Factory create(
      Provider<FileUtils> fileUtilsProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<SaveInboxDocumentToFolderUseCase> callSaveInboxDocumentToFolderProvider) {
    return new AddDocumentFromInboxViewModel_Factory(fileUtilsProvider, uriUtilsProvider, callSaveInboxDocumentToFolderProvider);
  }

  public static AddDocumentFromInboxViewModel newInstance(AddDocumentFromInboxState initialState,
      FileUtils fileUtils, UriUtils uriUtils,
      SaveInboxDocumentToFolderUseCase callSaveInboxDocumentToFolder) {
    return new AddDocumentFromInboxViewModel(initialState, fileUtils, uriUtils, callSaveInboxDocumentToFolder);
  }
}
