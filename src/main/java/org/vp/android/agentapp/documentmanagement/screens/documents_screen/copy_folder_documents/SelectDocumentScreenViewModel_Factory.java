/*
 * Builds SelectDocumentScreenViewModel instances from a caller-supplied SelectDocumentsScreenState
 * plus three use cases taken from Providers held since construction. get resolves every provider
 * on each call and forwards the results, with the state, to newInstance. newInstance is the only
 * place the view model constructor is called. SelectDocumentScreenViewModel_Factory_Impl exposes
 * this through the view model's Factory interface.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.document_management.AddDocumentToFolderOrPackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsFromFolderUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetSourceDocumentsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectDocumentScreenViewModel_Factory {
  private final Provider<GetDocumentsFromFolderUseCase> callGetDocumentsFromFolderProvider;

  private final Provider<AddDocumentToFolderOrPackageUseCase> callAddDocumentToFolderProvider;

  private final Provider<GetSourceDocumentsUseCase> callSourceDocumentsProvider;

  public SelectDocumentScreenViewModel_Factory(
      Provider<GetDocumentsFromFolderUseCase> callGetDocumentsFromFolderProvider,
      Provider<AddDocumentToFolderOrPackageUseCase> callAddDocumentToFolderProvider,
      Provider<GetSourceDocumentsUseCase> callSourceDocumentsProvider) {
    this.callGetDocumentsFromFolderProvider = callGetDocumentsFromFolderProvider;
    this.callAddDocumentToFolderProvider = callAddDocumentToFolderProvider;
    this.callSourceDocumentsProvider = callSourceDocumentsProvider;
  }

  // Calls get on all three providers each time, in the order folder documents, add to folder,
  // source documents, which matches newInstance's parameters. The state goes through unchanged.
  public SelectDocumentScreenViewModel get(SelectDocumentsScreenState state) {
    return newInstance(state, callGetDocumentsFromFolderProvider.get(), callAddDocumentToFolderProvider.get(), callSourceDocumentsProvider.get());
  }

  public static SelectDocumentScreenViewModel_Factory create(
      Provider<GetDocumentsFromFolderUseCase> callGetDocumentsFromFolderProvider,
      Provider<AddDocumentToFolderOrPackageUseCase> callAddDocumentToFolderProvider,
      Provider<GetSourceDocumentsUseCase> callSourceDocumentsProvider) {
    return new SelectDocumentScreenViewModel_Factory(callGetDocumentsFromFolderProvider, callAddDocumentToFolderProvider, callSourceDocumentsProvider);
  }

  // Accepts resolved instances instead of providers. The call passes them positionally, so this
  // parameter order must stay in step with the SelectDocumentScreenViewModel constructor.
  public static SelectDocumentScreenViewModel newInstance(SelectDocumentsScreenState state,
      GetDocumentsFromFolderUseCase callGetDocumentsFromFolder,
      AddDocumentToFolderOrPackageUseCase callAddDocumentToFolder,
      GetSourceDocumentsUseCase callSourceDocuments) {
    return new SelectDocumentScreenViewModel(state, callGetDocumentsFromFolder, callAddDocumentToFolder, callSourceDocuments);
  }
}
