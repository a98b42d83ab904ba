/*
 * Produces a GetSourceDocumentsUseCase by fetching a DocumentManagementRepository from its
 * provider and passing it to the module's matching provides method. get() and the static
 * providesGetSourceDocumentsUseCase share one code path, so both apply the same null check to what
 * the module returns.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetSourceDocumentsUseCase;

public final class DocumentsManagementDomainModule_ProvidesGetSourceDocumentsUseCaseFactory implements Factory<GetSourceDocumentsUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesGetSourceDocumentsUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSourceDocumentsUseCase get() {
    return providesGetSourceDocumentsUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesGetSourceDocumentsUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesGetSourceDocumentsUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static entry point that can be used without a factory instance when a repository is already at
   * hand. It performs the same module call and null check that get() performs.
   */
  public static GetSourceDocumentsUseCase providesGetSourceDocumentsUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesGetSourceDocumentsUseCase(repository));
  }
}
