/*
 * Supplies DSCreateEnvlopeUseCase instances made by
 * DocumentsManagementDomainModule.providesDSCreateNewEnvelopeUseCase from a DocuSignRepository. A
 * component builds the factory once through create. Each get() then takes a repository from the
 * stored provider and passes it, with the module, to the static
 * providesDSCreateNewEnvelopeUseCase. That method can also be called directly when a repository is
 * already at hand.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateEnvlopeUseCase;

/**
 * Dagger factory for DSCreateEnvlopeUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesDSCreateNewEnvelopeUseCaseFactory implements Factory<DSCreateEnvlopeUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSCreateNewEnvelopeUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Pulls a fresh value from repositoryProvider on each call, so the repository's lifetime is set
   * by that provider, not by this factory.
   */
  @Override
  public DSCreateEnvlopeUseCase get() {
    return providesDSCreateNewEnvelopeUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSCreateNewEnvelopeUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSCreateNewEnvelopeUseCaseFactory(module, repositoryProvider);
  }

  public static DSCreateEnvlopeUseCase providesDSCreateNewEnvelopeUseCase(DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // A null from the module method throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesDSCreateNewEnvelopeUseCase(repository));
  }
}
