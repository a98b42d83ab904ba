/*
 * Supplies a SendEConcentUseCase by passing a DocumentManagementRepository, obtained from a
 * provider at call time, to the module's providesSendEConcentUseCase method. get() and the static
 * helper share one path, and along that path a null module result becomes an exception rather than
 * a returned value.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.SendEConcentUseCase;

public final class DocumentsManagementDomainModule_ProvidesSendEConcentUseCaseFactory implements Factory<SendEConcentUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesSendEConcentUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendEConcentUseCase get() {
    // The provider is consulted only here, so the repository binding is resolved only when a use
    // case is actually requested.
    return providesSendEConcentUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesSendEConcentUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesSendEConcentUseCaseFactory(module, repositoryProvider);
  }

  public static SendEConcentUseCase providesSendEConcentUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesSendEConcentUseCase(repository));
  }
}
