/*
 * Adapts DSAssignScreenViewModel_Factory to the view model's Factory interface, so callers pass a
 * screen state and receive a view model; create forwards to the delegate's get, and the static
 * create wraps one adapter in a provider that always returns that same instance.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DSAssignScreenViewModel_Factory_Impl implements DSAssignScreenViewModel.Factory {
  private final DSAssignScreenViewModel_Factory delegateFactory;

  DSAssignScreenViewModel_Factory_Impl(DSAssignScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DSAssignScreenViewModel create(DSAssignScreenState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<DSAssignScreenViewModel.Factory> create(
      DSAssignScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DSAssignScreenViewModel_Factory_Impl(delegateFactory));
  }
}
