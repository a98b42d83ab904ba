/*
 * Builds AddNewDocumentScreenViewModel from a caller-supplied AddNewDocumentScreenState plus three
 * document-management use cases drawn from Providers. get combines the two sources for each
 * request, create wraps a set of providers, and newInstance makes the plain constructor call. The
 * Factory_Impl class reaches this class only through get.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.document_management.AddDocumentToFolderOrPackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetSourceDocumentsUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetTypesAndValuesForFolderUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddNewDocumentScreenViewModel_Factory {
  // Providers are kept instead of instances, so each get asks every provider again. Whether that
  // yields a fresh use case depends on how the provider is bound.
  private final Provider<GetSourceDocumentsUseCase> callSourceDocumentsProvider;

  private final Provider<AddDocumentToFolderOrPackageUseCase> callAddDocumentToFolderProvider;

  private final Provider<GetTypesAndValuesForFolderUseCase> callGetTypesAndValuesProvider;

  public AddNewDocumentScreenViewModel_Factory(
      Provider<GetSourceDocumentsUseCase> callSourceDocumentsProvider,
      Provider<AddDocumentToFolderOrPackageUseCase> callAddDocumentToFolderProvider,
      Provider<GetTypesAndValuesForFolderUseCase> callGetTypesAndValuesProvider) {
    this.callSourceDocumentsProvider = callSourceDocumentsProvider;
    this.callAddDocumentToFolderProvider = callAddDocumentToFolderProvider;
    this.callGetTypesAndValuesProvider = callGetTypesAndValuesProvider;
  }

  // The state comes from the caller rather than from a provider. The arguments follow the view
  // model constructor's order: state, source documents, add-to-folder-or-package, then types and
  // values.
  public AddNewDocumentScreenViewModel get(AddNewDocumentScreenState state) {
    return newInstance(state, callSourceDocumentsProvider.get(), callAddDocumentToFolderProvider.get(), callGetTypesAndValuesProvider.get());
  }

  public static AddNewDocumentScreenViewModel_Factory create(
      Provider<GetSourceDocumentsUseCase> callSourceDocumentsProvider,
      Provider<AddDocumentToFolderOrPackageUseCase> callAddDocumentToFolderProvider,
      Provider<GetTypesAndValuesForFolderUseCase> callGetTypesAndValuesProvider) {
    return new AddNewDocumentScreenViewModel_Factory(callSourceDocumentsProvider, callAddDocumentToFolderProvider, callGetTypesAndValuesProvider);
  }

  // Lets callers build the view model directly from ready objects, with no providers involved.
  public static AddNewDocumentScreenViewModel newInstance(AddNewDocumentScreenState state,
      GetSourceDocumentsUseCase callSourceDocuments,
      AddDocumentToFolderOrPackageUseCase callAddDocumentToFolder,
      GetTypesAndValuesForFolderUseCase callGetTypesAndValues) {
    return new AddNewDocumentScreenViewModel(state, callSourceDocuments, callAddDocumentToFolder, callGetTypesAndValues);
  }
}
