/*
 * Implements PackageDocumentsScreenViewModel.Factory, the interface callers see, by passing the
 * state to a PackageDocumentsScreenViewModel_Factory that adds the repository.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PackageDocumentsScreenViewModel_Factory_Impl implements PackageDocumentsScreenViewModel.Factory {
  private final PackageDocumentsScreenViewModel_Factory delegateFactory;

  PackageDocumentsScreenViewModel_Factory_Impl(
      PackageDocumentsScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PackageDocumentsScreenViewModel create(PackageDocumentsScreenState state) {
    return delegateFactory.get(state);
  }

  public static Provider<PackageDocumentsScreenViewModel.Factory> create(
      PackageDocumentsScreenViewModel_Factory delegateFactory) {
    // The returned provider wraps one adapter built here, so every get() returns that same
    // instance, and the delegate is shared through it.
    return InstanceFactory.create(new PackageDocumentsScreenViewModel_Factory_Impl(delegateFactory));
  }
}
