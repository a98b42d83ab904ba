/*
 * Builds DocumentsScreenViewModel instances by combining a caller-supplied DocumentsScreenState
 * with nine dependencies taken from javax.inject Providers. The providers are captured once,
 * through the constructor or the static create method. Each call to get asks every provider for a
 * value and passes everything, in a fixed order, to newInstance. newInstance is the one place that
 * calls the view model constructor, so its argument order must match that constructor.
 * DocumentsScreenViewModel_Factory_Impl wraps this factory so that only the state has to be
 * supplied at runtime.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.utils.FileUtils;
import org.vp.android.agentapp.domainmodule.domain.document_management.ApplyCoversheetToAllDocumentsUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.CopyDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.DeleteDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetToDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveDocumentUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentsScreenViewModel_Factory {
  // Each Provider field is kept for the factory's lifetime and read only inside get. Whether a get
  // call returns a fresh or a shared object depends on how that provider was bound, not on this
  // class.
  private final Provider<GetDocumentsUseCase> callGetDocumentsProvider;

  private final Provider<LoadCoversheetToDocumentUseCase> callLoadCoversheetToDocumentProvider;

  private final Provider<CopyDocumentUseCase> callCopyDocumentProvider;

  private final Provider<DeleteDocumentUseCase> callDeleteDocumentProvider;

  private final Provider<ApplyCoversheetToAllDocumentsUseCase> callApplyCoversheetToAllDocsProvider;

  private final Provider<FetchDocumentUseCase> callFetchDocumentProvider;

  private final Provider<SaveDocumentUseCase> callSaveDocumentProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<Prefs> prefsProvider;

  public DocumentsScreenViewModel_Factory(
      Provider<GetDocumentsUseCase> callGetDocumentsProvider,
      Provider<LoadCoversheetToDocumentUseCase> callLoadCoversheetToDocumentProvider,
      Provider<CopyDocumentUseCase> callCopyDocumentProvider,
      Provider<DeleteDocumentUseCase> callDeleteDocumentProvider,
      Provider<ApplyCoversheetToAllDocumentsUseCase> callApplyCoversheetToAllDocsProvider,
      Provider<FetchDocumentUseCase> callFetchDocumentProvider,
      Provider<SaveDocumentUseCase> callSaveDocumentProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<Prefs> prefsProvider) {
    this.callGetDocumentsProvider = callGetDocumentsProvider;
    this.callLoadCoversheetToDocumentProvider = callLoadCoversheetToDocumentProvider;
    this.callCopyDocumentProvider = callCopyDocumentProvider;
    this.callDeleteDocumentProvider = callDeleteDocumentProvider;
    this.callApplyCoversheetToAllDocsProvider = callApplyCoversheetToAllDocsProvider;
    this.callFetchDocumentProvider = callFetchDocumentProvider;
    this.callSaveDocumentProvider = callSaveDocumentProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  // Every provider is resolved again on each call, so two view models built from the same factory
  // receive whatever each provider hands out at that moment. The state argument is passed straight
  // through and is not checked for null here.
  public DocumentsScreenViewModel get(DocumentsScreenState state) {
    return newInstance(state, callGetDocumentsProvider.get(), callLoadCoversheetToDocumentProvider.get(), callCopyDocumentProvider.get(), callDeleteDocumentProvider.get(), callApplyCoversheetToAllDocsProvider.get(), callFetchDocumentProvider.get(), callSaveDocumentProvider.get(), fileUtilsProvider.get(), prefsProvider.get());
  }

  // Equivalent to calling the constructor with the same nine providers in the same order; it does
  // no extra work.
  public static DocumentsScreenViewModel_Factory create(
      Provider<GetDocumentsUseCase> callGetDocumentsProvider,
      Provider<LoadCoversheetToDocumentUseCase> callLoadCoversheetToDocumentProvider,
      Provider<CopyDocumentUseCase> callCopyDocumentProvider,
      Provider<DeleteDocumentUseCase> callDeleteDocumentProvider,
      Provider<ApplyCoversheetToAllDocumentsUseCase> callApplyCoversheetToAllDocsProvider,
      Provider<FetchDocumentUseCase> callFetchDocumentProvider,
      Provider<SaveDocumentUseCase> callSaveDocumentProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<Prefs> prefsProvider) {
    return new DocumentsScreenViewModel_Factory(callGetDocumentsProvider, callLoadCoversheetToDocumentProvider, callCopyDocumentProvider, callDeleteDocumentProvider, callApplyCoversheetToAllDocsProvider, callFetchDocumentProvider, callSaveDocumentProvider, fileUtilsProvider, prefsProvider);
  }

  // Takes already resolved dependencies rather than providers, so a caller holding concrete
  // instances can build the view model directly. The values are passed positionally with state
  // first, so this parameter order must stay in step with the DocumentsScreenViewModel
  // constructor.
  public static DocumentsScreenViewModel newInstance(DocumentsScreenState state,
      GetDocumentsUseCase callGetDocuments, LoadCoversheetToDocumentUseCase callLoadCoversheetToDocument,
      CopyDocumentUseCase callCopyDocument, DeleteDocumentUseCase callDeleteDocument,
      ApplyCoversheetToAllDocumentsUseCase callApplyCoversheetToAllDocs,
      FetchDocumentUseCase callFetchDocument, SaveDocumentUseCase callSaveDocument,
      FileUtils fileUtils, Prefs prefs) {
    return new DocumentsScreenViewModel(state, callGetDocuments, callLoadCoversheetToDocument, callCopyDocument, callDeleteDocument, callApplyCoversheetToAllDocs, callFetchDocument, callSaveDocument, fileUtils, prefs);
  }
}
