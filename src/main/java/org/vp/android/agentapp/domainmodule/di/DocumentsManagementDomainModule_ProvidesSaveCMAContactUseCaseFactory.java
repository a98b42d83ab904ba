/*
 * Supplies a SaveCMAContactUseCase, taken from the cma package, through the module's
 * providesSaveCMAContactUseCase method. It depends on a ContactRepository rather than the document
 * repository that most of the neighbouring factories use. get() resolves that repository from its
 * provider and passes it to the static helper, which calls the module and rejects a null result.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.ContactRepository;
import org.vp.android.agentapp.domainmodule.domain.cma.SaveCMAContactUseCase;

public final class DocumentsManagementDomainModule_ProvidesSaveCMAContactUseCaseFactory implements Factory<SaveCMAContactUseCase> {
  private final DocumentsManagementDomainModule module;

  /**
   * This provider yields a ContactRepository, so a SaveCMAContactUseCase can only be obtained
   * where a ContactRepository binding is available.
   */
  private final Provider<ContactRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesSaveCMAContactUseCaseFactory(
      DocumentsManagementDomainModule module, Provider<ContactRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveCMAContactUseCase get() {
    return providesSaveCMAContactUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesSaveCMAContactUseCaseFactory create(
      DocumentsManagementDomainModule module, Provider<ContactRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesSaveCMAContactUseCaseFactory(module, repositoryProvider);
  }

  public static SaveCMAContactUseCase providesSaveCMAContactUseCase(
      DocumentsManagementDomainModule module, ContactRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesSaveCMAContactUseCase(repository));
  }
}
