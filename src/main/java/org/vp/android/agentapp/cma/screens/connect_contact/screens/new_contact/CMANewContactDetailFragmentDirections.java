/*
 * Lists, as static methods, the navigation actions offered from the new-contact detail screen.
 * Every method passes its arguments unchanged to the same-named method of
 * NavigationCmaComparableDirections and returns the result. The method names and signatures are
 * identical to those in AddGroupFragmentDirections, ChooseLabelFragmentDirections and
 * SelectExistingContactFragmentDirections, so the same call works from any of these screens.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import org.vp.android.agentapp.NavigationCmaComparableDirections;
import org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class CMANewContactDetailFragmentDirections {
  /**
   * Private constructor, so this holder of static methods is never instantiated.
   */
  private CMANewContactDetailFragmentDirections() {
  }

  /**
   * This action leads to the same screen this class serves and needs a new SaveContactResponse to
   * do so.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
      @NonNull SaveContactResponse contactInfo) {
    return NavigationCmaComparableDirections.actionToCMANewContactDetailFragment(contactInfo);
  }

  /**
   * The contactInfo, isFrom and comparableId are all strings and are forwarded in this exact
   * order. The types cannot catch a swap.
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

  /**
   * Takes only the comparable's id string.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToMapFragment actionToMapFragment(
      @NonNull String comparableId) {
    return NavigationCmaComparableDirections.actionToMapFragment(comparableId);
  }

  @NonNull
  public static NavDirections actionToCMAMainFragment() {
    return NavigationCmaComparableDirections.actionToCMAMainFragment();
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToSubjectFragment actionToSubjectFragment(
      @NonNull String id, @NonNull String clientId) {
    return NavigationCmaComparableDirections.actionToSubjectFragment(id, clientId);
  }

  /**
   * Carries a ContactInfo object rather than the SaveContactResponse that this screen itself
   * receives.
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
