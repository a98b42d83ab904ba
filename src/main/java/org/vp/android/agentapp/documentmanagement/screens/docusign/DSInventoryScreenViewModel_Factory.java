/*
 * Builds DSInventoryScreenViewModel instances from a caller-supplied screen state plus five
 * dependencies held behind injected providers: four use cases and a DocuSignRepository. get takes
 * one value from every provider on each call and passes them, state first, to newInstance.
 * newInstance calls the view model constructor with that fixed argument order. The static create
 * builds the factory from the same five providers, in the same order as the constructor.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateEnvlopeUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSGetInventoryUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSSubmitToDocuSignUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEmailTextUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DSInventoryScreenViewModel_Factory {
  // The five provider fields match the view model's dependency parameters one for one. Adding a
  // dependency means adding a field, a parameter to the constructor and to create, and a
  // newInstance argument in the matching position.
  private final Provider<DSGetInventoryUseCase> callGetInventoryProvider;

  private final Provider<DSUpdateEmailTextUseCase> callUpdateEmailTextProvider;

  private final Provider<DSCreateEnvlopeUseCase> callCreateEnvelopeProvider;

  private final Provider<DSSubmitToDocuSignUseCase> callSubmitToDocuSignProvider;

  private final Provider<DocuSignRepository> docuSignRepositoryProvider;

  public DSInventoryScreenViewModel_Factory(Provider<DSGetInventoryUseCase> callGetInventoryProvider,
      Provider<DSUpdateEmailTextUseCase> callUpdateEmailTextProvider,
      Provider<DSCreateEnvlopeUseCase> callCreateEnvelopeProvider,
      Provider<DSSubmitToDocuSignUseCase> callSubmitToDocuSignProvider,
      Provider<DocuSignRepository> docuSignRepositoryProvider) {
    this.callGetInventoryProvider = callGetInventoryProvider;
    this.callUpdateEmailTextProvider = callUpdateEmailTextProvider;
    this.callCreateEnvelopeProvider = callCreateEnvelopeProvider;
    this.callSubmitToDocuSignProvider = callSubmitToDocuSignProvider;
    this.docuSignRepositoryProvider = docuSignRepositoryProvider;
  }

  public DSInventoryScreenViewModel get(DSInventoryScreenState state) {
    // The providers are asked on every call, so whether two view models share a use case depends
    // on how each provider is bound, not on this factory.
    return newInstance(state, callGetInventoryProvider.get(), callUpdateEmailTextProvider.get(), callCreateEnvelopeProvider.get(), callSubmitToDocuSignProvider.get(), docuSignRepositoryProvider.get());
  }

  public static DSInventoryScreenViewModel_Factory create(
      Provider<DSGetInventoryUseCase> callGetInventoryProvider,
      Provider<DSUpdateEmailTextUseCase> callUpdateEmailTextProvider,
      Provider<DSCreateEnvlopeUseCase> callCreateEnvelopeProvider,
      Provider<DSSubmitToDocuSignUseCase> callSubmitToDocuSignProvider,
      Provider<DocuSignRepository> docuSignRepositoryProvider) {
    return new DSInventoryScreenViewModel_Factory(callGetInventoryProvider, callUpdateEmailTextProvider, callCreateEnvelopeProvider, callSubmitToDocuSignProvider, docuSignRepositoryProvider);
  }

  public static DSInventoryScreenViewModel newInstance(DSInventoryScreenState state,
      DSGetInventoryUseCase callGetInventory, DSUpdateEmailTextUseCase callUpdateEmailText,
      DSCreateEnvlopeUseCase callCreateEnvelope, DSSubmitToDocuSignUseCase callSubmitToDocuSign,
      DocuSignRepository docuSignRepository) {
    // Argument order must match the view model constructor, with the state first and the
    // repository last.
    return new DSInventoryScreenViewModel(state, callGetInventory, callUpdateEmailText, callCreateEnvelope, callSubmitToDocuSign, docuSignRepository);
  }
}
