/*
 * Supplies a GetFoldersUseCase by resolving a DocumentManagementRepository from its provider and
 * handing it to the module's providesGetFoldersUseCase method. Both the instance path through
 * get() and the static helper end in that single module call, and a null result is rejected rather
 * than passed into the graph.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetFoldersUseCase;

public final class DocumentsManagementDomainModule_ProvidesGetFoldersUseCaseFactory implements Factory<GetFoldersUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Kept as a provider rather than an instance, so the repository is looked up only when get()
   * runs, once for every call.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesGetFoldersUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFoldersUseCase get() {
    return providesGetFoldersUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesGetFoldersUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesGetFoldersUseCaseFactory(module, repositoryProvider);
  }

  public static GetFoldersUseCase providesGetFoldersUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(module.providesGetFoldersUseCase(repository));
  }
}
