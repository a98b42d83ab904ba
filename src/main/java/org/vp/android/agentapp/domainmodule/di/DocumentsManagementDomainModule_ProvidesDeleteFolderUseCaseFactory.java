/*
 * Supplies DeleteFolderUseCase objects to Dagger. get() obtains a DocumentManagementRepository
 * from the held provider and routes it, with the module, through the static
 * providesDeleteFolderUseCase. That method delegates to the module and refuses a null result.
 * create() wraps the constructor for callers that prefer a static entry point.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.DeleteFolderUseCase;

public final class DocumentsManagementDomainModule_ProvidesDeleteFolderUseCaseFactory implements Factory<DeleteFolderUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Kept as a Provider so the repository is looked up only at get() time.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDeleteFolderUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteFolderUseCase get() {
    // A fresh module call happens on every invocation; nothing is stored between calls.
    return providesDeleteFolderUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDeleteFolderUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDeleteFolderUseCaseFactory(module, repositoryProvider);
  }

  public static DeleteFolderUseCase providesDeleteFolderUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // Throws NullPointerException when the module's method yields null instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteFolderUseCase(repository));
  }
}
