/*
 * Implements CMASubjectScreenViewModel.Factory by delegating to CMASubjectScreenViewModel_Factory,
 * which fills in the repository and prefs around the given state. The static create wraps one
 * instance in a Provider via InstanceFactory, so the same object is returned on every request.
 */
package org.vp.android.agentapp.cma.screens.subject_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CMASubjectScreenViewModel_Factory_Impl implements CMASubjectScreenViewModel.Factory {
  private final CMASubjectScreenViewModel_Factory delegateFactory;

  CMASubjectScreenViewModel_Factory_Impl(CMASubjectScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CMASubjectScreenViewModel create(CMASubjectScreenState state) {
    return delegateFactory.get(state);
  }

  public static Provider<CMASubjectScreenViewModel.Factory> create(
      CMASubjectScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CMASubjectScreenViewModel_Factory_Impl(delegateFactory));
  }
}
