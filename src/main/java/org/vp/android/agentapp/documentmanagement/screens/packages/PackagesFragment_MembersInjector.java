/*
 * Fills the DocumentManagementInteractor field of PackagesFragment after the fragment exists,
 * taking the value from a stored provider. injectMembers fetches from the provider and passes the
 * result to the static setter, which can also be called directly with an instance that is already
 * available.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.vp.android.agentapp.documentmanagement.DocumentManagementInteractor;

public final class PackagesFragment_MembersInjector implements MembersInjector<PackagesFragment> {
  private final Provider<DocumentManagementInteractor> documentManagementInteractorProvider;

  public PackagesFragment_MembersInjector(
      Provider<DocumentManagementInteractor> documentManagementInteractorProvider) {
    this.documentManagementInteractorProvider = documentManagementInteractorProvider;
  }

  public static MembersInjector<PackagesFragment> create(
      Provider<DocumentManagementInteractor> documentManagementInteractorProvider) {
    return new PackagesFragment_MembersInjector(documentManagementInteractorProvider);
  }

  @Override
  public void injectMembers(PackagesFragment instance) {
    // Makes a fresh provider lookup on each injection; it must run before the fragment reads the
    // interactor, or the field is still unset.
    injectDocumentManagementInteractor(instance, documentManagementInteractorProvider.get());
  }

  public static void injectDocumentManagementInteractor(PackagesFragment instance,
      DocumentManagementInteractor documentManagementInteractor) {
    // Writes the field directly, so the field must not be private in PackagesFragment.
    instance.documentManagementInteractor = documentManagementInteractor;
  }
}
