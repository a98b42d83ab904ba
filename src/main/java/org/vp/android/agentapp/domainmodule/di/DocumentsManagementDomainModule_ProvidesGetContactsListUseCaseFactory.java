/*
 * Supplies GetContactsListUseCase objects to Dagger. get() asks its provider for a
 * DocumentManagementRepository and forwards it, with the stored module, to the static
 * providesGetContactsListUseCase. That method invokes the module and enforces a non-null result.
 * create() returns a new factory from the same two inputs.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.GetContactsListUseCase;

public final class DocumentsManagementDomainModule_ProvidesGetContactsListUseCaseFactory implements Factory<GetContactsListUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Provider kept so the repository is resolved late, once per get() call.
   */
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesGetContactsListUseCaseFactory(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetContactsListUseCase get() {
    // Each call repeats the provider lookup and the module call; nothing is memoized here.
    return providesGetContactsListUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesGetContactsListUseCaseFactory create(
      DocumentsManagementDomainModule module,
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesGetContactsListUseCaseFactory(module, repositoryProvider);
  }

  public static GetContactsListUseCase providesGetContactsListUseCase(
      DocumentsManagementDomainModule instance, DocumentManagementRepository repository) {
    // Module methods are required to return non-null; a null triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesGetContactsListUseCase(repository));
  }
}
