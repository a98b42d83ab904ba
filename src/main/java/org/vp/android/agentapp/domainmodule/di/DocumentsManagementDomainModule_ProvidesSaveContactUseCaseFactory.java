/*
 * Provides a SaveContactUseCase by handing a ContactRepository, resolved from a provider at call
 * time, to the module's providesSaveContactUseCase method. get() and the static helper follow the
 * same route, and the helper turns a null module result into a NullPointerException.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.ContactRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveContactUseCase;

public final class DocumentsManagementDomainModule_ProvidesSaveContactUseCaseFactory implements Factory<SaveContactUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<ContactRepository> repositoryProvider;

  public DocumentsManagementDomainModule_ProvidesSaveContactUseCaseFactory(
      DocumentsManagementDomainModule module, Provider<ContactRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveContactUseCase get() {
    // Because no result is cached here, each call yields whatever the module method returns for a
    // freshly resolved repository.
    return providesSaveContactUseCase(module, repositoryProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesSaveContactUseCaseFactory create(
      DocumentsManagementDomainModule module, Provider<ContactRepository> repositoryProvider) {
    return new DocumentsManagementDomainModule_ProvidesSaveContactUseCaseFactory(module, repositoryProvider);
  }

  public static SaveContactUseCase providesSaveContactUseCase(
      DocumentsManagementDomainModule module, ContactRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providesSaveContactUseCase(repository));
  }
}
