/*
 * Lists the navigation actions that can start from the CMA detail popup. Each static method passes
 * its arguments unchanged to the method of the same name on NavigationCmaComparableDirections and
 * returns that result. Actions without arguments return a plain NavDirections, while actions with
 * arguments return the specific Action type so callers can change arguments before navigating.
 */
package org.vp.android.agentapp.cma.screens.connect_contact;

import androidx.navigation.NavDirections;

import org.vp.android.agentapp.NavigationCmaComparableDirections;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class CMADetailPopupFragmentDirections {
  /**
   * The private constructor allows only static access.
   */
  private CMADetailPopupFragmentDirections() {
  }

  /**
   * Although it is named contactInfo, this parameter is a SaveContactResponse and not the
   * ContactInfo type used by actionToCMADetailPopupFragment.
   */
  public static NavigationCmaComparableDirections.ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
      SaveContactResponse contactInfo) {
    return NavigationCmaComparableDirections.actionToCMANewContactDetailFragment(contactInfo);
  }

  public static NavigationCmaComparableDirections.ActionToSaveCMAFragment actionToSaveCMAFragment(
      String supremeCourtCaseNumber, String supremeCourtBookAndPageNumber,
      String openCMAId) {
    // The three strings are forwarded in the same positions, so callers must keep the case number,
    // book-and-page number and open CMA id in this order.
    return NavigationCmaComparableDirections.actionToSaveCMAFragment(supremeCourtCaseNumber, supremeCourtBookAndPageNumber, openCMAId);
  }

  public static NavDirections actionToDetailsActivity() {
    return NavigationCmaComparableDirections.actionToDetailsActivity();
  }

  public static NavigationCmaComparableDirections.ActionToMapFragment actionToMapFragment(
      String address) {
    return NavigationCmaComparableDirections.actionToMapFragment(address);
  }

  public static NavDirections actionToCMAMainFragment() {
    return NavigationCmaComparableDirections.actionToCMAMainFragment();
  }

  public static NavigationCmaComparableDirections.ActionToSubjectFragment actionToSubjectFragment(
      String supremeCourtCaseNumber, String supremeCourtBookPageString) {
    return NavigationCmaComparableDirections.actionToSubjectFragment(supremeCourtCaseNumber, supremeCourtBookPageString);
  }

  public static NavigationCmaComparableDirections.ActionToCMADetailPopupFragment actionToCMADetailPopupFragment(
      ContactInfo contactInfo) {
    // Navigating to the popup itself. The ContactInfo given here is the value that
    // CMADetailPopupFragmentArgs later requires to be present and non-null.
    return NavigationCmaComparableDirections.actionToCMADetailPopupFragment(contactInfo);
  }

  public static NavigationCmaComparableDirections.ActionToChooseLabelFragment actionToChooseLabelFragment(
      String supremeCourtCaseNumber) {
    return NavigationCmaComparableDirections.actionToChooseLabelFragment(supremeCourtCaseNumber);
  }

  public static NavDirections actionToSelectExistingContactFragment() {
    return NavigationCmaComparableDirections.actionToSelectExistingContactFragment();
  }

  public static NavDirections actionToAddGroups() {
    return NavigationCmaComparableDirections.actionToAddGroups();
  }
}
