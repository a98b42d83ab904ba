/*
 * Provides a SaveInboxDocumentToFolderUseCase through the module method
 * providesSaveInboxDocToFolder, which takes a DocumentManagementRepository. get() pulls that
 * repository from the stored provider, calls the static helper and returns the module's result
 * only after it passes the null check.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.SaveInboxDocumentToFolderUseCase;

public final class DocumentsManagementDomainModule_ProvidesSaveInboxDocToFolderFactory implements Factory<SaveInboxDocumentToFolderUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * The repository is not held directly; it is resolved through this provider on each get() call.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesSaveInboxDocToFolderFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveInboxDocumentToFolderUseCase get() {
    return providesSaveInboxDocToFolder(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesSaveInboxDocToFolderFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesSaveInboxDocToFolderFactory(module, repositoryProvider);
  }

  /**
   * This helper carries the module method's name, which has no UseCase suffix, even though the
   * type it returns does.
   */
  public static SaveInboxDocumentToFolderUseCase providesSaveInboxDocToFolder(
      DocumentsManagementDomainModule module, DocumentManagementRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesSaveInboxDocToFolder(repository));
  }
}
