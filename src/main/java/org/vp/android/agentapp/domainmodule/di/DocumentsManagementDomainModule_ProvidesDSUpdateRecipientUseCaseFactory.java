/*
 * Supplies DSUpdateRecipientUseCase objects to Dagger by pairing the held module with a
 * DocuSignRepository. get() pulls the repository from its provider and passes both to the static
 * providesDSUpdateRecipientUseCase, which calls the module's method and rejects a null result.
 * create() builds the factory, and the static method can be called directly when a repository is
 * already at hand.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DSUpdateRecipientUseCase;

public final class DocumentsManagementDomainModule_ProvidesDSUpdateRecipientUseCaseFactory implements Factory<DSUpdateRecipientUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * Only the provider is stored, so no repository is obtained when the factory is built; one is
   * fetched on every get().
   */
  private final Provider<DocuSignRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesDSUpdateRecipientUseCaseFactory(
      DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DSUpdateRecipientUseCase get() {
    // Nothing is cached, so every call runs the module method again with whatever the provider
    // returns.
    return providesDSUpdateRecipientUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDSUpdateRecipientUseCaseFactory create(
      DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesDSUpdateRecipientUseCaseFactory(module, repositoryProvider);
  }

  public static DSUpdateRecipientUseCase providesDSUpdateRecipientUseCase(
      DocumentsManagementDomainModule instance, DocuSignRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null use case never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesDSUpdateRecipientUseCase(repository));
  }
}
