/*
 * Supplies DocuSignLoginUseCase objects to Dagger using two dependencies, a DocuSignRepository and
 * Prefs. get() pulls both from their providers, repository first, and passes them with the module
 * to the static providesDocuSignLoginUseCase. That method asks the module for the use case and
 * throws on null. create() takes the same three arguments as the constructor.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DocuSignLoginUseCase;

public final class DocumentsManagementDomainModule_ProvidesDocuSignLoginUseCaseFactory implements Factory<DocuSignLoginUseCase> {
  private final DocumentsManagementDomainModule module;

  private final Provider<DocuSignRepository> repositoryProvider;

  /**
   * Second dependency, resolved like the repository only when get() runs.
   */
  private final Provider<Prefs> prefsProvider;

  public DocumentsManagementDomainModule_ProvidesDocuSignLoginUseCaseFactory(
      DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider,
      Provider<Prefs> prefsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DocuSignLoginUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is called before the
    // prefs provider on every invocation.
    return providesDocuSignLoginUseCase(module, repositoryProvider.get(), prefsProvider.get());
  }

  public static DocumentsManagementDomainModule_ProvidesDocuSignLoginUseCaseFactory create(
      DocumentsManagementDomainModule module, Provider<DocuSignRepository> repositoryProvider,
      Provider<Prefs> prefsProvider) {
    return new DocumentsManagementDomainModule_ProvidesDocuSignLoginUseCaseFactory(module, repositoryProvider, prefsProvider);
  }

  public static DocuSignLoginUseCase providesDocuSignLoginUseCase(
      DocumentsManagementDomainModule instance, DocuSignRepository repository, Prefs prefs) {
    // checkNotNullFromProvides turns a null result from the module's two-argument method into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDocuSignLoginUseCase(repository, prefs));
  }
}
