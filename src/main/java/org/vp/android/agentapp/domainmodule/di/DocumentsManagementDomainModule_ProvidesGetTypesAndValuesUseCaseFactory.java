/*
 * Provides a GetTypesAndValuesForFolderUseCase, which is reached through the module method
 * providesGetTypesAndValuesUseCase and built from a DocumentManagementRepository. The repository
 * is resolved from its provider at the moment get() is called, and that call goes through the
 * static helper, which turns a null module result into an exception.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetTypesAndValuesForFolderUseCase;

public final class DocumentsManagementDomainModule_ProvidesGetTypesAndValuesUseCaseFactory implements Factory<GetTypesAndValuesForFolderUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesGetTypesAndValuesUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTypesAndValuesForFolderUseCase get() {
    // The repository is obtained first and only then passed to the module. A failure inside the
    // repository provider therefore stops the call before the module method runs.
    return providesGetTypesAndValuesUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesGetTypesAndValuesUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesGetTypesAndValuesUseCaseFactory(module, repositoryProvider);
  }

  public static GetTypesAndValuesForFolderUseCase providesGetTypesAndValuesUseCase(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesGetTypesAndValuesUseCase(repository));
  }
}
