/*
 * Provides the navigation actions reachable from the select-existing-contact screen as static
 * methods. Each method returns whatever the same-named method of NavigationCmaComparableDirections
 * gives for the unchanged arguments. It keeps no state, and its methods have the same signatures
 * as those of the other direction classes here, so the same call works from any of these screens.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import org.vp.android.agentapp.NavigationCmaComparableDirections;
import org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class SelectExistingContactFragmentDirections {
  /**
   * The constructor is private, so only the static methods are ever used.
   */
  private SelectExistingContactFragmentDirections() {
  }

  /**
   * Needs a non-null SaveContactResponse, which the detail screen's argument class later requires
   * to be present and non-null.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
      @NonNull SaveContactResponse contactInfo) {
    return NavigationCmaComparableDirections.actionToCMANewContactDetailFragment(contactInfo);
  }

  /**
   * Three strings are forwarded in order, and nothing but their position tells contactInfo, isFrom
   * and comparableId apart.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToSaveCMAFragment actionToSaveCMAFragment(
      @NonNull String contactInfo, @NonNull String isFrom, @NonNull String comparableId) {
    return NavigationCmaComparableDirections.actionToSaveCMAFragment(contactInfo, isFrom, comparableId);
  }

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
   * The id is followed by clientId, both strings and both passed unchanged.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToSubjectFragment actionToSubjectFragment(
      @NonNull String id, @NonNull String clientId) {
    return NavigationCmaComparableDirections.actionToSubjectFragment(id, clientId);
  }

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

  /**
   * Leads back to the screen this class serves and needs no arguments.
   */
  @NonNull
  public static NavDirections actionToSelectExistingContactFragment() {
    return NavigationCmaComparableDirections.actionToSelectExistingContactFragment();
  }

  @NonNull
  public static NavDirections actionToAddGroups() {
    return NavigationCmaComparableDirections.actionToAddGroups();
  }
}
