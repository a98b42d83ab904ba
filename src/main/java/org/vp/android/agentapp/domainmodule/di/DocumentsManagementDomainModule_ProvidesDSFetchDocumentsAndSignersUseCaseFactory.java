/*
 * Gives out DSFetchDocumentsAndSignersUseCase objects built by
 * DocumentsManagementDomainModule.providesDSFetchDocumentsAndSignersUseCase from a
 * DocuSignRepository. The factory is created once with create and holds the module plus a
 * repository provider. On every get() it resolves a repository and delegates to the static
 * providesDSFetchDocumentsAndSignersUseCase. Callers that already have a repository can use that
 * static method on its own.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSFetchDocumentsAndSignersUseCase;

/**
 * Dagger factory for DSFetchDocumentsAndSignersUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesDSFetchDocumentsAndSignersUseCaseFactory implements Factory<DSFetchDocumentsAndSignersUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Read on each get() rather than once in the constructor, so the repository is not fixed when
   * the factory is built.
   */
  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSFetchDocumentsAndSignersUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DSFetchDocumentsAndSignersUseCase get() {
    return providesDSFetchDocumentsAndSignersUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSFetchDocumentsAndSignersUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSFetchDocumentsAndSignersUseCaseFactory(module, repositoryProvider);
  }

  public static DSFetchDocumentsAndSignersUseCase providesDSFetchDocumentsAndSignersUseCase(DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // Turns a null return from the module into a NullPointerException, so consumers can rely on a
    // non-null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesDSFetchDocumentsAndSignersUseCase(repository));
  }
}
