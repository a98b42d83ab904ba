/*
 * Assembles a DSAssignScreenViewModel from a screen state given at call time plus nine
 * dependencies drawn from injected providers. The constructor only stores the providers; each get
 * call asks every provider for an instance in parameter order and passes them, with the state, to
 * newInstance, which calls the view model constructor. Whether a provider hands back a shared or a
 * fresh object is decided by that provider, not here. DSAssignScreenViewModel_Factory_Impl wraps
 * this class to expose it through the view model's Factory interface.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateSignatureDocUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSDeleteSignatureDocUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchDocumentsAndSignersUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchSignatorsFromCoversheetUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignAfterSavingUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateRecipientUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.ViewSignatureDocUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DSAssignScreenViewModel_Factory {
  // One provider per use case or repository the view model needs; none is resolved until get runs,
  // so building this factory does not build any dependency.
  private final Provider<DSFetchDocumentsAndSignersUseCase> callGetDocumentsAndSignersProvider;

  private final Provider<DSUpdateRecipientUseCase> callUpdateAllRecipientsProvider;

  private final Provider<DSCreateSignatureDocUseCase> callCreateSignatureDocProvider;

  private final Provider<DSDeleteSignatureDocUseCase> callDeleteSignatureDocProvider;

  private final Provider<FetchDocumentUseCase> callFetchDocumentProvider;

  private final Provider<ViewSignatureDocUseCase> callViewSignatureDocProvider;

  private final Provider<DSSubmitToDocuSignAfterSavingUseCase> callSubmitToDocuSignProvider;

  private final Provider<DSFetchSignatorsFromCoversheetUseCase> callGetSignatorsFromCoversheetProvider;

  private final Provider<DocuSignRepository> docuSignRepositoryProvider;

  // Stores the providers as given without checking them; a null provider would only fail once get
  // dereferences it.
  public DSAssignScreenViewModel_Factory(
      Provider<DSFetchDocumentsAndSignersUseCase> callGetDocumentsAndSignersProvider,
      Provider<DSUpdateRecipientUseCase> callUpdateAllRecipientsProvider,
      Provider<DSCreateSignatureDocUseCase> callCreateSignatureDocProvider,
      Provider<DSDeleteSignatureDocUseCase> callDeleteSignatureDocProvider,
      Provider<FetchDocumentUseCase> callFetchDocumentProvider,
      Provider<ViewSignatureDocUseCase> callViewSignatureDocProvider,
      Provider<DSSubmitToDocuSignAfterSavingUseCase> callSubmitToDocuSignProvider,
      Provider<DSFetchSignatorsFromCoversheetUseCase> callGetSignatorsFromCoversheetProvider,
      Provider<DocuSignRepository> docuSignRepositoryProvider) {
    this.callGetDocumentsAndSignersProvider = callGetDocumentsAndSignersProvider;
    this.callUpdateAllRecipientsProvider = callUpdateAllRecipientsProvider;
    this.callCreateSignatureDocProvider = callCreateSignatureDocProvider;
    this.callDeleteSignatureDocProvider = callDeleteSignatureDocProvider;
    this.callFetchDocumentProvider = callFetchDocumentProvider;
    this.callViewSignatureDocProvider = callViewSignatureDocProvider;
    this.callSubmitToDocuSignProvider = callSubmitToDocuSignProvider;
    this.callGetSignatorsFromCoversheetProvider = callGetSignatorsFromCoversheetProvider;
    this.docuSignRepositoryProvider = docuSignRepositoryProvider;
  }

  // The initial state cannot come from a provider, so it is supplied per call; each call resolves
  // all nine providers again and returns a new view model.
  public DSAssignScreenViewModel get(DSAssignScreenState initialState) {
    return newInstance(initialState, callGetDocumentsAndSignersProvider.get(), callUpdateAllRecipientsProvider.get(), callCreateSignatureDocProvider.get(), callDeleteSignatureDocProvider.get(), callFetchDocumentProvider.get(), callViewSignatureDocProvider.get(), callSubmitToDocuSignProvider.get(), callGetSignatorsFromCoversheetProvider.get(), docuSignRepositoryProvider.get());
  }

  // Static counterpart of the constructor, taking the same nine providers in the same order.
  public static DSAssignScreenViewModel_Factory create(
      Provider<DSFetchDocumentsAndSignersUseCase> callGetDocumentsAndSignersProvider,
      Provider<DSUpdateRecipientUseCase> callUpdateAllRecipientsProvider,
      Provider<DSCreateSignatureDocUseCase> callCreateSignatureDocProvider,
      Provider<DSDeleteSignatureDocUseCase> callDeleteSignatureDocProvider,
      Provider<FetchDocumentUseCase> callFetchDocumentProvider,
      Provider<ViewSignatureDocUseCase> callViewSignatureDocProvider,
      Provider<DSSubmitToDocuSignAfterSavingUseCase> callSubmitToDocuSignProvider,
      Provider<DSFetchSignatorsFromCoversheetUseCase> callGetSignatorsFromCoversheetProvider,
      Provider<DocuSignRepository> docuSignRepositoryProvider) {
    return new DSAssignScreenViewModel_Factory(callGetDocumentsAndSignersProvider, callUpdateAllRecipientsProvider, callCreateSignatureDocProvider, callDeleteSignatureDocProvider, callFetchDocumentProvider, callViewSignatureDocProvider, callSubmitToDocuSignProvider, callGetSignatorsFromCoversheetProvider, docuSignRepositoryProvider);
  }

  // Bypasses the providers entirely: the caller supplies every dependency directly, and the values
  // are passed straight through to the view model constructor in this order.
  public static DSAssignScreenViewModel newInstance(DSAssignScreenState initialState,
      DSFetchDocumentsAndSignersUseCase callGetDocumentsAndSigners,
      DSUpdateRecipientUseCase callUpdateAllRecipients, DSCreateSignatureDocUseCase callCreateSignatureDoc,
      DSDeleteSignatureDocUseCase callDeleteSignatureDoc,
      FetchDocumentUseCase callFetchDocumentUC,
      ViewSignatureDocUseCase callViewSignatureDoc,
      DSSubmitToDocuSignAfterSavingUseCase callSubmitToDocuSign,
      DSFetchSignatorsFromCoversheetUseCase callGetSignatorsFromCoversheet,
      DocuSignRepository docuSignRepo) {
    return new DSAssignScreenViewModel(initialState, callGetDocumentsAndSigners, callUpdateAllRecipients, callCreateSignatureDoc, callDeleteSignatureDoc, callFetchDocumentUC, callViewSignatureDoc, callSubmitToDocuSign, callGetSignatorsFromCoversheet, docuSignRepo);
  }
}
