/*
 * Supplies a SaveDocumentUseCase by resolving a DocumentManagementRepository through its provider
 * and passing it to the module's providesSaveDocumentUseCase method. The factory holds only the
 * module and the provider. Every get() call repeats the lookup and the module call, and a null
 * result is rejected.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveDocumentUseCase;

public final class DocumentsManagementDomainModule_ProvidesSaveDocumentUseCaseFactory implements Factory<SaveDocumentUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesSaveDocumentUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveDocumentUseCase get() {
    return providesSaveDocumentUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesSaveDocumentUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesSaveDocumentUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static path to the same module call, usable without a factory instance; it applies the same
   * null check that get() relies on.
   */
  public static SaveDocumentUseCase providesSaveDocumentUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesSaveDocumentUseCase(repository));
  }
}
