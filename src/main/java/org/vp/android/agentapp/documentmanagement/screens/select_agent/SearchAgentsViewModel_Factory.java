/*
 * Builds SearchAgentsViewModel instances by pairing a caller-supplied SearchAgentsState with a
 * DocumentManagementRepository taken from an injected Provider. The get method resolves the
 * repository and hands both values to newInstance, which calls the constructor.
 */
package org.vp.android.agentapp.documentmanagement.screens.select_agent;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;

public final class SearchAgentsViewModel_Factory {
  private final Provider<DocumentManagementRepository> repositoryProvider;

  public SearchAgentsViewModel_Factory(Provider<DocumentManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public SearchAgentsViewModel get(SearchAgentsState state) {
    // The provider is asked on every call, so whether view models share one repository depends on
    // how that provider is bound.
    return newInstance(state, repositoryProvider.get());
  }

  public static SearchAgentsViewModel_Factory create(
      Provider<DocumentManagementRepository> repositoryProvider) {
    return new SearchAgentsViewModel_Factory(repositoryProvider);
  }

  public static SearchAgentsViewModel newInstance(SearchAgentsState state,
      DocumentManagementRepository repository) {
    return new SearchAgentsViewModel(state, repository);
  }
}
