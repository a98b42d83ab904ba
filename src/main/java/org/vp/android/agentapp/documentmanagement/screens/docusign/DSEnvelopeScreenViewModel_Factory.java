/*
 * Builds DSEnvelopeScreenViewModel instances from a screen state passed in at call time plus two
 * use cases held behind injected providers. get asks each provider for its value on every call and
 * hands all three to newInstance, the one place that calls the view model constructor. The static
 * create builds the factory from the same two providers.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchEnvelopeUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEnvlopeUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DSEnvelopeScreenViewModel_Factory {
  private final Provider<DSFetchEnvelopeUseCase> callFetchEnvelopeProvider;

  private final Provider<DSUpdateEnvlopeUseCase> callUpdateEnvelopeProvider;

  public DSEnvelopeScreenViewModel_Factory(
      Provider<DSFetchEnvelopeUseCase> callFetchEnvelopeProvider,
      Provider<DSUpdateEnvlopeUseCase> callUpdateEnvelopeProvider) {
    this.callFetchEnvelopeProvider = callFetchEnvelopeProvider;
    this.callUpdateEnvelopeProvider = callUpdateEnvelopeProvider;
  }

  // The state is not injected but comes from the caller, so each call can start a view model from
  // a different state.
  public DSEnvelopeScreenViewModel get(DSEnvelopeScreenState initialState) {
    return newInstance(initialState, callFetchEnvelopeProvider.get(), callUpdateEnvelopeProvider.get());
  }

  public static DSEnvelopeScreenViewModel_Factory create(
      Provider<DSFetchEnvelopeUseCase> callFetchEnvelopeProvider,
      Provider<DSUpdateEnvlopeUseCase> callUpdateEnvelopeProvider) {
    return new DSEnvelopeScreenViewModel_Factory(callFetchEnvelopeProvider, callUpdateEnvelopeProvider);
  }

  public static DSEnvelopeScreenViewModel newInstance(DSEnvelopeScreenState initialState,
      DSFetchEnvelopeUseCase callFetchEnvelope, DSUpdateEnvlopeUseCase callUpdateEnvelope) {
    return new DSEnvelopeScreenViewModel(initialState, callFetchEnvelope, callUpdateEnvelope);
  }
}
