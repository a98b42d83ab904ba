/*
 * Adapts CoverSheetScreenViewModel_Factory to the CoverSheetScreenViewModel.Factory interface.
 * create(state) forwards the state to the delegate's get, which supplies the injected
 * dependencies.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CoverSheetScreenViewModel_Factory_Impl implements CoverSheetScreenViewModel.Factory {
  private final CoverSheetScreenViewModel_Factory delegateFactory;

  CoverSheetScreenViewModel_Factory_Impl(CoverSheetScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CoverSheetScreenViewModel create(CoverSheetScreenState state) {
    // Each call builds a new view model around the given state.
    return delegateFactory.get(state);
  }

  public static Provider<CoverSheetScreenViewModel.Factory> create(
      CoverSheetScreenViewModel_Factory delegateFactory) {
    // Wraps the adapter in an InstanceFactory, a Provider that returns this same adapter on every
    // get.
    return InstanceFactory.create(new CoverSheetScreenViewModel_Factory_Impl(delegateFactory));
  }
}
