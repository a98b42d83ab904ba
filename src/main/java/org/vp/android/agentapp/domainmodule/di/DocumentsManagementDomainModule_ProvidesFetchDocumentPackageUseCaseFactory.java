/*
 * Yields FetchDocumentPackageUseCase instances for Dagger. get() draws a
 * DocumentManagementRepository from its provider and forwards it, with the stored module, to the
 * static providesFetchDocumentPackageUseCase. That method delegates to the module and throws if
 * the result is null. create() is a static alias for the constructor.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.FetchDocumentPackageUseCase;

public final class DocumentsManagementDomainModule_ProvidesFetchDocumentPackageUseCaseFactory implements Factory<FetchDocumentPackageUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Stored as a Provider so the repository lookup is deferred to each get() call.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesFetchDocumentPackageUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchDocumentPackageUseCase get() {
    // Nothing is cached between calls; each one builds the use case anew through the module.
    return providesFetchDocumentPackageUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesFetchDocumentPackageUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesFetchDocumentPackageUseCaseFactory(module, repositoryProvider);
  }

  public static FetchDocumentPackageUseCase providesFetchDocumentPackageUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // Rejects a null from the module method with NullPointerException, so callers can rely on a
    // non-null value.
    return Preconditions.checkNotNullFromProvides(instance.providesFetchDocumentPackageUseCase(repository));
  }
}
