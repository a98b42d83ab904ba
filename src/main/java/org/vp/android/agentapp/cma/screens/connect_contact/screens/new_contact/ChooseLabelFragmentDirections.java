/*
 * Groups the navigation actions available from the choose-label screen as static methods, each
 * forwarding its arguments unchanged to NavigationCmaComparableDirections. Nothing is stored, so
 * the methods have no required call order. The names and signatures match the other direction
 * classes here, so calling code looks the same from every screen.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import org.vp.android.agentapp.NavigationCmaComparableDirections;
import org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class ChooseLabelFragmentDirections {
  /**
   * Private so the class is never instantiated and only its static methods are used.
   */
  private ChooseLabelFragmentDirections() {
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
      @NonNull SaveContactResponse contactInfo) {
    return NavigationCmaComparableDirections.actionToCMANewContactDetailFragment(contactInfo);
  }

  /**
   * The three string arguments are passed in the same order they arrive, so a mix-up at the call
   * site passes type checks.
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
   * The id precedes clientId, and both are plain strings, so the caller must keep them in order.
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

  /**
   * This action targets the choose-label screen itself and takes its contactInfo as a string.
   */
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
