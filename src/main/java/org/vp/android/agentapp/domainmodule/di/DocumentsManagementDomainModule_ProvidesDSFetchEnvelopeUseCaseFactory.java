/*
 * Supplies DSFetchEnvelopeUseCase instances from
 * DocumentsManagementDomainModule.providesDSFetchEnvelopeUseCase, given a DocuSignRepository. A
 * component obtains the factory via create. Each get() resolves a repository from the stored
 * provider and calls the static providesDSFetchEnvelopeUseCase with it and the module. That static
 * method also lets a caller with a repository skip the provider.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchEnvelopeUseCase;

/**
 * Dagger factory for DSFetchEnvelopeUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesDSFetchEnvelopeUseCaseFactory implements Factory<DSFetchEnvelopeUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Queried afresh on every get(). Its scoping alone decides whether the repository is shared.
   */
  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSFetchEnvelopeUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DSFetchEnvelopeUseCase get() {
    return providesDSFetchEnvelopeUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSFetchEnvelopeUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSFetchEnvelopeUseCaseFactory(module, repositoryProvider);
  }

  public static DSFetchEnvelopeUseCase providesDSFetchEnvelopeUseCase(DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // Throws NullPointerException if the module returns null, so no null use case leaves this
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.providesDSFetchEnvelopeUseCase(repository));
  }
}
