/*
 * Supplies the CMA map screen with static navigation actions; each method hands its arguments
 * straight to the same-named method of NavigationCmaComparableDirections and returns what it gets
 * back. The class holds no fields and performs no validation of its own, so a call here behaves
 * exactly as a direct call on NavigationCmaComparableDirections would.
 */
package org.vp.android.agentapp.cma.screens.map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import org.vp.android.agentapp.NavigationCmaComparableDirections;
import org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class CMAMapFragmentDirections {
  /**
   * Private with no body, so the class is used only through its static methods.
   */
  private CMAMapFragmentDirections() {
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
      @NonNull SaveContactResponse contactData) {
    return NavigationCmaComparableDirections.actionToCMANewContactDetailFragment(contactData);
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToSaveCMAFragment actionToSaveCMAFragment(
      @NonNull String cdCMA, @Nullable String contactFirstName,
      @Nullable String contactLastName) {
    return NavigationCmaComparableDirections.actionToSaveCMAFragment(cdCMA, contactFirstName, contactLastName);
  }

  @NonNull
  public static NavDirections actionToDetailsActivity() {
    return NavigationCmaComparableDirections.actionToDetailsActivity();
  }

  /**
   * Returns the typed map action carrying cdCMA, which is declared NonNull but not checked in this
   * method.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToMapFragment actionToMapFragment(
      @NonNull String cdCMA) {
    return NavigationCmaComparableDirections.actionToMapFragment(cdCMA);
  }

  @NonNull
  public static NavDirections actionToCMAMainFragment() {
    return NavigationCmaComparableDirections.actionToCMAMainFragment();
  }

  /**
   * cdCMA and subject keep their order when forwarded; both are declared NonNull.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToSubjectFragment actionToSubjectFragment(
      @NonNull String cdCMA, @NonNull String subject) {
    return NavigationCmaComparableDirections.actionToSubjectFragment(cdCMA, subject);
  }

  /**
   * info is passed on as the ContactInfo reference itself; no copy is made in this method.
   */
  @NonNull
  public static NavigationCmaComparableDirections.ActionToCMADetailPopupFragment actionToCMADetailPopupFragment(
      @NonNull ContactInfo info) {
    return NavigationCmaComparableDirections.actionToCMADetailPopupFragment(info);
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToChooseLabelFragment actionToChooseLabelFragment(
      @NonNull String labelName) {
    return NavigationCmaComparableDirections.actionToChooseLabelFragment(labelName);
  }

  /**
   * Has no arguments, so it comes back as plain NavDirections.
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
