/*
 * Supplies DSUpdateEmailTextUseCase objects by calling
 * DocumentsManagementDomainModule.providesDSUpdateDefaultTextUseCase with a DocuSignRepository.
 * The factory is made through create and stores the module and a repository provider. Each get()
 * resolves a repository and delegates to the static providesDSUpdateDefaultTextUseCase. That
 * static method is also usable on its own by a caller that already has the repository.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateEmailTextUseCase;

/**
 * Dagger factory for DSUpdateEmailTextUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesDSUpdateDefaultTextUseCaseFactory implements Factory<DSUpdateEmailTextUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Asked for a repository each time get() runs. The factory itself holds no repository.
   */
  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSUpdateDefaultTextUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DSUpdateEmailTextUseCase get() {
    return providesDSUpdateDefaultTextUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSUpdateDefaultTextUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSUpdateDefaultTextUseCaseFactory(module, repositoryProvider);
  }

  public static DSUpdateEmailTextUseCase providesDSUpdateDefaultTextUseCase(DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // Any null from the module method raises NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesDSUpdateDefaultTextUseCase(repository));
  }
}
