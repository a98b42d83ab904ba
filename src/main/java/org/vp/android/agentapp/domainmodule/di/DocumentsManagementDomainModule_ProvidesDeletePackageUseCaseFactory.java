/*
 * Creates DeletePackageUseCase instances for Dagger from the stored module and a
 * DocumentManagementRepository. get() resolves the repository through its provider and hands both
 * to the static providesDeletePackageUseCase. That method calls into the module and rejects a null
 * result. create() is the static route to a new factory.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.DeletePackageUseCase;

public final class DocumentsManagementDomainModule_ProvidesDeletePackageUseCaseFactory implements Factory<DeletePackageUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * The repository itself is not held; this provider is consulted on each get().
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDeletePackageUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeletePackageUseCase get() {
    // Every call re-resolves the repository and asks the module again, so nothing here makes the
    // use case a single shared object.
    return providesDeletePackageUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDeletePackageUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDeletePackageUseCaseFactory(module, repositoryProvider);
  }

  public static DeletePackageUseCase providesDeletePackageUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // Null from the module method is reported as a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesDeletePackageUseCase(repository));
  }
}
