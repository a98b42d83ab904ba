/*
 * Produces DSCreateSignatureDocUseCase objects through
 * DocumentsManagementDomainModule.providesDSCreateSignatureDocUseCase, feeding it a
 * DocuSignRepository. The factory is made with create and keeps the module and the repository
 * provider. Each get() resolves the repository and forwards both to the static
 * providesDSCreateSignatureDocUseCase. A component that already has the repository may call that
 * static method without going through get().
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSCreateSignatureDocUseCase;

/**
 * Dagger factory for DSCreateSignatureDocUseCase. It keeps no instance; the repository is resolved on each get().
 */
public final class DocumentsManagementDomainModule_ProvidesDSCreateSignatureDocUseCaseFactory implements Factory<DSCreateSignatureDocUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Resolved once per get(). Any sharing of the DocuSignRepository between use cases comes from
   * the provider's scope.
   */
  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSCreateSignatureDocUseCaseFactory(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DSCreateSignatureDocUseCase get() {
    return providesDSCreateSignatureDocUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSCreateSignatureDocUseCaseFactory create(DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSCreateSignatureDocUseCaseFactory(module, repositoryProvider);
  }

  public static DSCreateSignatureDocUseCase providesDSCreateSignatureDocUseCase(DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // A null from the module fails at once with NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDSCreateSignatureDocUseCase(repository));
  }
}
