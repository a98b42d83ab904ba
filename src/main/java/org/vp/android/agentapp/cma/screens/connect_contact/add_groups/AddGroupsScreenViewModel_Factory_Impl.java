/*
 * Adapts AddGroupsScreenViewModel_Factory to the AddGroupsScreenViewModel.Factory interface by
 * sending create(state) to the delegate's get(state). The static create wraps one such adapter in
 * an InstanceFactory, a Provider that returns that same adapter each time.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.add_groups;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddGroupsScreenViewModel_Factory_Impl implements AddGroupsScreenViewModel.Factory {
  private final AddGroupsScreenViewModel_Factory delegateFactory;

  // Package-private, so code outside this package must obtain an instance through the static
  // create.
  AddGroupsScreenViewModel_Factory_Impl(AddGroupsScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddGroupsScreenViewModel create(AddGroupsScreenState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<AddGroupsScreenViewModel.Factory> create(
      AddGroupsScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddGroupsScreenViewModel_Factory_Impl(delegateFactory));
  }
}
