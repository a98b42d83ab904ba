/*
 * Bridges SaveCMAScreenViewModel_Factory to the SaveCMAScreenViewModel.Factory interface:
 * create(initialState) delegates to get, and the static create returns a Dagger InstanceFactory
 * that hands out this one adapter object whenever its Provider is asked.
 */
package org.vp.android.agentapp.cma.screens.save_cma;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SaveCMAScreenViewModel_Factory_Impl implements SaveCMAScreenViewModel.Factory {
  private final SaveCMAScreenViewModel_Factory delegateFactory;

  SaveCMAScreenViewModel_Factory_Impl(SaveCMAScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SaveCMAScreenViewModel create(SaveCMAScreenState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<SaveCMAScreenViewModel.Factory> create(
      SaveCMAScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SaveCMAScreenViewModel_Factory_Impl(delegateFactory));
  }
}
