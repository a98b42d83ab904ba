/*
 * Builds ShareDocumentScreenViewModel instances from a caller-supplied ShareDocumentsScreenState
 * and three document use cases: GetDocumentsUseCase, FetchDocumentPackageUseCase and
 * FetchDocumentsListUseCase. Each use case sits behind an injected Provider. The get method
 * resolves all three providers on each call and passes them, with the state, to newInstance, which
 * calls the view model's constructor. The static create method is the other way to build this
 * factory.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentPackageUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentsListUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetDocumentsUseCase;

public final class ShareDocumentScreenViewModel_Factory {
  /**
   * Providers are stored rather than their values, so the use cases are obtained per view model
   * and not once when the factory is built.
   */
  private final Provider<GetDocumentsUseCase> callGetDocumentsProvider;

  private final Provider<FetchDocumentPackageUseCase> callFetchDocumentProvider;

  private final Provider<FetchDocumentsListUseCase> callFetchListDocumentsProvider;

  public ShareDocumentScreenViewModel_Factory(
      Provider<GetDocumentsUseCase> callGetDocumentsProvider,
      Provider<FetchDocumentPackageUseCase> callFetchDocumentProvider,
      Provider<FetchDocumentsListUseCase> callFetchListDocumentsProvider) {
    this.callGetDocumentsProvider = callGetDocumentsProvider;
    this.callFetchDocumentProvider = callFetchDocumentProvider;
    this.callFetchListDocumentsProvider = callFetchListDocumentsProvider;
  }

  public ShareDocumentScreenViewModel get(ShareDocumentsScreenState state) {
    // The three providers are resolved in the same order as the constructor's parameters:
    // get-documents, fetch-package, then fetch-list.
    return newInstance(state, callGetDocumentsProvider.get(), callFetchDocumentProvider.get(), callFetchListDocumentsProvider.get());
  }

  public static ShareDocumentScreenViewModel_Factory create(
      Provider<GetDocumentsUseCase> callGetDocumentsProvider,
      Provider<FetchDocumentPackageUseCase> callFetchDocumentProvider,
      Provider<FetchDocumentsListUseCase> callFetchListDocumentsProvider) {
    return new ShareDocumentScreenViewModel_Factory(callGetDocumentsProvider, callFetchDocumentProvider, callFetchListDocumentsProvider);
  }

  public static ShareDocumentScreenViewModel newInstance(ShareDocumentsScreenState state,
      GetDocumentsUseCase callGetDocuments, FetchDocumentPackageUseCase callFetchDocument,
      FetchDocumentsListUseCase callFetchListDocuments) {
    return new ShareDocumentScreenViewModel(state, callGetDocuments, callFetchDocument, callFetchListDocuments);
  }
}
