/*
 * Hands out DSGetInventoryUseCase instances built by
 * DocumentsManagementDomainModule.providesDSGetInventoryUseCase from a DocuSignRepository. create
 * makes the factory around the module and a repository provider. Each get() asks that provider for
 * a repository and forwards it, with the module, to the static providesDSGetInventoryUseCase. That
 * method can also be called directly when a repository is at hand.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSGetInventoryUseCase;

/**
 * Dagger factory for DSGetInventoryUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesDSGetInventoryUseCaseFactory implements Factory<DSGetInventoryUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSGetInventoryUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A new repository lookup happens on each call. Whether the same repository comes back is up to
   * the provider.
   */
  @Override
  public DSGetInventoryUseCase get() {
    return providesDSGetInventoryUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSGetInventoryUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSGetInventoryUseCaseFactory(module, repositoryProvider);
  }

  public static DSGetInventoryUseCase providesDSGetInventoryUseCase(DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // If the module returns null, NullPointerException is thrown instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.providesDSGetInventoryUseCase(repository));
  }
}
