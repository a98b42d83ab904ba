/*
 * Exposes the navigation actions available from the subject screen as static methods. Each one
 * forwards its arguments unchanged to the matching method on NavigationCmaComparableDirections and
 * returns that result. Actions with no arguments come back as plain NavDirections, while the
 * others return typed action classes that carry values such as cdCMA, cdMLS, a score or a contact
 * object. The private constructor keeps the class from being instantiated.
 */
package org.vp.android.agentapp.cma.screens.subject_screen;

import androidx.navigation.NavDirections;

import org.vp.android.agentapp.NavigationCmaComparableDirections;
import org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class SubjectFragmentDirections {
  private SubjectFragmentDirections() {
  }

  /**
   * Takes a SaveContactResponse, whereas actionToCMADetailPopupFragment takes a ContactInfo,
   * though both parameters are named connectContactObject.
   */
  public static NavigationCmaComparableDirections.ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
      SaveContactResponse connectContactObject) {
    return NavigationCmaComparableDirections.actionToCMANewContactDetailFragment(connectContactObject);
  }

  /**
   * The score string travels alongside the two CMA identifiers.
   */
  public static NavigationCmaComparableDirections.ActionToSaveCMAFragment actionToSaveCMAFragment(String cdCMA,
      String cdMLS, String score) {
    return NavigationCmaComparableDirections.actionToSaveCMAFragment(cdCMA, cdMLS, score);
  }

  public static NavDirections actionToDetailsActivity() {
    return NavigationCmaComparableDirections.actionToDetailsActivity();
  }

  public static NavigationCmaComparableDirections.ActionToMapFragment actionToMapFragment(String cdCMA) {
    return NavigationCmaComparableDirections.actionToMapFragment(cdCMA);
  }

  public static NavDirections actionToCMAMainFragment() {
    return NavigationCmaComparableDirections.actionToCMAMainFragment();
  }

  /**
   * Carries the same cdCMA and cdMLS names that SubjectFragmentArgs reads from its bundle.
   */
  public static NavigationCmaComparableDirections.ActionToSubjectFragment actionToSubjectFragment(String cdCMA, String cdMLS) {
    return NavigationCmaComparableDirections.actionToSubjectFragment(cdCMA, cdMLS);
  }

  public static NavigationCmaComparableDirections.ActionToCMADetailPopupFragment actionToCMADetailPopupFragment(
      ContactInfo connectContactObject) {
    return NavigationCmaComparableDirections.actionToCMADetailPopupFragment(connectContactObject);
  }

  public static NavigationCmaComparableDirections.ActionToChooseLabelFragment actionToChooseLabelFragment(String cdCMA) {
    return NavigationCmaComparableDirections.actionToChooseLabelFragment(cdCMA);
  }

  public static NavDirections actionToSelectExistingContactFragment() {
    return NavigationCmaComparableDirections.actionToSelectExistingContactFragment();
  }

  public static NavDirections actionToAddGroups() {
    return NavigationCmaComparableDirections.actionToAddGroups();
  }
}
