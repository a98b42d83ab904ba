/*
 * Builds a GetPackagesUseCase for the injection graph from a DocumentManagementRepository that is
 * looked up on demand. The constructor and create only store the module and the repository
 * provider, and get() routes through the static providesGetPackagesUseCase, which calls the module
 * and rejects a null return.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetPackagesUseCase;

public final class DocumentsManagementDomainModule_ProvidesGetPackagesUseCaseFactory implements Factory<GetPackagesUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesGetPackagesUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPackagesUseCase get() {
    // Every call asks the provider for the repository again and calls the module again, because
    // this class stores no use case between calls.
    return providesGetPackagesUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesGetPackagesUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesGetPackagesUseCaseFactory(module, repositoryProvider);
  }

  public static GetPackagesUseCase providesGetPackagesUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesGetPackagesUseCase(repository));
  }
}
