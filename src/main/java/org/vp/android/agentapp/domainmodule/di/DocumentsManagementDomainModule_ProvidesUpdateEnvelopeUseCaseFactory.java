/*
 * Provides a DSUpdateEnvlopeUseCase by passing a DocuSignRepository, drawn from its provider at
 * call time, to the module's providesUpdateEnvelopeUseCase. The same module instance serves every
 * get() call, while the repository provider is asked again each time.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEnvlopeUseCase;

public final class DocumentsManagementDomainModule_ProvidesUpdateEnvelopeUseCaseFactory implements Factory<DSUpdateEnvlopeUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesUpdateEnvelopeUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DSUpdateEnvlopeUseCase get() {
    // No result is cached, so each call yields whatever the module method returns for a freshly
    // fetched repository.
    return providesUpdateEnvelopeUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesUpdateEnvelopeUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesUpdateEnvelopeUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Being static, this lets the module method run with an explicitly supplied repository that
   * skips the provider, and the null check still applies.
   */
  public static DSUpdateEnvlopeUseCase providesUpdateEnvelopeUseCase(
      DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providesUpdateEnvelopeUseCase(repository));
  }
}
