/*
 * Gathers the navigation actions that the add-groups screen can start, as static methods. Each
 * method passes its arguments unchanged to the same-named method of
 * NavigationCmaComparableDirections and returns that result. No state is kept, so the methods may
 * be called in any order and any number of times.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.add_groups;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import org.vp.android.agentapp.NavigationCmaComparableDirections;
import org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class AddGroupFragmentDirections {
  /**
   * The constructor is private, so the class cannot be instantiated and is used only through its
   * static methods.
   */
  private AddGroupFragmentDirections() {
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
      @NonNull SaveContactResponse contactInfo) {
    return NavigationCmaComparableDirections.actionToCMANewContactDetailFragment(contactInfo);
  }

  /**
   * The three strings are passed on in the order given. Swapping contactInfo, isFrom or
   * comparableId at a call site would still compile, so argument order is the caller's
   * responsibility.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToSaveCMAFragment actionToSaveCMAFragment(
      @NonNull String contactInfo, @NonNull String isFrom, @NonNull String comparableId) {
    return NavigationCmaComparableDirections.actionToSaveCMAFragment(contactInfo, isFrom, comparableId);
  }

  /**
   * Actions that take no arguments come back as the plain NavDirections type rather than a named
   * action class.
   */
  @NonNull
  public static NavDirections actionToDetailsActivity() {
    return NavigationCmaComparableDirections.actionToDetailsActivity();
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToMapFragment actionToMapFragment(
      @NonNull String comparableId) {
    return NavigationCmaComparableDirections.actionToMapFragment(comparableId);
  }

  @NonNull
  public static NavDirections actionToCMAMainFragment() {
    return NavigationCmaComparableDirections.actionToCMAMainFragment();
  }

  /**
   * The id and clientId are both strings and are forwarded in this order. Mixing them up is not
   * caught by the types.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToSubjectFragment actionToSubjectFragment(
      @NonNull String id, @NonNull String clientId) {
    return NavigationCmaComparableDirections.actionToSubjectFragment(id, clientId);
  }

  /**
   * Unlike the string-based actions, this one carries a whole ContactInfo object.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToCMADetailPopupFragment actionToCMADetailPopupFragment(
      @NonNull ContactInfo contactInfo) {
    return NavigationCmaComparableDirections.actionToCMADetailPopupFragment(contactInfo);
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToChooseLabelFragment actionToChooseLabelFragment(
      @NonNull String contactInfo) {
    return NavigationCmaComparableDirections.actionToChooseLabelFragment(contactInfo);
  }

  @NonNull
  public static NavDirections actionToSelectExistingContactFragment() {
    return NavigationCmaComparableDirections.actionToSelectExistingContactFragment();
  }

  @NonNull
  public static NavDirections actionToAddGroups() {
    return NavigationCmaComparableDirections.actionToAddGroups();
  }
}
