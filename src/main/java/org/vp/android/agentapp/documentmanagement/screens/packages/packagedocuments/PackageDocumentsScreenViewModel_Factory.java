/*
 * Creates PackageDocumentsScreenViewModel instances from an initial state supplied at run time and
 * a DocumentManagementRepository taken from a stored provider. get() resolves the provider and
 * passes both values to newInstance, the single place that calls the constructor.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;

public final class PackageDocumentsScreenViewModel_Factory {
  private final Provider<DocumentManagementRepository> documentManagementRepositoryProvider;

  public PackageDocumentsScreenViewModel_Factory(
      Provider<DocumentManagementRepository> documentManagementRepositoryProvider) {
    this.documentManagementRepositoryProvider = documentManagementRepositoryProvider;
  }

  public PackageDocumentsScreenViewModel get(PackageDocumentsScreenState initialState) {
    // One provider lookup per view model; whether the repository is shared depends on that
    // provider's scope.
    return newInstance(initialState, documentManagementRepositoryProvider.get());
  }

  public static PackageDocumentsScreenViewModel_Factory create(
      Provider<DocumentManagementRepository> documentManagementRepositoryProvider) {
    return new PackageDocumentsScreenViewModel_Factory(documentManagementRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build a view model without providers.
   */
  public static PackageDocumentsScreenViewModel newInstance(
      PackageDocumentsScreenState initialState,
      DocumentManagementRepository documentManagementRepository) {
    return new PackageDocumentsScreenViewModel(initialState, documentManagementRepository);
  }
}
